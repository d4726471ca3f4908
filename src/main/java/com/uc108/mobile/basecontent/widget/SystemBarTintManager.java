/*
 * Colours the status bar of one activity window; colour calls do nothing until
 * setStatusBarTintEnabled(true) has run.
 */
package com.uc108.mobile.basecontent.widget;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of an activity's window. */
public class SystemBarTintManager {
    private final Window window;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            // The window must draw system bar backgrounds and not be translucent for
            // setStatusBarColor to show; passing false only resets enabled and leaves the window
            // flags as they were.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (enabled) {
            window.setStatusBarColor(color);
        }
    }

    public void setStatusBarTintResource(int resId) {
        setStatusBarTintColor(window.getContext().getResources().getColor(resId));
    }
}
