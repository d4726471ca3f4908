package com.uc108.hallcommonutils.utils;

import android.app.NotificationManager;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Red dots of the hall, kept in preferences by key. A "PAGE_" or "TAB_MIME_" dot marks a new
 * feature and shows until setRedPointNeverShow; a "TAB_MSG_" message type's dot is its switch in the
 * message settings, on until setIgnoreMessageType turns it off; the other dots show while
 * putPointNeedShow set them.
 */
public class RedPointMessageUtils {
    public static final String TAB_MSG_FOR_FEEDBACK = "TAB_MSG_FOR_FEEDBACK";
    public static final String TAB_MSG_FOR_SYSTEM = "TAB_MSG_FOR_SYSTEM";
    public static final String TAB_MSG_FOR_ACTIVITY = "TAB_MSG_FOR_ACTIVITY";
    public static final String TAB_MSG_FOR_VIP = "TAB_MSG_FOR_VIP";
    public static final String TAB_MSG_FOR_TCY_PLATFORM = "TAB_MSG_FOR_TCY_PLATFORM";
    public static final String TAB_HOME_GAME_UPDATE = "TAB_HOME_GAME_UPDATE";
    public static final String TAB_HOME_SORT_BY_ID_ = "TAB_HOME_SORT_BY_ID_";
    public static final String TAB_MIME_USER_LOGO_POINT = "TAB_MIME_USER_LOGO_POINT";
    public static final String TAB_MIME_SETTING_ITEM_ = "TAB_MIME_SETTING_ITEM_";
    public static final String PAGE_ACCOUNT_SECURITY_PHONE = "PAGE_ACCOUNT_SECURITY_PHONE";
    public static final String PAGE_ACCOUNT_SECURITY_WEIXIN = "PAGE_ACCOUNT_SECURITY_WEIXIN";
    public static final String PAGE_ACCOUNT_SECURITY_QQ = "PAGE_ACCOUNT_SECURITY_QQ";
    public static final String PAGE_ACCOUNT_SECURITY_AUTHENTICATION = "PAGE_ACCOUNT_SECURITY_AUTHENTICATION";
    public static final String PAGE_SETTING_TCY_APP_UPDATE = "PAGE_SETTING_TCY_APP_UPDATE";
    public static final String PAGE_SETTING_STARE = "PAGE_SETTING_STARE";
    public static final String PAGE_MINE_INFO_AVATAR = "PAGE_MINE_INFO_AVATAR";
    public static final String PAGE_MINE_INFO_AVATAR_FRAME = "PAGE_MINE_INFO_AVATAR_FRAME";
    public static final String PAGE_MINE_INFO_NICK_NAME = "PAGE_MINE_INFO_NICK_NAME";

    private static final String[] MSG_TYPES = {TAB_MSG_FOR_FEEDBACK, TAB_MSG_FOR_SYSTEM, TAB_MSG_FOR_ACTIVITY,
            TAB_MSG_FOR_VIP, TAB_MSG_FOR_TCY_PLATFORM};
    private static final String[] MINE_KEYS = {TAB_MIME_USER_LOGO_POINT, PAGE_MINE_INFO_AVATAR,
            PAGE_MINE_INFO_AVATAR_FRAME, PAGE_MINE_INFO_NICK_NAME, PAGE_SETTING_TCY_APP_UPDATE, PAGE_SETTING_STARE,
            PAGE_ACCOUNT_SECURITY_PHONE, PAGE_ACCOUNT_SECURITY_WEIXIN, PAGE_ACCOUNT_SECURITY_QQ,
            PAGE_ACCOUNT_SECURITY_AUTHENTICATION};
    private static final String IGNORE_PREFIX = "IGNORE_";

    /** How many message types have a dot that putPointNeedShow set and are not ignored; the home screen observes it. */
    public static final MutableLiveData<Integer> tabMessageCounts = new MutableLiveData<>();
    /** Whether the home tabs' dots came from the cache. */
    public static boolean isHaveCacheRedPoint;

    private static SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("red_point_message", Context.MODE_PRIVATE);
    }

    private static boolean isFeatureDot(String key) {
        return key.startsWith("PAGE_") || key.startsWith("TAB_MIME_");
    }

    public static boolean getRedPointNeedShow(String key) {
        if (key == null || isIgnoreMessageType(key)) {
            return false;
        }
        return key.startsWith("TAB_MSG_") || prefs().getBoolean(key, isFeatureDot(key));
    }

    public static void putPointNeedShow(String key, boolean show) {
        prefs().edit().putBoolean(key, show).apply();
        updateTabMessageCounts();
    }

    public static void setRedPointNeverShow(String key) {
        putPointNeedShow(key, false);
    }

    public static boolean isIgnoreMessageType(String type) {
        return prefs().getBoolean(IGNORE_PREFIX + type, false);
    }

    public static void setIgnoreMessageType(boolean ignore, String type) {
        prefs().edit().putBoolean(IGNORE_PREFIX + type, ignore).apply();
        updateTabMessageCounts();
    }

    public static void updateTabMessageCounts() {
        int count = 0;
        for (String type : MSG_TYPES) {
            if (getRedPointNeedShow(type) && prefs().getBoolean(type, false)) {
                count++;
            }
        }
        tabMessageCounts.postValue(count);
    }

    /** A dot on the home tab: a game update or a tab of the home page. */
    public static boolean isShowTabHomePoint() {
        for (String key : prefs().getAll().keySet()) {
            if ((key.equals(TAB_HOME_GAME_UPDATE) || key.startsWith(TAB_HOME_SORT_BY_ID_)) && getRedPointNeedShow(key)) {
                return true;
            }
        }
        return false;
    }

    /** A dot on the mine tab: any of its pages' dots. */
    public static boolean isShowTabMinePoint() {
        for (String key : MINE_KEYS) {
            if (getRedPointNeedShow(key)) {
                return true;
            }
        }
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith(TAB_MIME_SETTING_ITEM_) && getRedPointNeedShow(key)) {
                return true;
            }
        }
        return false;
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) CtGlobalDataCenter.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Removes the shown notifications whose tag contains the given text. */
    public static void clearNotifyCacheForContainTag(String tag) {
        NotificationManager nm = notificationManager();
        if (nm == null || tag == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            if (n.getTag() != null && n.getTag().contains(tag)) {
                nm.cancel(n.getTag(), n.getId());
            }
        }
    }

    public static void clearAllNotificationCache() {
        NotificationManager nm = notificationManager();
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
