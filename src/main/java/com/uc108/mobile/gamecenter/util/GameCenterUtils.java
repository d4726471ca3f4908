/*
 * Shared helpers for the hall's screens: download progress and speed from DownloadTask sizes,
 * Chinese count and time labels, clipboard checks for room commands and share links,
 * installed-game codes for web pages, and a push-style jump handed on to PushJumpUtils. Speed is
 * the only helper with its own state. It keeps one (bytes, time) sample per task id in a static
 * map under a lock, so each call measures against the previous call for the same task. Most other
 * helpers read global state through CtGlobalDataCenter, GameCacheManager, UserDataCenter or
 * ProfileManager.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ct108.download.DownloadTask;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.GameShareDialogHelper;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Formatting and small helpers that the hall's screens share.
 */
public class GameCenterUtils {
    /** Pages stacked from a profile after which back returns to the profile tab. */
    private static final int MAX_BACK_COUNT = 5;
    /**
     * Durations in milliseconds used by the relative-time and date-label formatters; DAY is
     * 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    /** A room command copied from a game: 【x#room#“text”】. */
    private static final Pattern ROOM_COMMAND = Pattern.compile("【[^#】]*#[^#】]+#[^】]*】");
    /** The last (finished bytes, time) seen for each task, for its speed. */
    private static final Map<String, long[]> SPEED_SAMPLES = new HashMap<>();

    /**
     * Percent from 0 to 100 of the task's own bytes; appBean is not read. A zero or negative total
     * gives 0, which also keeps the division below from dividing by zero.
     */
    public static int getDownloadProgress(AppBean appBean, DownloadTask task) {
        if (task == null || task.getDownloadTotalSize() <= 0) {
            return 0;
        }
        // Multiplying by 100L before dividing keeps the math in long and avoids rounding to 0 too
        // early, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
        return (int) (task.getDownloadFinishedSize() * 100L / task.getDownloadTotalSize());
    }

    /**
     * With dependents, the progress of the task and the tasks it depends on together.
     */
    public static int getDownloadProgress(AppBean appBean, DownloadTask task, boolean withDependents) {
        // Falls back to the single-task percent when dependents are not wanted or the list is
        // null; an empty list gives the same number, since the loop adds nothing.
        if (!withDependents || task == null || task.getDependentList() == null) {
            return getDownloadProgress(appBean, task);
        }
        long finished = task.getDownloadFinishedSize();
        long total = task.getDownloadTotalSize();
        // Null entries are skipped, and sizes are summed into one ratio so each task weighs by its
        // bytes, e.g. task 100 of 400 plus dependent 300 of 600 gives 400 / 1000 = 40.
        for (DownloadTask dependent : task.getDependentList()) {
            if (dependent != null) {
                finished += dependent.getDownloadFinishedSize();
                total += dependent.getDownloadTotalSize();
            }
        }
        // Same zero-total guard as the single-task form, now over the summed sizes.
        return total <= 0 ? 0 : (int) (finished * 100L / total);
    }

    /**
     * Bytes per second since the task was last asked about, as "1.2MB/s"; "0KB/s" the first time.
     */
    public static String getDownloadSpeedText(DownloadTask task) {
        // A null task gives "0KB/s" and leaves the sample map untouched.
        if (task == null) {
            return formatSpeed(0);
        }
        long now = System.currentTimeMillis();
        long finished = task.getDownloadFinishedSize();
        long speed = 0;
        // The map may be reached from several threads, so storing the new sample and reading the
        // previous one happen under one lock; put returns the old sample in the same step.
        synchronized (SPEED_SAMPLES) {
            long[] last = SPEED_SAMPLES.put(task.getId(), new long[]{finished, now});
            // No speed is computed on the first call, when no time has passed (which would divide
            // by zero), or when the finished size went down. Example: 1,048,576 more bytes over
            // 500 ms gives 2,097,152 B/s, shown as 2.0MB/s.
            if (last != null && now > last[1] && finished >= last[0]) {
                speed = (finished - last[0]) * 1000L / (now - last[1]);
            }
        }
        return formatSpeed(speed);
    }

    /**
     * Shares the same samples, so a call to either method moves the baseline for the other.
     */
    public static String getDownloadSpeed(DownloadTask task) {
        return getDownloadSpeedText(task);
    }

