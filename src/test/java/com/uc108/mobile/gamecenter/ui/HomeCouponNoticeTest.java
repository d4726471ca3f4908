package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.Json;

/** A coupon notice from the servers' chat shows on the home as the coupon dialog with its coupons. */
@RunWith(RobolectricTestRunner.class)
public class HomeCouponNoticeTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aCouponWithoutPriceTextShowsWithItsOtherWords() throws Exception {
        HomeStart.signedInHome();
        ((List<Object>) HomeStart.servers.store.<Map<String, Object>>section("friends").get("messages")).add(Json.obj(
                "MsgId", "coupon-1", "From", "admin", "To", "10001", "MsgTime", System.currentTimeMillis(), "TypeId", 1011,
                "Type", "TXT", "ChatType", "Chat", "Body", Json.obj("message", "You got a coupon"),
                "Attributes", Json.obj("dialogInfo", Json.obj("dialogTitle", "Coupons for you", "dialogSubTitle", "Use them soon"),
                        "commonMsgItemList", Json.list(Json.obj("awardItemType", 1, "quantity", 1,
                                "minConsumeDesc", "Orders over 10", "couponUseScope", "All games",
                                "couponClassName", "Discount", "expiredTimeDesc", "Valid 7 days")))));

        RecyclerView[] coupons = new RecyclerView[1];
        HomeStart.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            coupons[0] = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.recyclerview) : null;
            return coupons[0] != null && coupons[0].getChildCount() > 0;
        });
        View row = coupons[0].getChildAt(0);
        assertEquals("All games", text(row, R.id.title_tv));
        assertEquals("Discount", text(row, R.id.tag_tv));
        assertEquals("Orders over 10", text(row, R.id.amount_desc_tv));
        assertEquals("Valid 7 days", text(row, R.id.date_tv));
        assertEquals("", text(row, R.id.amount_tv));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
