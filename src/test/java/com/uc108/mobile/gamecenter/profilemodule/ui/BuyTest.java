package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;

import com.ct108.open.wechat.plugin.WeChatPayActivity;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Buying happy coins and tongbao: the amounts the stand-in offers, an order it makes, the pay SDK
 * (Alipay; WeChat through its pay screen) answering not paid and the screen's own not-paid path:
 * the order reported unpaid, no balance moved.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    @Test
    public void happyCoinOrderStaysUnpaid() throws Exception {
        // Starts from the happy-coin screen that HappyCoinTest.happyCoins reaches for player_one.
        Activity coins = HappyCoinTest.happyCoins("player_one", "pass1234");
        Activity pay = ProfileTab.tap(coins, "充值");
        RecyclerView amounts = pay.findViewById(R.id.recycleview);
        List<String> offered = Arrays.asList("6元 6欢乐币", "30元 30欢乐币", "98元 100欢乐币");
        ProfileTab.waitFor(() -> offered.equals(ProfileTab.rows(amounts)) && "120".equals(ProfileTab.text(pay, R.id.textview_mymoney_number)));

        Activity payWay = pay(pay, "30元");
        // The coin amount is shown with one decimal ("30.0"), unlike the tongbao amount.
        assertEquals("30.0欢乐币", ProfileTab.text(payWay, R.id.textview_tongbao_number));
        StandIn.tap(payWay.findViewById(R.id.relativelayout_payway_zfb));
        // reported stays null until the client has reported the unpaid order, so it is part of the
        // wait.
        ProfileTab.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && reported("2") != null);
        // Price holds the yuan amount picked (30), stored as a long.
        assertEquals(30L, reported("2").get("Price"));
        assertEquals(120L, ProfileTab.record(10001, "HappyCoin"));
    }

    @Test
    public void weChatAnswersNotPaidAndTheOrderEnds() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        // Installs a package of that name, with a one-entry signature, into the shadow package
        // manager before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity coins = HappyCoinTest.happyCoins("player_one", "pass1234");
        Activity pay = ProfileTab.tap(coins, "充值");
        // Only the row count is polled here, since the amount texts were checked in the first
        // test.
        ProfileTab.waitFor(() -> ProfileTab.rows(pay.findViewById(R.id.recycleview)).size() == 3);

        StandIn.tap(pay(pay, "6元").findViewById(R.id.relativelayout_payway_wx));
        // The wx pay way starts WeChatPayActivity; next() opens it so it can answer.
        assertEquals(WeChatPayActivity.class, ProfileTab.next().getClass());
        ProfileTab.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && reported("2") != null);
        // Kind records which pay channel made the order.
        assertEquals("charge/weixin", reported("2").get("Kind"));
        assertEquals(120L, ProfileTab.record(10001, "HappyCoin"));
    }

    @Test
    public void tongbaoOrderStaysUnpaid() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        Activity wealth = ProfileTab.tap(hall, "财富收藏");
        Activity pay = ProfileTab.tap(wealth, "同宝");
        RecyclerView amounts = pay.findViewById(R.id.recycleview);
        List<String> offered = Arrays.asList("6元 60通宝", "30元 300通宝", "98元 980通宝");
        // Only the first three rows are compared, so any rows after them do not affect the wait.
        ProfileTab.waitFor(() -> ProfileTab.rows(amounts).subList(0, 3).equals(offered) && "500".equals(ProfileTab.text(pay, R.id.textview_mymoney_number)));

        Activity payWay = pay(pay, "98元");
        // 98 yuan shows as 980 tongbao, the rate of the offered rows (6 → 60, 30 → 300).
        assertEquals("980通宝", ProfileTab.text(payWay, R.id.textview_tongbao_number));
        StandIn.tap(payWay.findViewById(R.id.relativelayout_payway_zfb));
        ProfileTab.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && reported("2") != null);
        assertEquals(98L, reported("2").get("Price"));
        assertEquals(500L, ProfileTab.record(10001, "Tongbao"));
    }

    /** Picks the amount, taps pay and opens the pay-way screen it starts. */
    private static Activity pay(Activity pay, String amount) throws Exception {
        // click taps the row holding the amount text when the text view itself is not clickable.
        ProfileTab.click(pay, amount);
        StandIn.tap(pay.findViewById(R.id.button_pay));
        return ProfileTab.next();
    }

    /** The stand-in's order that the client reported with this pay status, still unpaid; null for none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> reported(String status) {
        Map<String, Object> pay = ProfileTab.servers().store.section("pay");
        List<Object> orders = (List<Object>) pay.get("orders");
        for (Object o : orders == null ? Arrays.asList() : orders) {
            Map<String, Object> order = (Map<String, Object>) o;
            // Returns the first match; an order whose Paid is missing, rather than false, is
            // skipped.
            if (status.equals(order.get("ClientPayStatus")) && Boolean.FALSE.equals(order.get("Paid"))) return order;
        }
        return null;
    }
}
