/*
 * Sends hot-patch load and apply outcomes to event statistics through EventUtil, with one static
 * method per event. Each method either calls EventUtil.onEvent with a fixed event name, or builds
 * a fresh string map of attributes and passes it with the name to EventUtil.onEventCustom. The
 * attributes are an error code, a file type, an exception message, a success flag or a bucketed
 * duration. Durations are turned into coarse range labels before sending, so the costTime
 * attribute only ever takes a small fixed set of values. The class keeps no mutable state, so its
 * methods can be called in any order.
 */
package com.uc108.mobile.gamecenter.tinker;

import com.tencent.tinker.lib.util.TinkerLog;
import com.uc108.mobile.basecontent.utils.EventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 热修复相关事件统计上报
 */
public class TinkerReport {

    /**
     * Tag for the TinkerLog error lines written by reportLoadException and reportApplied.
     */
    private static final String TAG = "Tinker.SampleTinkerReport";

    /**
     * Event names passed as the first argument to EventUtil; each constant below is used by
     * exactly one report method.
     */
    private static final String ON_TRY_APPLY = "tinker_onTryApply";
    private static final String ON_TRY_APPLY_FAIL = "tinker_onTryApplyFail";

    private static final String ON_LOAD_PACKAGE_CHECK_FAIL = "tinker_onLoadPackageCheckFail";
    private static final String ON_LOADED = "tinker_onLoaded";
    private static final String ON_LOAD_INFO_CORRUPTED = "tinker_onLoadInfoCorrupted";
    private static final String ON_LOAD_FILE_NOT_FOUND = "tinker_onLoadFileNotFound";
    private static final String ON_LOAD_FILE_MISMATCH = "tinker_onLoadFileMisMatch";
    private static final String ON_LOAD_EXCEPTION = "tinker_onLoadException";
    private static final String ON_APPLY_PATCH_SERVICE_START = "tinker_onApplyPatchServiceStart";

    private static final String ON_APPLY_DEX_OPT_FAIL = "tinker_onApplyDexOptFail";
    private static final String ON_APPLY_INFO_CORRUPTED = "tinker_onApplyInfoCorrupted";
    private static final String ON_APPLY_VERSION_CHECK_FAIL = "tinker_onApplyVersionCheckFail";
    private static final String ON_APPLY_EXTRACT_FAIL = "tinker_onApplyExtractFail";
    private static final String ON_APPLIED = "tinker_onApplied";

    private static final String ON_APPLY_PACKAGE_CHECK_FAIL = "tinker_onApplyPackageCheckFail";
    private static final String ON_APPLY_CRASH = "tinker_onApplyCrash";
    private static final String ON_FAST_CRASH_PROTECT = "tinker_onFastCrashProtect";

    private static final String ON_XPOSED_CRASH = "tinker_onXposedCrash";
    private static final String ON_REPORT_RETRY_PATCH = "tinker_onReportRetryPatch";

    /**
     * report a patch apply attempt
     *
     * @param isUpgradePatch success flag
     */
    public static void reportTryApply(boolean isUpgradePatch) {
        // A new map is built on every call, and the boolean is sent as the text "true" or "false"
        // under the "success" key.
        Map<String, String> map = new HashMap<>();
        map.put("success", String.valueOf(isUpgradePatch));
        EventUtil.onEventCustom(ON_TRY_APPLY, map);
    }

    /**
     * report a failed patch apply attempt
     *
     * @param isUpgradePatchFail error code
     */
    public static void reportTryApplyFail(int isUpgradePatchFail) {
        Map<String, String> map = new HashMap<>();
        // The integer is sent as text, so an error code of -2 arrives as "-2"; its meaning is set
        // by the caller.
        map.put("errorCode", String.valueOf(isUpgradePatchFail));
        EventUtil.onEventCustom(ON_TRY_APPLY_FAIL, map);
    }

    /**
     * report a package check failure while loading
     *
     * @param errorCode
     */
    public static void reportLoadPackageCheckFail(int errorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("errorCode", String.valueOf(errorCode));
        EventUtil.onEventCustom(ON_LOAD_PACKAGE_CHECK_FAIL, map);
    }

    /**
     * report the cost time of load, grouped into ranges
     *
     * @param cost cost time
     */
    public static void reportLoaded(long cost) {
        String duration;
        // Only upper bounds are tested, and each bound is inclusive, so the first matching branch
        // wins: a cost of 100 gives "under 100ms", 101 gives "under 300ms", and 5001 gives "more
        // than 5000ms". A cost at or below 100, negative included, gets the first label.
        if (cost <= 100) {
            duration = "under 100ms";
        } else if (cost <= 300) {
            duration = "under 300ms";
        } else if (cost <= 500) {
            duration = "under 500ms";
        } else if (cost <= 1000) {
            duration = "under 1000ms";
        } else if (cost <= 3000) {
            duration = "under 3000ms";
        } else if (cost <= 5000) {
            duration = "under 5000ms";
        } else {
            duration = "more than 5000ms";
        }

        // Only the range label is sent, never the raw cost.
        Map<String, String> map = new HashMap<>();
        map.put("costTime", duration);
        EventUtil.onEventCustom(ON_LOADED, map);
    }

    /**
     * report a corrupted info file while loading
     */
    public static void reportLoadInfoCorrupted() {
        // Sent with no attributes, so only the event name is recorded.
        EventUtil.onEvent(ON_LOAD_INFO_CORRUPTED);
    }

    /**
     * report a patch file that was not found
     *
     * @param fileType
     */
    public static void reportLoadFileNotFound(int fileType) {
        // The file type code is forwarded as text without any interpretation here.
        Map<String, String> map = new HashMap<>();
        map.put("fileType", String.valueOf(fileType));
        EventUtil.onEventCustom(ON_LOAD_FILE_NOT_FOUND, map);
    }

