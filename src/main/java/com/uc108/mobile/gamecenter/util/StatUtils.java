package com.uc108.mobile.gamecenter.util;

/**
 * Event counting of the older screens (the same job as StatisticsUtil), on the current EventUtil.
 */
public class StatUtils {
    public static void onEvent(String event) {
        com.uc108.mobile.basecontent.utils.EventUtil.onEvent(event);
    }
}
