package com.uc108.mobile.gamecenter.login;

import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.bean.EnumActivity;

import java.util.Locale;

/**
 * Counts the visits of the older login-flow screens as statistics events ("page_login", ...).
 */
public class ActivityTracker {
    public static void record(EnumActivity page) {
        EventUtil.onEvent("page_" + page.name().toLowerCase(Locale.US));
    }
}
