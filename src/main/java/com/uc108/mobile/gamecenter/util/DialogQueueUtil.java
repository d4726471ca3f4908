package com.uc108.mobile.gamecenter.util;

import android.content.Intent;

import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.DialogBean.DialogType;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog queue of the older screens: one dialog shows at a time, the rest wait by priority (a
 * smaller number first). When a waiting dialog's turn comes, or a showing one is pushed back, a
 * local broadcast (HallBroadcastManager.DialogQueueReceiver) tells the screens to show or hide it.
 */
public class DialogQueueUtil {
    public static final String ACTION_DIALOG_SHOW = "com.uc108.mobile.gamecenter.DIALOG_QUEUE_SHOW";
    public static final String ACTION_DIALOG_DISMISS = "com.uc108.mobile.gamecenter.DIALOG_QUEUE_DISMISS";
    public static final String EXTRA_DIALOG_BEAN = "dialogBean";

    private static final List<DialogBean> queue = new ArrayList<>();
    private static DialogBean current;

    /** True when the dialog may show now; otherwise it waits and is announced when its turn comes. */
    public static synchronized boolean addDialog(DialogBean bean) {
        if (bean == null) {
            return false;
        }
        if (current == null || current.getDialogType() == bean.getDialogType()) {
            setCurrent(bean);
            return true;
        }
        if (bean.getPriority() < current.getPriority()) {
            DialogBean pushedBack = current;
            setCurrent(bean);
            insert(pushedBack);
            send(ACTION_DIALOG_DISMISS, pushedBack);
            return true;
        }
        insert(bean);
        return false;
    }

    /** The dialog of this type is gone (or no longer wanted); the next waiting one shows. */
    public static synchronized void removeDialog(DialogType type) {
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (queue.get(i).getDialogType() == type) {
                queue.remove(i);
            }
        }
        closeDialog(type, true);
    }

    /** Ends the showing dialog of this type; showNext hands the turn to the next waiting one. */
    public static synchronized void closeDialog(DialogType type, boolean showNext) {
        if (current != null && current.getDialogType() == type) {
            current = null;
        }
        if (showNext) {
            showNextDialog((DialogType) null);
        }
    }

    /** Shows the first waiting dialog (of the given type, or any when null) if none is showing. */
    public static synchronized void showNextDialog(DialogType type) {
        if (current != null) {
            return;
        }
        for (DialogBean bean : queue) {
            if (type == null || bean.getDialogType() == type) {
                queue.remove(bean);
                setCurrent(bean);
                send(ACTION_DIALOG_SHOW, bean);
                return;
            }
        }
    }

    public static synchronized DialogBean getCurrentDialog() {
        return current;
    }

    public static synchronized boolean isShowing() {
        return current != null;
    }

    public static synchronized boolean isEmpty() {
        return queue.isEmpty();
    }

    private static void setCurrent(DialogBean bean) {
        current = bean;
        bean.setShowTime(System.currentTimeMillis());
    }

    // Same priority keeps arrival order; one entry per type.
    private static void insert(DialogBean bean) {
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (queue.get(i).getDialogType() == bean.getDialogType()) {
                queue.remove(i);
            }
        }
        int i = 0;
        while (i < queue.size() && queue.get(i).getPriority() <= bean.getPriority()) {
            i++;
        }
        queue.add(i, bean);
    }

    private static void send(String action, DialogBean bean) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DIALOG_BEAN, bean);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    /** As addDialog: true when the dialog may show now. */
    public static boolean canShow(DialogBean bean) {
        return addDialog(bean);
    }

    /** As removeDialog. */
    public static void remove(DialogType type) {
        removeDialog(type);
    }

    /** The dialog of this type has closed; the next waiting one gets its turn. */
    public static void release(DialogType type) {
        closeDialog(type, true);
    }

    /** As release: the dialog of this type has closed. */
    public static void onDialogDismiss(DialogType type) {
        release(type);
    }

    // The forms that the screens moved into the account module call.
    /** As addDialog: true when the dialog may show now. */
    public static boolean enqueue(DialogBean bean) {
        return addDialog(bean);
    }

    public static boolean enqueueDialog(DialogBean bean) {
        return addDialog(bean);
    }

    /** The dialog of this type was confirmed or cancelled: it has closed. */
    public static void onDialogConfirm(DialogType type) {
        release(type);
    }

    public static void onDialogCancel(DialogType type) {
        release(type);
    }

    public static void notifyConfirmed(DialogType type) {
        release(type);
    }

    public static void notifyCancelled(DialogType type) {
        release(type);
    }
}
