/*
 * The hooks of a permission request: the code and the necessary and optional lists to ask for,
 * then the outcome call, either success or a rationale or a failure for each kind.
 */
package com.uc108.mobile.ctpermission;

public interface PermissionCallback {
    int getPermissionsRequestCode();

    String[] getNecessaryPermissions();

    String[] getUnNecessaryPermissions();

    void requestPermissionsSuccess();

    /** Necessary permissions refused for good (and the ones refused this time). */
    void requestNecessaryPermissionRationale(String[] rationalePermissions, String[] failPermissions);

    void requestNecessaryPermissionsFail(String[] permissions);

    void requestUnNecessaryPermissionRationale(String[] permissions);

    void requestUnNecessaryPermissionsFail(String[] permissions);
}
