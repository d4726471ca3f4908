/*
 * Ticks a list down by 2 pixels roughly every 16 ms while running, which is about 120 pixels a
 * second. start and stop switch the ticking on and off; detaching from the window stops it.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * List that scrolls itself slowly and steadily once started (a ticker of records); touches are
 * ignored.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long POLL_DELAY = 16;
    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // The flag stops a tick that is already posted, and removeCallbacks in stop drops the
            // pending one.
            if (running) {
                scrollBy(0, 2);
                postDelayed(this, POLL_DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first keeps repeated start calls from posting two ticks, which would double the
        // speed.
        stop();
        running = true;
        postDelayed(pollTask, POLL_DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touch events that reach the list are consumed without scrolling it.
        return true;
    }
}
