package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.uc108.mobile.runtime.PlatformActivityH;
import com.uc108.mobile.runtime.PlatformActivityV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The loading screen that a game's page starts to enter a game's room (nothing in the hall starts
 * it: README): it asks the room server for the player's room of the target game and opens the game
 * in it, or, with no room, the game alone.
 */
@RunWith(RobolectricTestRunner.class)
public class DWCGameLoadingTest {

    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
    }

    @Test
    public void theScreenOpensTheTargetGameInTheRoomThatThePlayerSitsIn() throws Exception {
        // player_one sits in room 512001 of 连连消, installed from its home button
        HomeGameDownloadTest.homeWithInstalledGame();
        Intent game = started(DWCGameLoadingActivityV.class);
        assertEquals(PlatformActivityV.class.getName(), game.getComponent().getClassName());
        JSONObject room = new JSONObject(game.getStringExtra("content"));
        assertEquals("512001", room.getString("rkey"));
        assertEquals(2, game.getIntExtra("destination", 0));
    }

    @Test
    public void withNoRoomOfThePlayerTheTargetGameOpensAlone() throws Exception {
        HomeGameDownloadTest.homeWithInstalledGameOf("player_two", "pass5678");
        Intent game = started(DWCGameLoadingActivityH.class);
        assertEquals(PlatformActivityH.class.getName(), game.getComponent().getClassName());
        assertFalse(new JSONObject(game.getStringExtra("content")).has("rkey"));
        assertEquals(3, game.getIntExtra("destination", 0));
    }

    /** The screen as a game's page starts it for 连连消 (an H5 start of a together game); the game it starts. */
    private static Intent started(Class<?> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened
        }
        Intent intent = new Intent(app, screen);
        intent.putExtra(DWCGameLoadingActivity.TARGET_APP_CODE, "matchthree");
        intent.putExtra(DWCGameLoadingActivity.IS_H5_START, true);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
        Intent[] next = new Intent[1];
        HomeGameDownloadTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // the screen finished once the game started; Android then destroys it (its download receivers go)
        controller.pause().stop().destroy();
        return next[0];
    }
}
