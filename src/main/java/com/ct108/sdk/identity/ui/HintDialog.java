/*
 * Setters collect the text and button labels, and show builds an AlertDialog from them. The left
 * label becomes the negative button and the right label the positive one. Cancelling the dialog,
 * for example with back, is reported as the back-button event. The listener hears hintDialogToShow
 * just before the dialog appears.
 */
package com.ct108.sdk.identity.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ct108.sdk.identity.listener.OnHintDialogListener;

/** A question over an SDK dialog with a left and a right choice; the listener hears of each step. */
public class HintDialog {
    private final Context context;
    private final OnHintDialogListener listener;
    private String content = "";
    private String secondLine = "";
    /**
     * These defaults apply when the caller sets no label.
     */
    private String leftButton = "取消";
    private String rightButton = "确定";

    public HintDialog(Context context, OnHintDialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** A second line "label value", e.g. the account's login name. */
    public void setSecondLineText(String label, String value) {
        // No separator is added, so the label must end with its own space or colon: label "账号："
        // and value "abc" give "账号：abc", and a null value leaves only the label.
        this.secondLine = label + (value == null ? "" : value);
    }

    public void setLeftButtonString(String text) {
        this.leftButton = text;
    }

    public void setRightButtonString(String text) {
        this.rightButton = text;
    }

    public void show() {
        // The second line joins only when it is non-empty, so content alone shows with no trailing
        // newline.
        String message = secondLine.length() > 0 ? content + "\n" + secondLine : content;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(leftButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Each callback is null-checked, so a dialog without a listener just
                        // closes.
                        if (listener != null) listener.hintDialogLeftButtonClicked();
                    }
                })
                .setPositiveButton(rightButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.hintDialogRightButtonClicked();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) listener.hintDialogBackButtonClicked();
                    }
                })
                .create();
        // Called before dialog.show, so the listener hears of the dialog before it is visible.
        if (listener != null) listener.hintDialogToShow();
        dialog.show();
    }
}
