/*
 * Drives two game-bill screens under Robolectric. The first test decodes a fixed bill JSON with
 * Gson and hands the object to the detail screen in an intent. It then checks the header texts,
 * and checks that the summary tab becomes selected only after main-looper time passes. The second
 * test opens the bill list and presses the record-code control so a dialog shows. It then sends
 * the local broadcast TAG_GET_RECORD_BY_CODE and checks that the dialog is no longer showing.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.GameBill;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.broadcast.BroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Game bills: a bill's detail page shows its room and owner; the record-code dialog closes when a record arrives. */
@RunWith(RobolectricTestRunner.class)
public class OldPayGameBillTest {
    /**
     * The owner is UserId 7, whose nickname 房主 sits in the second UserList entry, so the owner
     * assertion below passes only if the name is found by id and not by list position.
     */
    private static final String BILL = "{\"BillId\":\"b1\",\"AppCode\":\"ddz\",\"GameName\":\"斗地主\",\"RoomNo\":\"123456\","
            + "\"RoomType\":0,\"RoomOwnerId\":7,\"GameRoundCount\":3,\"RoundStartTimestamp\":1500000000,"
            + "\"RoundEndTimestamp\":1500000600,\"UserList\":[{\"UserId\":8,\"NickName\":\"玩家\"},"
            + "{\"UserId\":7,\"NickName\":\"房主\"}],\"ScoreList\":[{\"UserId\":7,\"Score\":10},{\"UserId\":8,\"Score\":-10}]}";

    @Before
    public void setUp() {
        // Each test resets GlobalApplication's destroyed flag to false before it builds any
        // activity.
        GlobalApplication.setIsDestroyed(false);
    }

    @Test
    public void detailShowsRoomAndOwnerThenTheSummaryTab() {
        GameBill bill = new Gson().fromJson(BILL, GameBill.class);
        // The bill travels as an intent extra, so GameBill has to be a type that putExtra accepts,
        // such as Parcelable or Serializable.
        Intent intent = new Intent().putExtra("billid", "b1").putExtra("appCode", "ddz").putExtra("gamebill", bill);
        GameBillDetailActivity activity = Robolectric.buildActivity(GameBillDetailActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.room_ower) + "房主",
                ((TextView) activity.findViewById(R.id.tv_owername)).getText().toString());
        assertEquals(activity.getString(R.string.room_code) + "123456",
                ((TextView) activity.findViewById(R.id.tv_roomcode)).getText().toString());
        assertEquals("斗地主", ((TextView) activity.findViewById(R.id.tv_gamename)).getText().toString());
        // Not yet checked right after setup, which shows that the selection is not made
        // synchronously.
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_gamebill_sum)).isChecked());
        // idleFor advances the main looper's clock by 200 ms, so work posted with a delay of up to
        // that long runs before the second check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_gamebill_sum)).isChecked());
    }

    @Test
    public void recordBroadcastClosesTheCodeDialog() throws Exception {
        MyGameBillActivity activity = Robolectric.buildActivity(MyGameBillActivity.class).setup().get();
        ProfileTab.press(activity.findViewById(R.id.igv_radio));
        // Idling runs anything the press posted to the main looper, so the dialog is already
        // showing when the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        BroadcastManager.getInstance().sendLocalBroadcast("TAG_GET_RECORD_BY_CODE");
        // Idling again lets receiver work posted to the main looper run before the dialog state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
