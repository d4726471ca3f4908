package com.uc108.mobile.ctpermission;

public interface PermissionCallback {
}
