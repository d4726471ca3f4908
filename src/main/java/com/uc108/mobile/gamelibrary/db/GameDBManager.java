/*
 * Static helpers read and write game rows through the shared CommonDaoSupportImpl instance, across
 * four tables. game_bean holds AppBean records, launch holds per-package launch counts and last
 * launch time, ignore_update holds package/type/version combinations to skip, and download_times
 * holds per-package download counters. Most methods catch DAO exceptions, print them and fall back
 * to null, zero, false or an empty result. Counters are updated by reading the current row and
 * writing a whole replacement row. replaceLaunch, setLaunchTimeMillis and cleanLaunchTimes all
 * overwrite the same launch row, and only replaceLaunch does so on a single-thread executor
 * instead of the caller's thread.
 */
package com.uc108.mobile.gamelibrary.db;

import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.gamelibrary.bean.AppLaunch;
import com.uc108.mobile.gamelibrary.bean.DownloadTimes;
import com.uc108.mobile.gamelibrary.bean.IgnoreUpdate;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDBManager {

     /**
     * 获取AppBean
     */
    public static AppBean getAppBean(String packageName) {
        // Looks up the single game_bean row matching the package name. A DAO exception is printed
        // and yields null, the same as no match.
        AppBean bean = null;

        try {
            bean = CommonDaoSupportImpl.getInstance().findSingle(AppBean.class
                    , "game_bean"
                    , "package_name =?"
                    , new String[] { packageName });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bean != null) {
            return bean;
        }
        return null;
    }

    public static List<AppBean> getAppBeans(){
        // Unlike the lookups around it, this read has no try block, so a DAO exception reaches the
        // caller.
        return CommonDaoSupportImpl.getInstance().findAll(AppBean.class
                , "game_bean");
    }
    
    public static void replaceAppBean(AppBean app){
        try {
            CommonDaoSupportImpl.getInstance().replace("game_bean", app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入数据库
     */
    public static boolean replaceAppBean(List<AppBean> app){
        // ret stays 0 when replace throws, so a failed write returns false. Any result of 1 or
        // more counts as success.
        long ret = 0;
        try {
            ret =  CommonDaoSupportImpl.getInstance().replace("game_bean", app);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if( ret >= 1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 启动游戏的timemillis
     */
    public static Map<String, Long> getLaunchTimeMillisMap() {
        HashMap<String, Long> map = new HashMap<String, Long>();

        List<AppLaunch> results = new ArrayList<AppLaunch>();
        try {
            // If the query throws, results keeps the empty list created above, and an empty map is
            // returned.
            results = CommonDaoSupportImpl.getInstance().findAll(
                    AppLaunch.class, "launch");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (CollectionUtils.isNotEmpty(results)) {
            for (AppLaunch appLaunch : results) {
                if (appLaunch == null) {
                    continue;
                }
                // Null rows are skipped. If two rows share a package name, the later one in query
                // order wins the map entry.
                map.put(appLaunch.packageName, Long.valueOf(appLaunch.launchTimemillis));
            }
        }

        return map;
    }

    /**
     * 扫描到的游戏包是否在忽略列表了
     * 此接口，获取的是否忽略的结果
     *
     */
    public static boolean isInIgnoreTable( AppBean app) {
        IgnoreUpdate ignoreUpdate = null;
        if (app != null) {
            try {
                // A match needs all four columns to be equal: package, app type, the version name
                // from GameUtils.getGameVersionName, and gameVersion. A new gameVersion therefore
                // no longer matches an older ignore row.
                ignoreUpdate = CommonDaoSupportImpl.getInstance().findSingle(IgnoreUpdate.class
                        , "ignore_update"
                        , "packagename=? AND app_type=? AND old_version=? AND new_version=?"
                        , new String[] { app.gamePackageName
                        , String.valueOf(app.appType)
                        , GameUtils.getGameVersionName(app)
                        , app.gameVersion });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return ignoreUpdate != null;
    }

    /**
     * 是否启动过该游戏
     */
    public static boolean hasLaunched(String packageName) {
        // A missing row, a failed read, or a count reset to 0 by cleanLaunchTimes all give false.
        return getLaunchTimes(packageName) > 0;
    }

    public static int getLaunchTimes(String packageName) {

        AppLaunch appLaunch = null;

        try {
            appLaunch = CommonDaoSupportImpl.getInstance().findSingle(AppLaunch.class
                    , "launch"
                    , "packagename=?"
                    , new String[]{packageName});

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appLaunch != null) {
            return appLaunch.launchTimes;
        }
        return 0;
    }

    /**
     * 查询启动记录
     */
    public static AppLaunch getLaunch(String packageName) {
        AppLaunch launch = null;
        try {
            launch = CommonDaoSupportImpl.getInstance().findSingle(AppLaunch.class
                    , "launch"
                    , "packagename=?"
                    , new String[]{packageName});

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (launch != null) {
            return launch;
        }
        return null;
    }

    public static void setLaunchTimeMillis(String pkgName, long timemillis) {
        AppLaunch launch = new AppLaunch();
        launch.packageName = pkgName;
        launch.launchTimemillis = timemillis;
        // Carries the stored count into the new row, because replace overwrites the whole record.
        // Only the timestamp changes.
        launch.launchTimes = getLaunchTimes(pkgName);
        try {
            CommonDaoSupportImpl.getInstance().replace("launch", launch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入启动记录<br/>
     * @param packageName 包名
     */
    public static void replaceLaunch(String packageName) {
        replaceLaunch(packageName,true);
    }

    /**
     * 插入启动记录<br/>
     */
    public static void replaceLaunch(final String packageName, final boolean isFirst) {
        // Reading the old count and writing count + 1 happen inside one task on the single-thread
        // executor. Calls queued this way are applied one after another, so they never both read
        // the same old count.
        TaskBase task = new TaskBase() {
            @Override
            public void run() {
                AppLaunch appLaunch = new AppLaunch();
                appLaunch.packageName = packageName;

                final AppLaunch oldLaunch = GameDBManager.getLaunch(packageName);
                if (oldLaunch != null) {//启动过，更新次数
                    appLaunch.launchTimemillis = System.currentTimeMillis();
                    // Example: a stored count of 3 becomes 4. With no stored row, the count starts
                    // at 1. Both branches stamp the current time.
                    appLaunch.launchTimes = oldLaunch.launchTimes + 1;
                } else {//第一次启动
                    appLaunch.launchTimemillis = System.currentTimeMillis();
                    appLaunch.launchTimes = 1;
                }
                try {
                    CommonDaoSupportImpl.getInstance().replace("launch", appLaunch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(task);
    }

    public static void cleanLaunchTimes(String pkgName) {
        // Keeps the existing launch time and fills in the current time only when there is none, as
        // with a new row or a stored 0. It then sets the count to 0, so hasLaunched reports false.
        AppLaunch launch = GameDBManager.getLaunch(pkgName);
        if (launch == null) {
            launch = new AppLaunch();
        }

        if (launch.launchTimemillis == 0) {
            launch.launchTimemillis = System.currentTimeMillis();
        }

        launch.launchTimes = 0;
        launch.packageName = pkgName;
        try {
            CommonDaoSupportImpl.getInstance().replace("launch", launch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除启动记录
     */
    public static boolean removeLaunch(String packageName) {
        int i = 0;
        // There is no try block here, so DAO exceptions propagate. The result is true for any
        // non-negative delete count, including 0 when no row matched.
        i = CommonDaoSupportImpl.getInstance().delete("launch"
                , "packagename=?"
                , new String[] { packageName });

        return i >= 0;
    }

    /**
     * 移除忽略表中的某个游戏信息
     * @param packageName
     * 游戏的包名
     */
    public static void removeIgnoreInfo(String packageName){
        // Deletes every ignore row for the package, whatever its type and versions, and lets DAO
        // exceptions propagate.
        CommonDaoSupportImpl.getInstance().delete("ignore_update"
                , "packagename=?"
                , new String[] { packageName });
    }

    /**
     * 插入到忽略表<br/>
     * @param app 应用包
     */
    public static void insertIntoIgnoreTable(AppBean app) {
        if (app == null) {
            return;
        }

        // Fills the same four fields that isInIgnoreTable matches on. A later check for this app
        // therefore returns true until its installed version name or gameVersion changes.
        IgnoreUpdate ignoreUpdate = new IgnoreUpdate();
        ignoreUpdate.packageName = app.gamePackageName;
        ignoreUpdate.appType = app.appType;
        ignoreUpdate.oldVersion = GameUtils.getGameVersionName(app);
        ignoreUpdate.newVersion = app.gameVersion;

        try {
            CommonDaoSupportImpl.getInstance().replace("ignore_update", ignoreUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void replaceDownloadTimes(String packageName){
        DownloadTimes downloadTimes = null;

        downloadTimes = new DownloadTimes();
        downloadTimes.packageName = packageName;
        // Read-then-write increment: a stored count of 2 is written back as 3. A package with no
        // row, or a failed read, starts at 1.
        downloadTimes.times = getDownloadTimes(packageName)+1;

        try {
            CommonDaoSupportImpl.getInstance().replace("download_times", downloadTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getDownloadTimes(String packageName){

        DownloadTimes downloadTimes = null;
        try {
            downloadTimes = CommonDaoSupportImpl.getInstance().findSingle(DownloadTimes.class
                    , "download_times"
                    , "packagename=?"
                    , new String[]{packageName});

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (downloadTimes != null) {
            return downloadTimes.times;
        }
        return 0;
    }

    public static List<DownloadTimes> getDownloadTimesMap() {
        // If the query throws, the empty list created here is returned instead of the table
        // contents.
        List<DownloadTimes> results = new ArrayList<DownloadTimes>();
        try {
            results = CommonDaoSupportImpl.getInstance().findAll(DownloadTimes.class
                    , "download_times");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 清空下载次数表
     */
    public static void delAllDownloadInfo(){
        try {
            CommonDaoSupportImpl.getInstance().clearTable("download_times");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
