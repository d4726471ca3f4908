/*
 * Signs account ONE in and waits until the friend API counts 10002 as a friend. It then refreshes
 * the recommended-friend screen and expects a single recommendation, shown with the nickname
 * Player Three.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recommended friends: a refresh lists the accounts that the user server recommends, friends left out. */
@RunWith(RobolectricTestRunner.class)
public class RecomFriendListActivityTest {

    @Test
    public void refreshListsRecommendedAccountsThatAreNoFriends() throws Exception {
        Home.signIn(Home.ONE);
        // The friend list must be loaded before the refresh; otherwise 10002 could not be left out
        // of the recommendations and the count of one would not hold.
        StandIn.waitFor(() -> com.uc108.mobile.api.apimanager.ApiManager.getFriendApi().isMyFriend("10002"));
        RecomFriendListActivity screen = Robolectric.buildActivity(RecomFriendListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecomFriendListActivity.class)).setup().get();
        StandIn.tap(screen.findViewById(R.id.rl_refresh));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.ptrlv_recom_friend)).getRefreshableView();
        // the list's own header and footer rows around the recommendations
        StandIn.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first recommendation sits at the adapter position equal to the header count, because
        // header rows come first.
        assertEquals("Player Three", Home.text(Home.shownRow(list, list.getHeaderViewsCount()), R.id.tv_nick_name));
    }
}
