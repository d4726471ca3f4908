package com.uc108.mobile.gamecenter.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the home list's scroll state to the views that react to it (ScrollMessageUtil):
 * 1 scroll down, 2 scroll up, 3 scroll finished.
 */
public class ScrollStatTracker {
    public static final int SCROLL_DOWN = 1;
    public static final int SCROLL_UP = 2;
    public static final int SCROLL_FINISH = 3;

    private static final List<ScrollStateListener> listeners = new CopyOnWriteArrayList<>();

    public interface ScrollStateListener {
        void onScrollState(int state);
    }

    public static void addScrollStateListener(ScrollStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeScrollStateListener(ScrollStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /** Called by the scrolling list with one of the states above. */
    public static void notifyScrollState(int state) {
        for (ScrollStateListener listener : listeners) {
            listener.onScrollState(state);
        }
    }
}
