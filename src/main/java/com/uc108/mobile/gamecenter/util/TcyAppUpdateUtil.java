/*
 * Checks for a new hall version and acts on the answer. startUpdateCheck asks the server and
 * passes the parsed UpdateInfo to dispatchUpdate. Depending on the UpdateOptions, dispatchUpdate
 * either prompts first or goes straight to update, which opens a link or starts the download. A
 * forced update (state 2) can't be dismissed and, after its download starts, opens
 * StrongUpdateActivity; an optional one (state 3) downloads in the background. showUpdateDialog
 * and checkMobileNetworkAndDownload are standalone entry points that end in the same check and the
 * same download.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.GameManagementActivity;
import com.uc108.mobile.gamecenter.ui.StrongUpdateActivity;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import org.json.JSONObject;

/**
 * The hall's own update: asks the update server (HallApi2.checkTcyUpdate), offers the new
 * version, downloads it (GameDownloadManager.startTcyAppDownload; a forced update shows its
 * progress on StrongUpdateActivity) or opens the channel's link.
 */
public class TcyAppUpdateUtil {
    /**
     * Server states that count as an update; any other value, including the 0 of a missing field,
     * means none.
     */
    public static final int STATE_STRONG_UPDATE = 2;
    public static final int STATE_WEEK_UPDATE = 3;
    /**
     * PackageSource values: "1" means the update opens Link, "2" means it downloads downloadUrl.
     */
    public static final String PACKAGE_SOURCE_LINK = "1";
    public static final String PACKAGE_SOURCE_DOWNLOAD = "2";

    /**
     * Switches for one check. All default to false, which means no dialog, no toast and no
     * download-page jump.
     */
    public static class UpdateOptions {
        public boolean showDialog;
        public boolean showToast;
        /** Don't offer a version whose download already runs. */
        public boolean checkDownloadTask;
        /** Open the download page once the download started. */
        public boolean showDownloadPage;
    }

