/*
 * Keeps one shared queue of waiting DialogBeans, sorted by ascending priority value (a smaller
 * value is more urgent), and one slot for the bean currently on screen. A caller asks
 * needShowDialog whether a new bean may show now. It either claims the slot, sometimes dismissing
 * the current dialog, and returns true, or it queues the bean and returns false. When a dialog
 * closes, dialogDismiss, directly or through its one-second delayed form, clears the slot and
 * shows the first queued bean that is global or whose screen is in front. stopShow and startShow
 * pause and resume the queue, and every piece of state is a static field with no locking.
 */
package com.uc108.mobile.dialogmanager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.dialogmanager.bean.DialogBean.DialogType;

import java.util.ArrayList;
import java.util.List;

import static com.uc108.mobile.dialogmanager.bean.DialogBean.PRIORITY_3;
import static com.uc108.mobile.dialogmanager.bean.DialogBean.PRIORITY_4;
import static com.uc108.mobile.dialogmanager.bean.DialogBean.PRIORITY_5;

public class DialogUtil {
    /**
     * Pending beans in ascending priority order, with equal priorities kept in arrival order, as
     * maintained by addDialogList.
     */
    private static List<DialogBean> mDialogList = new ArrayList<>();
    private static DialogBean mShowingDialog;//正在显示的dialog
    /**
     * While true, needShowDialog queues every bean and dialogDismiss shows nothing from the queue.
     */
    private static boolean stopShowDialog = false;

