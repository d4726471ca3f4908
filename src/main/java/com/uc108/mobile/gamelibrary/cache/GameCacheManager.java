/*
 * Keeps an in-memory catalogue of game AppBeans keyed by package name, with side indexes by app id
 * and by abbreviation, and tracks which games are installed on the device. The catalogue is loaded
 * from the local database by initAppBeanCache and later overwritten by replaceAppCache. Both paths
 * pass the stored play-count, switch and black lists to GameDataHandling and then run
 * initInstallGame. That rescan rebuilds the installed-APK, cocos2d-x and H5 maps and the creator
 * engine and plugin maps from the package manager, the update directory and the assets.
 * getInstallGames and getAppBeans combine the catalogue with the install maps, applying the off,
 * black, switch and game-mode filters. The needRegetGameList flag marks the sorted list snapshot
 * as stale whenever the catalogue changes.
 */
package com.uc108.mobile.gamelibrary.cache;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.CreatorEngineInfo;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.gamelibrary.bean.InstallGame;
import com.uc108.mobile.api.gamelibrary.bean.PluginInfo;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.gamelibrary.bean.BuildinAppBean;
import com.uc108.mobile.gamelibrary.bean.InstallCreatorPlugin;
import com.uc108.mobile.gamelibrary.bean.TcyTag;
import com.uc108.mobile.gamelibrary.db.GameDBManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.request.GameDataHandling;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.HallBuildinGameManager;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 游戏数据缓存管理类
 */
public class GameCacheManager {
    /**
     * Set to true by initAppBeanCache only when the database gave at least NOTEMPTY_SIZE beans,
     * and set unconditionally by the bulk replaceAppCache.
     */
    public static boolean initialized = false;
    /**
     * Minimum number of cached beans for a database load to count as initialized; with 4 beans,
     * initialized stays false.
     */
    private static final int NOTEMPTY_SIZE = 5;

    /**
     * Installed cocos2d-x games keyed by the packageName read from each game's JSON; assets are
     * scanned first, so an update-directory entry with the same packageName replaces the asset
     * one.
     */
    private Map<String, InstallGame> mInstallCocos2dxGameMap = new ConcurrentHashMap<String, InstallGame>();
    /**
     * Built-in asset folder name mapped to that folder's raw AppConfig.json text;
     * getBuildInGameList reads it.
     */
    private Map<String, String> mBuildInCocos2dxGameMap = new ConcurrentHashMap<String, String>();
    /**
     * Abbreviation (or asset folder name) mapped to the chosen JSON text of an installed cocos2d-x
     * game; getInstallGameListToString serialises the whole map.
     */
    private Map<String, String> mInstallCocos2dxGameJsonMap = new ConcurrentHashMap<String, String>();
    /**
     * Two levels: the plugin folder name maps to a map from versionName to plugin, filled from the
     * assets first and then merged with the update directory.
     */
    private Map<String, Map<String, InstallCreatorPlugin>> mInstallCreatePluginMap =
            new ConcurrentHashMap<String, Map<String, InstallCreatorPlugin>>();
    /**
     * Creator engines keyed by the version read from their JSON; an update-directory entry
     * replaces an asset entry with the same version.
     */
    private Map<String, InstallCreatorPlugin> mInstallEngineMap = new ConcurrentHashMap<String, InstallCreatorPlugin>();
    /**
     * Stays empty until initCreatorDefaultConfig finds a non-empty DefaultConfig.json asset.
     */
    private String defaultCreatorPluginInfo = "";
    /**
     * Installed APKs keyed by the device package name; packageNameInTcy holds the catalogue
     * package the APK was matched to, or "" when it matched directly or not at all.
     */
    private Map<String, InstallGame> mInstallApkGameMap = new ConcurrentHashMap<String, InstallGame>();
    /**
     * H5 games treated as installed, keyed by package name; values carry gameType 3 and no
     * version.
     */
    private Map<String, InstallGame> mInstallH5GameMap = new ConcurrentHashMap<String, InstallGame>();
    /**
     * Master catalogue keyed by gamePackageName; every lookup and list method here reads from it.
     */
    private Map<String, AppBean> mGameCacheMap = new ConcurrentHashMap<String, AppBean>();
    /**
     * Starts true, so the first getAppBeans call always builds mGameList; both replaceAppCache
     * methods set it back to true.
     */
    private boolean needRegetGameList = true;
    /**
     * Sorted snapshot of every cached bean, the hall included, with no filters applied; only
     * getAppBeans reads and writes it.
     */
    private List<AppBean> mGameList = new CopyOnWriteArrayList<>();
    /**
     * Abbreviation to package name; filled alongside mGameCacheMap by initAppBeanCache and the
     * bulk replaceAppCache.
     */
    private Map<String, String> mGameAbbrMap = new ConcurrentHashMap<String, String>();
    /**
     * App id to package name; filled by the same two methods as mGameAbbrMap.
     */
    private Map<String, String> mGameIdMap = new ConcurrentHashMap<String, String>();
    /**
     * The three tag lists are loaded lazily from stored JSON by their getters whenever the
     * in-memory list is empty.
     */
    private List<TcyTag> mPlayTogetherTagList = new ArrayList<TcyTag>();
    private List<TcyTag> mGameCenterTagList = new ArrayList<TcyTag>();
    /**
     * Tag id (as a string) to tag name; rebuilt only in setGameCenterTagList, so the lazy getter
     * leaves it empty.
     */
    private Map<String, String> tagMap = new ConcurrentHashMap<String, String>();
    private List<TcyTag> mHomeTabTagList = new ArrayList<TcyTag>();
    /**
     * Size of the list from the most recent getInstallGames call; initInstallGame refreshes it.
     */
    private int installGamesCount;

    /**
     * Holder-class singleton: the JVM creates the instance on first use of the holder, which makes
     * lazy creation thread-safe without locking.
     */
    private static class GameCacheManagerHolder {
        public static GameCacheManager instance = new GameCacheManager();
    }

    public static GameCacheManager getInstance() {
        return GameCacheManagerHolder.instance;
    }

    /**
     * 从本地数据库初始化游戏数据缓存
     */
    public void initAppBeanCache() {
        // Only times the database read for the log.
        long startReadDBTime = System.currentTimeMillis();
        List<AppBean> appBeans = GameDBManager.getAppBeans();
        LogUtil.i("gamecache", "waste time initAppBeanCache:" + (System.currentTimeMillis() - startReadDBTime));
        if (appBeans != null) {
            for (AppBean bean : appBeans) {
                if (bean == null || bean.gamePackageName == null) {
                    continue;
                }
                // Install state stored with the bean is cleared here; initInsallApkGame sets
                // installedChannelPackage again and dealSwitchGame (through getInstallGames) sets
                // installGame again.
                bean.installedChannelPackage = "";
                bean.installGame = null;
                mGameCacheMap.put(bean.gamePackageName, bean);
                if (!TextUtils.isEmpty(bean.appId)) {
                    mGameIdMap.put(bean.appId, bean.gamePackageName);
                }
                if (!TextUtils.isEmpty(bean.gameAbbreviation)) {
                    mGameAbbrMap.put(bean.gameAbbreviation, bean.gamePackageName);
                }
            }
        }
        // Stored lists are passed to GameDataHandling before initInstallGame runs, so any flags it
        // sets on the cached beans are in place when the installed list is built.
        String blackAppListString = GameLibraryConfigManager.getInstance().getLongStringFromFile("black_app_list");
        String gamePlayNumListString =
                GameLibraryConfigManager.getInstance().getLongStringFromFile("game_play_num_list");
        String myBlackAppListString =
                GameLibraryConfigManager.getInstance().getLongStringFromFile("my_black_game_list");
        String switchGameListStr =
                GameLibraryConfigManager.getInstance().getLongStringFromFile("switch_game_list");
        GameDataHandling.getInstance().handData(gamePlayNumListString, switchGameListStr, blackAppListString,
                myBlackAppListString);
        // Must follow the catalogue load, because the APK and H5 scans decide what is installed by
        // looking beans up in mGameCacheMap.
        initInstallGame();
        SearchGameCacheManager.getInstance().initSearchkeyMap();

        // The size check is what NOTEMPTY_SIZE is for: a tiny database result does not count as a
        // loaded cache.
        if (CollectionUtils.isNotEmpty(mGameCacheMap) && mGameCacheMap.size() >= NOTEMPTY_SIZE) {
            initialized = true;
        }
    }

    /**
     * 根据游戏包名获取游戏数据
     * 
     * @param packageName 游戏包名
     * @return
     */

    public AppBean getAppCache(String packageName) {
        return getAppCache(packageName, true);
    }

