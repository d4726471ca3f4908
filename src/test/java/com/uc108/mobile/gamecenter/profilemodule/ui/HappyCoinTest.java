package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Happy coins: the balance the stand-in holds, giving some to another account in three steps
 * (they leave one account and reach the other), and what may not be given.
 */
@RunWith(RobolectricTestRunner.class)
public class HappyCoinTest {

    /** The happy-coin screen of the signed-in account, opened from its wealth; the home's switch config turned its give and recharge entries on. */
    static Activity happyCoins(String user, String password) throws Exception {
        // Each tap returns the screen it opened, so the path runs hall, then wealth, then coins,
        // in this order.
        Activity hall = ProfileTab.open(user, password);
        Activity wealth = ProfileTab.tap(hall, "财富收藏");
        return ProfileTab.tap(wealth, "欢乐币");
    }

    @Test
    public void givingMovesCoinsToTheOtherAccount() throws Exception {
        Activity coins = happyCoins("player_one", "pass1234");
        // The balance shows only after the screen opens, so the test waits for 120 before starting
        // a gift.
        ProfileTab.waitFor(() -> "120".equals(ProfileTab.text(coins, R.id.tv_happy_coin_num)));
        Activity step1 = ProfileTab.tap(coins, "转赠");
        ((EditText) step1.findViewById(R.id.edit_text)).setText("10002");
        StandIn.tap(step1.findViewById(R.id.tv_next_step));
        Activity step2 = ProfileTab.next();
        assertEquals("Player Two", ProfileTab.text(step2, R.id.tv_name));
        // Of the 120 coins, 100 may be given; the other 20 are the part the second test sees
        // marked as not givable.
        assertEquals("可转赠欢乐币100个", ((EditText) step2.findViewById(R.id.et_hlb_num)).getHint().toString());
        ((EditText) step2.findViewById(R.id.et_hlb_num)).setText("30");
        ProfileTab.press(step2.findViewById(R.id.btn_confirm));
        Activity step3 = ProfileTab.next();
        assertEquals("成功转赠30个欢乐币至用户Player Two", ProfileTab.text(step3, R.id.tv_info));

        StandIn.tap(step3.findViewById(R.id.btn_confirm));
        Activity back = ProfileTab.next();
        ProfileTab.waitFor(() -> "90".equals(ProfileTab.text(back, R.id.tv_happy_coin_num)));
        assertEquals(60L, ProfileTab.record(10002, "HappyCoin"));
    }

    @Test
    public void moreThanTheGivablePartIsNotSent() throws Exception {
        Activity coins = happyCoins("player_one", "pass1234");
        ProfileTab.waitFor(() -> "120".equals(ProfileTab.text(coins, R.id.tv_happy_coin_num)));
        Activity step1 = ProfileTab.tap(coins, "转赠");
        ((EditText) step1.findViewById(R.id.edit_text)).setText("10002");
        StandIn.tap(step1.findViewById(R.id.tv_next_step));
        Activity step2 = ProfileTab.next();
        assertEquals(View.VISIBLE, step2.findViewById(R.id.rl_cannot_give).getVisibility());
        assertEquals("有20个不可转赠", ProfileTab.text(step2, R.id.tv_num_can_not_give));

        ((EditText) step2.findViewById(R.id.et_hlb_num)).setText("101");
        assertEquals(View.VISIBLE, step2.findViewById(R.id.tv_err).getVisibility());
        ProfileTab.press(step2.findViewById(R.id.btn_confirm));
        ProfileTab.waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(String.join("\n", ProfileTab.servers().log()).contains("/api/happycoin/Donate"));
    }
}
