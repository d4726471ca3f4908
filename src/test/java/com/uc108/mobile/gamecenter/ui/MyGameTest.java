/*
 * Starts from HomeGameDownloadTest's home with an installed game, switches to the profile tab and
 * opens My games from its row. The first test waits for the list's row and checks that its open
 * button starts PlatformActivity. The second test fills the adapter with 21 entries so that the
 * last one lies below the visible range, then sends an update for that game. It checks that the
 * new name appears only once the list is scrolled to it. tearDown clears the shared download and
 * install state after each test.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.ui.adapter.MyGameAdapter;
import com.uc108.mobile.runtime.PlatformActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // The profile tab's loading is waited out, so the press below does not land on a hidden
        // view.
        ProfileTab.waitFor(myGames::isShown);
        // Empties the queue of started intents, so the intents read after the press below are the
        // ones that the press started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home and its tab opened
        }

        ProfileTab.press(myGames);
        Activity games = ProfileTab.next();
        assertEquals(MyGameActivity.class, games.getClass());
        ListView list = games.findViewById(R.id.lv_all_game);
        // The adapter fills after the screen opens, so the test polls for a row instead of reading
        // one right away.
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list) != null);

        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_open));
        // The open button of the installed game's row must start the platform activity.
        assertEquals(PlatformActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpdateOfAGameOffScreenShowsWhenScrolledTo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HallHomeActivity home = HomeGameDownloadTest.homeWithInstalledGame();
        StandIn.tap(home.findViewById(R.id.btn_profile));
        View myGames = home.findViewById(R.id.rl_my_games_parent);
        ProfileTab.waitFor(myGames::isShown);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home and its tab opened
        }
        ProfileTab.press(myGames);
        MyGameActivity games = (MyGameActivity) ProfileTab.next();
        ListView list = games.findViewById(R.id.lv_all_game);
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list) != null);

        // Twenty rows of the installed game, then one more game below the screen's end.
        List<AppBean> beans = new ArrayList<>(Collections.nCopies(20, HomeStart.cachedGame("com.standin.game.matchthree")));
        // Twenty copies plus one gives 21 items, indexes 0 to 20. The assertion below needs index
        // 20 to lie past the last visible position.
        beans.add(HomeStart.cachedGame("com.standin.h5.pinball"));
        ((MyGameAdapter) list.getAdapter()).updateList(beans);
        // Moving the looper clock 100 ms lets the list lay out the new items before any positions
        // are read.
        HomeStart.idle(100);
        assertTrue(list.getLastVisiblePosition() < list.getCount() - 1);

        AppBean updated = (AppBean) HomeStart.cachedGame("com.standin.h5.pinball").clone();
        updated.gameName = "新弹球";
        // The update arrives while index 20 is off screen, so no text shown in the list may carry
        // the new name yet.
        games.onUpdate(updated);
        assertFalse(HomeStart.texts(list).contains("新弹球"));
        // setSelection(20) scrolls the last item into view. After another 100 ms of clock the list
        // binds that row, and it must show the updated name.
        list.setSelection(list.getCount() - 1);
        HomeStart.idle(100);
        assertTrue(HomeStart.texts(list).contains("新弹球"));
    }
}