    /**
     * 根据游戏包名获取游戏数据
     * 
     * @param packageName 游戏包名
     * @param containOffGame 是否返回下架游戏（即获取的游戏可能未下架，也可能已下架）
     * @return 返回null的时候说明该游戏或者已被下架，或者不封测，或者不运营
     */
    public AppBean getAppCache(String packageName, boolean containOffGame) {
        return getAppCache(packageName, containOffGame, true, true);
    }

    /**
     * Same lookup with switched games always returned.
     */
    public AppBean getAppCache(String packageName, boolean containOffGame, boolean containBlackGame) {
        return getAppCache(packageName, containOffGame, containBlackGame, true);
    }

    /**
     * 
     * @param packageName
     * @param containOffGame 是否包含下架或不封测不运营的游戏
     * @param containBlackGame 是否包含封禁游戏
     * @param containSwitch 是否返回被切走的游戏
     * @return
     */
    public AppBean getAppCache(String packageName, boolean containOffGame, boolean containBlackGame,
            boolean containSwitch) {
        if (packageName == null) {
            return null;
        }
        AppBean bean = mGameCacheMap.get(packageName);
        if (bean == null) {
            return null;
        }
        if (!containBlackGame && bean.isBlackGame) {
            return null;
        }
        if (!containOffGame && bean.isOff) {
            return null;
        }
        if (!containSwitch && !TextUtils.isEmpty(bean.targetPackageName)) {
            return null;
        }
        return bean;
    }

    /**
     * 根据包名和游戏模式获取appBean
     * 
     * @param packageName
     * @param mode
     * @return
     */
    public AppBean getAppCache(String packageName, GameMode mode) {
        // Uses the fully inclusive lookup, so an off or black game is still returned when it
        // supports the mode.
        AppBean appBean = getAppCache(packageName);
        if (appBean != null && appBean.supportGameMode(mode)) {
            return appBean;
        }
        return null;
    }

    /**
     * 根据游戏id获取appBean
     * 
     * @param appId
     * @return
     */
    public AppBean getAppCacheById(String appId) {
        // Inclusive lookup by id, resolved through mGameIdMap to a package name.
        return getAppCacheById(appId, true, true, true);
    }

    /**
     * 根据游戏id获取appBean
     * 
     * @param appId
     * @param containOffGame 是否包含下架游戏
     * @param containBlackGame 是否包含封禁游戏
     * @param containSwitch 是否包含切走游戏
     * @return
     */
    public AppBean getAppCacheById(String appId, boolean containOffGame, boolean containBlackGame,
            boolean containSwitch) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        String packageName = mGameIdMap.get(appId);
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // The inner getAppCache call uses the inclusive defaults, so the three filters below are
        // the only ones applied.
        AppBean appBean = getAppCache(packageName);
        if (!containOffGame && appBean.isOff) {// 不包含下架游戏，当前游戏恰好为下架游戏
            return null;
        }

        if (!containBlackGame && appBean.isBlackGame) {// 不包含封禁游戏，当前游戏恰好为封禁游戏
            return null;
        }

