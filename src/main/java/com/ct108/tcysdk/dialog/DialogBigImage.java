/*
 * Builds a fullscreen black Dialog holding one ImageView and loads the picture into it with
 * Universal Image Loader. show() registers the dialog in GlobalData.dialogBaseList.
 * backToLastDialog() takes it out and dismisses it, whether reached by a tap on the image or by
 * cancelling.
 */
package com.ct108.tcysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ct108.tcysdk.Tcysdk;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.dialog.base.DialogBase;
import com.ct108.tcysdk.tools.LogTcy;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * A chat picture in full screen over the SDK's activity (Tcysdk.getActivity): the local file when
 * it exists, else the remote one. A tap closes it.
 */
public class DialogBigImage extends DialogBase {
    private final String localUrl;
    private final String remoteUrl;
    private Dialog dialog;

    /** secret: the server's access key of the remote file. */
    public DialogBigImage(String localUrl, String remoteUrl, String secret) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public void show() {
        Activity activity = Tcysdk.getInstance().getActivity();
        // Without a live activity nothing is built or registered, and dialog stays null.
        if (activity == null || activity.isFinishing()) {
            LogTcy.LogD("DialogBigImage: no activity");
            return;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLastDialog();
            }
        });
        // This theme makes the dialog cover the whole screen without a title bar.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Cancelling, e.g. with the back key, takes the same path as a tap, so the list
                // entry is removed as well.
                backToLastDialog();
            }
        });
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        String uri = localUrl != null && new File(localUrl).exists() ? "file://" + localUrl : remoteUrl;
        ImageLoader.getInstance().displayImage(uri, image);
        // Registered before showing, so the list holds the open dialogs in order; a null list is
        // skipped.
        if (GlobalData.dialogBaseList != null) GlobalData.dialogBaseList.add(this);
        dialog.show();
    }

    @Override
    public void backToLastDialog() {
        // A second call finds nothing to remove, and dismiss on an already dismissed dialog has no
        // effect.
        if (GlobalData.dialogBaseList != null) GlobalData.dialogBaseList.remove(this);
        if (dialog != null) dialog.dismiss();
    }
}
