/*
 * Checks that HallApplicationLike.exit finishes every activity held in the static
 * BaseActivity.mActivities list and sets the destroyed flag.
 */
package com.uc108.mobile.gamecenter.application;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.GlobalApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leaving the app: every open screen closes and the app counts as destroyed until started again. */
@RunWith(RobolectricTestRunner.class)
public class HallApplicationLikeTest {

    @After
    public void tearDown() {
        // The list is static and lives across tests in one process, so finished screens must not
        // leak into later tests.
        BaseActivity.mActivities.clear();
    }

    @Test
    public void exitFinishesTheScreensAndMarksTheAppDestroyed() {
        // The flag is reset first, so the final assertion proves that exit set it.
        GlobalApplication.setIsDestroyed(false);
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        // Plain activities are added to the list directly; exit works on the list, not on how the
        // screens were started.
        BaseActivity.mActivities.add(first);
        BaseActivity.mActivities.add(second);

        HallApplicationLike.exit();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(HallApplicationLike.isDestroyed());
    }
}
