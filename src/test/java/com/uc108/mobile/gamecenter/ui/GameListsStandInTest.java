/*
 * Drives the game list screens through HomeStart: signedIn gives a caller activity, a launcher
 * call starts a screen, next returns it, waitFor polls until the screen has filled, and texts
 * collects the strings it shows. Expected values come from the maps under HomeStart.home(). The
 * tests cover a special topic's title and games, its row refresh, an unknown topic, the download
 * top list's order and refresh, and the game centre's tags. Refresh tests unwrap the
 * HeaderViewListAdapter to call the list adapter directly.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.adapter.GameDownloadListAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.GameListAdapter3;
import com.uc108.mobile.gamecenter.widget.PullToRefreshScrollListenerListView;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The lists of games against the stand-in: a special topic and the download top list. */
@RunWith(RobolectricTestRunner.class)
public class GameListsStandInTest {

    @Test
    public void specialTopicShowsItsTitleAndGames() throws Exception {
        Activity caller = HomeStart.signedIn();
        Map<String, Object> special = HomeStart.list(HomeStart.home().get("specials")).get(0);
        GameDetailLauncher.openSpecial(caller, String.valueOf(special.get("Id")), "home", "专题", "topbanner");

        SpecialActivity page = HomeStart.next();
        // The title is awaited before texts is read, so the snapshot below holds the filled page.
        HomeStart.waitFor(() -> special.get("Title").equals(((TextView) page.findViewById(R.id.tv_special_title)).getText().toString()));
        List<String> shown = HomeStart.texts(page.getWindow().getDecorView());
        assertTrue(shown.contains(special.get("SubTitle")));
        for (Map<String, Object> app : HomeStart.list(special.get("SpecialAppInfoList"))) {
            // Topic entries carry only a package name, so each is mapped to its display name
            // through HomeStart.game.
            assertTrue(shown.contains(HomeStart.game((String) app.get("GamePackageName")).get("APPName")));
        }
        for (Map<String, Object> game : HomeStart.list(HomeStart.home().get("games"))) {
            // A game counts as outside the topic when no GamePackageName in the topic equals its
            // PackageName; only such games are checked as absent.
            if (HomeStart.list(special.get("SpecialAppInfoList")).stream().noneMatch(a -> a.get("GamePackageName").equals(game.get("PackageName")))) {
                assertFalse(shown.contains(game.get("APPName")));
            }
        }
    }

    @Test
    public void aSpecialTopicRowKeepsItsGameWhenTheNextGameIsInstalled() throws Exception {
        // Topic 7 is expected to list both matchthree and pinball.
        GameDetailLauncher.openSpecial(HomeStart.signedIn(), "7", "home", "专题", "topbanner");
        SpecialActivity page = HomeStart.next();
        String first = (String) HomeStart.game("com.standin.game.matchthree").get("APPName");
        String second = (String) HomeStart.game("com.standin.h5.pinball").get("APPName");
        HomeStart.waitFor(() -> HomeStart.texts(page.findViewById(R.id.lv_special)).contains(second));

        // The second game's install refreshes its own row only; the first row still shows the first game.
        GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.standin.h5.pinball");
        // The 100 ms idle lets the receivers of the install broadcast update the list before the
        // read.
        HomeStart.idle(100);
        List<String> shown = HomeStart.texts(page.findViewById(R.id.lv_special));
        // indexOf equal to lastIndexOf means the second game appears once, so the refresh did not
        // write it into the first game's row as well; a failure prints the shown list.
        assertTrue(shown.toString(), shown.contains(first) && shown.indexOf(second) == shown.lastIndexOf(second));
    }

    @Test
    public void aSpecialTopicTakesARefreshOfAGameItDoesNotList() throws Exception {
        GameDetailLauncher.openSpecial(HomeStart.signedIn(), "7", "home", "专题", "topbanner");
        SpecialActivity page = HomeStart.next();
        // The adapter is wrapped in a HeaderViewListAdapter, so getWrappedAdapter is needed to
        // reach GameListAdapter3.
        ListView list = page.findViewById(R.id.lv_special);
        String second = (String) HomeStart.game("com.standin.h5.pinball").get("APPName");
        HomeStart.waitFor(() -> HomeStart.texts(list).contains(second));

        // The list's end is on screen; a game that is not in the topic changes nothing.
        ((GameListAdapter3) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).refreshItem(HomeStart.cachedGame("com.standin.game.cardduel"));
        // cardduel is not in topic 7, so after refreshItem the second game must still be shown.
        assertTrue(HomeStart.texts(list).contains(second));
    }

