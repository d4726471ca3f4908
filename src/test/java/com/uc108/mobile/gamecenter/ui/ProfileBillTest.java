package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.util.GameRoomHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game bills that the stand-in keeps for the account, a bill's rounds and a round's replay by its code. */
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

    @Test
    public void replayCodeOfABillsRound() throws Exception {
        ProfileTab.open("player_one", "pass1234");
        MyGameBillActivity bills = (MyGameBillActivity) com.uc108.mobile.gamecenter.StandIn.start(
                new Intent(RuntimeEnvironment.getApplication(), MyGameBillActivity.class));
        ProfileTab.press(bills.findViewById(R.id.igv_radio));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        assertTrue(codeDialog.isShowing());
        // the dialog's code goes to the room server first (not served here: README), then is played so
        GameRoomHelper.getInstance().enterRoomByCode(bills, "R000000", true, false, null);
        ProfileTab.waitFor(() -> "录像码已过期或不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(codeDialog.isShowing());

        GameRoomHelper.getInstance().enterRoomByCode(bills, "R200815", true, false, null);
        ProfileTab.waitFor(() -> !codeDialog.isShowing()); // the round's replay was found
        // its replay file is there; the game (not in the catalogue) can't play it
        ProfileTab.waitFor(() -> "示例平台暂未支持该游戏开房模式，无法播放录像".equals(ShadowToast.getTextOfLatestToast()));
    }
}
