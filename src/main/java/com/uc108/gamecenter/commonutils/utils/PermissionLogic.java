/*
 * Bridges a host Activity to PermissionHelper. The constructor builds the helper at once with an
 * adapter that forwards a successful request to the caller's Callback. The request methods pass a
 * Fragment through to the helper's default permission set. The host must route its
 * onRequestPermissionsResult into this class so the helper sees the system's answer, and the
 * helper's boolean is returned unchanged.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.uc108.mobile.ctpermission.PermissionCallbackAdapter;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionHelper;

public class PermissionLogic {
    private Activity activity;
    private PermissionHelper permissionHelper;
    private Callback mCallback;

    public PermissionLogic(Activity activity, Callback callback) {
        this.activity = activity;
        this.mCallback = callback;
        init();
    }

    private void init() {
        permissionHelper = new PermissionHelper(activity, new PermissionCallbackAdapter() {
            @Override
            public void requestPermissionsSuccess() {
                // A null Callback is allowed; success is then ignored.
                if (mCallback != null) {
                    mCallback.onSuccess();
                }
            }
        });
    }

    public void requestPermissions(Fragment fragment) {
        permissionHelper.requestDefaultPermissions(fragment);
    }

    public void requestPermissionsWithTipRejectCallback(Fragment fragment, final RejectCallback rejectCallback) {
        permissionHelper.requestDefaultPermissionsWithTipRejectCallback(fragment, new PermissionDialogUtil.RejectCallback() {
            @Override
            public void onCallback() {
                // Rejection is reported only through this per-call callback, which may be null.
                if (rejectCallback != null) {
                    rejectCallback.onReject();
                }
            }
        });
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                              int[] grantResults) {
        return permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    public interface RejectCallback {
        void onReject();
    }

    public interface Callback {
        void onSuccess();
    }

}
