package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.runtime.PlatformActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My games (the profile tab's row) lists the game installed from the home and opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyGameTest {

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
    }

    @Test
    public void installedGameIsListedAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HallHomeActivity home = HomeGameDownloadTest.homeWithInstalledGame();
        StandIn.tap(home.findViewById(R.id.btn_profile));
        View myGames = home.findViewById(R.id.rl_my_games_parent); // shown with the menus' "my games" entry
        ProfileTab.waitFor(myGames::isShown);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home and its tab opened
        }

        ProfileTab.press(myGames);
        Activity games = ProfileTab.next();
        assertEquals(MyGameActivity.class, games.getClass());
        ListView list = games.findViewById(R.id.lv_all_game);
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list) != null);

        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_open));
        assertEquals(PlatformActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
