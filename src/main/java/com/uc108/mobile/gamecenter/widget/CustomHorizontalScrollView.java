/*
 * A horizontal scroller that, once it takes over a gesture, keeps the parent scroller from taking
 * it back.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip (screenshots) inside a vertical scroller: keeps the gesture once it scrolls
 * sideways.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass intercepts once the finger has moved far enough sideways to start
        // scrolling.
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            // Holds for the rest of the current gesture only, so a later vertical drag reaches the
            // parent again.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }
}
