/*
 * Signs in as account TWO and opens the stranger-message list from the friend tab. It taps the
 * first message's link to the user's page, then taps that page's played-games area. Finally it
 * reads each row name from FriendGameListActivity. closeScreens runs after the test to close what
 * it opened.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.ui.StrangerMsgActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.NewUserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A user's played games: the "more" of the user's page (opened from the user's message) lists each of them. */
@RunWith(RobolectricTestRunner.class)
public class FriendGameListActivityTest {

    @After
    public void closeScreens() {
        Home.closeScreens();
    }

    @Test
    public void theUsersPlayedGamesAreTheRows() throws Exception {
        Home.signIn(Home.TWO);
        // Waits until cardduel is in the game cache before any screen is opened.
        HomeStart.waitFor(() -> HomeStart.cachedGame("com.standin.game.cardduel") != null);
        StrangerMsgActivity messages = Home.open(Home.friendTab("陌生人私信"), "陌生人私信", StrangerMsgActivity.class);
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.listview)).getRefreshableView();
        // The adapter count includes header and footer views, so data has arrived only once the
        // count exceeds them.
        HomeStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits right after the headers, at index getHeaderViewsCount().
        StandIn.tap(Home.shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.openUserHomeTv));
        NewUserInfoActivity page = HomeStart.next();
        // The played-games area is tapped only after show_more_game becomes visible on the loaded
        // page.
        HomeStart.waitFor(() -> page.findViewById(R.id.show_more_game).getVisibility() == View.VISIBLE);
        HomeStart.tapUntilStarted(page.findViewById(R.id.played_game_parent_rl));
        FriendGameListActivity screen = HomeStart.next();

        RecyclerView games = screen.findViewById(R.id.lv_all_game);
        List<String> rows = new ArrayList<>();
        // Home.row returns null past the last row. Each row's tv_name is appended, and rows.size()
        // gives the index of the next row to read.
        for (View row; (row = Home.row(games, rows.size())) != null; ) rows.add(Home.text(row, R.id.tv_name));
        assertEquals(Arrays.asList("连连消", "练习斗牌"), rows);
    }
}