    /**
     * From 1 MiB/s up, one decimal of MB with the US locale so the decimal mark is a dot; below
     * that, whole KB rounded down, so 1023 B/s shows "0KB/s".
     */
    static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
        }
        return (bytesPerSecond / 1024) + "KB/s";
    }

    /** 9999 as "9999", 12345 as "1.2万", 123456789 as "1.2亿". */
    public static String formatUserCountCn(int count) {
        // Thresholds are checked from the largest: 1亿 is 100,000,000 and 1万 is 10,000. %.1f
        // rounds, so 99999 gives "10.0", trimmed to "10万".
        if (count >= 100000000) {
            return trimZero(String.format(Locale.US, "%.1f", count / 100000000f)) + "亿";
        }
        if (count >= 10000) {
            return trimZero(String.format(Locale.US, "%.1f", count / 10000f)) + "万";
        }
        // Negative counts are shown as "0".
        return String.valueOf(Math.max(count, 0));
    }

    public static String formatPlayCount(int count) {
        return formatUserCountCn(count);
    }

    public static String formatCount(int count) {
        return formatUserCountCn(count);
    }

    /**
     * Drops only an exact ".0" ending, so "2.0" becomes "2" while "2.5" stays.
     */
    private static String trimZero(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }

    public static String getStringRes(int resId) {
        // Needs CtGlobalDataCenter.applicationContext to be set before the first call.
        return CtGlobalDataCenter.applicationContext.getString(resId);
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String formatRelativeTime(long timestamp) {
        // A future timestamp makes diff negative and shows "刚刚". Integer division rounds down, so
        // 90 minutes ago gives 5,400,000 / 3,600,000 = "1小时前".
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // From seven days back, the plain date is shown. Each call builds its own
        // SimpleDateFormat, which is not thread-safe to share.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }

    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp));
    }

    /** Today as "HH:mm", yesterday as "昨天 HH:mm", older as "yyyy-MM-dd". */
    public static String formatDateLabel(Long timestamp) {
        // The timestamp must not be null: unboxing a null Long throws NullPointerException. Today
        // starts at midnight in the device's default time zone.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        Date date = new Date(timestamp);
        // Future timestamps also land here and show only their time.
        if (timestamp >= startOfToday) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (timestamp >= startOfToday - DAY) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * After MAX_BACK_COUNT pages opened one from another, back goes on to the profile tab.
     */
    public static void checkBackToProfile(Context context, int backCount) {
        // Only an Activity can launch the profile tab; any other Context, or a count below 5, does
        // nothing.
        if (backCount >= MAX_BACK_COUNT && context instanceof Activity) {
            GameDetailLauncher.openHallPage((Activity) context, HallHomeActivity.PAGE_PROFILE);
        }
    }

    /** The items in random order, in a new list. */
    public static <T> List<T> randomSample(List<T> list) {
        // The shuffle runs on a copy, so the caller's list keeps its order; a null list throws.
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return copy;
    }

    /** Adds the installed games' codes to the headers of a hall web page. */
    public static Map<String, String> putInstalledGameAbbreviations(Map<String, String> headers) {
        // Codes are joined by commas with no spaces, e.g. "a,b"; with no installed games the
        // header value is empty. The given map is changed and then returned.
        StringBuilder codes = new StringBuilder();
        for (AppBean appBean : GameCacheManager.getInstance().getInstallGames()) {
            if (codes.length() > 0) {
                codes.append(',');
            }
            codes.append(appBean.gameAbbreviation);
        }
        headers.put("InstalledGames", codes.toString());
        return headers;
    }

    /**
     * Same installed games as the header form, as a JSON array of codes, e.g. ["a","b"].
     */
    public static String getInstalledGamesJson() {
        JSONArray games = new JSONArray();
        for (AppBean appBean : GameCacheManager.getInstance().getInstallGames()) {
            games.put(appBean.gameAbbreviation);
        }
        return games.toString();
    }

    public static void openTargetFromParams(Context context, Map<String, String> params, boolean newTask) {
        // The push map needs the same keys PushJumpUtils reads, such as the open type.
        PushJumpUtils.handleJump(context, params, newTask);
    }

    /** A room command copied from a game. */
    public static boolean hasClipboardFriendCode() {
        // Finds the pattern anywhere in the text: 【, a part without # or 】, #, a non-empty part,
        // #, then any text up to 】. An empty clipboard gives "", which never matches.
        return ROOM_COMMAND.matcher(getClipboardText()).find();
    }

    /** A game share link or game invitation copied from another player. */
    public static boolean hasClipboardGameCode() {
        // True when either marker appears anywhere in the clipboard text.
        String text = getClipboardText();
        return text.contains(GameShareDialogHelper.SHARE_HOST_URL) || text.contains("GameContent=");
    }

    private static String getClipboardText() {
        // Only the first clip item is read. A missing service, an empty clip or a non-text item
        // gives "", so callers never get null.
        ClipboardManager manager = (ClipboardManager) CtGlobalDataCenter.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /** The signed-in user's nickname; "" for another user. */
    public static String getNickname(int userId) {
        // Only the signed-in user's profile is at hand here; any other id returns "" before the
        // profile is read.
        if (userId != UserDataCenter.getInstance().getUserID()) {
            return "";
        }
        String nickname = ProfileManager.getInstance().getUserProfile().getNickName();
        // A null or empty nickname is returned as "".
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    /** The kinds of banner, by the advertisement tags of api.constants.Constants. */
    public static String getBannerTypeName(int bannerType) {
        // Codes 4 and 5, and any other code, give "".
        switch (bannerType) {
            case 1:
                return "游戏";
            case 2:
                return "活动";
            case 3:
                return "公告";
            case 6:
                return "资讯";
            case 7:
                return "专题";
            case 8:
                return "功能";
            default:
                return "";
        }
    }
}
