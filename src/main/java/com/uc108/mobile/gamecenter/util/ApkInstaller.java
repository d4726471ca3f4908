package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hands downloaded APKs to the system installer and reads the hall's own version.
 */
public class ApkInstaller {
    private static final Pattern VERSION_DIGITS = Pattern.compile("^\\d+(\\.\\d+)*");

    public static void install(Context context, String apkPath, String packageName) {
        PackageUtilsInCommon.installApk(apkPath, packageName);
    }

    public static void installApk(Context context, String apkPath, String packageName) {
        install(context, apkPath, packageName);
    }

    /**
     * The hall's version name; with isFormatCode only its leading dotted digits ("7.5.0" of
     * "7.5.0_beta"). "" when it can't be read.
     */
    public static String getVersionName(boolean isFormatCode) {
        String versionName = PackageUtilsInCommon.getVersionName();
        if (TextUtils.isEmpty(versionName)) {
            return "";
        }
        if (!isFormatCode) {
            return versionName;
        }
        Matcher matcher = VERSION_DIGITS.matcher(versionName);
        return matcher.find() ? matcher.group() : versionName;
    }

    public static String getAppVersion(boolean isFormatCode) {
        return getVersionName(isFormatCode);
    }
}
