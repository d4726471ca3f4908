/*
 * With canScroll false, both touch interception and touch handling return false, so swipes never
 * start a drag and the events go to other views. setCurrentItem still changes pages.
 */
package com.ct108.sdk.identity.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be turned off (pages then change only from code). */
public class CtViewPager extends ViewPager {
    private boolean canScroll = true;

    public CtViewPager(Context context) {
        super(context);
    }

    public CtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while swiping is off, the parent ViewPager never sees the event.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
