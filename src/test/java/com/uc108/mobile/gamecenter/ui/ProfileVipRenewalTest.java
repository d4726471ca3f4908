/*
 * Drives the VIP auto-renewal list from a signed-in hall. The list screen is built from the intent
 * that the launcher call starts, and a pause and resume makes it query the server. Tapping the
 * single listed renewal opens its management screen. Confirming the stop in the dialog must show
 * the closing toast, finish that screen and empty the renewal list in the store's profile section.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The VIP auto-renewals that the stand-in keeps for the account; stopping one ends it there. */
@RunWith(RobolectricTestRunner.class)
public class ProfileVipRenewalTest {

    @Test
    public void renewalListedAndStopped() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        GameDetailLauncher.openVipRenewalList(hall, null); // nothing of the program opens it (README)
        // The launcher call only starts an intent, and Robolectric records it without creating the
        // activity, so the screen is built from that same intent to keep what it carries.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VipRenewalListActivity> controller = Robolectric.buildActivity(VipRenewalListActivity.class, opened).setup();
        controller.pause().resume(); // back on the screen: it asks the server
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // The server answers asynchronously, so the test waits rather than asserting at once, and
        // expects exactly one row naming the monthly membership.
        ProfileTab.waitFor(() -> ProfileTab.rows(list).size() == 1 && ProfileTab.rows(list).get(0).contains("同城游会员连续包月"));

        ProfileTab.press(ProfileTab.row(list, 0));
        Activity manage = ProfileTab.next();
        assertEquals("生效中", ProfileTab.text(manage, R.id.status_tv));
        assertEquals("15元", ProfileTab.text(manage, R.id.price_tv));
        StandIn.tap(manage.findViewById(R.id.submit_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ProfileTab.press(confirm.findViewById(R.id.ok_tv));
        ProfileTab.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()) && manage.isFinishing());
        @SuppressWarnings("unchecked")
        List<Object> left = (List<Object>) ProfileTab.servers().store.<java.util.Map<String, Object>>section("profile").get("renewal");
        assertTrue(left.toString(), left.isEmpty());
    }
}
