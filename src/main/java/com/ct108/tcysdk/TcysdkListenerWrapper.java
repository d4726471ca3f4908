/*
 * Keeps the friend SDK's listeners in one shared list and sends each event to every one of them.
 * Plain listeners are added and removed directly, while an activity's listener is also recorded
 * per activity so that a newer one replaces it. Every change happens under a lock on the list.
 */
package com.ct108.tcysdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The friend SDK's listeners; each event goes to all of them. */
public class TcysdkListenerWrapper {
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int FRIEND_LIST_CHANGED = 3;
    public static final int NEW_MESSAGE = 6;
    public static final int MESSAGE_SENT = 7;
    public static final int FRIEND_ADDED = 8;
    public static final int NEW_INVITE = 9;
    public static final int INVITE_LIST_CHANGED = 12;

    private static final TcysdkListenerWrapper instance = new TcysdkListenerWrapper();
    /**
     * Guarded by its own monitor, which also guards activityListeners; the lock is reentrant, so
     * the nested add and remove calls below are fine.
     */
    private static final List<TcysdkListener> listeners = new ArrayList<TcysdkListener>();
    /**
     * Holds each activity until removeListener(activity) is called for it.
     */
    private static final HashMap<Activity, TcysdkListener> activityListeners = new HashMap<Activity, TcysdkListener>();

    public static TcysdkListenerWrapper getInstance() {
        return instance;
    }

    public static void addListener(TcysdkListener listener) {
        synchronized (listeners) {
            // Null and already present (by equals) listeners are skipped, so each listener gets
            // every event at most once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(TcysdkListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** The listener of an activity, in place of the one it added before. */
    public static void addListener(Activity activity, TcysdkListener listener) {
        synchronized (listeners) {
            // put returns the activity's previous listener or null; null is never in the list, so
            // removing it changes nothing the first time.
            removeListener(activityListeners.put(activity, listener));
            addListener(listener);
        }
    }

    public static void removeListener(Activity activity) {
        synchronized (listeners) {
            removeListener(activityListeners.remove(activity));
        }
    }

    public static void onCallback(int type, String message, HashMap<String, Object> data) {
        List<TcysdkListener> copy;
        synchronized (listeners) {
            // Dispatch runs over a copy made under the lock, so a listener may remove itself
            // during its callback, as Tcysdk.login's one-shot listener does. A listener added
            // during dispatch misses the current event.
            copy = new ArrayList<TcysdkListener>(listeners);
        }
        for (TcysdkListener listener : copy) {
            listener.onCallback(type, message, data);
        }
    }
}
