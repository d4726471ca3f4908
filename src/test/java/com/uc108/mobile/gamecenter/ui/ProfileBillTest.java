package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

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

    @Test
    @SuppressWarnings("unchecked")
    public void aBillRecordedAfterAnEmptyListComesWithAPullUp() throws Exception {
        ProfileTab.open("player_two", "pass5678");
        Activity bills = com.uc108.mobile.gamecenter.StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MyGameBillActivity.class));
        PullToRefreshListView pull = bills.findViewById(R.id.lv_gameraido);
        ProfileTab.waitFor(() -> bills.findViewById(R.id.ll_nulldata).getVisibility() == View.VISIBLE);
        // the round of player_one's bill ends now, and the game's server records it for player_two too
        ((List<Object>) ProfileTab.record(10002, "Bills")).add(((List<Object>) ProfileTab.record(10001, "Bills")).get(0));
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        ListView list = pull.getRefreshableView();
        ProfileTab.waitFor(() -> ProfileTab.items(list).toString().contains("斗地主"));
        assertTrue(bills.findViewById(R.id.ll_nulldata).getVisibility() != View.VISIBLE);
    }
}
