package com.uc108.mobile.gamecenter.widget;

import android.app.Dialog;
import android.content.Context;

import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.gamecenter.R;

/**
 * The dialog over a game's runtime screen while the game loads. The runtime screens
 * (PlatformActivity, PlatformCreatorActivity) build it by name: its first nested class, made with
 * the screen, whose create() gives the dialog.
 */
public class GameLoadingDialog extends HallProgressDialog {

    public GameLoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A spinner with the loading text; the game ends it, not the person. */
        public Dialog create() {
            GameLoadingDialog dialog = new GameLoadingDialog(context);
            dialog.setMessage(R.string.loading);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
