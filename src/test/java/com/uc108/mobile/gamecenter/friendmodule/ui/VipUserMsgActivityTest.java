/*
 * Signs in as account ONE, opens VipUserMsgActivity from its row on the friend tab, and checks the
 * first row after the headers. Each test's screens are closed afterwards, so no activity carries
 * into the next one.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message that the chat session received for this page, opened from the friend tab's row. */
@RunWith(RobolectricTestRunner.class)
public class VipUserMsgActivityTest {

    @After
    public void closeScreens() {
        Home.closeScreens();
    }

    @Test
    public void showsTheReceivedMessage() throws Exception {
        Home.signIn(Home.ONE);
        VipUserMsgActivity screen = Home.open(Home.friendTab("同城游会员官方"), "同城游会员官方", VipUserMsgActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
        // Header and footer views are counted in the adapter, so at least one more item means a
        // message has arrived.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View row = Home.shownRow(list, list.getHeaderViewsCount());
        assertEquals("Member gift ready", Home.text(row, R.id.descTv));
        // On this page the title and the description show the same text.
        assertEquals("Member gift ready", Home.text(row, R.id.titleTv));
    }
}
