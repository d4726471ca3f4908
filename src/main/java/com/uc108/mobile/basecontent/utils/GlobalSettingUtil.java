package com.uc108.mobile.basecontent.utils;

/** Switches that hold for the whole app. */
public class GlobalSettingUtil {
    /** Whether game lists offer the "game not found" feedback entry. */
    public static boolean showNotFindGameFeedback = true;
}
