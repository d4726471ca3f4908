/*
 * Checks the recharge screen's pay button under Robolectric. setUp builds a fresh PlatPayActivity
 * for each test and idles the main looper. typeAmount forces the amount list to lay out so that
 * its last row, the free-amount field, exists and can be typed into. The test taps pay three times
 * and reads started activities from the activity's shadow after each tap.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ui.NewTongbaoChoosePayWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Tongbao recharge: a typed amount opens the pay-way screen for request 1008 (where the payment
 * SDK answers); nothing is chosen, or more than 5000 yuan, opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPayPlatPayTest {
    private PlatPayActivity activity;

    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
        activity = Robolectric.buildActivity(PlatPayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the free-amount row, the last of the amounts. */
    private void typeAmount(String yuan) {
        RecyclerView amounts = (RecyclerView) activity.findViewById(R.id.recycleview);
        // A RecyclerView creates row views only during layout, so scrolling alone is not enough.
        // Measuring and laying it out at a fixed 720×1280 binds the last row before edit_num is
        // looked up.
        amounts.scrollToPosition(amounts.getAdapter().getItemCount() - 1);
        amounts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        amounts.layout(0, 0, 720, 1280);
        ((EditText) amounts.findViewById(R.id.edit_num)).setText(yuan);
    }

    @Test
    public void typedAmountOpensThePayWayScreen() {
        ShadowActivity shadow = shadowOf(activity);
        StandIn.tap(activity.findViewById(R.id.button_pay));
        // With nothing chosen or typed, a tap starts no activity.
        assertNull(shadow.getNextStartedActivity());

        typeAmount("6000");
        StandIn.tap(activity.findViewById(R.id.button_pay));
        // 6000 yuan is over the limit, so again nothing starts.
        assertNull(shadow.getNextStartedActivity());

        typeAmount("10");
        // The button label follows the typed amount.
        assertEquals("支付10元", ((TextView) activity.findViewById(R.id.button_pay)).getText().toString());
        StandIn.tap(activity.findViewById(R.id.button_pay));
        // The pay-way screen is started for a result, with request code 1008.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(1008, started.requestCode);
        Intent intent = started.intent;
        assertEquals(NewTongbaoChoosePayWayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra("money", 0));
        // 10 yuan is passed as money 10 and tongbao 1000, that is 100 tongbao per yuan.
        assertEquals(1000, intent.getIntExtra("tongbao", 0));
    }
}
