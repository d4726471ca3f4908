package com.uc108.mobile.gamecenter.bean;

/**
 * Screens of the older login flow that ActivityTracker records.
 */
public enum EnumActivity {
    LOGIN, USER_NAME_REGISTER
}
