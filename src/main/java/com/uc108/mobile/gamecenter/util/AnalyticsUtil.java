package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.basecontent.utils.EventUtil;

/** Event counting of the older screens (the current EventUtil); keys like "game_category_1_parent.3.abc&click". */
public class AnalyticsUtil {

    public static void report(String key) {
        EventUtil.onEvent(key);
    }

    public static void onEvent(String event) {
        EventUtil.onEvent(event);
    }
}
