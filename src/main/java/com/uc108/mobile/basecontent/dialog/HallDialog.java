package com.uc108.mobile.basecontent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dialog that can finish its Activity on Back when it is not cancelable, skips show while that
 * Activity is finishing and dismiss once it is destroyed, and reports touches outside its window
 * to onTouchOutside.
 */
public class HallDialog extends Dialog {

    protected Context mContext;
    boolean isCancelable = true;
    boolean finishWhenUncancelable = true;

    public HallDialog(Context context) {
        super(context);
        mContext = context;
        setOnBackPressed();
    }

    public HallDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setOnBackPressed();
    }

    protected HallDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setOnBackPressed();
    }

    public void setOnBackPressed() {
        setOnBackPressed(null);
    }

    /** Back finishes the Activity as above, then goes to the given listener; returns this dialog. */
    public HallDialog setOnBackPressed(final OnKeyListener listener) {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && !isCancelable && finishWhenUncancelable
                        && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                return listener != null && listener.onKey(dialog, keyCode, event);
            }
        });
        return this;
    }

    @Override
    public void setCancelable(boolean flag) {
        isCancelable = flag;
        super.setCancelable(flag);
        super.setCanceledOnTouchOutside(flag);
    }

    public void setFinishWhenUncancelable(boolean finishWhenUncancelable) {
        this.finishWhenUncancelable = finishWhenUncancelable;
    }

    /** Called when the user touches outside the dialog's window. */
    protected void onTouchOutside() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View decor = getWindow() == null ? null : getWindow().getDecorView();
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN && decor != null
                && (event.getX() < 0 || event.getY() < 0 || event.getX() > decor.getWidth() || event.getY() > decor.getHeight()));
        if (outside) {
            onTouchOutside();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        if (!(mContext instanceof Activity) || !((Activity) mContext).isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (!(mContext instanceof Activity) || !((Activity) mContext).isDestroyed()) {
            super.dismiss();
        }
    }
}
