/*
 * Gives every PermissionCallback method a default, so a subclass overrides only what it needs.
 * With nothing overridden it asks for no permissions and ignores every outcome.
 */
package com.uc108.mobile.ctpermission;

/** A PermissionCallback that asks for nothing and ignores every outcome; override what you need. */
public abstract class PermissionCallbackAdapter implements PermissionCallback {
    /**
     * This code is used whenever getPermissionsRequestCode is not overridden, and by
     * DefaultPermissionsAdapter when it wraps no callback.
     */
    public static final int REQUEST_CODE = 0x108;

    @Override
    public int getPermissionsRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public String[] getNecessaryPermissions() {
        // Empty arrays rather than null, so callers can loop over the lists without a null check.
        return new String[0];
    }

    @Override
    public String[] getUnNecessaryPermissions() {
        return new String[0];
    }

    @Override
    public void requestPermissionsSuccess() {
    }

    @Override
    public void requestNecessaryPermissionRationale(String[] rationalePermissions, String[] failPermissions) {
    }

    @Override
    public void requestNecessaryPermissionsFail(String[] permissions) {
    }

    @Override
    public void requestUnNecessaryPermissionRationale(String[] permissions) {
    }

    @Override
    public void requestUnNecessaryPermissionsFail(String[] permissions) {
    }
}
