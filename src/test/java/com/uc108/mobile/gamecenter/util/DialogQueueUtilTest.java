/*
 * Tests DialogQueueUtil's static queue, which keeps one current dialog and a list of waiting ones
 * and reports changes through LocalBroadcastManager. Each test adds DialogBeans by type and
 * priority, then removes or closes them. It then checks the current dialog, whether the waiting
 * list is empty, and the show and dismiss broadcasts the receiver recorded. The queue is shared
 * static state, so every type is cleared both before and after each test. Broadcasts are counted
 * only after the main looper has been idled.
 */
package com.uc108.mobile.gamecenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.DialogBean.DialogType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The older screens' dialog queue: one dialog at a time, turns by priority, announced by broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogQueueUtilTest {
    /**
     * JUnit builds a fresh test instance per test, so this list starts empty each time and index 0
     * is the first broadcast of that test.
     */
    private final List<Intent> sent = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sent.add(intent);
        }
    };

    @Before
    public void setUp() {
        // Set before any queue call, so that the queue and the receiver below both use the test
        // application's context.
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        // The queue is cleared before the receiver is registered, so broadcasts caused by the
        // clearing never land in sent.
        clearQueue();
        IntentFilter filter = new IntentFilter(DialogQueueUtil.ACTION_DIALOG_SHOW);
        filter.addAction(DialogQueueUtil.ACTION_DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(CtGlobalDataCenter.applicationContext).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        // The receiver is unregistered before the final clear, so that clear's broadcasts reach no
        // test's list.
        LocalBroadcastManager.getInstance(CtGlobalDataCenter.applicationContext).unregisterReceiver(receiver);
        clearQueue();
    }

    /**
     * Removes every type, queued or not, because the static queue outlives each test.
     */
    private static void clearQueue() {
        for (DialogType type : DialogType.values()) {
            DialogQueueUtil.removeDialog(type);
        }
    }

    private static DialogBean bean(DialogType type, int priority) {
        // Only type and priority matter to these tests; the third constructor argument is left
        // null.
        return new DialogBean(type, priority, null);
    }

    @Test
    public void aLaterDialogWaitsAndIsAnnouncedWhenTheFirstGoes() {
        DialogBean room = bean(DialogType.KOULING_ROOM, 4);
        DialogBean account = bean(DialogType.CHANGE_ACOUNT, 5);
        // A smaller priority number outranks a larger one. The first dialog becomes current at
        // once and addDialog returns true. The second, at 5, must wait behind 4, so it returns
        // false.
        assertTrue(DialogQueueUtil.addDialog(room));
        assertFalse(DialogQueueUtil.addDialog(account));
        assertSame(room, DialogQueueUtil.getCurrentDialog());

        DialogQueueUtil.removeDialog(DialogType.KOULING_ROOM);
        // The show broadcast for the promoted dialog arrives only after the main looper runs its
        // pending work.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(account, DialogQueueUtil.getCurrentDialog());
        // isEmpty looks only at the waiting list: it is true here although a dialog is still
        // current.
        assertTrue(DialogQueueUtil.isEmpty());
        // Removing the current dialog sends no broadcast that the receiver counts; the one entry
        // is the show for the dialog that moved up.
        assertEquals(1, sent.size());
        assertEquals(DialogQueueUtil.ACTION_DIALOG_SHOW, sent.get(0).getAction());
        assertSame(account, sent.get(0).getSerializableExtra(DialogQueueUtil.EXTRA_DIALOG_BEAN));
    }

    @Test
    public void aHigherPriorityDialogPushesTheShowingOneBack() {
        DialogBean network = bean(DialogType.NETWORK_CHANGE, 5);
        DialogBean certification = bean(DialogType.STRONG_CERTIFICATION, 2);
        assertTrue(DialogQueueUtil.addDialog(network));
        // Priority 2 outranks the showing 5, so the new dialog takes over at once and addDialog
        // returns true.
        assertTrue(DialogQueueUtil.addDialog(certification));
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(certification, DialogQueueUtil.getCurrentDialog());
        // The displaced dialog goes back to the waiting list rather than being dropped.
        assertFalse(DialogQueueUtil.isEmpty());
        // The displaced dialog is announced with a dismiss broadcast that carries its own bean.
        assertEquals(DialogQueueUtil.ACTION_DIALOG_DISMISS, sent.get(0).getAction());
        assertSame(network, sent.get(0).getSerializableExtra(DialogQueueUtil.EXTRA_DIALOG_BEAN));
    }

    @Test
    public void closingWithoutHandingOnLeavesTheNextWaitingForShowNext() {
        assertTrue(DialogQueueUtil.addDialog(bean(DialogType.KOULING_VEDIO, 4)));
        DialogBean waiting = bean(DialogType.NOT_WATCH_VEDIO, 5);
        assertFalse(DialogQueueUtil.addDialog(waiting));

        // Passing false clears the current dialog without moving the waiting one up, so nothing is
        // current until showNextDialog is called.
        DialogQueueUtil.closeDialog(DialogType.KOULING_VEDIO, false);
        assertFalse(DialogQueueUtil.isShowing());
        assertNull(DialogQueueUtil.getCurrentDialog());

        // The cast selects the DialogType overload; with null, the waiting dialog becomes current.
        DialogQueueUtil.showNextDialog((DialogType) null);
        assertSame(waiting, DialogQueueUtil.getCurrentDialog());
    }
}
