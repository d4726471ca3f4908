package com.ct108.sdk.payment.ui;

import android.app.Activity;
import android.app.ProgressDialog;

/** Common part of the payment dialogs: the price to pay, the pay-way rows and a loading indicator. */
public abstract class DialogBaseLogic {
    /** The price to pay after coupons, as text ("6.00"). */
    protected String realPrice = "0";
    protected android.view.View mLlPayways;
    private ProgressDialog loading;

    public abstract void show();

    public abstract void close();

    protected void showLoading(Activity activity) {
        if (loading == null) {
            loading = new ProgressDialog(activity);
            loading.setCancelable(false);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    protected void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
