/*
 * Checks that a local broadcast carrying a tab type reaches an H5ShowListener. The listener is
 * wrapped in an H5ToHallhomeReceiver, and the receiver is registered through the
 * HallBroadcastManager singleton.
 */
package com.uc108.mobile.gamecenter.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.uc108.mobile.broadcast.BroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A web page's request to show a hall tab reaches the home screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class HallBroadcastManagerTest {

    @Test
    public void h5ShowRequestReachesTheListener() {
        final List<Integer> shown = new ArrayList<>();
        // The listener records each eventid, so the test can count deliveries as well as check the
        // value.
        HallBroadcastManager.H5ToHallhomeReceiver receiver = new HallBroadcastManager.H5ToHallhomeReceiver(
                new HallBroadcastManager.H5ShowListener() {
                    @Override
                    public void onShow(int eventid) {
                        shown.add(eventid);
                    }
                });
        HallBroadcastManager.getInstance().register(receiver);

        // The action string must match the receiver's filter character for character; the "type"
        // extra 3 is expected back as the eventid.
        BroadcastManager.getInstance().sendLocalBroadcast(new Intent("H5_TOH5_SHOW ").putExtra("type", 3));
        // Delivery is queued on the main looper, so it is run here before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertEquals(3, (int) shown.get(0));
        // The singleton outlives the test, so the receiver is removed to keep it from catching
        // later broadcasts.
        HallBroadcastManager.getInstance().unregister(receiver);
    }
}
