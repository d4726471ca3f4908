package com.uc108.mobile.ctpermission;

public enum Orientation {
}