    @Test
    public void aSpecialTheServerDoesNotKnowShowsItsMessage() throws Exception {
        // Id 999 is one the server has no topic for, so the empty view must show the topic's
        // missing message.
        GameDetailLauncher.openSpecial(HomeStart.signedIn(), "999", "home", "专题", "topbanner");

        SpecialActivity page = HomeStart.next();
        HomeStart.waitFor(() -> HomeStart.texts(page.findViewById(R.id.empty_view)).contains("专题不存在"));
    }

    @Test
    public void downloadTopListsTheGamesMostPlayedFirst() throws Exception {
        GameDownloadTopActivity.startGameDownloadTopActivity(HomeStart.signedIn());

        GameDownloadTopActivity top = HomeStart.next();
        // The home list is copied before sorting so the shared map's order stays as served.
        List<Map<String, Object>> games = new ArrayList<>(HomeStart.list(HomeStart.home().get("games")));
        // This sorts by StartNum in descending order, since b is compared with a; StartNum 300 and
        // 100 give 300 first. The values must be Long or the cast throws.
        games.sort((a, b) -> Long.compare((Long) b.get("StartNum"), (Long) a.get("StartNum")));
        String first = (String) games.get(0).get("APPName");
        HomeStart.waitFor(() -> HomeStart.texts(top.getWindow().getDecorView()).contains(first));
        List<String> shown = HomeStart.texts(top.getWindow().getDecorView());
        int last = -1;
        for (Map<String, Object> game : games) {
            int at = shown.indexOf(game.get("APPName"));
            // A name that is not shown gives -1, which fails because last starts at -1 and each
            // index must exceed it; indexes 2, 5, 9 pass.
            assertTrue(game.get("APPName") + " after " + last, at > last);
            last = at;
        }
    }

    @Test
    public void downloadTopTakesARefreshOfAGameItDoesNotList() throws Exception {
        GameDownloadTopActivity.startGameDownloadTopActivity(HomeStart.signedIn());
        GameDownloadTopActivity top = HomeStart.next();
        String first = (String) HomeStart.game("com.standin.game.cardduel").get("APPName");
        // The test waits for both the GetList request in the server log and cardduel on screen, so
        // the fetched list is in place before setGames below replaces it.
        HomeStart.waitFor(() -> HomeStart.servers.log().stream().anyMatch(l -> l.contains("DownloadTop/GetList"))
                && HomeStart.texts(top.getWindow().getDecorView()).contains(first));
        ListView list = ((PullToRefreshScrollListenerListView) top.findViewById(R.id.ptrlv_game_download_top)).getRefreshableView();
        GameDownloadListAdapter adapter = (GameDownloadListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Four games: three go to the header, the fourth is the list's one row, so the list's end is on screen.
        AppBean card = HomeStart.cachedGame("com.standin.game.cardduel");
        // cardduel is passed twice so the one list row is cardduel.
        adapter.setGames(Arrays.asList(HomeStart.cachedGame("com.standin.game.matchthree"), HomeStart.cachedGame("com.standin.h5.pinball"), card, card));
        HomeStart.idle(100);
        // A count of 1 confirms that only the fourth game reached the list body.
        assertEquals(1, adapter.getCount());

        // Pinball is in the header, not the list body, so refreshing it must leave row 0 as
        // cardduel.
        adapter.refreshGame(HomeStart.cachedGame("com.standin.h5.pinball"));
        assertEquals(card, adapter.getGameAt(0));
    }

    @Test
    public void gameCentreShowsTheTagsAndTheFirstTagsGames() throws Exception {
        GameCenterActivity.startGameCenterActivtiy(HomeStart.signedIn());

        GameCenterActivity centre = HomeStart.next();
        List<Map<String, Object>> tags = HomeStart.list(HomeStart.home().get("tags"));
        // Waiting for the last tag's name ensures the indicator has laid out every tag.
        HomeStart.waitFor(() -> HomeStart.texts(centre.findViewById(R.id.indicator)).contains(tags.get(tags.size() - 1).get("TagName")));
        Object firstTag = tags.get(0).get("Id");
        for (Map<String, Object> game : HomeStart.list(HomeStart.home().get("games"))) {
            // A game belongs to the first tag only when its TcyTagList string equals the tag Id
            // exactly; each such game must appear in the pager.
            if (String.valueOf(firstTag).equals(((Map<?, ?>) game.get("ClassicInfo")).get("TcyTagList"))) {
                HomeStart.waitFor(() -> HomeStart.texts(centre.findViewById(R.id.games_vp)).contains(game.get("APPName")));
            }
        }
    }
}
