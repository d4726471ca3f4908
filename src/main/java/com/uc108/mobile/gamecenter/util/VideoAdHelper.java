/*
 * Plays a shared game recording in the system video player. showVideoDialog resolves the code to a
 * URL through HallApi2.getReplayUrl, and playRadio opens it. Every failure path ends in
 * showCantWatch: an empty code, a failed or empty lookup, a failed request, or no installed
 * player. showCantWatch hands the notice dialog to the caller and shows it only when the dialog
 * queue accepts it.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.DialogBean.DialogType;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

/**
 * Game recordings of the older screens: a shared video code is looked up (HallApi2.getReplayUrl)
 * and the recording opens in the system player; when it cannot be watched a notice is queued
 * as NOT_WATCH_VEDIO and handed to the caller.
 */
public class VideoAdHelper {
    /**
     * One shared helper; it holds no state of its own.
     */
    private static final VideoAdHelper INSTANCE = new VideoAdHelper();

    public static VideoAdHelper getInstance() {
        return INSTANCE;
    }

    public interface VideoAdCallback {
        void onDialogCreated(Dialog dialog);
    }

    /**
     * The current time in milliseconds goes along as the last argument of the lookup. isRecord and
     * fromShare don't change anything here.
     */
    public void showVideoDialog(final Activity activity, final String videoCode, boolean isRecord, boolean fromShare,
                                final VideoAdCallback callback) {
        if (TextUtils.isEmpty(videoCode)) {
            showCantWatch(activity, callback);
            return;
        }
        HallApi2.getInstance().getReplayUrl(videoCode, new HallApi2.ReplayListener() {
            @Override
            public void onReplayResult(boolean isSuccess, String msg, String url, String appCode, int code) {
                // A success flag with an empty URL is still treated as unwatchable.
                if (isSuccess && !TextUtils.isEmpty(url)) {
                    playRadio(activity, url, appCode, callback);
                } else {
                    showCantWatch(activity, callback);
                }
            }

            @Override
            public void onFailure(String msg) {
                showCantWatch(activity, callback);
            }
        }, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Does nothing once the activity is gone or finishing. gameAbbr isn't used, and the callback
     * is used only if no app can play video.
     */
    public void playRadio(Activity activity, String url, String gameAbbr, VideoAdCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            showCantWatch(activity, callback);
        }
    }

    /**
     * The dialog is created and passed to the callback before queueing, so the caller gets it even
     * if the queue refuses it. It is shown only when addDialog returns true.
     */
    private void showCantWatch(Activity activity, VideoAdCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HallAlertDialog dialog = new HallAlertDialog.Builder(activity)
                .setTitle("提示")
                .setDescription("该录像已过期或不存在，无法观看")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The confirm listener does nothing of its own; the dismiss listener below
                    // does the cleanup.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Removes the queue entry on any dismissal, so later NOT_WATCH_VEDIO
                        // notices can be queued again.
                        DialogQueueUtil.removeDialog(DialogType.NOT_WATCH_VEDIO);
                    }
                }).create();
        if (callback != null) {
            callback.onDialogCreated(dialog);
        }
        if (DialogQueueUtil.addDialog(new DialogBean(DialogType.NOT_WATCH_VEDIO, DialogBean.PRIORITY_5, activity))) {
            dialog.show();
        }
    }
}
