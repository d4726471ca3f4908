/*
 * Local SQLite storage for the app centre's per-app and per-user records: the cached game list,
 * launch counts and times, download counts, ignored updates, messages, a per-user login counter
 * and search keyword counts. Every method is static except getLastLaunchTime,
 * getUnreadMessageCount and deletePlayAppBean, and each one calls the shared CommonDaoSupportImpl
 * instance for one table named by the constants below. Counters are kept as read-then-write pairs:
 * recordLaunch, recordDownloadTimes and recordSearch first read the stored value through
 * getLaunchTimes, getDownloadTimes and findSearchCount, then write it back with replace.
 * Exceptions are caught and logged, never rethrown, so callers get a default value instead.
 */
package com.uc108.mobile.gamecenter.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.gamecenter.bean.HotKeyword;
import com.uc108.mobile.gamecenter.bean.LoginNoUpgrade;
import com.uc108.mobile.gamecenter.bean.SearchCount;
import com.uc108.mobile.gamelibrary.bean.AppLaunch;
import com.uc108.mobile.gamelibrary.bean.DownloadTimes;
import com.uc108.mobile.gamelibrary.bean.IgnoreUpdate;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App业务类数据访问 Dao
 */
public class AppDataDao {

    /** app 启动信息的表名 */
    public static final String TABLENAME_LAUNCH = "launch";

    /** app 下载次数的表名 */
    public static final String TABLENAME_DOWNLOAD_TIMES = "download_times";

    /** 忽略升级的表名 */
    public static final String TABLENAME_IGNORE_UPDATE = "ignore_update";

    /** 游戏的表名 */
    public static final String TABLENAME_GAMEBEAN = "game_bean";

    /** 用户搜索数据表名 */
    public static final String TABLENAME_SEARCH_COUNT = "search_count";

    /** 用户登录间隔升级表名 */
    public static final String TABLENAME_LOGINNOUPGRADE = "loginNoUpgrade";

    /** 消息的表名 */
    public static final String TABLENAME_MESSAGE = "tcyapp_message";

