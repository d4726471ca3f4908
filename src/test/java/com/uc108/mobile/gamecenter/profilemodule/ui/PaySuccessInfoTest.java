package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The details of a paid tongbao order, as the system message of the payment (type 1007) opens
 * them with the message's attributes. The stand-in's payments are never paid, so no such
 * message comes from it: the test hands the screen the attributes that a paid order's message
 * carries.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessInfoTest {

    @Test
    public void tongbaoPaymentsDetails() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        ApiManager.getProfileApi().openPayInfoActivityForTongBao(hall,
                "{\"Tongbao\":300,\"Money\":\"30\",\"OrderNo\":\"SI1001\",\"PayDate\":\"2026-12-17T08:00:00+08:00\",\"PaywayId\":17}");
        Activity details = ProfileTab.next();
        assertEquals("¥30", ProfileTab.text(details, R.id.tv_money));
        assertEquals("300通宝", ProfileTab.text(details, R.id.tv_product_name));
        assertEquals("SI1001", ProfileTab.text(details, R.id.tv_order));
        assertEquals("支付宝支付", ProfileTab.text(details, R.id.tv_payway));
        assertEquals("2026-12-17  08:00:00", ProfileTab.text(details, R.id.tv_time));
        StandIn.tap(details.findViewById(R.id.ibtn_back));
        assertTrue(details.isFinishing());
    }
}
