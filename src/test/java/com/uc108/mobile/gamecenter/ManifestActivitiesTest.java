/*
 * Loads the class of each activity that the manifest declares and collects the names that no class
 * on the classpath carries.
 */
package com.uc108.mobile.gamecenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity that the manifest declares is a screen of the build. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {
    @Test
    public void everyDeclaredActivityIsBuilt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without GET_ACTIVITIES the activities array of the package info is not filled.
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> missing = new ArrayList<>();
        for (ActivityInfo info : declared) {
            try {
                // A declared class that exists but is not an Activity throws ClassCastException,
                // which is not caught and ends the test with an error.
                Class.forName(info.name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                missing.add(info.name);
            }
        }
        // Keeps a manifest read as nearly empty from passing.
        assertTrue(declared.length > 150);
        assertTrue("not built: " + missing, missing.isEmpty());
    }
}
