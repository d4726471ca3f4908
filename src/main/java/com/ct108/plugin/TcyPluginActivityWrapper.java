/*
 * Tracks the activities running the plugin as a list ordered by recency, with the most recently
 * added or resumed one last. getTopActivity reads the end of that list. Only addPluginActivity
 * admits a context; destroy and finish drop it, and the other lifecycle hooks do nothing.
 */
package com.ct108.plugin;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The activities that run the plugin, newest last; the SDK's top context follows them. */
public class TcyPluginActivityWrapper {
    private static final TcyPluginActivityWrapper instance = new TcyPluginActivityWrapper();
    private final List<Context> activities = new ArrayList<Context>();

    public static TcyPluginActivityWrapper getInstance() {
        return instance;
    }

    public synchronized void addPluginActivity(Context context) {
        // Removing first keeps each context listed once and moves a re-added one to the top.
        activities.remove(context);
        activities.add(context);
    }

    public synchronized void onDestroy(Context context) {
        activities.remove(context);
    }

    public synchronized void finish(Context context) {
        activities.remove(context);
    }

    public synchronized void onResume(Context context) {
        // A resume only reorders a context that is already listed; an unknown one is not added.
        if (activities.remove(context)) {
            activities.add(context);
        }
    }

    public synchronized Context getTopActivity() {
        // Null when no plugin activity is listed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void onPause(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }
}
