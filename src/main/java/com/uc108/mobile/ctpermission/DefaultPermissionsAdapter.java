/*
 * Decorates a PermissionCallback. The request code and the permission lists are read from the
 * wrapped callback, and success is forwarded to it. For necessary permissions, a rationale or a
 * failure first shows the matching PermissionDialogUtil dialog naming the permission groups, then
 * forwards the event. For optional permissions, a rationale or a failure is turned into
 * requestPermissionsSuccess, so the wrapped callback never receives those two events.
 */
package com.uc108.mobile.ctpermission;

import android.app.Activity;

/**
 * Wraps a callback: the lists and the success go to it; a refusal of a necessary permission
 * shows the standard dialog, a refusal of an optional one counts as success.
 */
public class DefaultPermissionsAdapter implements PermissionCallback {
    private final Activity activity;
    private final PermissionCallback callback;

    public DefaultPermissionsAdapter(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getPermissionsRequestCode() {
        // With nothing wrapped, the adapter's default code is used, so a request still has a code.
        return callback == null ? PermissionCallbackAdapter.REQUEST_CODE : callback.getPermissionsRequestCode();
    }

    @Override
    public String[] getNecessaryPermissions() {
        // Null, not an empty array, when nothing is wrapped, so callers must accept a null list.
        return callback == null ? null : callback.getNecessaryPermissions();
    }

    @Override
    public String[] getUnNecessaryPermissions() {
        return callback == null ? null : callback.getUnNecessaryPermissions();
    }

    @Override
    public void requestPermissionsSuccess() {
        if (callback != null) {
            callback.requestPermissionsSuccess();
        }
    }

    @Override
    public void requestNecessaryPermissionRationale(String[] rationalePermissions, String[] failPermissions) {
        // The dialog names only the permanently refused permissions. With a null or finishing
        // activity no dialog is shown, but the callback is still told.
        PermissionDialogUtil.getInstance(activity).showPermissionDialog(PermissionHelper.DialogType.NECESSARY_RATIONALE,
                PermissionDialogUtil.describe(rationalePermissions));
        if (callback != null) {
            callback.requestNecessaryPermissionRationale(rationalePermissions, failPermissions);
        }
    }

    @Override
    public void requestNecessaryPermissionsFail(String[] permissions) {
        PermissionDialogUtil.getInstance(activity).showPermissionDialog(PermissionHelper.DialogType.NECESSARY_FAIL,
                PermissionDialogUtil.describe(permissions));
        if (callback != null) {
            callback.requestNecessaryPermissionsFail(permissions);
        }
    }

    @Override
    public void requestUnNecessaryPermissionRationale(String[] permissions) {
        // A refused optional permission does not stop the flow; it is reported as success.
        requestPermissionsSuccess();
    }

    @Override
    public void requestUnNecessaryPermissionsFail(String[] permissions) {
        requestPermissionsSuccess();
    }
}
