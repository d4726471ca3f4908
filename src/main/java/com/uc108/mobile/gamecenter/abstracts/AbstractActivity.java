package com.uc108.mobile.gamecenter.abstracts;

import android.app.Dialog;
import android.os.Bundle;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;

/**
 * Base of the older screens: the current BaseActivity plus the progress dialog field that
 * those screens show and dismiss themselves.
 */
public class AbstractActivity extends BaseActivity {
    protected String TAG = getClass().getSimpleName();
    protected HallProgressDialog mProgressDialog;
    /** Queued notices a screen builds when the network turns mobile or a download fails its MD5 check. */
    protected Dialog mobileNetworkDialog, mMd5CheckFailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new HallProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
