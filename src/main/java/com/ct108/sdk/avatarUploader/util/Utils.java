package com.ct108.sdk.avatarUploader.util;

import android.content.Context;

public class Utils {

    /** The id of the resource name of type ("drawable", "id", ...), 0 when there is none. */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
