/*
 * Both touch entry points delegate to ViewPager and turn an IllegalArgumentException into a false
 * return. The event then counts as not consumed or not intercepted, instead of escaping to the
 * caller.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the tab pages inside scrolling screens; swallows the pointer-index errors some
 * multi-touch gestures raise.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reports the event as unhandled, so this one event does not page.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the page's child views.
            return false;
        }
    }
}
