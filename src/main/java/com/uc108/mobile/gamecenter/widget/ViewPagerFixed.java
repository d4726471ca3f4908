package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows the pointer-index errors some multi-touch gestures raise, and keeps the
 * real page count of a looping adapter (whose count is a multiple of it).
 */
public class ViewPagerFixed extends ViewPager {

    private int realCount;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public int getRealCount() {
        return realCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