    /**
     * 保存 APP List
     */
    public static boolean saveAppBeans(List<AppBean> appBeans) {
        // Starts at 0 so a thrown exception returns false. Success means replace reported a result
        // of at least 1 for the whole list.
        long insert = 0;
        try {
            insert = CommonDaoSupportImpl.getInstance().replace(TABLENAME_GAMEBEAN, appBeans);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return insert >= 1;
    }

    public static boolean saveAppBean(AppBean bean) {
        // Single-bean form of saveAppBeans, with the same rule: a result of at least 1 from
        // replace means true, and an exception means false.
        long insert = 0;
        try {
            insert = CommonDaoSupportImpl.getInstance().replace(TABLENAME_GAMEBEAN, bean);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return insert >= 1;
    }

    /**
     * 优先根据pk删除，pk为空时按包名删除
     */
    public static boolean deleteAppBean(String pname, String pk) {
        int delete = 0;
        try {
            // An empty or null pk falls back to matching on package_name. For example pk "" with
            // pname "a.b" deletes the rows whose package_name is "a.b", while pk "42" ignores
            // pname and deletes on app_id "42".
            if (TextUtils.isEmpty(pk)) {
                delete = CommonDaoSupportImpl.getInstance().delete(TABLENAME_GAMEBEAN, "package_name=?",
                        new String[] { pname });
            } else {
                delete = CommonDaoSupportImpl.getInstance().delete(TABLENAME_GAMEBEAN, "app_id=?",
                        new String[] { pk });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return delete >= 1;
    }

    /**
     * Same pk-first, package-name-fallback rule as deleteAppBean, but on the "play_app_bean"
     * table; returns true only when at least one row was removed.
     */
    public boolean deletePlayAppBean(String pname, String pk) {
        int delete = 0;
        try {
            if (TextUtils.isEmpty(pk)) {
                delete = CommonDaoSupportImpl.getInstance().delete("play_app_bean", "package_name=?",
                        new String[] { pname });
            } else {
                delete = CommonDaoSupportImpl.getInstance().delete("play_app_bean", "app_id=?",
                        new String[] { pk });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return delete >= 1;
    }

    /**
     * 获取 根据包名获取详情
     * 
     * @return null 或 game detail
     */
    public static AppBean getAppBean(String packagename) {
        AppBean appBean = null;
        // Returns null both when no row has this package name and when the query throws, so
        // callers cannot tell the two apart.
        try {
            appBean = CommonDaoSupportImpl.getInstance().findSingle(AppBean.class, TABLENAME_GAMEBEAN,
                    "package_name =?", new String[] { packagename });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        if (appBean != null) {
            return appBean;
        } else {
            return null;
        }
    }

    public static AppBean findAppBean(String packagename) {
        // Same package_name lookup on the game table as getAppBean, with null for no row or
        // failure.
        AppBean appBean = null;
        try {
            appBean = CommonDaoSupportImpl.getInstance().findSingle(AppBean.class, TABLENAME_GAMEBEAN,
                    "package_name =?", new String[] { packagename });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        if (appBean != null) {
            return appBean;
        } else {
            return null;
        }
    }

    /**
     * 获取全部游戏数据列表
     */
    public static List<AppBean> getAllAppBeans() {
        // The empty list is what callers get if findAll throws; otherwise the list returned by
        // findAll replaces it.
        List<AppBean> list = new ArrayList<AppBean>();
        try {
            list = CommonDaoSupportImpl.getInstance().findAll(AppBean.class, TABLENAME_GAMEBEAN);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return list;
    }

    public static boolean hasAppLaunch(String packagename) {
        // True once recordLaunch has stored a count of 1 or more for the package; a missing row or
        // a failed read counts as 0.
        return getLaunchTimes(packagename) > 0;
    }

    public static int getLaunchTimes(String packagename) {
        // Defaults to 0 when there is no launch row or the read fails, which makes the first
        // recordLaunch write 1.
        int launchTimes = 0;
        AppLaunch appLaunch = null;
        try {
            appLaunch = CommonDaoSupportImpl.getInstance().findSingle(AppLaunch.class, TABLENAME_LAUNCH,
                    "packagename=?", new String[] { packagename });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        if (appLaunch != null) {
            launchTimes = appLaunch.launchTimes;
        }
        return launchTimes;
    }

    public static boolean recordLaunch(String packageName) {
        AppLaunch appLaunch = new AppLaunch();
        appLaunch.packageName = packageName;
        appLaunch.launchTimemillis = System.currentTimeMillis();
        // Read-then-increment: a stored count of 3 is written back as 4, and no row gives 0 + 1 =
        // 1. The current time is stored as the last launch time.
        appLaunch.launchTimes = getLaunchTimes(packageName) + 1;
        long insert = 0;
        try {
            insert = CommonDaoSupportImpl.getInstance().replace(TABLENAME_LAUNCH, appLaunch);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return insert >= 1;
    }

    /**
     * Returns the stored launchTimemillis, or 0 when the package has no row or the query throws.
     */
    public long getLastLaunchTime(String packageName) {
        AppLaunch appLaunch = null;
        try {
            appLaunch = CommonDaoSupportImpl.getInstance().findSingle(AppLaunch.class, TABLENAME_LAUNCH,
                    "packagename=?", new String[] { packageName });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        if (appLaunch != null) {
            return appLaunch.launchTimemillis;
        } else {
            return 0;
        }
    }

    public static boolean saveLaunch(String packageName, long timeMili) {
        AppLaunch appLaunch = new AppLaunch();
        appLaunch.packageName = packageName;
        appLaunch.launchTimemillis = timeMili;
        // Unlike recordLaunch, the count is carried over unchanged, so only the launch time
        // changes. With a stored count of 3 the row is rewritten with count 3 and timeMili.
        appLaunch.launchTimes = getLaunchTimes(packageName);
        long insert = 0;
        try {
            insert = CommonDaoSupportImpl.getInstance().replace(TABLENAME_LAUNCH, appLaunch);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return insert >= 1;
    }

    /**
     * 获取启动的 时间 map （包名和 对应的启动时间）
     */
    public static Map<String, Long> getLaunchTimeMap() {
        // Package name maps to last launch time; the map is empty when the table is empty or the
        // read fails.
        Map<String, Long> launchMap = new HashMap<String, Long>();
        List<AppLaunch> list = new ArrayList<AppLaunch>();
        try {
            list = CommonDaoSupportImpl.getInstance().findAll(AppLaunch.class, TABLENAME_LAUNCH);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            for (AppLaunch launch : list) {
                if (launch == null) {
                    continue;
                }
                // Null rows are skipped above. If two rows share a package name, the later one in
                // the list overwrites the earlier entry.
                launchMap.put(launch.packageName, launch.launchTimemillis);
            }
        }
        return launchMap;
    }

    public static int getDownloadTimes(String packagename) {
        // Returns the stored download count, or 0 when there is no row or the read fails.
        int launchTimes = 0;
        DownloadTimes downloadTimes = null;
        try {
            downloadTimes = CommonDaoSupportImpl.getInstance().findSingle(DownloadTimes.class,
                    TABLENAME_DOWNLOAD_TIMES, "packagename=?", new String[] { packagename });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        if (downloadTimes != null) {
            launchTimes = downloadTimes.times;
        }
        return launchTimes;
    }

    public static boolean recordDownloadTimes(String packageName) {
        DownloadTimes downloadTimes = new DownloadTimes();
        downloadTimes.packageName = packageName;
        // Same read-then-increment pattern as recordLaunch: a stored 2 becomes 3, and a missing
        // row becomes 1.
        downloadTimes.times = getDownloadTimes(packageName) + 1;
        long insert = 0;
        try {
            insert = CommonDaoSupportImpl.getInstance().replace(TABLENAME_DOWNLOAD_TIMES, downloadTimes);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return insert >= 1;
    }

    public static List<DownloadTimes> getAllDownloadTimes() {
        // The empty list is what callers get if findAll throws.
        List<DownloadTimes> list = new ArrayList<DownloadTimes>();
        try {
            list = CommonDaoSupportImpl.getInstance().findAll(DownloadTimes.class, TABLENAME_DOWNLOAD_TIMES);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return list;
    }

    public static void clearDownloadTimes() {
        try {
            // Wipes every download count, so the next recordDownloadTimes for any package starts
            // again at 1.
            CommonDaoSupportImpl.getInstance().clearTable(TABLENAME_DOWNLOAD_TIMES);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static boolean isUpdateIgnored(AppBean update) {
        // A null bean is never treated as ignored.
        if (update == null) {
            return false;
        }
        IgnoreUpdate ignoreUpdate = null;
        try {
            // The lookup key matches the four values that ignoreUpdate stores. Once the server
            // offers a different gameVersion, new_version no longer matches and the update is
            // reported as not ignored again.
            ignoreUpdate = CommonDaoSupportImpl.getInstance().findSingle(IgnoreUpdate.class,
                    TABLENAME_IGNORE_UPDATE, "packagename=? AND app_type=? AND old_version=? AND new_version=?",
                    new String[] { update.gamePackageName, String.valueOf(update.appType),
                            GameUtils.getGameVersionName(update), update.gameVersion });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return ignoreUpdate != null;
    }

    public static void ignoreUpdate(AppBean update) {
        if (update == null) {
            return;
        }
        IgnoreUpdate ignoreUpdate = new IgnoreUpdate();
        ignoreUpdate.packageName = update.gamePackageName;
        ignoreUpdate.appType = update.appType;
        // The old version comes from GameUtils.getGameVersionName and the new one from the bean's
        // gameVersion; isUpdateIgnored builds its query from the same pair.
        ignoreUpdate.oldVersion = GameUtils.getGameVersionName(update);
        ignoreUpdate.newVersion = update.gameVersion;
        try {
            CommonDaoSupportImpl.getInstance().replace(TABLENAME_IGNORE_UPDATE, ignoreUpdate);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static List<Message> getAllMessages() {
        List<Message> list = new ArrayList<Message>();
        try {
            list = CommonDaoSupportImpl.getInstance().findAll(Message.class, TABLENAME_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return list;
    }

    public static void markAllMessagesRead() {
        ContentValues values = new ContentValues();
        // Stored as the string "1"; getUnreadMessageCount counts rows whose is_read equals "0".
        values.put("is_read", "1");
        try {
            // A null where clause and null arguments apply the update to every row of the message
            // table.
            CommonDaoSupportImpl.getInstance().update(TABLENAME_MESSAGE, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static void insertMessages(List<Message> messages) {
        try {
            // CONFLICT_IGNORE leaves an existing row untouched on a conflict, so messages already
            // stored keep their current is_read value. saveMessage uses replace instead.
            CommonDaoSupportImpl.getInstance().insertWithOnConflict(TABLENAME_MESSAGE, messages,
                    SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static void saveMessage(Message message) {
        try {
            // Replace-based write for one message; a failure is only logged and nothing is
            // returned.
            CommonDaoSupportImpl.getInstance().replace(TABLENAME_MESSAGE, message);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static void deleteMessage(int messageId) {
        try {
            // The int id is converted to a string to bind it to the "id=?" placeholder.
            CommonDaoSupportImpl.getInstance().delete(TABLENAME_MESSAGE, "id=?",
                    new String[] { String.valueOf(messageId) });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static void clearMessages() {
        try {
            // Removes every stored message. After this, hasNewMessages returns true for any
            // non-empty server list.
            CommonDaoSupportImpl.getInstance().clearTable(TABLENAME_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public int getUnreadMessageCount() {
        List<Message> list = new ArrayList<Message>();
        try {
            // Loads the unread rows and counts them in memory. The result is 0 when the query
            // throws or returns null.
            list = CommonDaoSupportImpl.getInstance().find(Message.class, TABLENAME_MESSAGE, null,
                    "is_read=?", new String[] { "0" }, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        return list != null ? list.size() : 0;
    }

    public static boolean hasNewMessages(List<Message> serverMessages) {
        // An empty or null server list never counts as new.
        if (CollectionUtils.isEmpty(serverMessages)) {
            return false;
        }
        List<Message> messages = new ArrayList<Message>();
        try {
            messages = CommonDaoSupportImpl.getInstance().findAll(Message.class, TABLENAME_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        // With no local messages, or a failed read, any non-empty server list counts as new.
        if (CollectionUtils.isNotEmpty(messages)) {
            for (Message m : serverMessages) {
                if (m == null) {
                    continue;
                }
                // Each server message is compared by id against every local message; a single
                // server id with no local match ends the method with true. Example: server ids 5
                // and 7 against local id 5 gives true because 7 has no match.
                boolean flag = true; // 假设这个消息不在本地消息数据库中，那么有新的消息产生了
                for (Message msg : messages) {
                    if (msg == null) {
                        continue;
                    }
                    if (m.getId().equals(msg.getId())) {
                        flag = false;
                    }
                }
                if (flag) {
                    return true;
                }
            }
        } else {
            // This branch is reached only with a non-empty server list, so it returns true even if
            // all of its entries are null.
            return true;
        }
        return false;
    }

    public static Map<String, Object> getLoginNoUpgrade(String userId) {
        // Defaults are an Integer 0 under "times" and a Long 0L under "timeMills", so the map has
        // both keys with these types even when no row exists or the read fails.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("times", 0);
        map.put("timeMills", 0L);
        LoginNoUpgrade l = null;
        try {
            l = CommonDaoSupportImpl.getInstance().findSingle(LoginNoUpgrade.class, TABLENAME_LOGINNOUPGRADE,
                    "userId=?", new String[] { userId });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        // A stored row overwrites both defaults with its own times and timeMills.
        if (l != null) {
            map.put("times", l.times);
            map.put("timeMills", l.timeMills);
        }
        return map;
    }

    public static void saveLoginNoUpgrade(String useId, int times, long timeMills) {
        LoginNoUpgrade l = new LoginNoUpgrade();
        l.useId = useId;
        l.times = times;
        l.timeMills = timeMills;
        try {
            // The user id, count and time are written together through replace; a failure is only
            // logged.
            CommonDaoSupportImpl.getInstance().replace(TABLENAME_LOGINNOUPGRADE, l);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    /**
     * 获取本地热词记录
     */
    public static List<HotKeyword> getHotKeywords(String type) {
        List<HotKeyword> list = new ArrayList<HotKeyword>();
        List<SearchCount> searches = new ArrayList<SearchCount>();
        try {
            // Loads every search-count row for the given type, with no ordering, grouping or
            // limit.
            searches = CommonDaoSupportImpl.getInstance().find(SearchCount.class, TABLENAME_SEARCH_COUNT, null,
                    "type=?", new String[] { type }, null, null, null, null);
        } catch (Exception e) {
            // On failure the exception is only printed, not passed to LogUtil, and the empty list
            // is returned.
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(searches)) {
            for (SearchCount sc : searches) {
                if (sc == null) {
                    continue;
                }
                // Each search-count row becomes a HotKeyword, with its keyword as the title and
                // its count as the click number.
                HotKeyword key = new HotKeyword();
                key.setTitle(sc.keyword);
                key.setClickNum(sc.count);
                list.add(key);
            }
        }
        return list;
    }

    /**
     * 记录用户搜索项
     */
    public static void recordSearch(String keyword, String type) {
        SearchCount searchCount = new SearchCount();
        // Reads the current count through findSearchCount, which returns it as a HotKeyword click
        // number.
        HotKeyword count = findSearchCount(keyword, type);
        if (count != null) {
            searchCount.type = type;
            searchCount.keyword = keyword;
            // A stored count of 4 is written as 5. When no row exists for this keyword and type
            // the else branch starts the count at 1.
            searchCount.count = count.getClickNum().intValue() + 1;
        } else {
            searchCount.type = type;
            searchCount.keyword = keyword;
            searchCount.count = 1;
        }
        try {
            CommonDaoSupportImpl.getInstance().replace(TABLENAME_SEARCH_COUNT, searchCount);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static HotKeyword findSearchCount(String keyword, String type) {
        SearchCount searchCount = null;
        try {
            // Matches on the keyword and type together. Returns null when nothing matches or the
            // read fails, which recordSearch takes as a first search.
            searchCount = CommonDaoSupportImpl.getInstance().findSingle(SearchCount.class, TABLENAME_SEARCH_COUNT,
                    "keyword=?AND type=?", new String[] { keyword, type });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
        if (searchCount != null) {
            HotKeyword hotKeyword = new HotKeyword();
            hotKeyword.setClickNum(searchCount.count);
            hotKeyword.setTitle(searchCount.keyword);
            return hotKeyword;
        }
        return null;
    }

    public static boolean deleteSearchCount(String type) {
        int delete = 0;
        try {
            // Removes all keyword counts of one type. Like getHotKeywords, a failure is only
            // printed and the method then returns false.
            delete = CommonDaoSupportImpl.getInstance().delete(TABLENAME_SEARCH_COUNT, "type=?",
                    new String[] { type });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delete >= 1;
    }
}
