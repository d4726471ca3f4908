package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.ChannelUtils;

/**
 * Version, channel and signing helpers of the older screens, on the current version's utils:
 * request signs are the MD5 of the signed text.
 */
public class SignUtil {
    public static String getAppVersion() {
        return PackageUtilsInCommon.getVersionName();
    }

    /** The version name; without full, only the part before a '-' suffix. */
    public static String getVersionName(boolean full) {
        String name = PackageUtilsInCommon.getVersionName();
        if (!full && name != null && name.indexOf('-') > 0) {
            return name.substring(0, name.indexOf('-'));
        }
        return name;
    }

    public static String getChannelId() {
        return ChannelUtils.getTcyChannel();
    }

    public static String md5(String text) {
        return Utils.md5(text);
    }

    public static String sign(String text) {
        return Utils.md5(text);
    }

    public static String getSign(String text) {
        return Utils.md5(text);
    }

    /** Hash code of the app's signing certificate, 0 when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getSignatureCode() {
        Context context = CtGlobalDataCenter.applicationContext;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                return info.signatures[0].hashCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