    /**
     * report a patch file mismatch
     *
     * @param fileType
     */
    public static void reportLoadFileMismatch(int fileType) {
        Map<String, String> map = new HashMap<>();
        map.put("fileType", String.valueOf(fileType));
        EventUtil.onEventCustom(ON_LOAD_FILE_MISMATCH, map);
    }

    /**
     * report an exception while loading
     *
     * @param e
     * @param errorCode
     */
    public static void reportLoadException(Throwable e, int errorCode) {
        // The switch only adds local log lines for codes -2 and -3; any other code goes straight
        // to the report below.
        switch (errorCode) {
            // dex load exception
            case -2:
                // The message text decides only which log line is written, check failure or
                // reflection failure; the reported event is the same either way.
                if (e.getMessage().contains("checkDexInstall failed")) {
                    TinkerLog.e(TAG, "tinker dex check fail:" + e.getMessage());
                } else {
                    TinkerLog.e(TAG, "tinker dex reflect fail:" + e.getMessage());
                }
                break;
            // resource load exception
            case -3:
                if (e.getMessage().contains("checkResInstall failed")) {
                    TinkerLog.e(TAG, "tinker res check fail:" + e.getMessage());
                } else {
                    TinkerLog.e(TAG, "tinker res reflect fail:" + e.getMessage());
                }
                break;
        }
        // Reached for every error code, so each load exception is reported with both its code and
        // its message.
        Map<String, String> map = new HashMap<>();
        map.put("errorCode", String.valueOf(errorCode));
        map.put("throwableMsg", e.getMessage());
        EventUtil.onEventCustom(ON_LOAD_EXCEPTION, map);
    }

    /**
     * report apply patch service start
     */
    public static void reportApplyPatchServiceStart() {
        EventUtil.onEvent(ON_APPLY_PATCH_SERVICE_START);
    }

    /**
     * report dex opt exception
     *
     * @param e
     */
    public static void reportApplyDexOptFail(Throwable e) {
        // Only the exception message is sent; the stack trace and exception type are not included.
        Map<String, String> map = new HashMap<>();
        map.put("throwableMsg", e.getMessage());
        EventUtil.onEventCustom(ON_APPLY_DEX_OPT_FAIL, map);
    }

    /**
     * report a corrupted info file while applying
     */
    public static void reportApplyInfoCorrupted() {
        EventUtil.onEvent(ON_APPLY_INFO_CORRUPTED);
    }

    /**
     * report a version check failure while applying
     */
    public static void reportApplyVersionCheckFail() {
        EventUtil.onEvent(ON_APPLY_VERSION_CHECK_FAIL);
    }

    /**
     * report an extract failure while applying
     *
     * @param fileType
     */
    public static void reportApplyExtractFail(int fileType) {
        Map<String, String> map = new HashMap<>();
        map.put("fileType", String.valueOf(fileType));
        EventUtil.onEventCustom(ON_APPLY_EXTRACT_FAIL, map);
    }

    /**
     * report the apply result and its cost time, grouped into ranges
     *
     * @param cost           cost time
     * @param isUpgradePatch success flag
     */
    public static void reportApplied(long cost, boolean isUpgradePatch) {
        String duration;
        // Thresholds are in milliseconds, written as seconds times 1000, with inclusive bounds:
        // 3000 gives "under 3s", 4000 gives "under 5s", and 60000 gives "more than 50s".
        if (cost < 0) {
            duration = "count failed";
        } else if (cost <= 3 * 1000) {
            duration = "under 3s";
        } else if (cost <= 5 * 1000) {
            duration = "under 5s";
        } else if (cost <= 10 * 1000) {
            duration = "under 10s";
        } else if (cost <= 20 * 1000) {
            duration = "under 20s";
        } else if (cost <= 30 * 1000) {
            duration = "under 30s";
        } else if (cost <= 50 * 1000) {
            duration = "under 50s";
        } else {
            duration = "more than 50s";
        }

        // A negative cost is logged as an error and the method returns, so onEventCustom only ever
        // receives non-negative costs.
        if (cost < 0) {
            TinkerLog.e(TAG, "hp_report report apply cost failed, invalid cost");
            return;
        }

        // The duration label and the success flag travel together in a single event.
        Map<String, String> map = new HashMap<>();
        map.put("costTime", duration);
        map.put("success", String.valueOf(isUpgradePatch));
        EventUtil.onEventCustom(ON_APPLIED, map);
    }

    /**
     * report a package check failure while applying
     *
     * @param errorCode
     */
    public static void reportApplyPackageCheckFail(int errorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("errorCode", String.valueOf(errorCode));
        EventUtil.onEventCustom(ON_APPLY_PACKAGE_CHECK_FAIL, map);
    }

    /**
     * report a crash while applying
     *
     * @param e
     */
    public static void reportApplyCrash(Throwable e) {
        Map<String, String> map = new HashMap<>();
        map.put("throwableMsg", e.getMessage());
        EventUtil.onEventCustom(ON_APPLY_CRASH, map);
    }

    /**
     * report fast crash protection
     */
    public static void reportFastCrashProtect() {
        // Like the other no-argument reports, this builds no map and sends only the event name.
        EventUtil.onEvent(ON_FAST_CRASH_PROTECT);
    }

    /**
     * report xposed installed app crash
     */
    public static void reportXposedCrash() {
        EventUtil.onEvent(ON_XPOSED_CRASH);
    }

    /**
     * report a patch retry
     */
    public static void reportRetryPatch() {
        // Sent with no attributes.
        EventUtil.onEvent(ON_REPORT_RETRY_PATCH);
    }
}
