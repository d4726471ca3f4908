package com.uc108.gamecenter.commonutils.utils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class AndroidViewUtils {

    public static int getPhoneHeight() {
        return CtGlobalDataCenter.applicationContext.getResources().getDisplayMetrics().heightPixels;
    }
}
