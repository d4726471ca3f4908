package com.ct108.sdk.identity.ui;

import android.content.Context;
import android.widget.Toast;

/** The SDK's toasts, shown with the application context so they outlive a closing dialog. */
public class Ct108Toast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }
}
