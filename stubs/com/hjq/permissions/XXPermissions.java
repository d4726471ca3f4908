// Stand-in for XXPermissions (com.hjq.permissions): asks Android for the permissions not yet granted (through a
// headless fragment of the activity) and reports the granted and the refused ones to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final int REQUEST_CODE = 0x5850;
    private final Context context;
    private final List<String> permissions = new ArrayList<String>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<String>();
        for (String p : permissions) {
            // Each permission is checked only with checkPermission and asked for with
            // requestPermissions. The library also handles special permissions, such as the
            // overlay window or all-files access, through their own settings checks and pages;
            // this stub does not.
            if (context.checkPermission(p, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<String>(permissions), true);
        } else if (context instanceof Activity) {
            RequestFragment fragment = new RequestFragment();
            fragment.all = new ArrayList<String>(permissions);
            fragment.missing = missing;
            fragment.callback = callback;
            ((Activity) context).getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        } else {
            report(new ArrayList<String>(permissions), missing, false, callback);
        }
    }

    private static void report(List<String> all, List<String> denied, boolean never, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<String>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    /** Asks for the missing permissions once it is added, and removes itself when answered. */
    public static final class RequestFragment extends Fragment {
        List<String> all;
        List<String> missing;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            List<String> denied = new ArrayList<String>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    if (!shouldShowRequestPermissionRationale(names[i])) never = true;
                }
            }
            if (names.length == 0) denied.addAll(missing);
            OnPermissionCallback cb = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(all, denied, never, cb);
        }
    }
}
