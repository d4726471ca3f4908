/*
 * Keeps at most one certification dialog in a static field, plus the listener of the weekly update
 * notice. When the certification dialog is dismissed, it clears that field and removes its type
 * from DialogQueueUtil, so the next queued dialog can take its turn. showHallHomeAdvertisement
 * takes its activity from the queue's current entry. closeHallHomeAdvertisement acts on the
 * separate dialogmanager's showing entry, and only when that entry is the home advertisement.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ct108.sdk.identity.logic.RealNameHelper;
import com.uc108.mobile.gamecenter.advertise.AdvertisementManager;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.DialogBean.DialogType;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

/**
 * The queued notices of the older dialog queue that no single screen owns: real-name
 * certification (strong: no way round it), the weekly update notice and the hall home
 * advertisement (shown by the current AdvertisementManager).
 */
public class CertifyDialogUtil {
    /**
     * The certification dialog now showing, or null when there is none.
     */
    private static HallAlertDialog certificationDialog;
    private static UpdateData.UpdateDataListener updateListener;

    public static void showCertificationDialog(final boolean strong, Context context) {
        // Any earlier certification dialog is closed first, so two never stack.
        closeCertificationDialog();
        // The dismiss listener removes this same type from the queue: strong maps to
        // STRONG_CERTIFICATION, weak to WEEK_CERTIFICATION.
        final DialogType type = strong ? DialogType.STRONG_CERTIFICATION : DialogType.WEEK_CERTIFICATION;
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(context)
                .setTitle("实名认证")
                .setDescription("根据国家相关规定，请先完成实名认证")
                .setCancelable(!strong)
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RealNameHelper.realNameRegister();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dismissal of a replaced dialog can be reported after the new one is
                        // stored here; it must not clear the new dialog or end its queue turn.
                        // When the field is null, as after closeCertificationDialog, the queue is
                        // still released.
                        if (certificationDialog != null && certificationDialog != dialog) {
                            return;
                        }
                        certificationDialog = null;
                        DialogQueueUtil.removeDialog(type);
                    }
                });
        // Only the weak form gets a "later" button. Its empty handler just lets the dialog close,
        // and the dismiss listener then releases the queue. The strong form also ignores back
        // because it is not cancelable.
        if (!strong) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        certificationDialog = builder.create();
        certificationDialog.show();
    }

    public static void closeCertificationDialog() {
        if (certificationDialog != null && certificationDialog.isShowing()) {
            certificationDialog.dismiss();
        }
        // The field is cleared even when the dialog is no longer showing, so the dismiss listener
        // that follows sees null and releases the queue.
        certificationDialog = null;
    }

    public static void showWeekUpdateDialog(UpdateData.UpdateDataListener listener) {
        // A second call replaces the earlier listener rather than adding to it; a null listener
        // only clears the stored one.
        updateListener = listener;
        if (listener != null) {
            listener.onShowUpdateDialog();
        }
    }

    /**
     * onCloseUpdateDialog runs at most once for each stored listener, because the field is cleared
     * right after.
     */
    public static void closeWeekUpdateDialog() {
        if (updateListener != null) {
            updateListener.onCloseUpdateDialog();
            updateListener = null;
        }
    }

    /** Shown over the screen that queued the advertisement turn. */
    public static void showHallHomeAdvertisement() {
        DialogBean bean = DialogQueueUtil.getCurrentDialog();
        Activity activity = bean == null ? null : bean.getActivity();
        // With no current queue entry, or a finishing activity, nothing is shown.
        if (activity != null && !activity.isFinishing()) {
            AdvertisementManager.getInstance().showHallHomeDialog(activity);
        }
    }

    public static void closeHallHomeAdvertisement() {
        com.uc108.mobile.dialogmanager.bean.DialogBean showing = com.uc108.mobile.dialogmanager.DialogUtil.getShowingDialogBean();
        // Any other showing dialog of the dialog manager is left open.
        if (showing != null && showing.getDialogType() == com.uc108.mobile.dialogmanager.bean.DialogBean.DialogType.HALL_HOME_ADVERTISEMENT) {
            showing.dissmisDialog();
        }
    }
}