    /**
     * 当前activity是否位于顶部
     */
    public static boolean isForeground(Context context, String activityClass) {
        if (context != null && !TextUtils.isEmpty(activityClass)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            } else {
                // Asks for at most one task, the one in front, and compares its top activity's
                // class name exactly, so a subclass or a different screen yields false.
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                if (CollectionUtils.isNotEmpty(runningTaskInfos)) {
                    if (activityClass.equals(runningTaskInfos.get(0).topActivity.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 显示dialog之前必须确保队列中无更高优先级的dialog
     *
     * @param dialogType null表示不需要做判断
     */
    public static void dialogDismissDelay(final DialogType dialogType) {
        // A Handler made this way binds to the calling thread's Looper, so this must be called
        // from a looper thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogDismiss(dialogType);
            }
        }, 1000);
    }

    /**
     * 显示dialog之前必须确保队列中无更高优先级的dialog
     *
     * @param dialogType null表示不需要做判断
     */
    public static void dialogDismiss(final DialogType dialogType) {
        if (mShowingDialog != null) {
            // A typed dismiss from a dialog that no longer owns the slot leaves the slot alone, so
            // a late callback cannot free a newer dialog's slot.
            if (dialogType == null || mShowingDialog.getDialogType() == dialogType) {//如果当前有正在显示的dialog
                mShowingDialog = null;
            } else {//当前显示的dialog不是指定的dialog
                return;
            }
        }

        if (stopShowDialog || CollectionUtils.isEmpty(mDialogList)) {
            return;
        }

        DialogBean dialogBean = getNeedShowDialog();
        if (dialogBean == null) {
            return;
        }

        // getActivity is null for a non-Activity context, so such a bean, even a global one, is
        // never shown from here. On this path the bean is dropped and the next queued bean is tried.
        if (dialogBean.getActivity() == null || dialogBean.getActivity().isFinishing()) {
            // Each recursive pass removes one bean, so the recursion ends once the queue holds no
            // usable bean.
            mDialogList.remove(dialogBean);
            dialogDismiss(null);
            return;
        }
        // The slot is claimed before showDialog runs, and the bean leaves the queue whether or not
        // its dialog actually appears.
        mShowingDialog = dialogBean;
        dialogBean.showDialog();
        mDialogList.remove(dialogBean);
    }

    /*必须是预先打开的界面或者全局dialog*/
    private static DialogBean getNeedShowDialog() {
        if (CollectionUtils.isNotEmpty(mDialogList)) {
            // The first match in queue order wins. For example, with [p2 bound to a screen not in
            // front, p3 global], p3 is returned and p2 stays queued.
            for (DialogBean dialogBeanTermp : mDialogList) {
                Log.i("zht111", "getNeedShowDialog dialogBeanTermp.getDialogType():" + dialogBeanTermp.getDialogType());
                if (dialogBeanTermp.isGlobal()) {
                    return dialogBeanTermp;
                } else {
                    Context context = dialogBeanTermp.getContext();
                    if (context != null) {
                        if (DialogUtil.isForeground(CtGlobalDataCenter.applicationContext, context.getClass().getName())) {
                            return dialogBeanTermp;
                        }
                    }
                }

            }
        }
        return null;
    }

    public static void resetData() {
    }

    public static boolean needShowDialog(DialogBean dialogBean) {
        if (dialogBean == null) {
            Log.d("11_test", "cdh  gamepowerdialog 1");
            return false;
        }
        if (stopShowDialog) {
            Log.d("11_test", "cdh  gamepowerdialog 2");
            addDialogList(dialogBean);
            return false;
        }

        Log.i("zht111", "needShowDialog:" + dialogBean.getDialogType() + " dialogBean.getPriority():" + dialogBean.getPriority());
        // A strong update always takes the slot and dismisses any other current dialog. It
        // replaces an earlier strong update in the slot without dismissing it.
        if (dialogBean.getDialogType() == DialogType.STRONG_UPDATE) {
            if (mShowingDialog != null && mShowingDialog.getDialogType() != DialogType.STRONG_UPDATE) {
                mShowingDialog.dissmisDialog();
            }
            mShowingDialog = dialogBean;
            return true;
        } else if (mShowingDialog != null) {
            // While a strong update shows, only NETWORK_CHANGE is allowed, and it does not take
            // the slot. Every other bean is refused without being queued.
            if (mShowingDialog.getDialogType() == DialogType.STRONG_UPDATE) {
                if (dialogBean.getDialogType() == DialogType.NETWORK_CHANGE) {
                    return true;
                } else {
                    Log.d("11_test", "cdh  gamepowerdialog 3");
                    return false;
                }
            } else if (mShowingDialog.getDialog() != null && !mShowingDialog.getDialog().isShowing()) {
                mShowingDialog = null;
            }
        }
        if (mShowingDialog == null) {
            //返回true
            Log.d("11_test", "cdh  gamepowerdialog 4");
            mShowingDialog = dialogBean;
            return true;
        } else if (dialogBean.getPriority() == PRIORITY_4 && mShowingDialog.getPriority() == PRIORITY_4) {
            Log.d("11_test", "cdh  gamepowerdialog 5");
            mShowingDialog.dissmisDialog();
            mShowingDialog = dialogBean;
            return true;
        } else if (dialogBean.getPriority() < mShowingDialog.getPriority()) {
            Log.d("11_test", "cdh  gamepowerdialog 6");
            mShowingDialog.dissmisDialog();
            mShowingDialog = dialogBean;//若当前发现的优先级更高直接消失当前的dailog
            return true;
        } else if (dialogBean.getPriority() == PRIORITY_5
                && dialogBean.getDialogType() != DialogType.NETWORK_CHANGE
                && dialogBean.getDialogType() != DialogType.CHANGE_ACOUNT
                && dialogBean.getDialogType() != DialogType.CHANGE_WECHAT_LOGIN
                && dialogBean.getDialogType() != DialogType.NOT_WATCH_VEDIO
                && dialogBean.getDialogType() != DialogType.NOT_SUPPORT
                && dialogBean.getDialogType() != DialogType.WEEK_POWERDIALOG) {
            Log.e("zht111", "error coming  dialogBean.getDialogType():" + dialogBean.getDialogType() + "    mShowingDialog: " + mShowingDialog.getDialogType());
            Log.d("11_test", "cdh  gamepowerdialog 7");
            return true;
        }
        addDialogList(dialogBean);
        Log.d("11_test", "cdh  gamepowerdialog 8");
        return false;
    }

    //按优先级插入等待队列，不可重复的同类型dialog不再加入
    public static void addDialogList(DialogBean dialogBean) {
        // The loop ends at the first entry with a larger priority value, so i becomes the
        // insertion point after all entries of equal or smaller value. The duplicate check only
        // sees entries before that point. With [p2 X, p3 Y, p5 Z], a non-repeatable p3 Y is
        // skipped, while p3 W is inserted at index 2.
        int i = 0;
        boolean isSame = false;
        for (; i < mDialogList.size(); i++) {
            if (dialogBean.getPriority() < mDialogList.get(i).getPriority()) {
                break;
            } else if (dialogBean.getPriority() == mDialogList.get(i).getPriority() && dialogBean.getPriority() == DialogBean.PRIORITY_4) {
                mDialogList.remove(i);
                break;
            } else {
                if (!dialogBean.isCanRepeat()) {
                    if (dialogBean.getDialogType() == mDialogList.get(i).getDialogType()) {
                        isSame = true;
                    }
                }
            }
        }
        if (!isSame) {
            mDialogList.add(i, dialogBean);
        }
    }

    //是否有正在显示的dialog
    public static boolean getHasShowingDialog() {
        return mShowingDialog != null;
    }

    //队列是否为空
    public static boolean dialogQueueIsEmpty() {
        if (CollectionUtils.isNotEmpty(mDialogList)) {
            return false;
        } else {
            return true;
        }
    }

    //获取当前显示的dialog
    public static DialogBean getShowingDialogBean() {
        if (mShowingDialog != null && mShowingDialog != null) {
            return mShowingDialog;
        }
        return null;
    }

    //清空当前的dialog队列
    public static void cleanDialogQueue() {
        if (CollectionUtils.isNotEmpty(mDialogList)) {
            mDialogList.clear();
        }
    }

    //高级权限Dialog（游戏分享以上权限,是否显示）
    public static boolean isSeniorDialogShowing() {
        DialogBean showingDialog = getShowingDialogBean();
        if (showingDialog == null) {
            return false;
        }
        // Only priorities 1 and 2 count as senior.
        if (showingDialog.getPriority() < PRIORITY_3) {
            return true;
        } else {
            return false;
        }
    }

    //activity销毁之后清除该界面正在显示的dialog记录
    public static void activityDestroy(Activity activity) {
        // Only the slot record is cleared. The queue and the dialog itself are left untouched.
        if (mShowingDialog != null && mShowingDialog.getActivity() != null && activity != null) {
            if (mShowingDialog.getActivity().equals(activity)) {
                mShowingDialog = null;
            }
        }
    }

    /**
     * dialog禁止显示
     */
    public static void stopShow() {
        stopShowDialog = true;
    }

    /**
     * dialog 允许显示
     */
    public static void startShow() {
        stopShowDialog = false;
        // A null type makes dialogDismiss clear the slot unconditionally after one second, then
        // show the next eligible queued bean.
        dialogDismissDelay(null);
    }

}
