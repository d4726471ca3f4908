/*
 * Checks that CouponAdapter fills a row's text views from a coupon item that has no price text.
 * One item is parsed from JSON with Gson, and the adapter is attached to a RecyclerView shown in a
 * Robolectric activity. The list is then measured and laid out so the first row exists, and its
 * views are read back through text().
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.CouponInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coupon dialog's list, fed as the coupon notice's attributes are read. */
@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {

    @Test
    public void aCouponWithoutPriceTextShowsWithItsOtherWords() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The single item has no amount field, so the row's amount view is expected to hold empty
        // text while the other four fields show as given.
        CouponInfoBean coupons = new Gson().fromJson("{\"commonMsgItemList\":[{\"awardItemType\":1,\"quantity\":1,"
                + "\"minConsumeDesc\":\"Orders over 10\",\"couponUseScope\":\"All games\",\"couponClassName\":\"Discount\","
                + "\"expiredTimeDesc\":\"Valid 7 days\"}]}", CouponInfoBean.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CouponAdapter adapter = new CouponAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Items are handed over only after the adapter is attached and the list is in the
        // activity, so the row views are built by the measure and layout calls below.
        adapter.setItems(coupons.commonMsgItemList);
        // Without an explicit measure and layout at a fixed 720 by 1280 size, the list creates no
        // children and getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        View row = list.getChildAt(0);
        assertEquals("All games", text(row, R.id.title_tv));
        assertEquals("Discount", text(row, R.id.tag_tv));
        assertEquals("Orders over 10", text(row, R.id.amount_desc_tv));
        assertEquals("Valid 7 days", text(row, R.id.date_tv));
        assertEquals("", text(row, R.id.amount_tv));
    }

    /**
     * Reads a view's text by id; an id missing from the row gives a NullPointerException, and a
     * view that is not a TextView gives a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
