/*
 * Shows a one-button notice and ends the running order when it is dismissed; close has nothing to
 * close until show has run.
 */
package com.ct108.sdk.payment.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.sdk.payment.PaymentManager;

/**
 * Prepaid-card payment. This SDK takes no cards, so the dialog says so and the order ends as
 * not paid (callback 9).
 */
public class DialogCardPay extends DialogBaseLogic {
    private final Activity activity;
    private AlertDialog dialog;

    public DialogCardPay(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("暂不支持点卡支付，请选择其它支付方式")
                .setPositiveButton("确定", null)
                .create();
        // Fires on every dismissal, whether by button, back key or close(), so each shown dialog
        // ends the order once: the in-progress flag is cleared and plugin listeners hear the
        // payment failed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                PaymentManager.getInstance().setPreOrderUnFinish(false);
                TcyListenerWrapper.getInstance().onCallback(9, "支付失败", null);
            }
        });
        dialog.show();
    }

    @Override
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            // Dropped so a second close does nothing; calling show again builds a new dialog.
            dialog = null;
        }
    }
}
