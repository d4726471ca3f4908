/*
 * Opens the new-user task screen as player_one through the profile API and waits for its three
 * rows and its amount. It then claims the awards one at a time and checks that the draw button
 * brings up the prize list only after the total reaches 3.00元. The prize must land in the
 * account's Tongbao record. drawShowing separates the draw dialog from other dialogs by its
 * lv_award list.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The new-user tasks and their draw: sub-task awards add up as the stand-in keeps them; the draw
 * opens only once the quota is reached, and its prize reaches the account.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void awardsAddUpToTheDrawAndItsPrize() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        ApiManager.getProfileApi().showFresherTaskActivity(hall); // nothing of the program opens it (README)
        Activity tasks = ProfileTab.next();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // The rows and the amount load asynchronously, and both must be ready before any row text
        // is read. The first row already counts toward the 1.00元 and has no "领取奖励" button.
        ProfileTab.waitFor(() -> "1.00元".equals(ProfileTab.text(tasks, R.id.tv_money_got)) && ProfileTab.rows(list).size() == 3);
        List<String> rows = ProfileTab.rows(list);
        assertTrue(rows.get(0), rows.get(0).contains("上传头像") && rows.get(0).contains("1.00元") && !rows.get(0).contains("领取奖励"));
        assertTrue(rows.get(1), rows.get(1).contains("绑定手机") && rows.get(1).contains("领取奖励"));
        assertTrue(rows.get(2), rows.get(2).contains("连续登录") && rows.get(2).contains("领取奖励"));

        // At 1.00元, pressing the draw button must not bring up the prize list.
        ProfileTab.press(tasks.findViewById(R.id.btn_right));
        assertFalse(drawShowing());

        // Each claim adds one 1.00元 award, so the two claims move the total from 1.00元 to 2.00元
        // and then to 3.00元.
        ProfileTab.click(tasks, "领取奖励");
        ProfileTab.waitFor(() -> "2.00元".equals(ProfileTab.text(tasks, R.id.tv_money_got)));
        ProfileTab.click(tasks, "领取奖励");
        ProfileTab.waitFor(() -> "3.00元".equals(ProfileTab.text(tasks, R.id.tv_money_got)));
        // The press is repeated on every poll until the prize list shows.
        ProfileTab.waitFor(() -> {
            ProfileTab.press(tasks.findViewById(R.id.btn_right));
            return drawShowing();
        });
        Dialog draw = ShadowDialog.getLatestDialog();
        ListView prizes = draw.findViewById(R.id.lv_award);
        ProfileTab.clickItem(prizes, "300同宝");
        // The result appears in a new dialog, so the wait looks for a latest dialog that is not
        // the draw and is showing.
        ProfileTab.waitFor(() -> ShadowDialog.getLatestDialog() != draw && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("领取成功：300同宝", ProfileTab.text(ShadowDialog.getLatestDialog(), R.id.textView));
        // The record was 500 before, so adding the 300 prize gives 800.
        assertEquals(800L, ProfileTab.record(10001, "Tongbao"));

        ProfileTab.press(tasks.findViewById(R.id.btn_sign));
        Intent sign = shadowOf(tasks).getNextStartedActivity();
        // The sign button opens a web screen whose webviewUrl extra names the sign-in page.
        assertEquals("http://hd.sys.hub.example/SignInUserWeb", sign.getStringExtra("webviewUrl"));
    }

    /** The draw's dialog (its prize list) shows; the home's own dialogs may come up meanwhile. */
    private static boolean drawShowing() {
        // getLatestDialog is null when no dialog has been shown yet. A showing dialog without
        // lv_award is some other dialog.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && latest.findViewById(R.id.lv_award) != null;
    }
}