        if (!containSwitch && !TextUtils.isEmpty(appBean.targetPackageName)) {// 不包含切走的游戏，当前游戏恰好为切走游戏
            return null;
        }
        return appBean;
    }


    /**
     * 根据游戏缩写获取appBean
     * 
     * @param gameAbbr
     * @return
     */
    public AppBean getAppCacheByAbbr(String gameAbbr) {
        // Inclusive lookup by abbreviation through mGameAbbrMap.
        return getAppCacheByAbbr(gameAbbr, true, true, true);
    }

    /**
     * 根据游戏缩写获取appBean
     * 
     * @param gameAbbr
     * @param containOffGame 是否包含下架游戏
     * @param containBlackGame 是否包含封禁游戏
     * @param containSwitch 是否包含切走游戏
     * @return
     */
    public AppBean getAppCacheByAbbr(String gameAbbr, boolean containOffGame, boolean containBlackGame,
            boolean containSwitch) {
        if (TextUtils.isEmpty(gameAbbr)) {
            return null;
        }
        String packageName = mGameAbbrMap.get(gameAbbr);
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // Goes through the inclusive getAppCache, then applies the caller's filters itself.
        AppBean appBean = getAppCache(packageName);
        if (appBean == null) {
            return null;
        }

        if (!containOffGame && appBean.isOff) {// 不包含下架游戏，当前游戏恰好为下架游戏
            return null;
        }

        if (!containBlackGame && appBean.isBlackGame) {// 不包含封禁游戏，当前游戏恰好为封禁游戏
            return null;
        }

        if (!containSwitch && !TextUtils.isEmpty(appBean.targetPackageName)) {// 不包含切走的游戏，当前游戏恰好为切走游戏
            return null;
        }
        return appBean;
    }

    /**
     * 获取对应游戏模式的游戏列表
     * 
     * @param mode
     * @return
     */
    public List<AppBean> getAppBeans(GameMode mode) {
        // Returns only beans that support the mode, that are not off, not black and not switched
        // away, and never the hall.
        return getAppBeans(false, mode, false, false, false, false);
    }

    /**
     * 判断当前游戏模式的游戏列表是否为空
     * 
     * @param mode
     * @return
     */
    public boolean isGameListNotEmpty(GameMode mode) {
        // Scans the whole catalogue and ignores the off, black and switch flags, so it can return
        // true while getAppBeans(mode) returns an empty list.
        for (Map.Entry<String, AppBean> entry : mGameCacheMap.entrySet()) {
            if (entry == null) {
                continue;
            }

            if (entry.getValue() == null) {
                continue;
            }

            if (entry.getValue().supportGameMode(mode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 
     * @param all 是否获取所有游戏（包括下架游戏）
     * @param mode 指定游戏模式
     * @param containSwitchedGame
     * @param containBlackGame 是否包含黑名单游戏
     * @param containUcuiGame 是否包含大厅游戏
     * @param switchGameFlag 用于游戏封测切游戏 true ，目标包和源包都返回，在isOff游戏时候使用 false
     *        ，目标包和源包只返回其中一个，在获取游戏列表的时候
     * @return
     */
    public synchronized List<AppBean> getAppBeans(boolean all, GameMode mode, boolean containSwitchedGame,
            boolean containBlackGame, boolean containUcuiGame, boolean switchGameFlag) {
        // mGameList caches every bean, including the hall, sorted and unfiltered. The filters are applied
        // again on each call, so only a cache change (needRegetGameList) forces a rebuild from
        // mGameCacheMap. On the cached path the result keeps mGameList's order; on the rebuild
        // path the result is sorted separately.
        List<AppBean> result = new ArrayList<AppBean>();
        // Cached path: the unfiltered snapshot is filtered again for this call's arguments; the
        // copy gives the loop a fixed list to walk.
        if (!needRegetGameList && !CollectionUtils.isEmpty(mGameList)) {
            List<AppBean> cacheList = new ArrayList<AppBean>();
            cacheList.addAll(mGameList);
            for (AppBean bean : cacheList) {
                if (null == bean) {
                    continue;
                }

                // The hall bean, meaning this app's own package, bypasses needToReturnGame
                // entirely, so mode, off and black flags never drop it; only containUcuiGame
                // decides.
                if (CtGlobalDataCenter.applicationContext.getPackageName().equals(bean.gamePackageName)) {// 排除大厅
                    if (containUcuiGame) {
                        result.add(bean);
                    }
                    continue;
                }

                if (needToReturnGame(all, bean, mode, containSwitchedGame, containBlackGame, switchGameFlag))
                    result.add(bean);
            }
        } else {
            List<AppBean> gameCacheList = new ArrayList<AppBean>();
            // Rebuild path: the method is synchronized, so no other getAppBeans call can read the
            // list while it is empty or partly refilled.
            mGameList.clear();
            for (Map.Entry<String, AppBean> entry : mGameCacheMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                if (entry.getValue() == null) {
                    continue;
                }
                AppBean appBean = entry.getValue();
                if (CtGlobalDataCenter.applicationContext.getPackageName().equals(appBean.gamePackageName)) {// 排除大厅
                    if (containUcuiGame) {
                        result.add(appBean);
                    }
                    // Every non-null bean goes into the snapshot whether or not it passed the
                    // filters, so later calls with other arguments can reuse it.
                    gameCacheList.add(appBean);
                    continue;
                }

                if (needToReturnGame(all, appBean, mode, containSwitchedGame, containBlackGame, switchGameFlag)) {
                    result.add(appBean);
                }
                gameCacheList.add(appBean);
            }
            // The result and the full snapshot are sorted separately; the sort is the same, so the
            // cached path gets the same order by filtering the sorted snapshot.
            SortGameUtils.sortAppBeansBySort(result);
            SortGameUtils.sortAppBeansBySort(gameCacheList);
            mGameList.addAll(gameCacheList);
            // Cleared only after a complete rebuild; the next call takes the cached path until a
            // replaceAppCache sets it again.
            needRegetGameList = false;
        }
        return result;
    }

    /**
     * Rejects, in order: mode mismatch unless all is true, isOff unless containSwitchedGame is
     * true, black unless containBlackGame is true, and a set targetPackageName unless
     * switchGameFlag is true. Example: all=false, mode not supported returns false before any flag
     * is looked at.
     */
    private boolean needToReturnGame(boolean all, AppBean appBean, GameMode mode, boolean containSwitchedGame,
            boolean containBlackGame, boolean switchGameFlag) {
        if ((!all && !appBean.supportGameMode(mode))) {// 不包含所有游戏，且当前游戏不支持我们想要的模式
            return false;
        }

        if (!containSwitchedGame && appBean.isOff) {// 不包含下架游戏，当前游戏恰好为下架游戏
            return false;
        }

        if (!containBlackGame && appBean.isBlackGame) {// 不包含黑名单游戏，当前游戏恰好为封禁游戏
            return false;
        }

        // switchGameFlag：用于游戏封测切游戏 true ，目标包和源包都返回，在isOff游戏时候使用 false ，目标包和源包只返回其中一个，在获取游戏列表的时候
        if (!switchGameFlag && !TextUtils.isEmpty(appBean.targetPackageName)) {// 不包含切走的游戏，当前游戏恰好为切走游戏
            return false;
        }
        return true;
    }

    /**
     * 获取缓存中所有游戏
     * 
     * @return
     */
    public List<AppBean> getAllAppBeans() {
        // Unfiltered copy of all values, the hall and off or black games included, in the map's
        // iteration order.
        List<AppBean> result = new ArrayList<AppBean>();
        result.addAll(mGameCacheMap.values());
        return result;
    }

    /**
     * 对手机里面安装的应用进行过滤并调整数据条目，使其能与安装目录与网络数据的游戏一一对应
     */
    public void initInsallApkGame() {
        // Matches each installed package to catalogue entries. Example for an installed "a.b.c.d"
        // that passes the prefix check: candidates are "a.b.c", "a.b.c.tcy", "a.b.c.d" and
        // "a.b.c.d.tcy"; "a.b.c.d" is skipped by the equals check because it is the package
        // itself.
        List<PackageInfo> packages = PackageUtilsInCommon.getInstalledApps();
        for (PackageInfo p : packages) {
            if (p == null) {
                continue;
            }
            if (p.packageName == null) {
                continue;
            }
            // The hall is not in the downloaded catalogue, so it is always recorded with an empty
            // catalogue name.
            if (CtGlobalDataCenter.applicationContext.getPackageName().equals(p.packageName)) {
                // 大厅游戏不下发，手动添加
                putApkToInstallMap(p, "");
                continue;
            }
            // A package found directly in the catalogue is recorded at once; unless its name
            // contains ".tcy", matching goes on below, and a later match can overwrite this entry.
            if (getAppCache(p.packageName) != null) {// 如果能从缓存获取不带tcy的游戏则这个游戏为普通游戏，且已安装
                putApkToInstallMap(p, "");
                // 说明这个游戏有带tcy的版本,不继续遍历
                if (p.packageName.contains(".tcy")) {
                    continue;
                }
            }
            // Only packages with this prefix can be channel builds of a catalogue game; others end
            // here.
            if (!p.packageName.startsWith("com.uc108")) {
                continue;
            }
            // Splits on a literal dot; fewer than three segments cannot form any candidate name.
            String[] array = p.packageName.split("\\.");
            if (array.length < 3) {
                continue;
            }
            // With exactly three segments the only candidate is the same name plus ".tcy"; that
            // bean is marked as installed through this channel package.
            if (array.length == 3) {
                // com.uc108.dizhu
                String finalPackageNameTcy = p.packageName + ".tcy";
                AppBean tcyBean = getAppCache(finalPackageNameTcy);// 尝试获取带tcy的游戏
                if (tcyBean != null) {
                    tcyBean.installedChannelPackage = p.packageName;
                    putApkToInstallMap(p, finalPackageNameTcy);
                }
                continue;
            }
            String finalPackageName = arrayToString(array, 3, false);// com.uc108.dizhu
            String finalPackageNameTcy = arrayToString(array, 3, true);// com.uc108.dizhu.tcy
            String finalPackageNameSecond = arrayToString(array, 4, false);// com.uc108.dizhu.ucai
            String finalPackageNameTcySecond = arrayToString(array, 4, true);

            // Each match is stored under the device package name, so a later match replaces an
            // earlier one and packageNameInTcy ends up holding the last match in this order: base,
            // base.tcy, second, second.tcy.
            if (getAppCache(finalPackageName) != null && !p.packageName.equals(finalPackageName)) {
                getAppCache(finalPackageName).installedChannelPackage = p.packageName;
                putApkToInstallMap(p, finalPackageName);
            }
            if (getAppCache(finalPackageNameTcy) != null) {
                getAppCache(finalPackageNameTcy).installedChannelPackage = p.packageName;
                putApkToInstallMap(p, finalPackageNameTcy);
            }
            if (getAppCache(finalPackageNameSecond) != null && !p.packageName.equals(finalPackageNameSecond)) {
                getAppCache(finalPackageNameSecond).installedChannelPackage = p.packageName;
                putApkToInstallMap(p, finalPackageNameSecond);
            }
            if (getAppCache(finalPackageNameTcySecond) != null) {
                getAppCache(finalPackageNameTcySecond).installedChannelPackage = p.packageName;
                putApkToInstallMap(p, finalPackageNameTcySecond);
            }

            // 如果当前游戏和以上情况都不吻合，则是手动安装的游戏，
            if (mInstallApkGameMap.get(p.packageName) == null) {
                putApkToInstallMap(p, "");
            }

        }
    }

    /**
     * Empty until initCreatorDefaultConfig loads the asset.
     */
    public String getDefaultCreatorPluginInfo() {
        return defaultCreatorPluginInfo;
    }

    /**
     * 初始化游戏创造器默认的json配置文件结构体
     */
    public void initCreatorDefaultConfig() {
        // Keeps the old value when the asset is missing or empty.
        String reteString = PackageUtilsInCommon.getAssetsString("creatorRes/DefaultConfig.json");
        if (!TextUtils.isEmpty(reteString)) {
            defaultCreatorPluginInfo = reteString;
        }
    }

    /**
     * 查找游戏创造器发行版在logic层的存储目录，然后将其逻辑层版本数据记录于内存
     */
    public void initInstallCreatorEngine() {
        // Engines are loaded from the assets first and then from the update directory, so an
        // update-directory entry with the same version replaces the asset entry.
        mInstallEngineMap.clear();
        // 先读取Assets内置发行版
        initInstallCreatorEngineFromAssets();

        String engineDirPath =
                BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/engine/";
        File engineTempDirFile = new File(engineDirPath);
        String[] engineTempList = engineTempDirFile.list();
        if (engineTempList != null) {
            for (String fileName : engineTempList) {
                if (TextUtils.isEmpty(fileName)) {
                    continue;
                }
                // Folders marked "_temp" or "_toDelete" are skipped so unfinished or
                // pending-removal versions are never registered.
                if (fileName.contains("_temp") || fileName.contains("_toDelete")) {
                    continue;
                }
                // A folder whose JSON cannot be read (null) is left out.
                JSONObject jsonObject = GameUtils.readAppJson(CtGlobalDataCenter.applicationContext,
                        "creatorRes/engine/" + fileName);
                if (jsonObject == null) {
                    continue;
                }
                InstallCreatorPlugin installCreatorPlugin = new InstallCreatorPlugin();
                installCreatorPlugin.isFromAssets = false;
                installCreatorPlugin.versionName = jsonObject.optString("version");
                installCreatorPlugin.md5 = jsonObject.optString("md5");
                installCreatorPlugin.packageName = jsonObject.optString("packageName");
                // The key and the path both come from the JSON version, not from the folder name.
                installCreatorPlugin.path = "creatorRes/engine/" + installCreatorPlugin.versionName + "/";
                mInstallEngineMap.put(installCreatorPlugin.versionName, installCreatorPlugin);
            }
        }

    }

    /**
     * The try covers the whole loop, so one unreadable or malformed AppConfig.json stops every
     * engine after it from being registered.
     */
    public void initInstallCreatorEngineFromAssets() {
        try {
            String[] innerGameArr =
                    CtGlobalDataCenter.applicationContext.getResources().getAssets().list("creatorRes/engine");
            if (innerGameArr != null) {
                for (String fileName : innerGameArr) {
                    if (TextUtils.isEmpty(fileName)) {
                        continue;
                    }
                    String jsonStr =
                            PackageUtilsInCommon.getAssetsString("creatorRes/engine/" + fileName + "/AppConfig.json");
                    JSONObject jsonObject = null;
                    // Throws when jsonStr is null or not valid JSON, which ends the loop through
                    // the catch.
                    jsonObject = new JSONObject(jsonStr);
                    InstallCreatorPlugin installCreatorPlugin = new InstallCreatorPlugin();
                    installCreatorPlugin.isFromAssets = true;
                    installCreatorPlugin.versionName = jsonObject.optString("version");
                    installCreatorPlugin.md5 = jsonObject.optString("md5");
                    installCreatorPlugin.packageName = jsonObject.optString("packageName");
                    installCreatorPlugin.path = "creatorRes/engine/" + installCreatorPlugin.versionName + "/";
                    mInstallEngineMap.put(installCreatorPlugin.versionName, installCreatorPlugin);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找游戏创造器插件在logic层的存储目录，然后将其逻辑层版本数据记录于内存
     */
    public void initInstallCreatorPlugin() {
        // Plugins are loaded from the assets first; for a folder name already present the
        // update-directory versions go into the same inner map, so a matching version replaces the
        // asset entry.
        mInstallCreatePluginMap.clear();
        // 先读取Assets内置插件
        initInstallCreatorPluginFromAssets();

        String creatorTempDirPath =
                BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/plugin/";
        File creatorDirTempFile = new File(creatorTempDirPath);

        String[] creatorTempList = creatorDirTempFile.list();

        if (creatorTempList != null) {
            for (String fileAbbrName : creatorTempList) {
                if (TextUtils.isEmpty(fileAbbrName)) {
                    continue;
                }
                if (fileAbbrName.contains("_temp") || fileAbbrName.contains("_toDelete")) {
                    continue;
                }

                // Reusing the inner map built from the assets is what lets both sources appear
                // under one folder name.
                Map<String, InstallCreatorPlugin> innerMap = mInstallCreatePluginMap.get(fileAbbrName);
                if (innerMap == null) {
                    innerMap = new ConcurrentHashMap<String, InstallCreatorPlugin>();
                }
                File creatorVersionDir = new File(creatorTempDirPath + fileAbbrName);
                String[] creatorVersionList = creatorVersionDir.list();
                if (creatorVersionList != null) {
                    for (String fileVersion : creatorVersionList) {
                        if (TextUtils.isEmpty(fileVersion)) {
                            continue;
                        }
                        JSONObject jsonObject = GameUtils.readAppJson(CtGlobalDataCenter.applicationContext,
                                "creatorRes/plugin/" + fileAbbrName + "/" + fileVersion);
                        if (jsonObject == null) {
                            continue;
                        }
                        InstallCreatorPlugin installCreatorPlugin = new InstallCreatorPlugin();
                        installCreatorPlugin.isFromAssets = false;
                        installCreatorPlugin.abbr = jsonObject.optString("abbr");
                        installCreatorPlugin.versionName = jsonObject.optString("version");
                        installCreatorPlugin.md5 = jsonObject.optString("md5");
                        installCreatorPlugin.packageName = jsonObject.optString("packageName");
                        installCreatorPlugin.ext = jsonObject.optString("ext");
                        // An absolute path under the update directory built from the JSON abbr and
                        // version, while the map keys use the folder names.
                        installCreatorPlugin.path =
                                BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext)
                                        + "creatorRes/plugin/" + installCreatorPlugin.abbr + "/"
                                        + installCreatorPlugin.versionName + "/";
                        innerMap.put(installCreatorPlugin.versionName, installCreatorPlugin);
                    }
                    // A folder is registered only when it could be listed, even if none of its
                    // versions had readable JSON.
                    mInstallCreatePluginMap.put(fileAbbrName, innerMap);
                }
            }
        }
    }

    public void initInstallCreatorPluginFromAssets() {
        // Clears on its own, so it can also be called directly to reload just the built-in
        // plugins.
        mInstallCreatePluginMap.clear();
        try {
            String[] innerGameArr =
                    CtGlobalDataCenter.applicationContext.getResources().getAssets().list("creatorRes/plugin");
            if (innerGameArr != null) {
                for (String fileAbbrName : innerGameArr) {
                    if (TextUtils.isEmpty(fileAbbrName)) {
                        continue;
                    }
                    Map<String, InstallCreatorPlugin> innerMap = mInstallCreatePluginMap.get(fileAbbrName);
                    if (innerMap == null) {
                        innerMap = new ConcurrentHashMap<String, InstallCreatorPlugin>();
                    }
                    String[] innerGameVersionList =
                            CtGlobalDataCenter.applicationContext.getResources().getAssets()
                                    .list("creatorRes/plugin/" + fileAbbrName);
                    if (innerGameVersionList != null) {
                        for (String fileVersion : innerGameVersionList) {
                            if (TextUtils.isEmpty(fileVersion)) {
                                continue;
                            }
                            String jsonStr =
                                    PackageUtilsInCommon.getAssetsString("creatorRes/plugin/" + fileAbbrName + "/"
                                            + fileVersion + "/AppConfig.json");
                            JSONObject jsonObject = null;
                            // As with engines, one bad JSON aborts the rest of the scan through
                            // the outer catch.
                            jsonObject = new JSONObject(jsonStr);
                            InstallCreatorPlugin installCreatorPlugin = new InstallCreatorPlugin();
                            installCreatorPlugin.isFromAssets = true;
                            installCreatorPlugin.abbr = jsonObject.optString("abbr");
                            installCreatorPlugin.versionName = jsonObject.optString("version");
                            installCreatorPlugin.md5 = jsonObject.optString("md5");
                            installCreatorPlugin.packageName = jsonObject.optString("packageName");
                            installCreatorPlugin.ext = jsonObject.optString("ext");
                            // Built-in plugins get an "@"-prefixed asset path with no trailing
                            // slash, unlike the update-directory form.
                            installCreatorPlugin.path =
                                    "@creatorRes/plugin/" + installCreatorPlugin.abbr + "/"
                                            + installCreatorPlugin.versionName;
                            innerMap.put(installCreatorPlugin.versionName, installCreatorPlugin);
                        }
                        mInstallCreatePluginMap.put(fileAbbrName, innerMap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取手机里面已经安装了的cocos2d-x游戏
     */
    @SuppressWarnings("null")
    public void initInstallCocos2dxGame() {
        // Both maps are cleared first; initAssetsSubGames then fills them from the assets before
        // the update directory is scanned, so update-directory data can replace built-in data.
        mInstallCocos2dxGameMap.clear();
        mInstallCocos2dxGameJsonMap.clear();

        // 先读取Assets内置子游戏文件夹信息
        initAssetsSubGames();

        // Each top-level entry of the update directory is treated as a possible game folder.
        String cocos2dxTempDirPath = BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext);
        File cocosDirTempFile = new File(cocos2dxTempDirPath);
        String[] cocosTempList = cocosDirTempFile.list();
        if (cocosTempList != null) {
            for (String fileName : cocosTempList) {
                if (TextUtils.isEmpty(fileName)) {
                    continue;
                }
                if (fileName.contains("_temp") || fileName.contains("_toDelete")) {
                    continue;
                }
                // Folders for which GameUtils.isDWC is true are not counted as installed cocos2d-x
                // games.
                if (GameUtils.isDWC(fileName)) {
                    continue;
                }
                JSONObject jsonObject = GameUtils.readAppJson(CtGlobalDataCenter.applicationContext, fileName);
                if (jsonObject == null) {
                    continue;
                }
                // The try is inside the loop, so a bad folder, for example a versionCode that
                // Integer.valueOf cannot parse, skips only that folder.
                try {
                    InstallGame installGame = new InstallGame();
                    installGame.versionCode = Integer.valueOf(jsonObject.optString("versionCode"));
                    installGame.packageName = jsonObject.optString("packageName");
                    installGame.versionName = jsonObject.optString("version");
                    installGame.isSupportCreator = jsonObject.optInt("isSupportCreator");
                    // gameType 2 marks cocos2d-x games here; APKs use 1 and H5 games 3.
                    installGame.gameType = 2;
                    mInstallCocos2dxGameMap.put(installGame.packageName, installGame);

                    String abbr = jsonObject.optString("abbr");
                    // ABBR不为空，则把此版本的json记录于map，当map里面已经有当前ABBR的时候，按版本比较决定保留哪一份
                    if (!TextUtils.isEmpty(abbr)) {
                        // The first JSON seen for an abbr is kept; a built-in folder whose name
                        // equals the abbr takes part in this comparison because it was stored
                        // under that key first.
                        if (mInstallCocos2dxGameJsonMap.get(abbr) == null) {
                            mInstallCocos2dxGameJsonMap.put(abbr, jsonObject.toString());
                        } else {
                            String temp = mInstallCocos2dxGameJsonMap.get(abbr);
                            JSONObject oldJsonObject = new JSONObject(temp);
                            // When isNewVersion(current, stored) is true the stored JSON stays;
                            // otherwise the current folder's JSON replaces it.
                            if (VersionUtils.isNewVersion(jsonObject.optString("version"),
                                    oldJsonObject.optString("version"))) {
                                mInstallCocos2dxGameJsonMap.put(abbr, oldJsonObject.toString());
                            } else {
                                mInstallCocos2dxGameJsonMap.put(abbr, jsonObject.toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取内置游戏的配置文件，添加进入已安装的列表，优先使用外置的游戏资源
     */
    public void initAssetsSubGames() {
        // 适合的内置子游戏，才有GameEntry
        String gameEntryName = Utils.getMetaInfoDataString("GameEntry");
        if (TextUtils.isEmpty(gameEntryName)) {
            return;
        }
        // 统计到其他内置子游戏的游戏列表文件
        try {
            // Lists the asset root; the loop tries to read AppConfig.json only from short folder
            // names.
            String[] innerGameArr = CtGlobalDataCenter.applicationContext.getResources().getAssets().list("");
            for (int i = 0; i < innerGameArr.length; i++) {
                String folder = innerGameArr[i];
                // 名称长度大于4的文件夹都不是内置游戏
                if (folder == null || folder.length() > 4) {
                    continue;
                }
                String appconfigStr = null;
                appconfigStr = PackageUtilsInCommon.getAssetsString(folder + File.separator + "AppConfig.json");
                if (!TextUtils.isEmpty(appconfigStr)) {
                    // Stored under the folder name in both maps; the update-directory scan later
                    // works with the JSON abbr.
                    mInstallCocos2dxGameJsonMap.put(folder, appconfigStr);
                    mBuildInCocos2dxGameMap.put(folder, appconfigStr);
                    JSONObject jsonObject = new JSONObject(appconfigStr);

                    InstallGame installGame = new InstallGame();
                    // A parse failure here ends the outer try, so the folders after it are not
                    // processed at all.
                    installGame.versionCode = Integer.valueOf(jsonObject.optString("versionCode"));
                    installGame.packageName = jsonObject.optString("packageName");
                    installGame.versionName = jsonObject.optString("version");
                    installGame.isSupportCreator = jsonObject.optInt("isSupportCreator");
                    installGame.gameType = 2;
                    mInstallCocos2dxGameMap.put(installGame.packageName, installGame);
                    // Native libraries are copied only for folders that had a non-empty config.
                    copySoToUpdatePath(folder);
                }
                Log.i("GameEntry", "initAssetsSubGames folder：" + folder + "  appconfigStr:" + appconfigStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制内置res下的so包到外置目录下
     * 
     * @param appId
     */
    private void copySoToUpdatePath(String appId) {
        // Copies each ".so" under assets/<appId>/res into <update dir>/<appId>/res/, creating the
        // folders when needed; an existing file of the same name is left untouched and not
        // overwritten.
        try {
            String[] subFiles =
                    CtGlobalDataCenter.applicationContext.getResources().getAssets()
                            .list(appId + File.separator + "res");
            for (String filePath : subFiles) {
                if (filePath.endsWith(".so")) {
                    String updateDir = BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext);
                    String appDir = updateDir + appId + File.separator;
                    String resPath = appDir + "res" + File.separator;
                    String sdImagePath = resPath + filePath;
                    // The nested checks only create missing folders; the copy runs unless the
                    // target file already exists.
                    if (new File(appDir).exists()) {
                        if (new File(resPath).exists()) {
                            File sdImageFile = new File(sdImagePath);
                            if (sdImageFile.exists()) {
                                // 已存在则不需要复制
                                continue;
                            }
                        } else {
                            new File(resPath).mkdirs();
                        }
                    } else {
                        new File(appDir).mkdirs();
                        new File(resPath).mkdirs();
                    }
                    PackageUtilsInCommon.getAssetFileToDataDir(filePath, appId + File.separator + "res"
                            + File.separator + filePath, resPath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses each built-in config; a bean absent from the catalogue is added through
     * replaceAppCache, which also writes it to the database and marks the list stale.
     */
    public List<AppBean> getBuildInGameList() {
        List<AppBean> result = new ArrayList<AppBean>();
        if (mBuildInCocos2dxGameMap == null) {
            return result;
        }
        for (Map.Entry<String, String> entry : mBuildInCocos2dxGameMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }

            BuildinAppBean appBean = HallBuildinGameManager.parseBuildinApp(entry.getValue());
            if (appBean != null) {
                AppBean cacheBean = GameCacheManager.getInstance().getAppCache(appBean.gamePackageName);
                if (cacheBean == null) {
                    GameCacheManager.getInstance().replaceAppCache(appBean.toAppBean());
                }
                // The returned bean comes from its own toAppBean call, separate from the one
                // passed to replaceAppCache.
                result.add(appBean.toAppBean());
            }

            Log.i("GameEntry", "getBuildInGameList folder：" + entry.getKey() + "  appconfigStr:" + entry.getValue());
        }
        return result;
    }

    /**
     * 获取本地已经安装的游戏列表
     * 
     * @return
     */
    public String getInstallGameListToString() {
        // The map is never null here, so the result is always a JSON object keyed by abbr or asset
        // folder name.
        if (mInstallCocos2dxGameJsonMap != null) {
            return new JSONObject(mInstallCocos2dxGameJsonMap).toString();
        }
        return "";
    }

    /**
     * 初始化已安装的h5游戏列表
     */
    public void initInstallH5Game() {
        // A non-empty stored set takes precedence over the set from the hall API; each entry is
        // looked up as a package name.
        Set<String> h5GameSet = ApiManager.getHallApi().getOldH5SetStringValue();
        Set<String> configH5GameSet =
                GameLibraryConfigManager.getInstance().getSetStringValue("h5_game_start_list");
        if (configH5GameSet != null && configH5GameSet.size() != 0) {
            h5GameSet = configH5GameSet;
        }

        if (h5GameSet != null) {
            Iterator<String> iterator = h5GameSet.iterator();
            while (iterator.hasNext()) {
                String gameId = iterator.next();
                AppBean appBean = getAppCache(gameId);
                if (appBean != null) {
                    addInstallH5Game(appBean);
                }
            }
        } else {
            // A null set is replaced so the additions below and the final save can proceed.
            h5GameSet = new HashSet<String>();
        }

        // Installed APK and cocos2d-x games whose catalogue appType is 3 are also treated as
        // installed H5 games and recorded in the saved set.
        if (mInstallApkGameMap != null) {
            for (Map.Entry<String, InstallGame> entry : mInstallApkGameMap.entrySet()) {
                String packageName = entry.getKey();
                if (mInstallH5GameMap.containsKey(packageName)) {
                    continue;
                }
                AppBean appBean = getAppCache(packageName);
                if (appBean == null) {
                    continue;
                }
                if (appBean.appType == 3) {
                    addInstallH5Game(appBean);
                    h5GameSet.add(packageName);
                }
            }
        }

        if (mInstallCocos2dxGameMap != null) {
            for (Map.Entry<String, InstallGame> entry : mInstallCocos2dxGameMap.entrySet()) {
                String packageName = entry.getKey();
                if (mInstallH5GameMap.containsKey(packageName)) {
                    continue;
                }
                AppBean appBean = getAppCache(packageName);
                if (appBean == null) {
                    continue;
                }
                if (appBean.appType == 3) {
                    addInstallH5Game(appBean);
                    h5GameSet.add(packageName);
                }
            }
        }

        // Writes the merged set back, so on later runs the stored set is non-empty and takes
        // precedence over the hall API set.
        GameLibraryConfigManager.getInstance().setStringSetValue("h5_game_start_list", h5GameSet);
    }

    /**
     * Only beans with appType 3 are recorded; other types are ignored.
     */
    public void addInstallH5Game(AppBean appBean) {
        if (appBean == null) {
            return;
        }
        if (appBean.appType != 3) {
            return;
        }
        InstallGame installGame = new InstallGame();
        installGame.packageName = appBean.gamePackageName;
        installGame.gameType = 3;
        mInstallH5GameMap.put(appBean.gamePackageName, installGame);
    }

    /**
     * 将已安装的应用程序的信息添加到缓存
     * 
     * @param p
     * @param packageNameTcy
     */
    private void putApkToInstallMap(PackageInfo p, String packageNameTcy) {
        if (p == null) {
            return;
        }
        if (p.packageName == null) {
            return;
        }
        InstallGame installGame = new InstallGame();
        // The stored packageName is the device package name in both branches.
        if (!p.packageName.equals(CtGlobalDataCenter.applicationContext.getPackageName())) {
            installGame.packageName = p.packageName;
        } else {
            installGame.packageName = CtGlobalDataCenter.applicationContext.getPackageName();
        }
        installGame.versionName = p.versionName;
        installGame.versionCode = p.versionCode;
        installGame.gameType = 1;
        installGame.packageNameInTcy = packageNameTcy;
        // Keyed by the device package name even when packageNameTcy names a different catalogue
        // entry.
        mInstallApkGameMap.put(p.packageName, installGame);
    }

    /**
     * 将字符串数组的前几个元素拼成一个字符串，如果isTcy为true,则返回xxx.xx.tcy，如果isTcy为false,则返回xxx.xx
     * 
     * @param split
     * @param width
     * @param isTcy
     * @return
     */
    private String arrayToString(String[] split, int width, boolean isTcy) {
        // Joins the first width segments with dots and optionally adds ".tcy". Example:
        // ["a","b","c","d"], width 3, isTcy true gives "a.b.c.tcy"; width 5 on that array gives
        // "".
        if (split == null) {
            return "";
        }
        if (split.length < width) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < width; i++) {
            builder.append(split[i]);
            if (i < width - 1) {
                builder.append(".");
            }
        }
        if (isTcy) {
            builder.append(".tcy");
        }
        return builder.toString();
    }

    /**
     * 初始化已安装的游戏，包括原生游戏、cocos2dx游戏、h5游戏以及创造器的引擎和插件
     */
    public void initInstallGame() {
        // Order matters: the APK and cocos2d-x maps must be filled before initInstallH5Game, which
        // reads both of them.
        mInstallCocos2dxGameMap.clear();
        mInstallApkGameMap.clear();
        mInstallH5GameMap.clear();
        long startTime = System.currentTimeMillis();
        initInsallApkGame();
        LogUtil.i("gamecache", "initInstallGame waste time1:" + (System.currentTimeMillis() - startTime));
        initInstallCocos2dxGame();
        LogUtil.i("gamecache", "initInstallGame waste time2:" + (System.currentTimeMillis() - startTime));
        initInstallH5Game();
        initCreatorDefaultConfig();
        initInstallCreatorEngine();
        initInstallCreatorPlugin();
        LogUtil.i("gamecache", "initInstallGame waste time3:" + (System.currentTimeMillis() - startTime));

        // The returned list is discarded; the call is made for its side effects of setting
        // installGame on the cached beans and refreshing installGamesCount.
        getInstallGames();
        LogUtil.i("gamecache", "initInstallGame waste time4:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * 删除无效的插件版本和发行版
     * 
     * @param pluginMap 有效的插件版本
     * @param engineMap 有效的发行版
     */
    public void removeInvalidPlugin(final Map<String, Map<String, PluginInfo>> pluginMap,
            final Map<String, CreatorEngineInfo> engineMap) {
        // Runs on the single-thread executor and deletes, under the update directory, every plugin
        // or engine version that is in the install maps but not in the given valid maps; both maps
        // are required, or nothing is done.
        TaskBase task = new TaskBase() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                if (pluginMap == null || engineMap == null) {
                    return;
                }
                boolean needReset = false;
                if (mInstallCreatePluginMap != null) {
                    Set<Map.Entry<String, Map<String, InstallCreatorPlugin>>> entryset =
                            mInstallCreatePluginMap.entrySet();
                    for (Map.Entry<String, Map<String, InstallCreatorPlugin>> entry : entryset) {
                        if (entry == null) {
                            continue;
                        }
                        if (entry.getKey() == null) {
                            continue;
                        }
                        String typeFolderKey = entry.getKey();
                        // 每个插件分类统计版本文件列表，删除非需要的版本
                        Set<String> versionNameSet = entry.getValue().keySet();

                        // A version is kept only when pluginMap has the same folder name and,
                        // inside it, the same version name.
                        for (String versionName : versionNameSet) {
                            if (pluginMap.get(typeFolderKey) != null
                                    && pluginMap.get(typeFolderKey).get(versionName) != null) {
                                continue;
                            }
                            // 有效列表中没有这个版本,则删除这个版本
                            FileUtils.deleteDir(new File(ApiManager.getHallApi().getUpdateDirectory(
                                    CtGlobalDataCenter.applicationContext) + "creatorRes/plugin/" + typeFolderKey + "/"
                                    + versionName));
                            needReset = true;
                        }

                    }
                }

                // 遍历已安装的发行版，删除不在有效列表中的发行版
                if (mInstallEngineMap != null) {
                    Set<Map.Entry<String, InstallCreatorPlugin>> entryset = mInstallEngineMap.entrySet();
                    if (entryset == null) {
                        return;
                    }
                    for (Map.Entry<String, InstallCreatorPlugin> entry : entryset) {
                        if (entry == null) {
                            continue;
                        }
                        String engineVersionKey = entry.getKey();
                        // Engine versions are matched by key alone against engineMap.
                        if (engineMap.get(engineVersionKey) != null) {
                            continue;
                        }
                        // 有效列表中没有这个版本,则删除这个版本
                        FileUtils.deleteDir(new File(ApiManager.getHallApi().getUpdateDirectory(
                                CtGlobalDataCenter.applicationContext)
                                + "creatorRes/engine/" + engineVersionKey));
                        needReset = true;
                    }
                }
                LogUtil.i("removePlugin", "removePlugin time:" + (System.currentTimeMillis() - startTime));
                // Both scans are run again only when something was deleted, so the install maps
                // match the disk.
                if (needReset) {
                    GameCacheManager.getInstance().initInstallCreatorPlugin();
                    GameCacheManager.getInstance().initInstallCreatorEngine();
                }

            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(task);
    }

    /**
     * The add and remove methods below change only the install maps; they do not mark the game
     * list stale or update installGamesCount.
     */
    public void addInstallApkGame(InstallGame installGame) {
        if (installGame == null || installGame.packageName == null) {
            return;
        }
        mInstallApkGameMap.put(installGame.packageName, installGame);
    }

    public void addInstallCocos2dxGame(InstallGame installGame) {
        if (installGame == null || installGame.packageName == null) {
            return;
        }
        mInstallCocos2dxGameMap.put(installGame.packageName, installGame);
    }

    public void removeInstallApkGame(String packageName) {
        if (packageName == null) {
            return;
        }
        mInstallApkGameMap.remove(packageName);
    }

    public void removeInstallCocos2dxGame(String packageName) {
        if (packageName == null) {
            return;
        }
        mInstallCocos2dxGameMap.remove(packageName);
    }

    public void removeInstallH5Game(String packageName) {
        if (packageName == null) {
            return;
        }
        mInstallH5GameMap.remove(packageName);
    }

    /**
     * 替换一个游戏缓存
     * 
     * @param appBean
     */
    public void replaceAppCache(AppBean appBean) {
        // Local fields from the old bean are copied onto the incoming one before it replaces the
        // old bean: start count, channel package, black and my-black flags, switch source and
        // target, and installGame.
        if (appBean != null && !TextUtils.isEmpty(appBean.gamePackageName)) {
            // 保留缓存中的安装状态等本地数据
            AppBean cacheBean = getAppCache(appBean.gamePackageName);
            if (cacheBean != null) {
                appBean.startNum = cacheBean.startNum;
                appBean.installedChannelPackage = cacheBean.installedChannelPackage;
                // 保持黑名单和我的黑名单的数据是从缓存中读取
                appBean.isBlackGame = cacheBean.isBlackGame;
                appBean.isMyBlackGame = cacheBean.isMyBlackGame;
                appBean.sourcePackageName = cacheBean.sourcePackageName;
                appBean.sourcePackageNameList = cacheBean.sourcePackageNameList;
                appBean.targetPackageName = cacheBean.targetPackageName;
                appBean.installGame = cacheBean.installGame;
            }
            mGameCacheMap.put(appBean.gamePackageName, appBean);
            GameDBManager.replaceAppBean(appBean);
            // The catalogue changed, so the next getAppBeans call rebuilds its snapshot.
            needRegetGameList = true;
        }
    }

    /**
     * 批量替换游戏缓存，并重新处理游戏数据和已安装游戏
     * 
     * @param appBeans
     * @param gamePlayNumListString 游戏人数列表
     * @param switchGameListString 切游戏列表
     * @param blackAppListString 黑名单游戏列表
     * @param myBlackAppListString 我的黑名单游戏列表
     */
    public void replaceAppCache(List<AppBean> appBeans, String gamePlayNumListString, String switchGameListString,
            String blackAppListString, String myBlackAppListString) {
        // Unlike the single-bean version, incoming beans replace cached ones without carrying over
        // local fields; handData and initInstallGame then compute those fields again. Entries
        // missing from appBeans stay in the cache.
        long startTime = System.currentTimeMillis();
        if (appBeans == null) {
            return;
        }
        for (AppBean appBean : appBeans) {
            if (appBean != null && !TextUtils.isEmpty(appBean.gamePackageName)) {
                mGameCacheMap.put(appBean.gamePackageName, appBean);
                if (!TextUtils.isEmpty(appBean.appId)) {
                    mGameIdMap.put(appBean.appId, appBean.gamePackageName);
                }
                if (!TextUtils.isEmpty(appBean.gameAbbreviation)) {
                    mGameAbbrMap.put(appBean.gameAbbreviation, appBean.gamePackageName);
                }
            }
        }
        GameDataHandling.getInstance().handData(gamePlayNumListString, switchGameListString, blackAppListString,
                myBlackAppListString);
        initInstallGame();
        SearchGameCacheManager.getInstance().initSearchkeyMap();

        // Set without the NOTEMPTY_SIZE check used after a database load.
        initialized = true;
        needRegetGameList = true;
        // Persisted last, after the in-memory cache and the install state have been rebuilt.
        GameDBManager.replaceAppBean(appBeans);
    }

    public List<AppBean> getInstallGamesByGameMode(GameMode mode, boolean containSelf) {
        List<AppBean> list = new ArrayList<AppBean>();
        // Mode filter applied to the already deduplicated installed list.
        List<AppBean> installGames = getInstallGames(containSelf);
        for (AppBean bean : installGames) {
            if (bean == null) {
                continue;
            }
            if (bean.supportGameMode(mode)) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Raw install records of APKs (minus the hall) and cocos2d-x games; a cocos2d-x entry replaces
     * an APK entry with the same package name. No catalogue filters are applied.
     */
    public List<InstallGame> getInstallGamesSimple() {
        Map<String, InstallGame> map = new HashMap<>();
        for (Map.Entry<String, InstallGame> entry : mInstallApkGameMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            if (entry.getKey() == null) {
                continue;
            }
            if (entry.getKey().equals(CtGlobalDataCenter.applicationContext.getPackageName())) {
                continue;
            }
            map.put(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, InstallGame> entry : mInstallCocos2dxGameMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            if (entry.getKey() == null) {
                continue;
            }
            map.put(entry.getKey(), entry.getValue());
        }

        return new ArrayList<InstallGame>(map.values());
    }

    public List<AppBean> getInstallGames() {
        return getInstallGames(false);
    }

    /**
     * 生成已安装的游戏的集合
     * 
     * @param containSelf
     * @return
     */
    public List<AppBean> getInstallGames(boolean containSelf) {
        // Results are keyed by the package of the bean finally resolved, so a source game and its
        // switch target collapse to one entry; later sources (cocos2d-x, then H5) replace earlier
        // ones.
        Map<String, AppBean> map = new HashMap<String, AppBean>();
        for (Map.Entry<String, InstallGame> entry : mInstallApkGameMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            if (!containSelf && CtGlobalDataCenter.applicationContext.getPackageName().equals(entry.getKey())) {
                continue;
            }
            InstallGame installGame = entry.getValue();
            AppBean appBean = getAppCache(entry.getKey());
            // Games for which GameUtils.isDWC is true and my-black games are left out; a package
            // not in the catalogue gives a null bean, which dealSwitchGame ignores.
            if (appBean != null && GameUtils.isDWC(appBean.gameAbbreviation)) {
                continue;
            }
            if (appBean != null && appBean.isMyBlackGame) {
                continue;
            }
            AppBean tcyAppBean = null;
            // The catalogue bean the APK was matched to is added as well, with the same install
            // record.
            if (installGame != null && !TextUtils.isEmpty(installGame.packageNameInTcy)) {
                tcyAppBean = getAppCache(installGame.packageNameInTcy);
            }
            dealSwitchGame(appBean, map, installGame);
            dealSwitchGame(tcyAppBean, map, installGame);
        }

        for (Map.Entry<String, InstallGame> entry : mInstallCocos2dxGameMap.entrySet()) {
            AppBean appBean = getAppCache(entry.getKey());
            if (appBean != null && GameUtils.isDWC(appBean.gameAbbreviation)) {
                continue;
            }
            if (appBean != null && appBean.isMyBlackGame) {
                continue;
            }
            dealSwitchGame(appBean, map, entry.getValue());
        }

        for (Map.Entry<String, InstallGame> entry : mInstallH5GameMap.entrySet()) {
            AppBean appBean = getAppCache(entry.getKey());
            if (appBean != null && GameUtils.isDWC(appBean.gameAbbreviation)) {
                continue;
            }
            if (appBean != null && appBean.isMyBlackGame) {
                continue;
            }
            dealSwitchGame(appBean, map, entry.getValue());
        }

        List<AppBean> list = new ArrayList<AppBean>(map.values());
        // Only this method updates the count.
        installGamesCount = list.size();
        return list;
    }

    public int getInstallGamesCount() {
        return installGamesCount;
    }

    /**
     * 获取已安装的游戏以及下载中的游戏的列表
     * 
     * @return
     */
    public List<AppBean> getMyGame(GameMode mode) {
        // Installed games that support the mode come first, then download entries for the same
        // mode that are not yet installed; sortInstalledGames then orders the combined list.
        List<AppBean> installGames = getInstallGamesByGameMode(mode, false);
        List<AppBean> downLoadGames = GameDownloadManager.getInstance().getAllDownloadGame();
        List<AppBean> list = new ArrayList<AppBean>();
        for (AppBean bean : installGames) {
            if (bean == null) {
                continue;
            }
            if (GameUtils.isDWC(bean.gameAbbreviation)) {
                continue;
            }
            if (bean.isMyBlackGame) {
                continue;
            }
            if (bean.supportGameMode(mode)) {
                list.add(bean);
            }
        }

        for (AppBean bean : downLoadGames) {
            if (bean == null) {
                continue;
            }
            // Skips downloads already installed.
            if (GameUtils.isGameInstalled(bean)) {
                continue;
            }
            if (bean.supportGameMode(mode)) {
                list.add(bean);
            }
        }
        SortGameUtils.sortInstalledGames(list);
        return list;
    }

    /**
     * 处理切游戏的逻辑
     * 
     * @param appBean
     * @param map
     * @param localEntry
     */
    private void dealSwitchGame(AppBean appBean, Map<String, AppBean> map, InstallGame localEntry) {
        // A non-H5 bean with a targetPackageName is replaced by its target, followed recursively.
        // Example: A targets B, and B is cached with appType 2 and no target; B then receives A's
        // install record and is stored under B's package. A missing target, or one with appType 1,
        // adds nothing.
        if (appBean == null || map == null) {
            return;
        }
        if (!TextUtils.isEmpty(appBean.targetPackageName) && appBean.appType != 3) {
            AppBean targetAppBean = getAppCache(appBean.targetPackageName);
            if (targetAppBean == null) {// 目标包不在缓存中，不添加到已安装游戏中
                return;
            }
            if (targetAppBean.appType == 1) {
                return;
            }
            // 目标包存在于缓存中，则把目标包添加到已安装列表中
            dealSwitchGame(targetAppBean, map, localEntry);
            return;
        }
        // Writes the install record onto the shared cached bean, so every other reader of the
        // catalogue sees it.
        appBean.installGame = localEntry;
        map.put(appBean.gamePackageName, appBean);
    }

    public InstallGame getInstallH5Game(String packageName) {
        if (packageName == null) {
            return null;
        }
        return mInstallH5GameMap.get(packageName);
    }

    public InstallGame getInstallCoco2dxGame(String packageName) {
        if (packageName == null) {
            return null;
        }
        return mInstallCocos2dxGameMap.get(packageName);
    }

    public InstallCreatorPlugin getInstallCreatorPlugin(String abbr, String versionName) {
        if (abbr == null) {
            return null;
        }
        Map<String, InstallCreatorPlugin> innerMap = mInstallCreatePluginMap.get(abbr);
        if (innerMap == null) {
            return null;
        }
        return innerMap.get(versionName);
    }

    public InstallCreatorPlugin getInstallCreatorEngine(String versionName) {
        if (versionName == null) {
            return null;
        }
        return mInstallEngineMap.get(versionName);
    }

    /**
     * Tries the device package name first, then returns the first record whose packageNameInTcy
     * equals the argument, in the map's iteration order.
     */
    public InstallGame getInstallApkGame(String packageName) {
        if (packageName == null) {
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        InstallGame installGame = mInstallApkGameMap.get(packageName);
        if (installGame != null) {
            return installGame;
        } else {
            for (Map.Entry<String, InstallGame> entry : mInstallApkGameMap.entrySet()) {
                InstallGame temp = entry.getValue();
                if (temp != null && packageName.equals(temp.packageNameInTcy)) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * 根据tag的Id，获得存在此tagid的游戏列表
     * 
     * @param tagId
     * @param mode
     * @return
     */
    public List<AppBean> getAppBeansByTag(String tagId, GameMode mode) {
        // Any mode other than MODE_CLASSIC gives an empty list, because every bean is skipped.
        List<AppBean> list = new ArrayList<AppBean>();
        List<AppBean> beans = getAppBeans(mode);

        for (AppBean bean : beans) {
            if (bean == null) {
                continue;
            }
            if (mode != GameMode.MODE_CLASSIC) {
                continue;
            }
            // Tag ids come from the bean's classic info.
            if (isGameMatchTag(bean.getClassicInfo().tcyTagList, tagId)) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 根据tag的Id，获得存在此tagid的游戏列表, 判断是否为空
     * 
     * @param tagId
     * @param mode
     * @return
     */
    public boolean isAppbeansByTagNotEmpty(String tagId, GameMode mode) {
        List<AppBean> beans = getAppBeans(mode);

        for (AppBean bean : beans) {
            if (bean == null) {
                continue;
            }
            if (mode != GameMode.MODE_CLASSIC) {
                continue;
            }
            if (isGameMatchTag(bean.getClassicInfo().tcyTagList, tagId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match against comma-separated ids without trimming: "1, 2" contains " 2", so tagId "2"
     * does not match.
     */
    private boolean isGameMatchTag(String gameTagIdsString, String tagId) {
        if (gameTagIdsString == null || tagId == null) {
            return false;
        }
        String[] sepTagIds = gameTagIdsString.split(",");
        if (sepTagIds != null) {
            for (String id : sepTagIds) {
                if (tagId.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将游戏列表按照TCYTAG的类型分类
     * 
     * @param mode
     * @return
     */
    public List<List<AppBean>> getAppBeansForType(GameMode mode) {
        return getAppBeansForType(mode, 0);
    }

    /**
     * 将游戏列表按照TCYTAG的类型分类
     * 
     * @param mode
     * @param tabId 2种使用 0 经典模式的首页tab 1 经典模式首页更多的tab
     * @return
     */
    public List<List<AppBean>> getAppBeansForType(GameMode mode, int tabId) {
        // Makes one bucket per tag, in tag-list order; a game goes into every bucket whose tag id
        // it lists. Example: tags [7, 9] and a game listing "9,7" gives that game in buckets 1 and
        // 0.
        List<List<AppBean>> result = new ArrayList<List<AppBean>>();

        List<TcyTag> tcyTags = null;
        if (mode == GameMode.MODE_CLASSIC) {
            if (tabId == 0) {
                tcyTags = getGameCenterTagList();
            } else {
                tcyTags = getGameHomeTabTagList();
            }

        } else {
            // Every mode other than classic uses the play-together tags, but matchTagIndex finds
            // no ids outside classic, so all of those buckets stay empty.
            tcyTags = getPlayTogetherTagList();
        }
        if (CollectionUtils.isEmpty(tcyTags)) {
            return result;
        }
        for (int i = 0; i < tcyTags.size(); i++) {
            result.add(new ArrayList<AppBean>());
        }
        for (AppBean app : getAppBeans(mode)) {
            List<Integer> matchIndex = matchTagIndex(app, tcyTags, mode);
            if (CollectionUtils.isNotEmpty(matchIndex)) {
                for (Integer integer : matchIndex) {
                    result.get(integer).add(app);
                }
            }
        }
        return result;
    }

    // 保存和获取经典模式 首页更多tab的TagList
    public void saveGameHomeTabTagList(List<TcyTag> tagList, String tagListString) {
        // Keeps the parsed list in memory and the raw string in storage, so the lazy getter can
        // rebuild it after a restart.
        mHomeTabTagList = tagList;
        GameLibraryConfigManager.getInstance().setStringValue("homeTabTcyTag", tagListString);
    }

    public List<TcyTag> getGameHomeTabTagList() {
        // Parsed again from storage only while the in-memory list is empty; a parse error is
        // printed and leaves the field unchanged.
        if (CollectionUtils.isEmpty(mHomeTabTagList)) {
            String tagListString = GameLibraryConfigManager.getInstance().getStringValue("homeTabTcyTag");
            try {
                mHomeTabTagList = new Gson().fromJson(tagListString, new TypeToken<List<TcyTag>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mHomeTabTagList;
    }

    public void setPlayTogetherTagList(List<TcyTag> tagList, String tagListString) {
        mPlayTogetherTagList = tagList;
        GameLibraryConfigManager.getInstance().setLongStringToFile("play_together_tcytag", tagListString);
    }

    public List<TcyTag> getPlayTogetherTagList() {
        if (CollectionUtils.isEmpty(mPlayTogetherTagList)) {
            String tagListString =
                    GameLibraryConfigManager.getInstance().getLongStringFromFile("play_together_tcytag");
            try {
                mPlayTogetherTagList =
                        new Gson().fromJson(tagListString, new TypeToken<List<TcyTag>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mPlayTogetherTagList;
    }

    public void setGameCenterTagList(List<TcyTag> tagList, String tagListString) {
        if (tagList == null) {
            return;
        }
        // The list is replaced only for a non-null argument; the raw string is saved and tagMap is
        // rebuilt from the new list.
        mGameCenterTagList = tagList;
        GameLibraryConfigManager.getInstance().setLongStringToFile("game_center_tcytag", tagListString);

        tagMap.clear();
        for (TcyTag tcyTag : tagList) {
            if (tcyTag == null) {
                continue;
            }
            // Keys are the id as a string so that getTag can look them up with a string tag id.
            tagMap.put(tcyTag.getId() + "", tcyTag.getTagName());
        }
    }

    public List<TcyTag> getGameCenterTagList() {
        if (CollectionUtils.isEmpty(mGameCenterTagList)) {
            String tagListString =
                    GameLibraryConfigManager.getInstance().getLongStringFromFile("game_center_tcytag");
            try {
                mGameCenterTagList =
                        new Gson().fromJson(tagListString, new TypeToken<List<TcyTag>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mGameCenterTagList;
    }

    /**
     * 查看游戏的TCYTAGID 是否在特殊列表结果列表 中 有 就返回所在TCYTAG列表的位置
     * 
     * @param game
     * @param tcyTags
     * @return
     */
    private List<Integer> matchTagIndex(AppBean game, List<TcyTag> tcyTags, GameMode mode) {
        // Returns the indexes of matching tags for each id in the game's list; an id listed twice
        // adds its index twice, so the game goes into that bucket twice.
        List<Integer> result = new ArrayList<Integer>();
        String gameTagIdsString = null;
        if (mode == GameMode.MODE_CLASSIC) {
            gameTagIdsString = game.getClassicInfo().tcyTagList;
        } else {
            // Outside the classic mode there is no tag string, so the list of indexes stays empty.
            gameTagIdsString = null;
        }

        if (gameTagIdsString == null) {
            return result;
        }
        String[] sepTagIds = gameTagIdsString.split(",");

        for (int i = 0; i < sepTagIds.length; i++) {
            for (int j = 0; j < tcyTags.size(); j++) {
                if (sepTagIds[i].equals(String.valueOf(tcyTags.get(j).getId()))) {
                    result.add(j);
                }
            }
        }
        return result;
    }

    /**
     * 根据tcytag的ID 获取 tag 的名字
     * 
     * @param tagId
     * @return
     */

    public String getTag(String tagId) {
        // Returns "" for an empty id or an unknown one, never null.
        if (TextUtils.isEmpty(tagId))
            return "";
        String tag = tagMap.get(tagId);
        if (tag == null) {
            return "";
        } else {
            return tag;
        }
    }

    /**
     * 判断是否是切游戏
     * 
     * @param appBean
     * @return
     */
    public boolean isChangeGame(AppBean appBean) {
        // A bean counts as a switch target when it has at least one source package name.
        if (appBean == null) {
            return false;
        }
        return appBean.sourcePackageNameList != null && appBean.sourcePackageNameList.size() > 0;
    }

    /**
     * 获取第一个来源游戏里面存在的
     * 
     * @param appBean
     * @return
     */
    public AppBean getFirstSourceGameBeam(AppBean appBean) {
        // Walks the source packages in list order and returns the first one in the catalogue,
        // including off or black games; null when none is cached.
        if (appBean.sourcePackageNameList != null && appBean.sourcePackageNameList.size() > 0) {
            for (String packageName : appBean.sourcePackageNameList) {
                AppBean appBean2 = GameCacheManager.getInstance().getAppCache(packageName);
                if (appBean2 != null) {
                    return appBean2;
                }
            }
        }
        return null;
    }
}
