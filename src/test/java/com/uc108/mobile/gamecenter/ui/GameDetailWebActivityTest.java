/*
 * Checks that tapping follow on a friend who is playing an uninstalled game opens that game's web
 * detail page. Player two signs in, and the game's name and code are written onto account 10002 in
 * the server store. Player one then signs in again, and the test waits until the game cache and
 * the first friend in GlobalData.friendlist both know the game. The friend screen's first row must
 * show the game's status text, and its follow button must start GameDetailWebActivity. That page
 * is built from the same intent and must show the detail URL in a web view.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ct108.tcysdk.data.GlobalData;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.FlowerFriendActivity;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.Servers;

/**
 * A friend playing a game that the player has not installed: the friend's row offers to follow, and
 * the tap opens the game's detail page, the catalogue's web page of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailWebActivityTest {

    @Test
    public void aFriendsGameNotInstalledOpensTheGamesDetailPage() throws Exception {
        Servers servers = Home.signIn(Home.TWO);
        Map<String, Object> home = servers.store.section("home");
        // The game used throughout is the first entry of the home section's "games" list, read
        // from the same store that account 10002 is edited in.
        Map<String, Object> game = HomeStart.list(home.get("games")).get(0);
        // player_two, still signed in, plays the game
        servers.store.account(10002).put("OnAppName", game.get("APPName"));
        servers.store.account(10002).put("GameCode", game.get("APPCode"));
        Home.signInAgain(Home.ONE);
        // The checks run in order, so friendlist.get(0) is reached only once the list is non-null
        // and non-empty; the friend's GameCode must equal the game's APPCode.
        StandIn.waitFor(() -> GameCacheManager.getInstance().getAppCacheByAbbr((String) game.get("APPCode")) != null
                && GlobalData.friendlist != null && !GlobalData.friendlist.isEmpty()
                && game.get("APPCode").equals(GlobalData.friendlist.get(0).GameCode));

        // setup() takes the activity through create, start and resume, so the list view exists and
        // can fill.
        FlowerFriendActivity friends = Robolectric.buildActivity(FlowerFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlowerFriendActivity.class)).setup().get();
        ListView list = friends.findViewById(R.id.lv_flowerfriend);
        // the first friend's row as the list shows it
        StandIn.waitFor(() -> list.getChildCount() > 0);
        // getChildAt(0) is read only after the wait above has shown at least one child.
        View row = list.getChildAt(0);
        assertEquals(game.get("APPName") + " 游戏中", Home.text(row, R.id.tv_status));
        StandIn.tap(row.findViewById(R.id.iv_follow));

        // The tap records the intent it started; if the tap started nothing this is null and the
        // next line throws.
        Intent intent = shadowOf(friends).getNextStartedActivity();
        assertEquals(GameDetailWebActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from the captured intent, so it sees whatever extras the friend screen
        // put in.
        GameDetailWebActivity page = Robolectric.buildActivity(GameDetailWebActivity.class, intent).setup().get();
        // The expected address joins the home section's "pages" value with the game's
        // "H5AppDetialPageUrl" field, with that key spelled as it is stored.
        String url = home.get("pages") + (String) game.get("H5AppDetialPageUrl");
        // waitFor polls until webViewShowing finds a web view under the page's decor view that
        // shows exactly this address.
        HomeStart.waitFor(() -> HomeStart.webViewShowing(page.getWindow().getDecorView(), url) != null);
    }
}
