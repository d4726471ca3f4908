package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.runtime.GameService;
import com.uc108.mobile.runtime.PlatformActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A game on its runtime screen (the engine is a plain activity here): the loading dialog that the
 * screen shows while the game loads, and the home taking over once the game has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRuntimeTest {

    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
        GameUtils.setPluginGameState(0);
    }

    @Test
    public void theGameLoadsUnderItsLoadingDialogAndWhenItEndsTheHallSignsInAgainAndRestartsItsGameService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HallHomeActivity home = HomeGameDownloadTest.homeWithInstalledGame();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened
        }
        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(home.findViewById(R.id.home_list_v)).findViewById(R.id.btn_open));
        Instrumentation system = new Instrumentation(); // the system: the game's screen covers the home
        system.callActivityOnPause(home);
        system.callActivityOnStop(home);
        ActivityController<PlatformActivity> game = Robolectric.buildActivity(PlatformActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(GameUtils.GAME_IS_RUNNING, GameUtils.getPluginGameState(app));

        // the game loads under the runtime screen's loading dialog, which goes at the latest after 15 s
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("加载中…", ((TextView) loading.findViewById(com.uc108.mobile.basecontent.R.id.tv_message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(loading.isShowing());

        // the game ends; the home comes back, signs in again and starts its game service
        game.pause().stop().destroy();
        assertEquals(GameUtils.GAME_IS_EXIT, GameUtils.getPluginGameState(app));
        while (shadowOf(app).getNextStartedService() != null) {
            // what the hall started before
        }
        system.callActivityOnRestart(home);
        system.callActivityOnStart(home);
        system.callActivityOnResume(home);
        assertEquals(0, GameUtils.getPluginGameState(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GameService.class.getName(), service.getComponent().getClassName());
    }
}
