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

/** The game bills that the stand-in keeps for the account, a bill's rounds and its shared picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBillTest {

    @Test
    public void billsABillsRoundsAndItsSharedPicture() throws Exception {
        ProfileTab.open("player_one", "pass1234");
        // nothing of the program opens the bills screen (README)
        Activity bills = com.uc108.mobile.gamecenter.StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MyGameBillActivity.class));
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.lv_gameraido)).getRefreshableView();
        ProfileTab.waitFor(() -> ProfileTab.items(list).toString().contains("斗地主"));
        assertTrue(ProfileTab.items(list).toString(), ProfileTab.items(list).get(1).contains("200815") && ProfileTab.items(list).get(1).contains("+12"));

        ProfileTab.clickItem(list, "斗地主");
        Activity bill = ProfileTab.next();
        ProfileTab.waitFor(() -> "共2局".equals(ProfileTab.text(bill, R.id.tv_gamenumber)));
        // the share draws the bill's header and rounds into a picture that the share screen is handed
        ProfileTab.press(bill.findViewById(R.id.btn_share));
        Intent share = ProfileTab.next().getIntent();
        assertTrue(new java.io.File(share.getStringExtra("gamebill")).length() > 0);
    }
}
