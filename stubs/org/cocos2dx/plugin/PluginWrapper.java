// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): keeps the plugin listeners; there is no
// engine, so values meant for the game are dropped.
package org.cocos2dx.plugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PluginWrapper {
    private static final List<PluginListener> listeners = new ArrayList<PluginListener>();
    private static Context sContext;

    private PluginWrapper() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void addListener(PluginListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(PluginListener listener) {
        listeners.remove(listener);
    }

    public static void valueCallback(Object value, long callbackId) {
    }

    /** Ends the plugins: each listener hears onDestroy. */
    public static void end() {
        for (PluginListener l : new ArrayList<PluginListener>(listeners)) {
            l.onDestroy();
        }
        listeners.clear();
        sContext = null;
    }
}
