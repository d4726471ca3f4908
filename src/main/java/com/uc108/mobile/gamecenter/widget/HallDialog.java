/*
 * Each setter forwards to one wrapped HallAlertDialog.Builder and returns this for chaining, and
 * create returns that builder's dialog.
 */
package com.uc108.mobile.gamecenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

/** The older pages' alert dialog: a HallAlertDialog with title, message and two buttons. */
public class HallDialog {

    public static class Builder {
        /**
         * Every setter writes into this single builder, made with the Builder.
         */
        private final HallAlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new HallAlertDialog.Builder(context);
        }

        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        /**
         * The message goes into the alert's description field.
         */
        public Builder setMessage(int messageId) {
            builder.setDescription(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
