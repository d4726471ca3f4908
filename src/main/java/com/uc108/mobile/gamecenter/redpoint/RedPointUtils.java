package com.uc108.mobile.gamecenter.redpoint;

import com.uc108.hallcommonutils.utils.RedPointMessageUtils;

/**
 * Sets a red point by its key for the other modules (HallApi.redUtilsSetRedPoint).
 */
public class RedPointUtils {

    public static void setRedPoint(boolean isRed, String key) {
        RedPointMessageUtils.putPointNeedShow(key, isRed);
    }
}
