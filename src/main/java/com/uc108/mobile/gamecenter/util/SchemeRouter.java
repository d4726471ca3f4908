package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the hall function that a function code names (as a power dialog's confirm content).
 */
public class SchemeRouter {
    private static final SchemeRouter INSTANCE = new SchemeRouter();

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true when the code named a function that was opened.
     */
    public boolean route(Context context, String functionCode) {
        if (!(context instanceof Activity)) {
            return false;
        }
        return ProfileMenuHandler.getInstance().onMenuClick((Activity) context, functionCode);
    }
}
