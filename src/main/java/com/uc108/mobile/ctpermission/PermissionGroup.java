package com.uc108.mobile.ctpermission;

public class PermissionGroup {
}
