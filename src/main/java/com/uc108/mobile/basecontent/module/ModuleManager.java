/*
 * Keeps one process-wide ordered list of modules and broadcasts each life-cycle call to them.
 * Registration is synchronized. Each broadcast works on a copy of the list taken under the lock,
 * so the loops run unlocked.
 */
package com.uc108.mobile.basecontent.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** Holds the registered modules and passes each life-cycle event to all of them, in order. */
public class ModuleManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final ModuleManager INSTANCE = new ModuleManager();
    /**
     * List order is registration order, and each broadcast reaches modules in that order.
     */
    private final List<AbstractModule> modules = new ArrayList<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addModule(AbstractModule module) {
        // A null module is ignored, and a module already in the list (by equals) is not added
        // twice.
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    private synchronized List<AbstractModule> all() {
        // Returns a snapshot. A module added during a broadcast does not receive the event in
        // progress, and the loop cannot hit ConcurrentModificationException.
        return new ArrayList<>(modules);
    }

    public void onApplicationCreate() {
        // No exception is caught in any broadcast: if a module throws, the modules after it miss
        // the event.
        for (AbstractModule m : all()) {
            m.onApplicationCreate();
        }
    }

    public void onActivityCreate(Context context, Bundle savedInstanceState) {
        for (AbstractModule m : all()) {
            m.onActivityCreate(context, savedInstanceState);
        }
    }

    public void onActivityStart(Context context) {
        for (AbstractModule m : all()) {
            m.onActivityStart(context);
        }
    }

    public void onActivityRestart(Context context) {
        for (AbstractModule m : all()) {
            m.onActivityRestart(context);
        }
    }

    public void onActivityResume(Context context) {
        for (AbstractModule m : all()) {
            m.onActivityResume(context);
        }
    }

    public void onActivityPause(Context context) {
        for (AbstractModule m : all()) {
            m.onActivityPause(context);
        }
    }

    public void onActivityStop(Context context) {
        for (AbstractModule m : all()) {
            m.onActivityStop(context);
        }
    }

    public void onActivityDestroy(Context context) {
        for (AbstractModule m : all()) {
            m.onActivityDestroy(context);
        }
    }

    public void onActivitySaveInstanceState(Context context, Bundle outState) {
        for (AbstractModule m : all()) {
            m.onActivitySaveInstanceState(context, outState);
        }
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        for (AbstractModule m : all()) {
            m.onActivityResult(context, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Context context, Intent intent) {
        for (AbstractModule m : all()) {
            m.onNewIntent(context, intent);
        }
    }

    public void dispatchTouchEvent(Context context, MotionEvent ev) {
        for (AbstractModule m : all()) {
            m.dispatchTouchEvent(context, ev);
        }
    }

    public void finish(Context context) {
        for (AbstractModule m : all()) {
            m.finish(context);
        }
    }
}
