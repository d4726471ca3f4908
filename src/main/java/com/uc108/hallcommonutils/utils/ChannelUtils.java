package com.uc108.hallcommonutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONObject;

import java.util.zip.ZipFile;

/**
 * Channel data of this package. Channel packages carry their settings in the APK's zip comment
 * (a JSON object, or key=value lines); the manifest's meta-data is the fallback.
 */
public class ChannelUtils {
    private static final String SP_NAME = "tcy_channel";
    private static final String KEY_RECOMMENDER = "recommender";
    private static String comment;

    private static synchronized String readComment(Context context) {
        if (comment == null) {
            comment = "";
            ZipFile zip = null;
            try {
                zip = new ZipFile(context.getApplicationInfo().sourceDir);
                String c = zip.getComment();
                comment = c == null ? "" : c.trim();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (zip != null) {
                        zip.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return comment;
    }

    /** A value of the zip comment, or "" when absent. */
    public static String getConfigFromComment(Context context, String key) {
        String c = readComment(context);
        if (c.length() == 0) {
            return "";
        }
        if (c.startsWith("{")) {
            try {
                return new JSONObject(c).optString(key, "");
            } catch (Exception e) {
                return "";
            }
        }
        for (String line : c.split("[\\r\\n&;]")) {
            int i = line.indexOf('=');
            if (i > 0 && line.substring(0, i).trim().equals(key)) {
                return line.substring(i + 1).trim();
            }
        }
        return "";
    }

    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object v = ai.metaData == null ? null : ai.metaData.get(key);
            return v == null ? "" : String.valueOf(v);
        } catch (Exception e) {
            return "";
        }
    }

    /** The channel id, a number: zip comment "channel", else meta-data TCY_CHANNEL, else "0". */
    public static String getTcyChannel() {
        Context c = CtGlobalDataCenter.applicationContext;
        String channel = getConfigFromComment(c, "channel");
        if (TextUtils.isEmpty(channel)) {
            channel = getMetaData(c, "TCY_CHANNEL");
        }
        return TextUtils.isEmpty(channel) || !channel.matches("\\d+") ? "0" : channel;
    }

    /** The promoter's code: set by the user, else zip comment "recommender", else "". */
    public static String getTcyRecommender() {
        Context c = CtGlobalDataCenter.applicationContext;
        String r = prefs(c).getString(KEY_RECOMMENDER, "");
        return TextUtils.isEmpty(r) ? getConfigFromComment(c, "recommender") : r;
    }

    public static void setTcyRecommender(String recommender) {
        prefs(CtGlobalDataCenter.applicationContext).edit().putString(KEY_RECOMMENDER, recommender).apply();
    }

    public static String getUmengKey(Context context) {
        return getMetaData(context, "UMENG_APPKEY");
    }

    /** Umeng's channel: meta-data UMENG_CHANNEL, else the channel id. */
    public static String getUmengChannel() {
        String c = getMetaData(CtGlobalDataCenter.applicationContext, "UMENG_CHANNEL");
        return TextUtils.isEmpty(c) ? getTcyChannel() : c;
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
