package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;

public class UnitUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
