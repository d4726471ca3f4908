package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;

/**
 * Dialog hand-over of the older screens: a screen learns of a dialog that a helper built for it.
 */
public class DialogUtils {
    public interface DialogCallback {
        void onDialog(Dialog dialog);
    }
}
