/*
 * Keeps one listener per registering context and fans each result event out to all of them.
 * Registration order is kept for delivery, and dispatch works from a snapshot taken under the
 * lock, so listeners can add or remove themselves while being called.
 */
package com.ct108.plugin;

import android.content.Context;

import com.ct108.plugin.callback.TcySDKListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The plugin listeners, one per registering context; every event goes to all of them. */
public class TcyListenerWrapper {
    private static final TcyListenerWrapper instance = new TcyListenerWrapper();
    private final Map<Context, TcySDKListener> listeners = new LinkedHashMap<Context, TcySDKListener>();

    public static TcyListenerWrapper getInstance() {
        return instance;
    }

    public synchronized void addListener(Context context, TcySDKListener listener) {
        if (listener != null) {
            // Null listeners are ignored. Registering the same context again replaces its listener
            // but keeps the context's original place in the delivery order.
            listeners.put(context, listener);
        }
    }

    public synchronized void removeListener(Context context) {
        listeners.remove(context);
    }

    public void onCallback(int code, String msg, Hashtable<String, String> data) {
        List<TcySDKListener> copy;
        synchronized (this) {
            // Listeners run outside the lock, on the caller's thread.
            copy = new ArrayList<TcySDKListener>(listeners.values());
        }
        for (TcySDKListener listener : copy) {
            listener.onCallback(code, msg, data);
        }
    }
}
