/*
 * Checks whether a newer build of the running app exists and drives what follows: storing the
 * result, prompting the user, and starting, resuming or installing the app's own package download.
 * requestUpdateInfo hands an UpdateCheckCallback to UpdateChecker. Its onSuccess saves the
 * download URL, update way and state in HallPreferences and broadcasts ACTION_CHECK_UPDATE. It
 * then routes through handleUpdate and dispatchUpdate, by package source, to processUpdate
 * (download) or handleUpdateWay (link). Downloads go through startUpdateDownload, which chooses
 * install, resume, restart or a fresh start from the DownloadTask keyed by the app's package name.
 * The static updateDialogShowing flag stops a second home prompt, and this class only ever sets it
 * to true.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hall.module.core.base.data.AppBeanStore;
import hall.game.app.core.util.GameUtils;
import hall.module.core.base.download.DownloadController;
import hall.module.core.base.prompt.DownloadingPrompt;
import hall.module.core.base.prompt.HomeUpdatePrompt;
import hall.module.core.base.record.IgnoredUpdates;
import hall.module.core.base.update.UpdateChecker;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import hall.module.core.base.util.HallPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.VersionUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.HallDownloadService;
import com.uc108.mobile.gamecenter.ui.BaseGameLoadingActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.StrongUpdateActivity;
import com.ct108.download.DownloadTask;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class TcyUpdateUtil {
    /**
     * Broadcast on every onSuccess outcome, valid reply or not, so listeners can re-read the
     * stored update fields; onFailure never sends it.
     */
    public static final String ACTION_CHECK_UPDATE = "com.uc108.mobile.action.tcyapp_check_update";
    /**
     * State 2 is handled as mandatory (no cancel button, back exits or finishes) and 3 as
     * optional; any other state is treated as "no update" and clears the stored fields.
     */
    public static final int STATE_STRONG_UPDATE = 2;
    public static final int STATE_WEEK_UPDATE = 3;
    /**
     * packageSource "1" opens a link and "2" downloads the package; any other value makes
     * dispatchUpdate do nothing at all.
     */
    public static final String PACKAGE_SOURCE_LINK = "1";
    public static final String PACKAGE_SOURCE_DOWNLOAD = "2";

    /**
     * All flags default to false. showDialog chooses a prompt over starting at once, showToast
     * enables the no-update and network-error toasts, skipWhenDownloading short-circuits optional
     * updates already downloading, and forceCheck enables the ignored-version check.
     */
    public static class UpdateOptions {
        public boolean showDialog;
        public boolean showToast;
        public boolean skipWhenDownloading;
        public boolean forceCheck;
    }

    /**
     * Filled by parseUpdateInfo, one field per JSON key; fields missing from the reply keep the
     * optX defaults (0, "", false).
     */
    public static class UpdateInfo {
        public int state;
        public String version;
        public String downloadUrl;
        public String description;
        public int updateWay;
        public boolean updateTip;
        public boolean jump;
        public String link;
        public String packageSource;
        public String channelName;

        /**
         * Invalid only when all three hold: an update state, the download source, and an empty
         * URL. Example: state 3, source "2", url "" gives false; state 3, source "1", url "" gives
         * true.
         */
        public boolean isValid() {
            return (state != STATE_STRONG_UPDATE && state != STATE_WEEK_UPDATE)
                || !PACKAGE_SOURCE_DOWNLOAD.equals(packageSource)
                || !TextUtils.isEmpty(downloadUrl);
        }
    }

    public interface OnUpdateFinishedListener {
        void onUpdateFinished();
    }

    /**
     * options must be non-null because both callbacks read it unguarded; requestUpdateInfo only
     * builds this callback when options is present. activity may be null.
     */
    public static class UpdateCheckCallback extends UpdateChecker.Callback {
        public Activity activity;
        public UpdateOptions options;
        public OnUpdateFinishedListener callback;

        public UpdateCheckCallback(Activity activity, OnUpdateFinishedListener callback, UpdateOptions options) {
            this.activity = activity;
            this.callback = callback;
            this.options = options;
        }

        @Override
        public void onSuccess(UpdateInfo info) {
            // Done first so the progress dialog closes on every path, including the early returns
            // below.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissProgressDialog();
            }
            // A missing or invalid reply resets the stored URL to "" and way and state to -1, so
            // readers of HallPreferences see no pending update.
            if (info == null || !info.isValid()) {
                HallPreferences.getInstance().setUpdateDownloadUrl("");
                HallPreferences.getInstance().setUpdateWay(-1);
                HallPreferences.getInstance().setUpdateState(-1);
                HallBroadcastManager.getInstance().sendBroadcast(ACTION_CHECK_UPDATE);
                return;
            }
            // Stores a bean for the offered version under the app's own package name, alongside
            // the persisted URL, way and state that startDownloadWithNetworkCheck later reads
            // back.
            if (info.state == STATE_STRONG_UPDATE || info.state == STATE_WEEK_UPDATE) {
                AppBean bean = new AppBean();
                bean.appType = 1;
                bean.tcyAppDownloadLink = info.downloadUrl;
                bean.gameVersion = info.version;
                bean.gamePackageName = CtGlobalDataCenter.applicationContext.getPackageName();
                AppBeanStore.getInstance().saveApp(bean);
                HallPreferences.getInstance().setUpdateDownloadUrl(info.downloadUrl);
                HallPreferences.getInstance().setUpdateWay(info.updateWay);
                HallPreferences.getInstance().setUpdateState(info.state);
            } else {
                HallPreferences.getInstance().setUpdateDownloadUrl("");
                HallPreferences.getInstance().setUpdateWay(-1);
                HallPreferences.getInstance().setUpdateState(-1);
            }
            HallBroadcastManager.getInstance().sendBroadcast(ACTION_CHECK_UPDATE);
            // Only a forced check consults the ignore list; with a null activity it stops here
            // after storing and broadcasting, so no prompt or toast appears.
            if (options.forceCheck) {
                if (activity == null) {
                    return;
                }
                AppBean bean = new AppBean();
                bean.gamePackageName = activity.getPackageName();
                bean.appType = 1;
                bean.gameVersion = info.version;
                // An ignored optional update only comes back once its package is already downloaded
                if (info.state == STATE_WEEK_UPDATE && IgnoredUpdates.isIgnored(bean)) {
                    // Even for an ignored version, a package already downloaded brings back the
                    // home prompt after the 4000 ms delay; either way no dialog is shown now. new
                    // Handler() binds to the calling thread's Looper.
                    if (isUpdateDownloaded(activity, info.version, info.state)) {
                        scheduleUpdateCheck(new Handler());
                    }
                    return;
                }
            }
            // Update states go on to the dispatch chain; any other state only produces the
            // optional no-upgrade toast.
            if (info.state == STATE_STRONG_UPDATE || info.state == STATE_WEEK_UPDATE) {
                handleUpdate(activity, options, callback, info);
            } else if (options.showToast) {
                ToastUtils.showToastNoRepeat(R.string.no_upgrade);
            }
        }

        @Override
        public void onFailure(String response) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissProgressDialog();
            }
            if (options.showToast) {
                ToastUtils.showToastNoRepeat(R.string.network_error);
            }
        }
    }

    /**
     * Set to true when the home update prompt is opened; while true, showUpdateDialogOnHome does
     * nothing.
     */
    public static boolean updateDialogShowing;

    public static boolean isUpdateDownloaded(Context context, String version, int state) {
        return isDownloadCompleted(context, version, state);
    }

    /**
     * Shows the prompt only when every condition holds at call time: flag unset, app in the
     * foreground, no game running, a HallHomeActivity on top of BaseActivity.mActivities, and its
     * home page fragment current. Otherwise it returns without retrying.
     */
    public static void showUpdateDialogOnHome() {
        if (!updateDialogShowing && Utils.isRunningForeground() && !GameUtils.isGameRunning(CtGlobalDataCenter.applicationContext)) {
            List<Activity> activities = BaseActivity.mActivities;
            if (CollectionUtils.isNotEmpty(activities) && activities.get(activities.size() - 1) instanceof HallHomeActivity) {
                HallHomeActivity homeActivity = (HallHomeActivity) activities.get(activities.size() - 1);
                if (homeActivity.currentFragmentIsHomePage()) {
                    updateDialogShowing = true;
                    new HomeUpdatePrompt(activities.get(activities.size() - 1)).show();
                }
            }
        }
    }

    /**
     * Can return null when no activity is currently showing, because buildUpdateDialog needs one
     * to inflate its view.
     */
    public static Dialog createUpdateDialog(UpdateInfo response, boolean fromLoading) {
        return buildUpdateDialog(response, fromLoading);
    }

    /**
     * The background-download toast is shown only for optional updates (state 3); mandatory ones
     * open StrongUpdateActivity instead.
     */
    public static void startUpdate(Context context, String version, String downloadUrl, int updateWay, int state) {
        startUpdateDownload(context, version, downloadUrl, updateWay, state, state == STATE_WEEK_UPDATE);
    }

    /**
     * The runnable runs on the handler's thread after 4000 ms and re-checks every
     * showUpdateDialogOnHome condition at that moment.
     */
    public static void scheduleUpdateCheck(final Handler handler) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUpdateDialogOnHome();
            }
        }, 4000L);
    }

    public static void showUpdateDialog(Activity activity) {
        showUpdateConfirmDialog(activity, true);
    }

    /**
     * Confirming starts a fresh check with only showToast set. Because showDialog is false, a
     * found update starts downloading directly (source "2") or opens the link (source "1" with tip
     * and jump), and no finish listener is passed.
     */
    public static void showUpdateConfirmDialog(Activity activity, boolean cancelable) {
        final Activity safeActivity = activity;
        new HallAlertDialog.Builder(safeActivity)
            .setTitle(R.string.make_sure_to_update)
            .setCancelable(cancelable)
            .setDescription(R.string.make_sure_to_update_detail)
            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UpdateOptions options = new UpdateOptions();
                    options.showToast = true;
                    requestUpdateInfo(safeActivity, options, null);
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HallBroadcastManager.getInstance().sendBroadcast("TAG_UPDATE_TCY_APP_CANCLE");
                }
            })
            .create().show();
    }

    /**
     * All five conditions must hold: a task for this package, same version name, status 16, saved
     * file present, and state 3. So it is always false for mandatory updates. version must be
     * non-null since equals is called on it.
     */
    public static boolean isDownloadCompleted(Context context, String version, int state) {
        DownloadTask task = DownloadController.getInstance().getTask(context.getPackageName());
        return task != null && version.equals(task.getVersionName())
            && task.getStatus() == 16
            && FileUtils.isFileExists(task.getDownloadSavePath())
            && state == STATE_WEEK_UPDATE;
    }

    /**
     * A null options object skips the check entirely; no callback of any kind fires.
     */
    public static void requestUpdateInfo(Activity activity, UpdateOptions options, OnUpdateFinishedListener callback) {
        if (options != null) {
            UpdateChecker.getInstance().checkUpdate(new UpdateCheckCallback(activity, callback, options));
        }
    }

    public static void handleUpdate(Activity activity, UpdateOptions options, OnUpdateFinishedListener callback, UpdateInfo response) {
        dispatchUpdate(activity, options, callback, response, false);
    }

    /**
     * An unknown packageSource falls through both branches, so neither a prompt nor the finish
     * listener is triggered.
     */
    public static void dispatchUpdate(Activity activity, UpdateOptions options, OnUpdateFinishedListener callback, UpdateInfo response, boolean fromLoading) {
        if (PACKAGE_SOURCE_DOWNLOAD.equals(response.packageSource)) {
            processUpdate(activity, options, callback, response, fromLoading);
        } else if (PACKAGE_SOURCE_LINK.equals(response.packageSource)) {
            handleUpdateWay(activity, options, response, fromLoading);
        }
    }

    /**
     * The existing task for the app's package decides the action. No task, or one with the same
     * version, is handled by its status; a task for another version is replaced by a new download.
     * Example: task "5.1", requested "5.2" goes to enqueueDownload.
     */
    public static void startUpdateDownload(Context context, String version, String downloadUrl, int updateWay, int state, boolean showToast) {
        DownloadTask task = DownloadController.getInstance().getTask(CtGlobalDataCenter.applicationContext.getPackageName());
        AppBean bean = new AppBean();
        bean.appType = 1;
        bean.tcyAppDownloadLink = downloadUrl;
        bean.gameVersion = version;
        bean.gamePackageName = context.getPackageName();
        boolean shouldStartActivity = true;

        // TextUtils.equals treats two nulls as equal, so a task without a version name matches a
        // null version.
        if (task == null || TextUtils.equals(task.getVersionName(), bean.gameVersion)) {
            // For status 16, shouldStartActivity turns false only when the saved package was
            // handed to the installer.
            if (task != null && task.getStatus() == 16) {
                shouldStartActivity = !resumeOrEnqueueDownload(context, task, version, state, bean, updateWay, showToast);
            } else if (task != null && (task.getStatus() == 4 || task.getStatus() == 32)) {
                continueDownload(task, context, bean, updateWay);
                if (context instanceof HallHomeActivity && state == STATE_WEEK_UPDATE) {
                    ((HallHomeActivity) context).startTcyUpgradeAnim();
                }
            } else {
                // Any other status, or no task at all, starts a new download from the bean built
                // above.
                DownloadController.getInstance().startDownload(context.getPackageName(), bean, updateWay);
                if (context instanceof HallHomeActivity && state == STATE_WEEK_UPDATE) {
                    ((HallHomeActivity) context).startTcyUpgradeAnim();
                }
                if (showToast) {
                    ToastUtils.showToastNoRepeat(R.string.download_in_background);
                }
            }
        } else {
            enqueueDownload(context, bean, updateWay, state, showToast);
            if (context instanceof HallHomeActivity && state == STATE_WEEK_UPDATE) {
                ((HallHomeActivity) context).startTcyUpgradeAnim();
            }
        }

        // A mandatory update opens StrongUpdateActivity after the download step, unless the
        // installer was already launched.
        if (state == STATE_STRONG_UPDATE && shouldStartActivity) {
            Intent intent = new Intent(context, StrongUpdateActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The finish listener fires after the downloading short-circuit and before the
     * completed-download check, so it is skipped only when DownloadingPrompt is shown. Mandatory
     * updates never take the short-circuit.
     */
    public static void processUpdate(Activity activity, UpdateOptions options, OnUpdateFinishedListener callback, UpdateInfo response, boolean fromLoading) {
        if (options.skipWhenDownloading && response.state != STATE_STRONG_UPDATE) {
            DownloadTask task = DownloadController.getInstance().getTask(activity.getPackageName());
            if (task != null && response.version.equals(task.getVersionName())) {
                DownloadingPrompt.show(activity);
                return;
            }
        }
        if (callback != null) {
            callback.onUpdateFinished();
        }
        // On the home screen, a finished optional download brings back the home prompt after the
        // 4000 ms delay instead of showing a dialog now; isDownloadCompleted is false for
        // mandatory updates, so they continue.
        if (activity instanceof HallHomeActivity && isDownloadCompleted(activity, response.version, response.state)) {
            scheduleUpdateCheck(new Handler());
            return;
        }
        if (options.showDialog) {
            showUpdatePrompt(activity, response, fromLoading);
        } else {
            startUpdate(activity, response.version, response.downloadUrl, response.updateWay, response.state);
        }
    }

    /**
     * Only updateTip and jump both true lead to the prompt or the link; no tip, or a tip without
     * jump, both show the same channel hint.
     */
    public static void handleUpdateWay(Activity activity, UpdateOptions options, UpdateInfo response, boolean fromLoading) {
        if (!response.updateTip) {
            showUpgradeHint(activity, response.channelName);
        } else if (response.jump) {
            if (options.showDialog) {
                showUpdatePrompt(activity, response, fromLoading);
            } else {
                openUpdateLink(activity, response.link);
            }
        } else {
            showUpgradeHint(activity, response.channelName);
        }
    }

    /**
     * Builds on whatever activity is showing at call time, not the caller's activity; returns null
     * when none is showing.
     */
    public static Dialog buildUpdateDialog(final UpdateInfo response, final boolean fromLoading) {
        Dialog dialog = null;
        final Activity showingActivity = ActivityUtils.getShowingActivity();
        if (showingActivity != null) {
            View content = showingActivity.getLayoutInflater().inflate(R.layout.layout_tcyapp_upgrade_dialog_content, null);
            ((TextView) content.findViewById(R.id.tv_version_name)).setText("新版本：" + response.version);
            TextView descTv = (TextView) content.findViewById(R.id.tv_version_desc);
            descTv.setText(response.description);
            // The description scrolls inside a capped height: 100 dp in landscape (orientation 2,
            // Configuration.ORIENTATION_LANDSCAPE), 250 dp otherwise.
            descTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (showingActivity.getResources().getConfiguration().orientation == 2) {
                descTv.setMaxHeight(PxUtils.dip2px(100.0f));
            } else {
                descTv.setMaxHeight(PxUtils.dip2px(250.0f));
            }

            HallAlertDialog.Builder builder = new HallAlertDialog.Builder(showingActivity);
            builder.setContentView(content)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Source "2" downloads; every other source, "1" included, opens
                        // response.link.
                        if (PACKAGE_SOURCE_DOWNLOAD.equals(response.packageSource)) {
                            startUpdate(showingActivity, response.version, response.downloadUrl, response.updateWay, response.state);
                        } else {
                            openUpdateLink(showingActivity, response.link);
                        }
                    }
                });
            // cancelable becomes true only for optional updates and feeds setDialogAutoDismiss;
            // the system cancel flag itself is always false.
            boolean cancelable = false;
            if (response.state == STATE_WEEK_UPDATE) {
                cancelable = true;
                // The cancel button logs a click event, broadcasts the cancel tag and cancels
                // every download in DownloadController, not only this app's.
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventUtil.onEvent("popup.hallupdate.cancel.click");
                        HallBroadcastManager.getInstance().sendBroadcast("TAG_UPDATE_TCY_APP_CANCLE");
                        AppBean bean = new AppBean();
                        bean.gamePackageName = showingActivity.getPackageName();
                        bean.appType = 1;
                        bean.gameVersion = response.version;
                        IgnoredUpdates manager = null;
                        manager.ignore(bean);
                        DownloadController.getInstance().cancelAll();
                    }
                })
                .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reports the WEEK_UPDATE dialog as dismissed to DialogUtil, matching the
                        // WEEK_UPDATE DialogBean that showUpdatePrompt registers.
                        DialogUtil.dialogDismiss(DialogBean.DialogType.WEEK_UPDATE);
                    }
                });
            }
            if ("1".equals(response.packageSource) && response.state == STATE_STRONG_UPDATE) {
                cancelable = false;
            }
            // With system cancel off, back presses reach the key listener below, which applies its
            // own rules per state.
            dialog = builder.setCancelable(false)
                .setDialogAutoDismiss(cancelable)
                .create();
            // Adjusts the created dialog's own layout: description padding removed and the update
            // background applied.
            dialog.findViewById(R.id.ll_descriptionContainer).setPadding(0, 0, 0, 0);
            dialog.findViewById(R.id.ll_root).setBackgroundResource(R.drawable.tcyapp_update_dialog_bg);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    AppBean bean = new AppBean();
                    bean.gamePackageName = showingActivity.getPackageName();
                    bean.appType = 1;
                    bean.gameVersion = response.version;
                    IgnoredUpdates manager = null;
                    manager.ignore(bean);
                    DownloadController.getInstance().cancelAll();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    // Returns true for the back key on every branch, so default back handling
                    // never runs; other keys return false.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Optional updates log the cancel event, cancel all downloads and dismiss
                        // the dialog.
                        if (response.state != STATE_STRONG_UPDATE) {
                            EventUtil.onEvent("popup.hallupdate.cancel.click");
                            AppBean bean = new AppBean();
                            bean.gamePackageName = showingActivity.getPackageName();
                            bean.appType = 1;
                            bean.gameVersion = response.version;
                            IgnoredUpdates manager = null;
                            manager.ignore(bean);
                            DownloadController.getInstance().cancelAll();
                            dialog.dismiss();
                        } else if (!fromLoading) {
                            // Back on a mandatory update quits the whole app
                            DownloadController.getInstance().pauseAll();
                            if (showingActivity != null) {
                                Intent intent = new Intent(showingActivity, HallDownloadService.class);
                                showingActivity.stopService(intent);
                            }
                            BaseActivity.exitAllActivity();
                            HallApplicationLike.exit();
                        } else {
                            // From a loading screen, a mandatory update's back press only finishes
                            // the showing activity.
                            showingActivity.finish();
                        }
                        handled = true;
                    }
                    return handled;
                }
            });
        }
        return dialog;
    }

    /**
     * A plain informational dialog with channelName inserted into fixed text; the positive button
     * has no listener and only closes it.
     */
    public static void showUpgradeHint(Context context, String channelName) {
        new HallAlertDialog.Builder(context)
            .setTitle("信息提示")
            .setDescription("由于您的同城游版本较低，游戏运行可能出现问题，请您至" + channelName + "升级到最新的同城游版本，再运行游戏。")
            .setPositiveButton(R.string.sure, null)
            .create().show();
    }

    public static void showUpdatePrompt(Activity activity, final UpdateInfo response, final boolean fromLoading) {
        // A mandatory prompt from a loading screen is built and shown directly, bypassing
        // DialogUtil; all other prompts go through a global DialogBean and show only if
        // DialogUtil.needShowDialog allows.
        if (response.state == STATE_STRONG_UPDATE) {
            if (fromLoading) {
                Dialog dialog = buildUpdateDialog(response, fromLoading);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                // createDialog builds the dialog on demand rather than here, so it uses whichever
                // activity is showing when it is called.
                DialogBean dialogBean = new DialogBean(DialogBean.DialogType.STRONG_UPDATE, 1, activity) {
                    @Override
                    public Dialog createDialog() {
                        return createUpdateDialog(response, fromLoading);
                    }
                };
                dialogBean.setGlobal(true);
                if (DialogUtil.needShowDialog(dialogBean)) {
                    dialogBean.showDialog();
                }
            }
        } else {
            DialogBean dialogBean = new DialogBean(DialogBean.DialogType.WEEK_UPDATE, 6, activity) {
                @Override
                public Dialog createDialog() {
                    return createUpdateDialog(response, fromLoading);
                }
            };
            dialogBean.setGlobal(true);
            if (DialogUtil.needShowDialog(dialogBean)) {
                dialogBean.showDialog();
            }
        }
    }

    /**
     * A null activity does nothing. An empty link shows a failure toast on the UI thread and also
     * finishes a BaseGameLoadingActivity; otherwise the link is opened with ACTION_VIEW.
     */
    public static void openUpdateLink(final Activity activity, String link) {
        if (activity != null) {
            if (TextUtils.isEmpty(link)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("升级失败", Toast.LENGTH_SHORT);
                        if (activity instanceof BaseGameLoadingActivity) {
                            activity.finish();
                        }
                    }
                });
            } else {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Always starts a fresh download for the app's package, replacing whatever task version
     * existed; toast and animation rules match the fresh-start branch of startUpdateDownload.
     */
    public static void enqueueDownload(Context context, AppBean bean, int updateWay, int state, boolean showToast) {
        DownloadController.getInstance().startDownload(context.getPackageName(), bean, updateWay);
        if (context instanceof HallHomeActivity && state == STATE_WEEK_UPDATE) {
            ((HallHomeActivity) context).startTcyUpgradeAnim();
        }
        if (showToast) {
            ToastUtils.showToastNoRepeat(R.string.download_in_background);
        }
    }

    // Returns true when the finished package was handed to the installer
    public static boolean resumeOrEnqueueDownload(Context context, DownloadTask task, String version, int state, AppBean bean, int updateWay, boolean showToast) {
        boolean resumed = false;
        // Installs only when the task's version is non-empty, equals the requested version and its
        // saved file exists; otherwise the download is started again.
        if (!hall.common.lang.text.StringHelper.isEmpty(task.getVersionName()) && task.getVersionName().equals(version) && new File(task.getDownloadSavePath()).exists()) {
            ApkInstaller.install(context, task.getDownloadSavePath(), task.getId());
            // For a mandatory update, all downloads are paused and the download service stopped
            // once the installer is launched.
            if (state == STATE_STRONG_UPDATE) {
                DownloadController.getInstance().pauseAll();
                if (context != null) {
                    Intent service = new Intent(context, HallDownloadService.class);
                    context.stopService(service);
                }
            }
            resumed = true;
        } else {
            DownloadController.getInstance().startDownload(context.getPackageName(), bean, updateWay);
            if (context instanceof HallHomeActivity && state == STATE_WEEK_UPDATE) {
                ((HallHomeActivity) context).startTcyUpgradeAnim();
            }
            if (showToast) {
                ToastUtils.showToastNoRepeat(R.string.download_in_background);
            }
        }
        // false on the restart path, so startUpdateDownload still opens StrongUpdateActivity for
        // mandatory updates.
        return resumed;
    }

    /**
     * Missing keys take the optX defaults: State 0 means no update, and PackageSource "" makes
     * dispatchUpdate do nothing. The URL key is spelled downloadUrl, unlike the capitalised keys
     * around it.
     */
    public static UpdateInfo parseUpdateInfo(JSONObject data) {
        if (data == null) {
            return null;
        }
        UpdateInfo info = new UpdateInfo();
        info.state = data.optInt("State");
        info.version = data.optString("Version");
        info.downloadUrl = data.optString("downloadUrl");
        info.description = data.optString("Description");
        info.updateWay = data.optInt("UpdateWay");
        info.updateTip = data.optBoolean("UpdateTip");
        info.jump = data.optBoolean("Jump");
        info.link = data.optString("Link");
        info.packageSource = data.optString("PackageSource");
        info.channelName = data.optString("ChannelName");
        return info;
    }

    /**
     * Same as the five-argument overload, but the caller decides whether the background-download
     * toast appears.
     */
    public static void startUpdate(Context context, String version, String downloadUrl, int updateWay, int state, boolean showToast) {
        startUpdateDownload(context, version, downloadUrl, updateWay, state, showToast);
    }

    /**
     * Status 4 resumes the task, status 32 starts it again with updateWay, and any other status
     * does nothing.
     */
    public static void continueDownload(DownloadTask task, Context context, AppBean bean, int updateWay) {
        if (task.getStatus() == 4) {
            DownloadController.getInstance().resumeDownload(context.getPackageName(), bean);
        } else if (task.getStatus() == 32) {
            DownloadController.getInstance().startDownload(context.getPackageName(), bean, updateWay);
        }
    }

    /**
     * Acts only when VersionUtils.isNewVersion reports the task's version as newer than the
     * installed one. The bean comes from AppBeanStore by task id, and status 32 uses
     * restartDownload here rather than startDownload.
     */
    public static void resumePendingDownload() {
        DownloadTask task = DownloadController.getInstance().getTask(CtGlobalDataCenter.applicationContext.getPackageName());
        if (task != null && VersionUtils.isNewVersion(PackageUtilsInCommon.getVersionName(), task.getVersionName())) {
            if (task.getStatus() == 4) {
                DownloadController.getInstance().resumeDownload(task.getId(), AppBeanStore.getInstance().getApp(task.getId()));
            } else if (task.getStatus() == 32) {
                DownloadController.getInstance().restartDownload(task.getId(), AppBeanStore.getInstance().getApp(task.getId()));
            }
        }
    }

    /**
     * Uses the URL and update way stored by the last successful check, and always runs as an
     * optional update without the toast. No network only shows a toast; Wi-Fi, or a disabled
     * mobile-data tip, starts at once.
     */
    public static void startDownloadWithNetworkCheck(Context context, AppBean appBean) {
        int updateWay = HallPreferences.getInstance().getUpdateWay();
        final String downloadUrl = HallPreferences.getInstance().getUpdateDownloadUrl();
        if (!NetUtils.hasNetWork()) {
            Toast.makeText(context, "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else if (NetUtils.hasWifiNetWork()) {
            startUpdateDownload(context, appBean.gameVersion, downloadUrl, updateWay, STATE_WEEK_UPDATE, false);
        } else if (!DownloadController.getInstance().isMobileNetworkTipEnabled()) {
            startUpdateDownload(context, appBean.gameVersion, downloadUrl, updateWay, STATE_WEEK_UPDATE, false);
        } else {
            final Context safeContext = context;
            final AppBean safeAppBean = appBean;
            final int safeUpdateWay = updateWay;
            // On mobile data with the tip enabled, the user must confirm. Continuing also turns
            // the tip off, so later calls on mobile data start without asking.
            new HallAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_tips_download))
                .setDescription("您当前在非无线网络环境下下载游戏，会消耗流量产生费用。是否继续下载？")
                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startUpdate(safeContext, safeAppBean.gameVersion, downloadUrl, safeUpdateWay, STATE_WEEK_UPDATE, false);
                        DownloadController.getInstance().setMobileNetworkTipEnabled(false);
                    }
                })
                .setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HallBroadcastManager.getInstance().sendBroadcast("TAG_UPDATE_TCY_APP_CANCLE");
                    }
                })
                .create().show();
        }
    }
}
