package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.ct108.download.CtDownloadManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.runtime.PlatformActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Joining a friend in a game not on the device: the social download screen fetches the game, and
 * once it is installed opens it with the friend to follow.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialGameDownloadTest {

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
    }
    private static final String PKG = "com.standin.game.matchthree";

    @Test
    public void friendsGameIsDownloadedThenOpenedWithTheFriend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        CtDownloadManager.getInstance().cancelDownload(PKG);
        GameCacheManager.getInstance().initInstallCocos2dxGame();
        HallHomeActivity home = HomeGameDownloadTest.signedInHome();

        GameDetailLauncher.openSocialGameDownload(home, GameCacheManager.getInstance().getAppCache(PKG), "10002", "player_two", null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SocialGameDownloadActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = StandIn.start(next);

        // The game's start that carries the friend (the download's own auto-open may start it first).
        Intent[] game = new Intent[1];
        HomeGameDownloadTest.waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (PlatformActivity.class.getName().equals(i.getComponent().getClassName()) && i.hasExtra("content")) game[0] = i;
            }
            return game[0] != null;
        });
        assertEquals("10002", new JSONObject(game[0].getStringExtra("content")).getString("userID"));
        assertTrue(screen.isFinishing());
    }
}
