/*
 * Fixed arrays of manifest permission strings, grouped so a whole group can be checked or
 * requested in one call. For example, PERMISSION_FILE holds both external-storage permissions, and
 * describe names them as one group.
 */
package com.uc108.mobile.ctpermission;

import android.Manifest;

/** The permission groups the hall asks for. */
public class PermissionGroup {
    public static final String[] PERMISSION_FILE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_PHONE = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
}