    /**
     * One server answer, field for field from parseUpdateInfo.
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

        public boolean hasUpdate() {
            return state == STATE_STRONG_UPDATE || state == STATE_WEEK_UPDATE;
        }

        /** False only for an update to download that has no download URL. */
        public boolean isValid() {
            // Example: state 3 with PackageSource "2" and an empty downloadUrl is invalid. The
            // same answer with PackageSource "1" is valid, because it uses the link.
            return !hasUpdate() || !PACKAGE_SOURCE_DOWNLOAD.equals(packageSource) || !TextUtils.isEmpty(downloadUrl);
        }
    }

    public interface UpdateCallback {
        void onFinish();
    }

    /**
     * Missing keys become 0, "" or false through the opt getters, so a partial answer still parses
     * but reads as no update. Returns null only for null data.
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
     * options must not be null, because both branches read it. The answer is acted on only while
     * the context is an Activity that is not finishing; otherwise only the callback runs.
     */
    public static void startUpdateCheck(final Context context, final UpdateOptions options, final UpdateCallback callback) {
        HallApi2.getInstance().checkTcyUpdate(new HallApi2.TcyUpdateListener() {
            @Override
            public void onUpdateInfo(UpdateInfo updateInfo) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    dispatchUpdate((Activity) context, options, callback, updateInfo, false);
                } else if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only a failed request gives the network-error toast. An answer with no update
                // gives the up-to-date toast in dispatchUpdate instead.
                if (options.showToast) {
                    ToastUtils.showToastNoRepeat(R.string.network_error);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * The callback always runs first, before any check below, so the caller learns the check ended
     * whether or not a prompt or download follows. fromLoading only changes the forced-update
     * prompt.
     */
    public static void dispatchUpdate(Activity activity, UpdateOptions options, UpdateCallback callback, UpdateInfo info, boolean fromLoading) {
        if (callback != null) {
            callback.onFinish();
        }
        if (info == null || !info.hasUpdate() || !info.isValid()) {
            if (options.showToast) {
                ToastUtils.showToastNoRepeat("已是最新版本");
            }
            return;
        }
        // A running download of the hall's own package suppresses an optional update, but a forced
        // update is still offered.
        if (options.checkDownloadTask && GameDownloadManager.getInstance().getDownloadTask(activity.getPackageName()) != null
                && info.state != STATE_STRONG_UPDATE) {
            return;
        }
        if (options.showDialog) {
            showUpdatePrompt(activity, options, info, fromLoading);
        } else {
            update(activity, options, info);
        }
    }

    /**
     * A forced update can't be cancelled by back or outside taps. It gets a cancel button only
     * when it came from loading a game, and that button closes the activity; otherwise the only
     * choice is to update.
     */
    private static void showUpdatePrompt(final Activity activity, final UpdateOptions options, final UpdateInfo info, final boolean fromLoading) {
        final boolean strong = info.state == STATE_STRONG_UPDATE;
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.version)
                .setDescription(info.description)
                .setCancelable(!strong)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        update(activity, options, info);
                    }
                });
        if (!strong) {
            builder.setNegativeButton(R.string.cancel, null);
        } else if (fromLoading) {
            // A game can't start on an outdated hall: leaving the prompt leaves the game.
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
        }
        builder.create().show();
    }

    /**
     * A link update opens Link in whatever app handles it and does nothing if Link is empty. A
     * download update needs a non-empty downloadUrl.
     */
    private static void update(Activity activity, UpdateOptions options, UpdateInfo info) {
        if (PACKAGE_SOURCE_LINK.equals(info.packageSource)) {
            if (!TextUtils.isEmpty(info.link)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.link)));
            }
            return;
        }
        if (TextUtils.isEmpty(info.downloadUrl)) {
            return;
        }
        AppBean bean = new AppBean();
        // Marks the download as the hall itself, keyed by the hall's own package name, which is
        // the key dispatchUpdate looks up for a running task.
        bean.appType = 1;
        bean.gamePackageName = activity.getPackageName();
        bean.gameVersion = info.version;
        bean.tcyAppDownloadLink = info.downloadUrl;
        GameDownloadManager.getInstance().startTcyAppDownload(bean, info.updateWay);
        // This branch runs after filtering, so the state is 2 or 3 here. The final else is
        // therefore the forced update, whose progress is shown on StrongUpdateActivity.
        if (options.showDownloadPage) {
            activity.startActivity(new Intent(activity, GameManagementActivity.class));
        } else if (info.state == STATE_WEEK_UPDATE) {
            ToastUtils.showToastNoRepeat(R.string.download_in_background);
        } else {
            activity.startActivity(new Intent(activity, StrongUpdateActivity.class));
        }
    }

    /** Asks before checking for a new hall, as games that need a newer one do. */
    public static void promptUpdate(Activity activity) {
        showUpdateDialog(activity, true);
    }

    public static void showUpdateDialog(final Activity activity, boolean cancelable) {
        new HallAlertDialog.Builder(activity)
                .setTitle(R.string.make_sure_to_update)
                .setDescription(R.string.make_sure_to_update_detail)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // showDialog stays false, so a found update skips a second prompt and
                        // starts downloading at once.
                        UpdateOptions options = new UpdateOptions();
                        options.showToast = true;
                        startUpdateCheck(activity, options, null);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /** Downloads the hall's new version, asking first when only mobile data is there. */
    public static void checkMobileNetworkAndDownload(final Context context, final AppBean bean) {
        // The warning appears only on a connection without Wi-Fi. With Wi-Fi, or with no network
        // at all, the download starts straight away.
        if (NetUtils.hasNetWork() && !NetUtils.hasWifiNetWork()) {
            new HallAlertDialog.Builder(context)
                    .setTitle(R.string.dialog_title_tips_download)
                    .setDescription("您目前在非无线网络环境下下载，会消耗流量产生费用。是否继续下载？")
                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GameDownloadManager.getInstance().startTcyAppDownload(bean, 0);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();
        } else {
            GameDownloadManager.getInstance().startTcyAppDownload(bean, 0);
        }
    }
}
