package com.uc108.mobile.gamecenter.abstracts;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.basecontent.widget.SystemBarTintManager;

/**
 * Base of the older screens: the current BaseActivity plus the progress dialog field that
 * those screens show and dismiss themselves.
 */
public class AbstractActivity extends BaseActivity {
    protected String TAG = getClass().getSimpleName();
    protected HallProgressDialog mProgressDialog;
    /** This screen, as the older screens name it. */
    protected final Activity activity = this;
    protected final Activity hostActivity = this;
    /** Queued notices a screen builds when the network turns mobile or a download fails its MD5 check. */
    protected Dialog mobileNetworkDialog, mMd5CheckFailDialog;
    /** The status-bar colouring of this screen's window. */
    protected SystemBarTintManager tintManager;
    /** This screen and its progress dialog under the names some older screens use. */
    protected final Activity context = this;
    protected HallProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new HallProgressDialog(this);
        tintManager = new SystemBarTintManager(this);
        loadingDialog = mProgressDialog;
    }

    /**
     * A layout id goes through setContentView(View), as the older screens' base did, so their
     * overrides of that method see every content view.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(android.R.id.content), false));
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
