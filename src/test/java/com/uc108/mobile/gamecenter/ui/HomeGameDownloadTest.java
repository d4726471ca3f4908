package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.GameStateBradge;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.runtime.PlatformActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.function.Consumer;

import standin.Servers;

/**
 * A game of the catalogue from its button on the home: the row's download button fetches the
 * package from the file server, the row follows until the game is unpacked as installed, and its
 * open button starts the game's runtime screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGameDownloadTest {

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        forgetTheGame();
    }

    /** The download task, the installed game and its running state live as long as the process, which the tests share. */
    static void forgetTheGame() {
        CtDownloadManager.getInstance().cancelDownload("com.standin.game.matchthree");
        GameCacheManager.getInstance().removeInstallCocos2dxGame("com.standin.game.matchthree");
        GameStateBradge.isIngame = false;
        PlatformActivity.resetIsRunning();
    }
    private static final String GAME = "连连消";
    private static final String PKG = "com.standin.game.matchthree";

    @Test
    public void runtimeGameDownloadsInstallsAndLaunchesFromItsHomeButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListView list = homeWithInstalledGame().findViewById(R.id.home_list_v);

        tapGuarded(row(list).findViewById(R.id.btn_open));
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(PlatformActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("matchthree", game.getStringExtra("appCode"));
        StandIn.start(game);
        assertTrue(PlatformActivity.isRunning());
        assertTrue(GameStateBradge.isIngame);
    }

    /** The signed-in home once the game was downloaded from its row's button and shows installed. */
    static HallHomeActivity homeWithInstalledGame() throws Exception {
        return homeWithInstalledGameOf("player_one", "pass1234");
    }

    /** The home of the account once the game was downloaded from its row's button and shows installed. */
    static HallHomeActivity homeWithInstalledGameOf(String userName, String password) throws Exception {
        return homeWithInstalledGameOf(userName, password, servers -> { });
    }

    /** The same, the stand-in's data changed by the test after the sign-in. */
    static HallHomeActivity homeWithInstalledGameOf(String userName, String password, Consumer<Servers> data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh install: the process-wide download tasks and installed games of a test before go.
        CtDownloadManager.getInstance().cancelDownload(PKG);
        GameCacheManager.getInstance().initInstallCocos2dxGame();
        // The person allowed storage, and the device has 1 GB free.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        HallHomeActivity home = signedInHome(userName, password, data);
        ListView list = home.findViewById(R.id.home_list_v);
        assertTrue(row(list).findViewById(R.id.btn_download).isShown());

        tapGuarded(row(list).findViewById(R.id.btn_download));
        waitFor(() -> row(list) != null && row(list).findViewById(R.id.btn_open).isShown());
        return home;
    }

    /** Signed in, then the home as the sign-in screens open it (UIHelper.showHallHomeActivity): its list shows the catalogue's game. */
    static HallHomeActivity signedInHome() throws Exception {
        return signedInHome("player_one", "pass1234");
    }

    static HallHomeActivity signedInHome(String userName, String password) throws Exception {
        return signedInHome(userName, password, servers -> { });
    }

    private static HallHomeActivity signedInHome(String userName, String password, Consumer<Servers> data) throws Exception {
        data.accept(StandIn.signIn(userName, password));
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the sign-in opened
        }
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.showHallHomeActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        HallHomeActivity activity = (HallHomeActivity) StandIn.start(home[0]);
        waitFor(() -> row(activity.findViewById(R.id.home_list_v)) != null);
        return activity;
    }

    /**
     * A tap on a button that the program guards against double taps (a tap within 500 ms of the
     * last guarded one, by the wall clock, is dropped): the tests tap faster than a person does.
     */
    static void tapGuarded(View view) throws InterruptedException {
        Thread.sleep(600);
        StandIn.tap(view);
    }

    /** The list's row that shows the game's name (连连消); null for none. */
    static View row(ViewGroup list) {
        return list == null ? null : HomeStart.rowShowing(list, GAME);
    }

    /** The main looper runs, its clock 100 ms a round (the home posts delayed steps), until the condition holds. */
    static void waitFor(StandIn.Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.met()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
