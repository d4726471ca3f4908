package com.uc108.mobile.gamecenter.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog that can finish its Activity on Back when it is not cancelable, skips show while that
 * Activity is finishing, and skips dismiss once it is destroyed.
 */
public class HallDialog2 extends Dialog{

    Context mContext;
    boolean isCancelable = true;
    boolean finishWhenUncancelable = true;
    
    public HallDialog2(Context context) {
        super(context);
        mContext = context;
        setOnBackPressed();
    }

    public HallDialog2(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setOnBackPressed();
    }

    protected HallDialog2(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setOnBackPressed();
    }
    
    public void setOnBackPressed(){
        setOnKeyListener(new OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The key action is not checked, so this runs for both press and release.
                // Returning false lets the default Back handling continue.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCancelable && finishWhenUncancelable && HallDialog2.this.mContext instanceof Activity) {
                        ((Activity) HallDialog2.this.mContext).finish();
                    }
                }
                return false;
            }
        });
    }
    
    /**
     * Records the flag and applies it to the base Dialog and to outside-touch cancelling.
     */
    @Override
    public void setCancelable(boolean flag) {
        isCancelable = flag;
        super.setCancelable(flag);
        super.setCanceledOnTouchOutside(flag);
    }
    
    public void setFinishWhenUncancelable(boolean finishWhenUncancelable) {
        this.finishWhenUncancelable = finishWhenUncancelable;
    }
    
    @Override
    public void show() {
        // Showing a dialog on a finishing Activity fails with a bad window token, so the call is
        // dropped instead.
        if (!(mContext instanceof Activity) || !((Activity) mContext).isFinishing())
            super.show();
    }
    
    @Override
    public void dismiss() {
        // After destroy the window is already gone and removing it again throws.
        if (!(mContext instanceof Activity) || !((Activity) mContext).isDestroyed())
            super.dismiss();
    }
}
