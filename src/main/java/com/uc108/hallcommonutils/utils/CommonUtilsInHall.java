package com.uc108.hallcommonutils.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtilsInHall {
    private static long lastClickTime;

    /** True when called again within 500 ms: the second click of a double click is dropped. */
    public static boolean isFastDouleClick() {
        return isFastDouleClick(500);
    }

    public static boolean isFastDouleClickLong() {
        return isFastDouleClick(1500);
    }

    public static synchronized boolean isFastDouleClick(int intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Ext info for the account SDK's login and register: channel and promoter code as JSON. */
    public static String getSdkLoginExtInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("ChannelID", ChannelUtils.getTcyChannel());
            json.put("PromCode", ChannelUtils.getTcyRecommender());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The SMS code type the account SDK keys its countdowns by; the hall uses the SDK's numbers. */
    public static int paserSmsType(int type) {
        return type;
    }

    /** 13812345678 -> 138****5678. */
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Time of a message: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd". */
    public static String getShowTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd", time);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format("HH:mm", time);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", time);
        }
        return format("MM-dd HH:mm", time);
    }

    public static String getShowDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Spacing of the grid items, in pixels. */
    public static int getSpace(Context context) {
        return (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Keeps blanks out of the field. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
            }
        }});
    }

    /** Whether the play-together data shows: meta-data showPlaytogetherData, true when absent. */
    public static boolean getShowPlaytogetherDataFromMetadata() {
        try {
            Context c = CtGlobalDataCenter.applicationContext;
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null || ai.metaData.getBoolean("showPlaytogetherData", true);
        } catch (Exception e) {
            return true;
        }
    }
}
