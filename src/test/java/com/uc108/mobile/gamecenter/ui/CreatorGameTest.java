/*
 * Flags the matchthree game with IsSupportCreator in the served games catalogue and installs it on
 * a home built by HomeGameDownloadTest. It then taps the game's open button and follows the
 * started intent into PlatformCreatorActivity. tearDown undoes the install, the creator screen's
 * running flag and the plugin game state, so later tests in the shared process do not inherit
 * them.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.ct108.download.GameStateBradge;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.runtime.PlatformCreatorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** A game of the creator engine: its installed AppConfig.json says so, and its home button opens the creator runtime screen. */
@RunWith(RobolectricTestRunner.class)
public class CreatorGameTest {
    private static final String PKG = "com.standin.game.matchthree";

    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
        PlatformCreatorActivity.resetIsRunning();
        GameUtils.setPluginGameState(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCreatorGameOpensTheCreatorRuntimeScreenFromItsHomeButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 连连消 is a creator game in this test's catalogue
        ListView list = HomeGameDownloadTest.homeWithInstalledGameOf("player_one", "pass1234", servers -> {
            for (Object g : (List<Object>) servers.store.<Map<String, Object>>section("files").get("games")) {
                if (PKG.equals(((Map<String, Object>) g).get("PackageName"))) ((Map<String, Object>) g).put("IsSupportCreator", 1);
            }
        }).findViewById(R.id.home_list_v);
        // Drains every activity the home started, so the next getNextStartedActivity returns the
        // one that the open button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened
        }
        // The cached record of the installed game must carry the flag value 1 taken from the
        // catalogue.
        assertEquals(1, GameCacheManager.getInstance().getInstallCoco2dxGame(PKG).isSupportCreator);

        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_open));
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(PlatformCreatorActivity.class.getName(), game.getComponent().getClassName());
        // The launch intent carries the game's abbreviation, matchthree, under LaunchAbbr.
        assertEquals("matchthree", game.getStringExtra("LaunchAbbr"));
        // Starting the intent runs the creator screen. It must then report the abbreviation, mark
        // the download bridge as in game and set the plugin state to GAME_IS_RUNNING.
        StandIn.start(game);
        assertEquals("matchthree", PlatformCreatorActivity.getGameAbbr());
        assertTrue(GameStateBradge.isIngame);
        assertEquals(GameUtils.GAME_IS_RUNNING, GameUtils.getPluginGameState(app));
    }
}
