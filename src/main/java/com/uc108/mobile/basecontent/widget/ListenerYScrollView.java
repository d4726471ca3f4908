/*
 * Passes each scroll change to an OnScrollListener as onScrollY, onScroll and onScrollToBottom,
 * then detects the end of scrolling by sampling. onScrollChanged records the position in lastY and
 * reschedules stopCheck for 100 ms later; stopCheck reports onScrollStop once the position has not
 * moved since the last sample and otherwise samples again. With no listener set, nothing is
 * recorded or scheduled, and this class calls neither onScrollYChanged nor onTopChanged.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical position, whether it reached the bottom, and when the
 * scrolling has stopped.
 */
public class ListenerYScrollView extends ScrollView {
    private static final long STOP_CHECK_MILLIS = 100;
    private OnScrollListener onScrollListener;
    private int lastY;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (onScrollListener == null) {
                return;
            }
            // Each scroll change resets lastY and restarts the delay, so this usually runs after
            // 100 ms without a change; the else branch keeps sampling while the position still
            // moves.
            if (getScrollY() == lastY) {
                onScrollListener.onScrollStop(isAtBottom(lastY));
            } else {
                lastY = getScrollY();
                postDelayed(this, STOP_CHECK_MILLIS);
            }
        }
    };

    /** Scroll events; each does nothing unless overridden. */
    public interface OnScrollListener {
        default void onScrollY(int y) {
        }

        default void onScrollToBottom(boolean toBottom) {
        }

        default void onScroll(int y) {
        }

        default void onScrollStop(boolean atBottom) {
        }

        default void onScrollYChanged(int scrollY) {
        }

        default void onTopChanged(boolean atTop) {
        }
    }

    public ListenerYScrollView(Context context) {
        super(context);
    }

    public ListenerYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerYScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private boolean isAtBottom(int y) {
        // True once the visible height reaches the end of the single child: a 800 px view over a
        // 2000 px child is at the bottom from y 1200 on; with no child it is false.
        return getChildCount() > 0 && y + getHeight() >= getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollY(t);
            onScrollListener.onScroll(t);
            onScrollListener.onScrollToBottom(isAtBottom(t));
            lastY = t;
            // Cancelling the pending check first keeps one stopCheck queued, so onScrollStop fires
            // once per stop rather than once per scroll event.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_CHECK_MILLIS);
        }
    }
}
