package com.uc108.gamecenter.commonutils.utils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class PxUtils {

    public static int dip2px(float dp) {
        float density = CtGlobalDataCenter.applicationContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
