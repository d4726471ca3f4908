package com.ct108.sdk.identity.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** A dialog key listener that hands the release of the back key to onBackKeyClicked. */
public abstract class OnAndroidBackKeyClickedListener implements DialogInterface.OnKeyListener {

    /** @return true when the key was handled */
    public abstract boolean onBackKeyClicked();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return onBackKeyClicked();
        }
        return false;
    }
}
