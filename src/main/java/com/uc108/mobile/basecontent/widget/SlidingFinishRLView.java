/*
 * Takes over a touch sequence once it turns into a rightward swipe and, on release, finishes the
 * host Activity if the swipe was long enough. onInterceptTouchEvent records the down point and
 * decides sliding on each move; once sliding is true, onTouchEvent consumes the events and checks
 * the distance on ACTION_UP.
 */
package com.uc108.mobile.basecontent.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/** RelativeLayout that finishes its Activity when swiped to the right across a third of its width. */
public class SlidingFinishRLView extends RelativeLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean sliding;

    public SlidingFinishRLView(Context context) {
        this(context, null);
    }

    public SlidingFinishRLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // A slide needs more than the touch slop to the right and less vertical than
            // horizontal travel: with slop 16 and dx 40, dy 30 slides and dy 50 does not.
            sliding = dx > touchSlop && Math.abs(ev.getY() - downY) < dx;
        }
        return sliding || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (sliding && ev.getAction() == MotionEvent.ACTION_UP) {
            sliding = false;
            // On a 1080 px wide view the finger must end more than 360 px right of where it went
            // down, and the finish only happens when the context is an Activity.
            if (ev.getX() - downX > getWidth() / 3f && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
            return true;
        }
        return sliding || super.onTouchEvent(ev);
    }
}
