/*
 * Wraps HallAlertDialog.Builder so callers can supply only a content view and get back a plain
 * Dialog. Each setter returns this, so calls chain before create().
 */
package com.uc108.mobile.gamecenter.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

/**
 * Builds a hall dialog around a caller's own content view.
 */
public class DialogBuilder {
    private final HallAlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new HallAlertDialog.Builder(context);
    }

    public DialogBuilder setContentView(View view) {
        builder.setContentView(view);
        return this;
    }

    public Dialog create() {
        return builder.create();
    }
}
