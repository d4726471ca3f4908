/*
 * Routes the hall's broadcasts through one shared instance that registers receivers with
 * BroadcastManager under fixed action filters and sends intents on its local or global path. Many
 * overloads (register, registerReceiver, addListener, removeListener, unregister and others)
 * differ only in name and end in the same few register and unregister calls. Each nested receiver
 * type turns one or a few actions into a call on a small listener or callback, and
 * HallDownloadBroadcastReceiver adapts GameDownloadListener events to two other listener shapes. A
 * static path handles network notices: registerGlobal listens app-wide, handleNetworkNotice picks
 * the last tracked activity, and showNetworkChangeDialog builds a queued confirm dialog. Its tasks
 * and handle live in static fields, so a later wifi notice can close that dialog and resume those
 * downloads.
 */
package com.uc108.mobile.gamecenter.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.view.KeyEvent;

import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.gamecenter.receiver.GameNoticeReceiver;
import com.uc108.mobile.gamecenter.ui.WebBaseActivity;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import java.util.List;

public class HallBroadcastManager {
    /**
     * Tasks from the latest mobile-network pause notice. showNetworkChangeDialog sets this on
     * every notice, even when the dialog queue then declines to show the dialog. The dialog's
     * dismiss listeners clear it, and cancelTcyAppUpdate and dismissNetworkDialogAndResume read
     * it. Being static and shared, each new notice replaces the previous list.
     */
    private static List<DownloadTask> pendingTasks;

    /**
     * The network-change dialog while one is tracked. It is set only inside createDialog and
     * cleared by the dialog's dismiss listeners and by dismissNetworkDialogAndResume. Null means
     * no dialog is tracked, and the wifi notice then does nothing.
     */
    private static HallAlertDialog networkDialog;

    /**
     * Extra key for the task in sendTaskBroadcast and sendBroadcast(String, task); receivers must
     * read the task back under this same key.
     */
    private static final String TASK_KEY = "task";
    /**
     * Extra key for the package name written by sendBroadcast(String, String).
     */
    private static final String PACKAGE_NAME_KEY = "packagename";
    /**
     * Created when the class loads, so getInstance never returns null, even from the static
     * methods below.
     */
    private static HallBroadcastManager instance = new HallBroadcastManager();

    private static int defaultCode  = 1;

    public static void register(Context context) {
        // Each call registers a new anonymous receiver, and no handle to it is kept, so nothing
        // here can unregister it later.
        registerOpenXiaoyaoyouBindReceiver(context);
    }

