package com.uc108.mobile.gamecenter.util;

/**
 * Event counting of the older screens, handed to the current basecontent EventUtil.
 */
public class StatisticsUtil {
    public static void onEvent(String event) {
        com.uc108.mobile.basecontent.utils.EventUtil.onEvent(event);
    }
}
