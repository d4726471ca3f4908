/*
 * Checks that a BaseActivity created with a saved state while the application is marked destroyed
 * flags a restart, finishes and stays out of the open-activities list, and that normally the
 * activity joins the list on create and leaves it on destroy.
 */
package com.uc108.mobile.basecontent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The open-activities list, and the restart of a screen that Android restores before the app started. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @After
    public void tearDown() {
        // Both are static and shared by every test, so they are reset after each one.
        GlobalApplication.isDoRestart = false;
        BaseActivity.mActivities.clear();
    }

    @Test
    public void restoredBeforeStartRestarts() {
        // The non-null Bundle passed to create makes this look like a screen restored from saved
        // state.
        GlobalApplication.setIsDestroyed(true);
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class).create(new Bundle());
        BaseActivity activity = c.get();
        assertTrue(activity.isRecreate);
        assertTrue(activity.isFinishing());
        assertTrue(GlobalApplication.isDoRestart);
        // A screen that finishes in order to restart is never added to the list.
        assertFalse(BaseActivity.mActivities.contains(activity));
    }

    @Test
    public void startedAppKeepsTheListOfScreens() {
        GlobalApplication.setIsDestroyed(false);
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class).create(new Bundle());
        BaseActivity activity = c.get();
        assertFalse(activity.isRecreate);
        assertTrue(BaseActivity.mActivities.contains(activity));
        // Destroying the activity takes it out of the list.
        c.destroy();
        assertFalse(BaseActivity.mActivities.contains(activity));
    }
}
