/*
 * Watches vertical moves inside the layout and lets the Intercepter decide, by direction, whether
 * the layout takes the gesture away from its children. With no Intercepter set it behaves exactly
 * like a RelativeLayout.
 */
package com.uc108.mobile.gamecenter.widget.scrollvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Root layout of the game selection page (fragment_select_game). With an Intercepter set, a
 * vertical swipe it claims is kept from the list inside.
 */
public class ObservableRelativeLayout extends RelativeLayout {

    private Intercepter intercepter;
    private float downY;
    private final int touchSlop;

    public ObservableRelativeLayout(Context context) {
        this(context, null);
    }

    public ObservableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels the finger must travel before a move counts as a swipe, scaled to the
        // screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIntercepter(Intercepter intercepter) {
        this.intercepter = intercepter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (intercepter == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // getAction is compared unmasked, so multi-touch pointer actions fall through to the
        // default handling.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture's direction is measured from this press point, so the layout must
                // see ACTION_DOWN first.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Example: with downY 500 and a touch slop of 16, a move to 480 gives dy of -20,
                // which is past the slop and upward, so interceptUp is asked.
                if (Math.abs(dy) > touchSlop) {
                    // A true answer makes this layout take the remaining events and the child
                    // receives ACTION_CANCEL. A false answer lets the list keep scrolling.
                    return dy < 0 ? intercepter.interceptUp() : intercepter.interceptDown();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
