package com.uc108.mobile.gamecenter.widget;

import android.content.Context;

import com.uc108.mobile.basecontent.dialog.HallProgressDialog;

/**
 * Loading dialog of the older screens (the current HallProgressDialog).
 */
public class LoadingDialog extends HallProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
