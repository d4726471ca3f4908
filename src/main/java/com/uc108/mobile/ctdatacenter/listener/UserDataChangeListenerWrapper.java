/*
 * Keeps a static list of listeners and delivers each notify to all of them, in registration order,
 * on the main thread. A call made on the main thread delivers synchronously before notify returns.
 * A call from any other thread is posted to the main looper and delivered later.
 */
package com.uc108.mobile.ctdatacenter.listener;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered UserDataChangeListeners; notify reaches each of them on the main thread. */
public class UserDataChangeListenerWrapper {
    /**
     * Copy-on-write, so a listener may add or remove listeners during delivery without a
     * ConcurrentModificationException. A running loop keeps seeing the list as it was when the
     * loop began.
     */
    private static final List<UserDataChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void addUserDataChangeListener(UserDataChangeListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeUserDataChangeListener(UserDataChangeListener listener) {
        listeners.remove(listener);
    }

    public static void notify(final int type, final String stringValue, final HashMap<String, Object> hashMapValue) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (UserDataChangeListener l : listeners) {
                    l.onUserDataChangeListener(type, stringValue, hashMapValue);
                }
            }
        };
        // Comparing loopers tells whether the caller is on the main thread. Without this check,
        // main-thread callers would get their events one message later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
