package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game bills that the stand-in keeps for the account, and a bill's rounds. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBillTest {

    @Test
    public void billsAndABillsRounds() throws Exception {
        ProfileTab.open("player_one", "pass1234");
        // nothing of the program opens the bills screen (README)
        Activity bills = com.uc108.mobile.gamecenter.StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MyGameBillActivity.class));
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.lv_gameraido)).getRefreshableView();
        ProfileTab.waitFor(() -> ProfileTab.items(list).toString().contains("斗地主"));
        assertTrue(ProfileTab.items(list).toString(), ProfileTab.items(list).get(1).contains("200815") && ProfileTab.items(list).get(1).contains("+12"));

        ProfileTab.clickItem(list, "斗地主");
        Activity bill = ProfileTab.next();
        ProfileTab.waitFor(() -> "共2局".equals(ProfileTab.text(bill, R.id.tv_gamenumber)));
    }
}
