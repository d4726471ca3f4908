package com.uc108.gamecenter.commondata;

import android.content.Context;

/**
 * Process-wide data shared by the hall's libraries. The application sets applicationContext at start.
 */
public class CtGlobalDataCenter {
    public static Context applicationContext;
}