    /**
     * 注册消息处理的receiver
     *
     * @param context Context
     */
    private static void registerOpenXiaoyaoyouBindReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("TAG_OPEN_H5_BY_XIAOYAOYOU");
        LogUtil.d("thmUrlTest registerOpenXiaoyaoyouBindReceiver");
        // Goes through this class's registerLocalReceiver, so the receiver lands in
        // BroadcastManager's local registry. Only this one action is in the filter.
        getInstance().registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.d("thmUrlTest onReceive");
                // The intent's contents are never read; any broadcast with this action just starts
                // the activity scan.
                dealXiaoyaoyouIntent();
            }
        }, filter);
    }

    /**
     * Walks BaseActivity.mActivities from the end of the list to the start. Only the first
     * WebBaseActivity it finds is asked to check for a pending H5 page, and the walk then stops.
     * Example: with [Main, WebA, Game, WebB], only WebB is called. With no activities, or none of
     * that type, nothing happens.
     */
    private static void dealXiaoyaoyouIntent() {
        // Returns early on an empty list. The loop below would also do nothing, but this skips the
        // per-activity logging.
        if (BaseActivity.mActivities.size() < 1) {
            LogUtil.d("thmUrlTest dealXiaoyaoyouIntentListener 130");
            return;
        }
        for (int i = BaseActivity.mActivities.size() - 1; i >= 0; i--) {
            final Activity activity = BaseActivity.mActivities.get(i);
            LogUtil.d("thmUrlTest dealXiaoyaoyouIntentListener activity = " + activity.getClass().getSimpleName());
            if (activity instanceof WebBaseActivity) {
                ((WebBaseActivity) activity).checkNeedOpenNewH5();
                return;
            }

        }
    }

    /**
     * One filter subscribes the receiver to every download lifecycle action and to the system
     * package added, replaced and removed actions. The receiver itself must therefore tell these
     * events apart by action.
     */
    public void registerDownloadReceiver(GameBroadCastManager.GameDownloadBroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ON_NEW_DOWNLOAD");
        filter.addAction("ON_DOWNLOAD_START");
        filter.addAction("ON_DOWNLOAD_UPDATED");
        filter.addAction("ON_DOWNLOAD_SUCCESS");
        filter.addAction("ON_DOWNLOAD_RETRY");
        filter.addAction("ON_DOWNLOAD_RESUMED");
        filter.addAction("ON_DOWNLOAD_PAUSED");
        filter.addAction("ON_DOWNLOAD_FAILED");
        filter.addAction("ON_DOWNLOAD_CANCELED");
        filter.addAction("ON_IGNORE_UPDATE");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        BroadcastManager.getInstance().registerLocalReceiver(receiver, filter);
    }

    /**
     * Only the game-update action. HallGameUpdateBroadcastReceiver checks the action again before
     * it calls back.
     */
    public void registerGameUpdateReceiver(HallGameUpdateBroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ON_GAME_UPDATE");
        BroadcastManager.getInstance().registerLocalReceiver(receiver, filter);
    }

    /**
     * Common target of most register overloads. Every registration in this class goes to
     * BroadcastManager's local registry, except registerGlobal, which uses the global one.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastManager.getInstance().registerLocalReceiver(receiver, filter);
    }

    /**
     * Shared unregister path. removeListener, unregister, unregisterDownloadReceiver and
     * unregiterBroadcastReceiver all end here, with no null check of their own.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastManager.getInstance().unRegisterReceiver(receiver);
    }

    // The forms the callers use for the methods above and below.
    public static final String TAG_ACCOUNT_MODIFY = "TAG_ACCOUNT_MODIFY";

    /**
     * This and the overloads that follow only rename other methods. Each forwards to one of the
     * register or unregister methods here and adds no checks.
     */
    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerLocalReceiver(receiver, filter);
    }

    public void register(LocationModifyBroadcastReceiver receiver) {
        // registerLocationModifyReceiver ignores a null receiver, so this alias is null-tolerant.
        // The update-game-center aliases are not null-tolerant.
        registerLocationModifyReceiver(receiver);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registerLocalReceiver(receiver, filter);
    }

    public void registerReceiver(HallGameUpdateBroadcastReceiver receiver) {
        registerGameUpdateReceiver(receiver);
    }

    public void registerReceiver(LocationModifyBroadcastReceiver receiver) {
        registerLocationModifyReceiver(receiver);
    }

    public void registerReceiver(UpdateGameCenterBroadCastReceiver receiver) {
        registerUpdateGameCenterReceiver(receiver);
    }

    public void addListener(UpdateGameCenterBroadCastReceiver receiver) {
        registerUpdateGameCenterReceiver(receiver);
    }

    public void addListener(LocationModifyBroadcastReceiver receiver) {
        registerLocationModifyReceiver(receiver);
    }

    public void removeListener(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    public void unregisterDownloadReceiver(GameBroadCastManager.GameDownloadBroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        // Sends only on the local path, the same as sendLocalBroadcast.
        sendLocalBroadcast(intent);
    }

    public void broadSimple(Intent intent) {
        sendLocalBroadcast(intent);
    }

    /**
     * Listens app-wide for the two network notices and hands each one, with the given
     * noticeReceiver, to handleNetworkNotice. The context parameter is not used. The anonymous
     * receiver is kept nowhere, so nothing here can unregister it.
     */
    public static void registerGlobal(final Context context, final GameNoticeReceiver noticeReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ON_MOBILE_NETWORK_PAUSE_DOWNLOAD");
        filter.addAction("ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG");
        BroadcastManager.getInstance().registerGlobalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                handleNetworkNotice(noticeReceiver, intent);
            }
        }, filter);
    }

    /**
     * Does nothing when no activity is tracked. For a mobile-network pause, noticeReceiver handles
     * the event when it is present and agrees to. Otherwise the confirm dialog is shown over the
     * last tracked activity. A wifi notice closes that dialog and resumes its tasks.
     */
    private static void handleNetworkNotice(GameNoticeReceiver noticeReceiver, Intent intent) {
        if (BaseActivity.mActivities.size() < 1) {
            return;
        }
        // Chosen before the action check, so it is also read in the wifi case, where it goes
        // unused.
        Activity curActivity = BaseActivity.mActivities.get(BaseActivity.mActivities.size() - 1);
        if ("ON_MOBILE_NETWORK_PAUSE_DOWNLOAD".equals(intent.getAction())) {
            if (noticeReceiver != null && noticeReceiver.shouldHandleNetworkPause()) {
                noticeReceiver.handleNetworkPause();
            } else {
                showNetworkChangeDialog(curActivity, intent);
            }
        } else if ("ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG".equals(intent.getAction())) {
            dismissNetworkDialogAndResume();
        }
    }

    private static void showNetworkChangeDialog(final Activity context, final Intent intent) {
        // The tasks come from the intent's "tasks" extra and may be null. They are stored in
        // pendingTasks before the queue decides whether to show the dialog. The continue button
        // resumes the local tasks copy, so a later notice that replaces pendingTasks does not
        // change what this dialog resumes.
        final List<DownloadTask> tasks = pendingTasks = intent.getParcelableArrayListExtra("tasks");
        // Nothing is built until createDialog runs, and networkDialog is set only there. So if the
        // queue never shows this bean, networkDialog stays as it was.
        DialogBean networkChange = new DialogBean(DialogBean.DialogType.NETWORK_CHANGE, 5, context) {
            @Override
            public Dialog createDialog() {
                // Cannot be cancelled by touch. Continue resumes the captured tasks with false as
                // the second argument, while the wifi path passes true for the same call.
                final HallAlertDialog dialog = new HallAlertDialog.Builder(context).setTitle(R.string.dialog_title_tips_download).setCancelable(false).setDescription("您目前在非无线网络环境下下载游戏，会消耗流量产生费用。是否继续下载？").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameDownloadManager.getInstance().resumeDownload(tasks, false);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        networkDialog = null;
                        pendingTasks = null;
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelTcyAppUpdate();
                    }
                }).create();
                // Set on the built dialog after create. Besides clearing the static state, it
                // tells DialogUtil that the NETWORK_CHANGE slot is free, which the dismiss
                // listener given to the builder does not do.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        networkDialog = null;
                        pendingTasks = null;
                        DialogUtil.dialogDismiss(DialogBean.DialogType.NETWORK_CHANGE);
                    }
                });

                // The back key counts as a cancel. It runs cancelTcyAppUpdate first, while
                // pendingTasks is still set, and then dismisses. Returning true consumes the
                // event, so the default back handling does not run. Other keys pass through.
                dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 监听到返回按钮点击事件
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            cancelTcyAppUpdate();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                // Recorded so that dismissNetworkDialogAndResume can find and close this dialog
                // when wifi returns.
                networkDialog = dialog;
                return dialog;
            }


        };
        // DialogUtil decides whether this bean may show now. If it may not, the dialog is never
        // built, but pendingTasks has already been replaced.
        if (DialogUtil.needShowDialog(networkChange)) {
            networkChange.showDialog();
        }
    }

    /**
     * Always sends the cancel action locally first, so UpdateTcyAppCancleBroadCastReceiver
     * listeners hear it even when no tasks are pending. It reads the static pendingTasks, so it
     * must run before a dismiss listener clears them; the back-key handler keeps that order. Only
     * the first task whose id matches is checked, and the loop then stops.
     */
    private static void cancelTcyAppUpdate() {//用户没有更新同乐城自己
        getInstance().sendBroadcast("TAG_UPDATE_TCY_APP_CANCLE");
        if(pendingTasks==null){
            return;
        }
        for(DownloadTask task:pendingTasks){
            // Matches a task id against this app's own package name. Example: if the package is p
            // and a pending task has id p, that task is checked. If the stored update state equals
            // 2, all downloads pause and every activity and the app exit. Any other state does
            // nothing more.
            if(CtGlobalDataCenter.applicationContext.getPackageName().equals(task.getId())){
                if(AppPreferences.getInstance().getTcyappUpdateState()==2){
                    GameDownloadManager.getInstance().pauseAll();
                    BaseActivity.exitAllActivity();
                    HallApplicationLike.exit();
                }
                break;
            }
        }
    }

    /**
     * Acts only while the tracked dialog is showing. pendingTasks is read right after dismiss, so
     * this relies on the dismiss listener, which clears it, not having run yet. The resume here
     * passes true, unlike the continue button. networkDialog is cleared in any case, so a repeated
     * wifi notice is a no-op.
     */
    private static void dismissNetworkDialogAndResume() {
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
            if (pendingTasks != null) {
                GameDownloadManager.getInstance().resumeDownload(pendingTasks, true);
            }
            networkDialog = null;
        }
    }

    /**
     * A null receiver is ignored. Otherwise the receiver is subscribed to
     * BroadcastActions.TAG_LOCATION_MODIFY only, which matters because
     * LocationModifyBroadcastReceiver itself does not check the action.
     */
    public void registerLocationModifyReceiver(LocationModifyBroadcastReceiver locloctionModifyBroadCastReceiver) {
        if (locloctionModifyBroadCastReceiver == null) {
            return;
        }
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(BroadcastActions.TAG_LOCATION_MODIFY);
        BroadcastManager.getInstance().registerLocalReceiver(locloctionModifyBroadCastReceiver, ifilter);
    }

    /**
     * Goes straight to BroadcastManager, bypassing unregisterReceiver, and adds a null check that
     * the other unregister paths lack.
     */
    public void unregisterReceiverIfNotNull(BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance().unRegisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Ignores null. This filter is the only thing that limits GetRecordBroadcastReceiver to the
     * get-record action, since that receiver does not check the action.
     */
    public void registerGetRecordReceiver(GetRecordBroadcastReceiver getRecordReceiver) {
        if (getRecordReceiver == null) {
            return;
        }
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("TAG_GET_RECORD_BY_CODE");
        BroadcastManager.getInstance().registerLocalReceiver(getRecordReceiver, ifilter);
    }

    public void register(HallGameUpdateBroadcastReceiver receiver) {
        registerGameUpdateReceiver(receiver);
    }

    /**
     * For receivers registered on a Context rather than through BroadcastManager. Android's
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered there.
     */
    public void unregisterContextReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static HallBroadcastManager getInstance() {
        return instance;
    }

    /**
     * Sends a bare action with no extras on the local path. cancelTcyAppUpdate uses this for the
     * cancel action.
     */
    public void sendBroadcast(String actionStr) {
        Intent intent = new Intent();
        intent.setAction(actionStr);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    /** The form util.NotWifiDownloadDialog calls: a local broadcast of the bare action. */
    public void sendAction(String actionStr) {
        sendBroadcast(actionStr);
    }

    /**
     * Uses BroadcastManager's global send, like sendHallBroadcast, whereas the other sends in this
     * class use the local one.
     */
    public void sendOpenH5GameInZip() {
        Intent intent = new Intent();
        intent.setAction("TAG_OPEN_H5GAME_IN_ZIP");
        BroadcastManager.getInstance().sendGlobalBroadcast(intent);
    }

    /**
     * Packs code, msg and extra under those literal keys on the TAG_TCYNOTIFICATION action, sent
     * globally. Receivers must read the same keys, and a null msg or extra arrives as null.
     */
    public void sendHallBroadcast(int code,String msg,String extra){
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.TAG_TCYNOTIFICATION);

        intent.putExtra("code",code);
        intent.putExtra("msg",msg);
        intent.putExtra("extra",extra);
        BroadcastManager.getInstance().sendGlobalBroadcast(intent);
    }

    public void sendLocalBroadcast(Intent intent) {
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    /**
     * Calls Context.sendOrderedBroadcast with a null permission, so no permission is required to
     * receive it and BroadcastManager is not involved.
     */
    public void sendOrderedBroadcast(Context context, Intent intent) {
        context.sendOrderedBroadcast(intent, null);
    }

    public void sendTaskBroadcast(String actionStr, DownloadTask task) {
        Intent intent = new Intent();
        intent.setAction(actionStr);
        // The cast selects the Parcelable putExtra overload. Receivers read the task back under
        // TASK_KEY.
        intent.putExtra(TASK_KEY, (Parcelable) task);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    /**
     * HallDownloadService的下载事件：接收方在TASK_KEY下读回任务（com.talrodex.download.DownloadTask）。
     */
    public void sendBroadcast(String actionStr, com.talrodex.download.DownloadTask task) {
        // Uses the same TASK_KEY as sendTaskBroadcast but a different task type, so a receiver
        // must know which sender it follows before it reads the extra.
        Intent intent = new Intent(actionStr);
        intent.putExtra(TASK_KEY, task);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    public void sendBroadcast(String actionStr, String packageName) {
        Intent intent = new Intent();
        intent.setAction(actionStr);
        // A null packageName is allowed and arrives as a null string extra under PACKAGE_NAME_KEY.
        intent.putExtra(PACKAGE_NAME_KEY, packageName);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    public interface AccountModifyListener {
        void onAccountModify();
    }

    /**
     * Calls the listener for every intent it gets, without checking the action, so the
     * registration filter alone decides what triggers onAccountModify. The listener must not be
     * null.
     */
    public static class AccountModifyBroadcastReceiver extends BroadcastReceiver {
        AccountModifyListener listener;

        public AccountModifyBroadcastReceiver(AccountModifyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onAccountModify();
        }
    }

    public interface LocationModifyListener {
        void onLocationModify();
    }

    /**
     * Like AccountModifyBroadcastReceiver, it has no action check, so registering it through
     * registerLocationModifyReceiver is what limits it to TAG_LOCATION_MODIFY.
     */
    public static class LocationModifyBroadcastReceiver extends BroadcastReceiver {
        LocationModifyListener listener;

        public LocationModifyBroadcastReceiver(HallBroadcastManager.LocationModifyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onLocationModify();
        }
    }

    public interface GetRecordListener {
        void onGetRecord();
    }

    /**
     * Has no action check. registerGetRecordReceiver's filter is what narrows it to the get-record
     * action.
     */
    public static class GetRecordBroadcastReceiver extends BroadcastReceiver {
        GetRecordListener listener;

        public GetRecordBroadcastReceiver(GetRecordListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onGetRecord();
        }
    }

    public interface MessageReadListener {
        void onMessageRead();

        void onMessageDeleteSingle(String DelItem);

        void onMessageDeleteAll();
    }

    /**
     * Dispatches on three actions and ignores any other. For a single delete, delMessageId is
     * passed on as is, so it is null when the extra is missing. The action must be non-null
     * because it is dereferenced.
     */
    public static class MessageReadBroadcastReceiver extends BroadcastReceiver {
        private MessageReadListener listener;

        public MessageReadBroadcastReceiver(MessageReadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("MESSAGE_READ")) {
                listener.onMessageRead();
            } else if (action.equals("MESSAGE_DEL_SINGLE")) {
                String DelItem = intent.getStringExtra("delMessageId");
                listener.onMessageDeleteSingle(DelItem);
            } else if (action.equals("MESSAGE_DEL_ALL")) {
                listener.onMessageDeleteAll();
            }
        }
    }

    /**
     * Subscribes to exactly the three actions that MessageReadBroadcastReceiver handles.
     */
    public void registerMessageReadReceiver(MessageReadBroadcastReceiver rec) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("MESSAGE_READ");
        ifilter.addAction("MESSAGE_DEL_SINGLE");
        ifilter.addAction("MESSAGE_DEL_ALL");
        BroadcastManager.getInstance().registerLocalReceiver(rec, ifilter);
    }

    public interface UpdateGameCenterListener {
        void onGameCenterUpdate();
    }

    /**
     * Unlike the account, location and get-record receivers, it checks its action before calling
     * back.
     */
    public static class UpdateGameCenterBroadCastReceiver extends BroadcastReceiver {
        private UpdateGameCenterListener listener;

        public UpdateGameCenterBroadCastReceiver(UpdateGameCenterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GAME_CENTER_UPDATE")) {
                listener.onGameCenterUpdate();
            }
        }
    }

    /**
     * No null check here, unlike the location and get-record registrations.
     */
    public void registerUpdateGameCenterReceiver(UpdateGameCenterBroadCastReceiver rec) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("GAME_CENTER_UPDATE");
        BroadcastManager.getInstance().registerLocalReceiver(rec, ifilter);
    }

    //主页面消息更新监听
    public interface HomeMessageUpdateListener {
        void onHomeMessageUpdate();
    }

    /**
     * Calls back only for HOME_MESSAGE_UPDATE, which is the one action
     * registerHomeMessageUpdateReceiver subscribes it to.
     */
    public static class HomeMessageUpdateBroadCastReceiver extends BroadcastReceiver {
        private HomeMessageUpdateListener listener;

        public HomeMessageUpdateBroadCastReceiver(HomeMessageUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("HOME_MESSAGE_UPDATE")) {
                listener.onHomeMessageUpdate();
            }
        }
    }

    public void registerHomeMessageUpdateReceiver(HomeMessageUpdateBroadCastReceiver rec) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("HOME_MESSAGE_UPDATE");
        BroadcastManager.getInstance().registerLocalReceiver(rec, ifilter);
    }


    //注册更新同乐城更新取消监听
    public interface TcyAppCancleListener {
        void onCancle();
    }

    /**
     * Hears the action cancelTcyAppUpdate sends, which happens on cancel or back in the network
     * dialog, whether or not the app then exits.
     */
    public static class UpdateTcyAppCancleBroadCastReceiver extends BroadcastReceiver {
        private TcyAppCancleListener listener;

        public UpdateTcyAppCancleBroadCastReceiver(TcyAppCancleListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TAG_UPDATE_TCY_APP_CANCLE")) {
                listener.onCancle();
            }
        }
    }

    public void registerUpdateTcyAppCancleReceiver(UpdateTcyAppCancleBroadCastReceiver listener) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("TAG_UPDATE_TCY_APP_CANCLE");
        BroadcastManager.getInstance().registerLocalReceiver(listener, ifilter);
    }

    public void unregisterUpdateTcyAppCancelReceiver(UpdateTcyAppCancleBroadCastReceiver listener) {
    }

    //用户信息更新监听
    public interface UserInfoUpdateListener {
        void onUserInfoUpdate();
    }

    /**
     * Logs every receipt, then calls back only for TAG_USER_INFO_UPDATE.
     */
    public static class UserInfoUpdateBroadCastReceiver extends BroadcastReceiver {
        private UserInfoUpdateListener listener;

        public UserInfoUpdateBroadCastReceiver(UserInfoUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i("zht11", "onUserInfoUpdate onReceive");
            if (action.equals(BroadcastActions.TAG_USER_INFO_UPDATE)) {
                listener.onUserInfoUpdate();
            }
        }
    }

    public void registerUserInfoUpdateReceiver(UserInfoUpdateBroadCastReceiver receiver) {
        // A null receiver is ignored.
        if (receiver == null) return;
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(BroadcastActions.TAG_USER_INFO_UPDATE);
        BroadcastManager.getInstance().registerLocalReceiver(receiver, ifilter);
    }

    //H5界面实现与大厅互通监听
    public interface H5ShowListener {
        void onShow(int eventid);
    }

    public static class H5ToHallhomeReceiver extends BroadcastReceiver {
        private H5ShowListener listener;

        public H5ToHallhomeReceiver(H5ShowListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // eventid defaults to -1 when the intent has no int "type" extra, and is passed on as
            // is.
            int eventid = intent.getIntExtra("type", -1);
            // This action string, trailing space included, must match the one in
            // register(H5ToHallhomeReceiver) exactly.
            if (action.equals("H5_TOH5_SHOW ")) {
                listener.onShow(eventid);
            }
        }
    }

    public void register(H5ToHallhomeReceiver rec) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("H5_TOH5_SHOW ");
        BroadcastManager.getInstance().registerLocalReceiver(rec, ifilter);
    }

    //切换城市
    public interface CityChangeListener {
        void onCityChanged(String area);
    }

    public static class SetCityToH5Receiver extends BroadcastReceiver {
        private CityChangeListener listener;

        public SetCityToH5Receiver(CityChangeListener listener) {
            this.listener = listener;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The area is read before the action check and may be null when the extra is absent;
            // the listener receives it unchanged.
            String currentCity = intent.getStringExtra("area");
            if (action.equals(BroadcastActions.TAG_SETCITY_TOH5)) {
                listener.onCityChanged(currentCity);
            }
        }
    }

    public void register(SetCityToH5Receiver rec) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(BroadcastActions.TAG_SETCITY_TOH5);
        BroadcastManager.getInstance().registerLocalReceiver(rec, ifilter);
    }

    //显示一个进度条
    public interface ShowProgressListener {
        void onShowProgress();
    }

    /**
     * Calls back only for TAG_SHOW_PROGRESS, the one action registerShowProgressReceiver
     * subscribes it to.
     */
    public static class ShowProgressReceiver extends BroadcastReceiver {
        private ShowProgressListener listener;

        public ShowProgressReceiver(ShowProgressListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(BroadcastActions.TAG_SHOW_PROGRESS)){
                listener.onShowProgress();
            }
        }
    }
    public void registerShowProgressReceiver(ShowProgressReceiver rec) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(BroadcastActions.TAG_SHOW_PROGRESS);
        BroadcastManager.getInstance().registerLocalReceiver(rec, ifilter);
    }

    // The old dialog queue (util.DialogQueueUtil) tells the screens which dialog to show or close.
    public interface DialogQueueListener {
        /**
         * The default methods chain. The receiver calls onDialogShow or onDialogDismiss, which by
         * default forward to onShowDialog or onDismissDialog. An implementer may override either
         * pair. If it overrides neither, both events are silently ignored, because the last pair
         * is empty.
         */
        default void onDialogShow(com.uc108.mobile.gamecenter.bean.DialogBean bean) {
            onShowDialog(bean);
        }

        default void onDialogDismiss(com.uc108.mobile.gamecenter.bean.DialogBean bean) {
            onDismissDialog(bean);
        }

        /** The names the find- and modify-password screens implement. */
        default void onShowDialog(com.uc108.mobile.gamecenter.bean.DialogBean bean) {
        }

        default void onDismissDialog(com.uc108.mobile.gamecenter.bean.DialogBean bean) {
        }
    }

    public static class DialogQueueReceiver extends BroadcastReceiver {
        private DialogQueueListener listener;

        public DialogQueueReceiver(DialogQueueListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The bean may be null if the extra is missing, and it is passed on unchecked. The
            // cast throws ClassCastException if the extra holds another Serializable type.
            com.uc108.mobile.gamecenter.bean.DialogBean bean = (com.uc108.mobile.gamecenter.bean.DialogBean)
                    intent.getSerializableExtra(DialogQueueUtil.EXTRA_DIALOG_BEAN);
            if (DialogQueueUtil.ACTION_DIALOG_SHOW.equals(intent.getAction())) {
                listener.onDialogShow(bean);
            } else if (DialogQueueUtil.ACTION_DIALOG_DISMISS.equals(intent.getAction())) {
                listener.onDialogDismiss(bean);
            }
        }
    }

    /**
     * Subscribes the receiver to both queue actions in one filter, which matches the receiver's
     * two branches.
     */
    public void register(DialogQueueReceiver rec) {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(DialogQueueUtil.ACTION_DIALOG_SHOW);
        ifilter.addAction(DialogQueueUtil.ACTION_DIALOG_DISMISS);
        BroadcastManager.getInstance().registerLocalReceiver(rec, ifilter);
    }

    /**
     * Passes itself to the callback along with the intent, so the callback knows which receiver
     * fired. A null callback simply drops the event.
     */
    public static class HallGameUpdateBroadcastReceiver extends BroadcastReceiver {
        BroadcastCallback callback = null;

        public HallGameUpdateBroadcastReceiver(BroadcastCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ON_GAME_UPDATE".equals(intent.getAction())) {
                if (callback != null) {
                    callback.onReceive(intent, this);
                }
            }
        }
    }

    public interface BroadcastCallback {
        void onReceive(Intent intent, BroadcastReceiver receiver);
    }

    // The old game screens' forms of the download receiver (GameBroadCastManager's).
    public interface DownloadEventListener extends GameDownloadListener {
    }

    /** Download events with install and uninstall as one call. */
    public interface HallDownloadListener {
        void onDownloadUpdated(DownloadTask task);

        void onDownloadSuccessed(DownloadTask task);

        void onDownloadStart(DownloadTask task);

        void onDownloadRetry(DownloadTask task);

        void onDownloadResumed(DownloadTask task);

        void onDownloadPaused(DownloadTask task);

        void onDownloadFailed(DownloadTask task);

        void onDownloadCanceled(DownloadTask task);

        /**
         * The adapting constructor routes both install and uninstall here, so the argument alone
         * does not tell the listener which one happened.
         */
        void onApkInstallOrUninstall(String packagename);
    }

    public static final String ACTION_SHARE_TO_WX = "COM_SHARETO_WX";

    /** Download events with the tasks as the older H5 pages see them (key and state). */
    public interface DownloadListener {
        void onDownloadAdded(com.download.task.DownloadTask task);

        void onDownloadStart(com.download.task.DownloadTask task);

        void onDownloadUpdated(com.download.task.DownloadTask task);

        void onDownloadPaused(com.download.task.DownloadTask task);

        void onDownloadResumed(com.download.task.DownloadTask task);

        void onDownloadSuccess(com.download.task.DownloadTask task);

        void onDownloadCanceled(com.download.task.DownloadTask task);

        void onDownloadFailed(com.download.task.DownloadTask task);

        void onPackageAdded(String packageName);

        void onPackageRemoved(String packageName);

        /**
         * Fed by the ignore-update event in HallDownloadBroadcastReceiver's adapter.
         */
        void onAppUpdated(com.uc108.mobile.api.gamelibrary.bean.AppBean appBean);
    }

    /**
     * Each of the three constructors hands the parent receiver a GameDownloadListener, either the
     * caller's own or an adapter onto DownloadListener or HallDownloadListener.
     */
    public static class HallDownloadBroadcastReceiver extends GameBroadCastManager.GameDownloadBroadcastReceiver {
        public HallDownloadBroadcastReceiver(final DownloadListener listener) {
            super(new GameDownloadListener() {
                // Wraps each task in a new com.download.task.DownloadTask built from it, so
                // DownloadListener sees that type. Null stays null.
                private com.download.task.DownloadTask copy(DownloadTask task) {
                    return task == null ? null : new com.download.task.DownloadTask(task);
                }

                public void onNewDownload(DownloadTask task) {
                    listener.onDownloadAdded(copy(task));
                }

                public void onDownloadStart(DownloadTask task) {
                    listener.onDownloadStart(copy(task));
                }

                public void onDownloadUpdated(DownloadTask task) {
                    listener.onDownloadUpdated(copy(task));
                }

                public void onDownloadPaused(DownloadTask task) {
                    listener.onDownloadPaused(copy(task));
                }

                public void onDownloadResumed(DownloadTask task) {
                    listener.onDownloadResumed(copy(task));
                }

                public void onDownloadSuccessed(DownloadTask task) {
                    listener.onDownloadSuccess(copy(task));
                }

                public void onDownloadCanceled(DownloadTask task) {
                    listener.onDownloadCanceled(copy(task));
                }

                public void onDownloadFailed(DownloadTask task) {
                    listener.onDownloadFailed(copy(task));
                }

                // Retry events are dropped for the DownloadListener shape, which has no matching
                // method.
                public void onDownloadRetry(DownloadTask task) {
                }

                public void onApkInstall(String packageName) {
                    listener.onPackageAdded(packageName);
                }

                public void onApkUnInstall(String packageName) {
                    listener.onPackageRemoved(packageName);
                }

                public void onIngoreUpdate(com.uc108.mobile.api.gamelibrary.bean.AppBean appBean) {
                    listener.onAppUpdated(appBean);
                }
            });
        }

        public HallDownloadBroadcastReceiver(GameDownloadListener listener) {
            super(listener);
        }

        public HallDownloadBroadcastReceiver(final HallDownloadListener listener) {
            super(new GameDownloadListener() {
                // For HallDownloadListener, new-download and ignore-update events are dropped, the
                // task objects pass through unchanged, and install and uninstall both map to
                // onApkInstallOrUninstall.
                public void onNewDownload(DownloadTask task) {
                }

                public void onDownloadStart(DownloadTask task) {
                    listener.onDownloadStart(task);
                }

                public void onDownloadUpdated(DownloadTask task) {
                    listener.onDownloadUpdated(task);
                }

                public void onDownloadPaused(DownloadTask task) {
                    listener.onDownloadPaused(task);
                }

                public void onDownloadResumed(DownloadTask task) {
                    listener.onDownloadResumed(task);
                }

                public void onDownloadSuccessed(DownloadTask task) {
                    listener.onDownloadSuccessed(task);
                }

                public void onDownloadCanceled(DownloadTask task) {
                    listener.onDownloadCanceled(task);
                }

                public void onDownloadFailed(DownloadTask task) {
                    listener.onDownloadFailed(task);
                }

                public void onDownloadRetry(DownloadTask task) {
                    listener.onDownloadRetry(task);
                }

                public void onApkInstall(String packageName) {
                    listener.onApkInstallOrUninstall(packageName);
                }

                public void onApkUnInstall(String packageName) {
                    listener.onApkInstallOrUninstall(packageName);
                }

                public void onIngoreUpdate(com.uc108.mobile.api.gamelibrary.bean.AppBean appBean) {
                }
            });
        }
    }

    /**
     * Both aliases register through registerDownloadReceiver, so the full download and package
     * filter applies.
     */
    public void registerReceiver(HallDownloadBroadcastReceiver receiver) {
        registerDownloadReceiver(receiver);
    }

    public void registerDownloadBroadcastReceiver(HallDownloadBroadcastReceiver receiver) {
        registerDownloadReceiver(receiver);
    }

    /**
     * Behaves the same as unregisterReceiver, with no null check.
     */
    public void unregiterBroadcastReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
