/*
 * Calls GameDetailLauncher's static openers from a bare Robolectric activity. It inspects the
 * intents in that activity's record of started activities, or the lack of any. setUp creates a new
 * activity before each test, so each record starts empty.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screen navigation: the intents GameDetailLauncher builds for the hall, games and web pages. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailLauncherTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Only create() is run. The tests need nothing more than a context whose started intents
        // Robolectric records.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void defaultHallPageOpensTheHomeTabOnTopOfTheTask() {
        GameDetailLauncher.openHallPageDefault(activity);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HallHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HallHomeActivity.PAGE_HOME, intent.getIntExtra("selectPage", -1));
        // selectChildPage is 0. FLAG_ACTIVITY_CLEAR_TOP makes an existing hall instance come
        // forward and clears the activities above it.
        assertEquals(0, intent.getIntExtra("selectChildPage", -1));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void onlyGamesHaveADetailPage() {
        GameDetailLauncher.openGameDetail(activity, null);
        AppBean h5App = new AppBean();
        h5App.appType = 3;
        GameDetailLauncher.openGameDetailFull(activity, h5App, false, "home");

        // Neither the null bean nor the AppBean with appType 3 starts anything, so the record is
        // still empty after both calls.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eventPageCarriesTheReturnActionAsItsSource() {
        GameDetailLauncher.openEventWebWithRetaction(activity, "http://event.example/a", "活动", "back_home");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(EventWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://event.example/a", intent.getStringExtra(WebBaseActivity.TYPE_URL));
        assertEquals("活动", intent.getStringExtra(WebBaseActivity.TYPE_TOOLBARNAME));
        assertEquals("back_home", intent.getStringExtra("from_str"));
        // The source extra is an empty string, not null, when this opener is used.
        assertEquals("", intent.getStringExtra("source"));
    }
}
