package com.uc108.mobile.gamecenter.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.DialogBean.DialogType;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;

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
        HallBroadcastManager.H5ToHallhomeReceiver receiver = new HallBroadcastManager.H5ToHallhomeReceiver(
                new HallBroadcastManager.H5ShowListener() {
                    @Override
                    public void onShow(int eventid) {
                        shown.add(eventid);
                    }
                });
        HallBroadcastManager.getInstance().register(receiver);

        BroadcastManager.getInstance().sendLocalBroadcast(new Intent("H5_TOH5_SHOW ").putExtra("type", 3));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertEquals(3, (int) shown.get(0));
        HallBroadcastManager.getInstance().unregister(receiver);
    }

    @Test
    public void dialogQueueTurnsReachTheScreensListener() {
        final List<String> events = new ArrayList<>();
        final List<DialogBean> beans = new ArrayList<>();
        HallBroadcastManager.DialogQueueReceiver receiver = new HallBroadcastManager.DialogQueueReceiver(
                new HallBroadcastManager.DialogQueueListener() {
                    @Override
                    public void onDialogShow(DialogBean bean) {
                        events.add("show");
                        beans.add(bean);
                    }

                    @Override
                    public void onDialogDismiss(DialogBean bean) {
                        events.add("dismiss");
                        beans.add(bean);
                    }
                });
        HallBroadcastManager.getInstance().register(receiver);
        DialogBean room = new DialogBean(DialogType.KOULING_ROOM, 5, null);
        DialogBean network = new DialogBean(DialogType.NETWORK_CHANGE, 2, null);

        DialogQueueUtil.addDialog(room);
        DialogQueueUtil.addDialog(network);
        DialogQueueUtil.removeDialog(DialogType.NETWORK_CHANGE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[dismiss, show]", events.toString());
        assertSame(room, beans.get(0));
        assertSame(room, beans.get(1));
        DialogQueueUtil.removeDialog(DialogType.KOULING_ROOM);
        HallBroadcastManager.getInstance().unregister(receiver);
    }
}
