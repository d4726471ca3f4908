package com.uc108.mobile.ctpermission;

public abstract class PermissionCallbackAdapter {
}
