package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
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
 * engine asks for while the game loads, and the hall taking over once the game has ended.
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
        ListView list = HomeGameDownloadTest.homeWithInstalledGame().findViewById(R.id.home_list_v);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened
        }
        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_open));
        ActivityController<PlatformActivity> game = Robolectric.buildActivity(PlatformActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(GameUtils.GAME_IS_RUNNING, GameUtils.getPluginGameState(app));

        // the engine asks for the loading dialog while the game loads, and ends it once loaded
        game.get().showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("加载中…", ((TextView) loading.findViewById(com.uc108.mobile.basecontent.R.id.tv_message)).getText().toString());
        game.get().destroyLoadingDialog();
        assertFalse(loading.isShowing());

        // the game ends; the hall's screen that comes back signs in again and starts its game service
        game.pause().stop().destroy();
        assertEquals(GameUtils.GAME_IS_EXIT, GameUtils.getPluginGameState(app));
        while (shadowOf(app).getNextStartedService() != null) {
            // what the hall started before
        }
        StandIn.start(new Intent(app, MyGameBillActivity.class));
        assertEquals(0, GameUtils.getPluginGameState(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GameService.class.getName(), service.getComponent().getClassName());
    }
}
