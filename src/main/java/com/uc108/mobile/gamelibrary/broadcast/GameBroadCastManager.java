/*
 * Carries download and package events inside the app as local broadcasts. The singleton sends
 * intents tagged with a package name, and registerDownloadBroadcastReceiver subscribes a
 * GameDownloadBroadcastReceiver to the download actions and to package add, replace and remove.
 * That receiver reads the action, package name and DownloadTask extras and decides whether to pass
 * the event on. A resource task that other games depend on is reported as the parent game's task,
 * sometimes after updating that parent's status. A separate receiver forwards
 * "CREATOR_PLUGIN_UPDATE" to a single pluginUpdate callback.
 */
package com.uc108.mobile.gamelibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;

import java.util.List;

/**
 * 游戏 下载广播管理类
 */

public class GameBroadCastManager {

    /**
     * Extra key for the package name, written by sendBroadcast(action, packagename) and read back
     * in onReceive.
     */
    public static final String KEY_PACKAGENAME = "packagename";
    /**
     * Extra key under which onReceive expects a parcelable DownloadTask.
     */
    private static final String KEY_TASK = "task";


    /**
     * Holder idiom: the instance is created when the holder class is first loaded, on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    public static GameBroadCastManager getInstance() {
        return GameBroadCastManager.GameBroadCastManagerHolder.instance;
    }

    private static class GameBroadCastManagerHolder {
        public static GameBroadCastManager instance = new GameBroadCastManager();
    }

    /**
     * The intent carries only the action and the package name, so a receiver gets a null task and
     * EXTRA_REPLACING reads as false.
     */
    public void sendBroadcast(String action, String packagename) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(KEY_PACKAGENAME, packagename);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    /**
     * A null intent is dropped silently.
     */
    public void sendBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }





    /**
     * 注册游戏下载广播
     * @param context
     * @param actionListener
     */
    public void registerDownloadBroadcastReceiver(final Object context,
                                                  final GameDownloadBroadcastReceiver actionListener) {
        // The package actions are in a local filter, so they arrive only when something in the app
        // re-sends them locally, as PackageBroadcastReceiver does through sendBroadcast.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("ON_NEW_DOWNLOAD");
        filter.addAction("ON_DOWNLOAD_START");
        filter.addAction("ON_DOWNLOAD_UPDATED");
        filter.addAction("ON_DOWNLOAD_SUCCESS");
        filter.addAction("ON_DOWNLOAD_RESUMED");
        filter.addAction("ON_DOWNLOAD_PAUSED");
        filter.addAction("ON_DOWNLOAD_FAILED");
        filter.addAction("ON_DOWNLOAD_CANCELED");
        filter.addAction("ON_IGNORE_UPDATE");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        BroadcastManager.getInstance().registerLocalReceiver(context, actionListener, filter);

    }







    /**
     * 游戏下载相关的广播接收器
     * */
    public static class GameDownloadBroadcastReceiver extends BroadcastReceiver {


        /**
         * Receives every event that passes the filtering in onReceive.
         */
        private GameDownloadListener mGameDownloadListener;

        public GameDownloadBroadcastReceiver(GameDownloadListener downloading_game_content_view) {
            mGameDownloadListener = downloading_game_content_view;
        }


        /**
         * Any exception thrown while filtering or dispatching, including from the listener, is
         * caught and printed so it never leaves onReceive.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action == null) {
                    // A missing action becomes "" so the equals checks below cannot throw; ""
                    // matches no branch in callBackToView, so nothing is reported.
                    action = "";
                }
                boolean isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                String packageName = intent.getStringExtra(GameBroadCastManager.KEY_PACKAGENAME);
                // Null for broadcasts that carry only a package name, such as installs and
                // removals.
                DownloadTask task = (DownloadTask) intent.getParcelableExtra(KEY_TASK);
                boolean isReturn = false;
                // For a task that main games depend on, isReturn starts true, so the event is
                // swallowed unless a parent game's task unblocks it. Parents are checked in list
                // order, and isReturn is never set back to true inside the loop.
                if (task != null && task.fromGamePackageIsNotEmpty()) { //依赖主游戏的资源下载
                    isReturn = true;
                    for (String fromPackage : task.fromGamePackageList) {
                        DownloadTask fromTaskTemp = GameDownloadManager.getInstance().getDownloadTask(fromPackage);
                        if (null != fromTaskTemp) {
                            // A silent parent leaves isReturn as it is, so its child's events are
                            // reported only if an earlier parent already unblocked them.
                            if (fromTaskTemp.getIsSilent()) { //绝对静默，没有通知的那种
                            } else if (fromTaskTemp.getStatus() != 4) {
                                // Only parents whose status is not 4 get here. For a fake parent,
                                // UPDATED, SUCCESS, FAILED and START pass; NEW, RESUMED, PAUSED,
                                // CANCELED and IGNORE_UPDATE stay blocked.
                                if (fromTaskTemp.isFakeDownloadTask) { //虚假资源
                                    boolean isLast = isLastDependentTask(fromTaskTemp.getDependentList(), task);
                                    if (action.equals("ON_DOWNLOAD_UPDATED")) {
                                        isReturn = false;
                                    }
                                    if (action.equals("ON_DOWNLOAD_SUCCESS")) {
                                        if (isLast) {
                                            // When the finishing task is the last dependent, the
                                            // parent gets status 32 if some dependent is still not
                                            // fully downloaded, else 16. Example: dependents [A,
                                            // B], B succeeds with A already done, so the parent
                                            // becomes 16.
                                            if (!GameDownloadManager.getInstance().isAllDependDownload(fromTaskTemp.getDependentList(), true)) {
                                                fromTaskTemp.setStatus(32);
                                            } else {
                                                fromTaskTemp.setStatus(16);
                                            }
                                        }
                                        isReturn = false;
                                    }
                                    // A failure is handled the same way as a success, so the last
                                    // dependent failing still settles the parent's status.
                                    if (action.equals("ON_DOWNLOAD_FAILED")) {
                                        if (isLast) {
                                            if (!GameDownloadManager.getInstance().isAllDependDownload(fromTaskTemp.getDependentList(), true)) {
                                                fromTaskTemp.setStatus(32);
                                            } else {
                                                fromTaskTemp.setStatus(16);
                                            }
                                        }
                                        isReturn = false;
                                    }
                                    if (action.equals("ON_DOWNLOAD_START")) {
                                        isReturn = false;
                                    }
                                } else {
                                    // For a real parent, FAILED passes only when the parent's
                                    // total and finished sizes are equal; SUCCESS and UPDATED
                                    // pass.
                                    if (action.equals("ON_DOWNLOAD_FAILED")) {
                                        if (fromTaskTemp.getDownloadTotalSize() == fromTaskTemp.getDownloadFinishedSize()) {
                                            isReturn = false;
                                        }
                                    }
                                    if (action.equals("ON_DOWNLOAD_SUCCESS")) {
                                        if (fromTaskTemp.getStatus() != 4) {
                                            isReturn = false;
                                        }
                                    }
                                    if (action.equals("ON_DOWNLOAD_UPDATED")) {
                                        isReturn = false;
                                    }
                                }
                            }
                        }
                        // Exits at the first parent that leaves the event blocked, so later
                        // parents in the list are neither examined nor reported.
                        if (isReturn) {
                            return;
                        }
                        // Reports the parent task when one exists, otherwise the child task; one
                        // callback for each parent reached.
                        DownloadTask DownloadTaskTemp = task;
                        if (null != fromTaskTemp) {
                            DownloadTaskTemp = fromTaskTemp;
                        }
                        callBackToView(action, DownloadTaskTemp, packageName, isReplace, intent);
                    }
                }

                // Reached with false either for tasks with no parents or after every parent
                // passed; in the second case the child task itself is also reported, after the
                // per-parent callbacks.
                if (isReturn) {
                    return;
                }
                callBackToView(action, task, packageName, isReplace, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void checkCreatorMainGameStatus (DownloadTask mainTask) { //创作鸟主游戏下载状态
        }


        private void dealDownloadSuccessTask(DownloadTask task) {
        }

        /**
         * 判断是不是依赖的最后一个任务
         * @param dependentList
         * @param task
         * @return
         */
        private boolean isLastDependentTask(List<DownloadTask> dependentList, DownloadTask task) {
            // Finds the task's position by id, keeping the last match since the loop does not stop
            // early; a missing task, null list or empty list gives false.
            if (dependentList == null || dependentList.size() == 0 || task == null) {
                return false;
            }
            int index = -1;
            for(int i=0;i<dependentList.size();i++){
                if(dependentList.get(i).getId().equals(task.getId())){
                    index = i;
                }
            }
            if (index == -1) {
                return false;
            }
            // Last in the list means true. Otherwise true only if no task from this position to
            // the end, this one included, is still downloading: [A, B, C] with task B and C
            // downloading gives false.
            if (index == dependentList.size() - 1) {
                return true;
            }
            for (; index < dependentList.size(); index++) {
                if (dependentList.get(index).isDownloadingStatus()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Maps the action to one listener call; an unknown action calls nothing. Package actions
         * strip the "package:" prefix, and a null package name throws, which onReceive catches.
         */
        private void callBackToView(String action, DownloadTask task, String packageName, boolean isReplace, Intent intent) {
            if (action.equals("ON_NEW_DOWNLOAD")) {
                mGameDownloadListener.onNewDownload(task);
            } else if (action.equals("ON_DOWNLOAD_START")) {
                mGameDownloadListener.onDownloadStart(task);
            } else if (action.equals("ON_DOWNLOAD_CANCELED")) {
                mGameDownloadListener.onDownloadCanceled(task);
            } else if (action.equals("ON_DOWNLOAD_UPDATED")) {
                mGameDownloadListener.onDownloadUpdated(task);
            } else if (action.equals("ON_DOWNLOAD_SUCCESS")) {
                dealDownloadSuccessTask(task);
                mGameDownloadListener.onDownloadSuccessed(task);
            } else if (action.equals("ON_DOWNLOAD_RESUMED")) {
                mGameDownloadListener.onDownloadResumed(task);
            } else if (action.equals("ON_DOWNLOAD_PAUSED")) {
                mGameDownloadListener.onDownloadPaused(task);
            } else if (action.equals("ON_DOWNLOAD_FAILED")) {
                mGameDownloadListener.onDownloadFailed(task);
            } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                mGameDownloadListener.onApkInstall(packageName.replace("package:", ""));
            } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                mGameDownloadListener.onApkInstall(packageName.replace("package:", ""));
            } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // A removal flagged as part of an upgrade is not reported as an uninstall.
                if (isReplace) return;
                mGameDownloadListener.onApkUnInstall(packageName.replace("package:", ""));
            }else if (action.equals("ON_IGNORE_UPDATE")) {
                // The ignored app comes from the serializable "appBean" extra, not from the
                // package name.
                AppBean appBean = (AppBean) intent.getSerializableExtra("appBean");
                mGameDownloadListener.onIngoreUpdate(appBean);
            }
        }

    }

    /**
     * 注册创作插件更新广播
     * @param context
     */
    public static void creatorPluginRegister(Object context,
                                             final CreatorPluginBroadcastReceiver actionListener) {
        // Static, unlike the download registration, and listens for the one creator plugin action
        // only.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("CREATOR_PLUGIN_UPDATE");
        BroadcastManager.getInstance().registerLocalReceiver(context, actionListener, filter);
    }

    public static class CreatorPluginBroadcastReceiver extends BroadcastReceiver {

        private CreatorPluginListener creatorPluginListener;

        public CreatorPluginBroadcastReceiver (CreatorPluginListener creatorPluginListener) {
            this.creatorPluginListener = creatorPluginListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every received intent triggers pluginUpdate without any extras being read; a null
            // listener makes it a no-op.
            if (null != creatorPluginListener) {
                creatorPluginListener.pluginUpdate();
            }
        }

        public interface CreatorPluginListener {
            void pluginUpdate();
        }
    }

}
