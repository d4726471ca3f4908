/*
 * Forwards the older screens' event calls to three basecontent EventUtil methods. Every overload
 * below with a parameter map ends in onEventCustom, and every one without a map ends in onEvent.
 */
package com.uc108.mobile.gamecenter.util;

/**
 * Event counting of the older screens, handed to the current basecontent EventUtil.
 */
public class StatisticsUtil {
    public static void onEvent(String event) {
        com.uc108.mobile.basecontent.utils.EventUtil.onEvent(event);
    }

    public static void onEventWithParams(String event, java.util.Map<String, String> params) {
        com.uc108.mobile.basecontent.utils.EventUtil.onEventCustom(event, params);
    }

    /** A page entered or left ("enter"/"leave"). */
    public static void onPageEvent(String page, String action) {
        com.uc108.mobile.basecontent.utils.EventUtil.logSdkPageLog(page, action);
    }

    /**
     * Same as onEventWithParams, kept under the older name.
     */
    public static void onEvent(String event, java.util.Map<String, String> params) {
        onEventWithParams(event, params);
    }

    /**
     * Same as onEventWithParams, kept under the older name.
     */
    public static void onEventWithAttributes(String event, java.util.Map<String, String> params) {
        onEventWithParams(event, params);
    }

    /**
     * Same as onEvent(String).
     */
    public static void recordEvent(String event) {
        onEvent(event);
    }

    /**
     * Same as onEventWithParams.
     */
    public static void recordEvent(String event, java.util.Map<String, String> params) {
        onEventWithParams(event, params);
    }
}
