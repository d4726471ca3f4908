/*
 * Static helpers around the support library's permission calls: checking one permission, filtering
 * a list down to the denied ones, asking whether a rationale should be shown, and sending a
 * request through a fragment or an activity.
 */
package com.uc108.mobile.ctpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CtPermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted, so with no activity every permission is reported
        // as denied.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps the input order, for example [CAMERA, READ_PHONE_STATE] with only the camera granted
     * gives [READ_PHONE_STATE].
     */
    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (!hasPermission(activity, p)) {
                    denied.add(p);
                }
            }
        }
        // Returns an empty array, never null, for null or fully granted input, so callers can test
        // length directly.
        return denied.toArray(new String[0]);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Asks through the fragment when one is given, so that its onRequestPermissionsResult gets the answer. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, Fragment fragment) {
        // The answer goes to the fragment's onRequestPermissionsResult when a fragment is given,
        // otherwise to the activity's.
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
