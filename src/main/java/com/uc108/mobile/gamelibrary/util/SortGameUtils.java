/*
 * Orders lists of games and download tasks for display, putting the most recent activity first. A
 * static map from package name to last launch time is loaded once from GameDBManager when the
 * class initializes. setLaunchTimeMillis and removeLaunchTimeMillis update that map, and the
 * launch-time comparators read it. Download tasks are ordered by start time; app beans are ordered
 * by launch time, download state, or a numeric sort field with appId as tie-breaker. Every sort
 * reorders the caller's list in place through Collections.sort, and every comparator puts null
 * elements after all non-null ones.
 */
package com.uc108.mobile.gamelibrary.util;

import android.text.TextUtils;

import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamelibrary.db.GameDBManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Describe:已安装的游戏排序规则：按照启动时间来排序，启动时间越晚的排越前。<BR>
 */
public class SortGameUtils {

    /**
     * A single shared map serves all sorts, so a launch recorded here changes the next sort
     * without reloading from the database.
     */
    private static final Map<String, Long> LAUNCH_TIMEMILLIS_MAP = GameDBManager.getLaunchTimeMillisMap();

    public static void setLaunchTimeMillis(String packagname) {
        if (packagname == null) {
            return;
        }
        // Stamping the current time makes this package sort ahead of every game launched earlier,
        // in both sortInstalledGames and sortGames.
        LAUNCH_TIMEMILLIS_MAP.put(packagname, System.currentTimeMillis());
    }

    public static void removeLaunchTimeMillis(String packagname) {
        if (packagname == null) {
            return;
        }
        // Once the entry is gone, lookups fall back to 0, so the game sorts behind every game with
        // a recorded launch.
        LAUNCH_TIMEMILLIS_MAP.remove(packagname);
    }

    public static Map<String, Long> getLaunchTimemillisMap() {
        // Returns the live map itself, so anything a caller puts into or removes from it affects
        // all later sorts.
        return LAUNCH_TIMEMILLIS_MAP;
    }

    /**
     * 给下载任务进行排序，开始时间越晚的排越前
     *
     * @param list
     */
    public static void sortDownloadTask(List<DownloadTask> list) {
        // Descending by start time, e.g. tasks started at 100 and 200 come out as 200, 100; equal
        // times return 0, and because Collections.sort is stable they keep their previous relative
        // order.
        Collections.sort(list, new Comparator<DownloadTask>() {

            @Override
            public int compare(DownloadTask lhs, DownloadTask rhs) {
                if (lhs == null && rhs == null) {
                    return 0;
                }
                if (lhs == null) {
                    return 1;
                }
                if (rhs == null) {
                    return -1;
                }
                int result = 0;
                //下面降序排列
                long lhsStartTime = lhs.getStartTime();
                long rhsStartTime = rhs.getStartTime();
                // The values are compared directly instead of returning a difference, since a long
                // difference cast to int could flip sign.
                if (lhsStartTime != rhsStartTime) {
                    if (lhsStartTime > rhsStartTime) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
                return result;
            }
        });
    }

    /**
     * 游戏排序：下载未安装的游戏排在前面，其余按启动时间排序
     *
     * @param list
     */
    public static void sortGames(final List<AppBean> list) {
        Map<String, Long> map = getLaunchTimemillisMap();
        // The comparator keeps a reference to the live map, so launch times are read at comparison
        // time.
        Collections.sort(list, new SortGameComparator(map));
    }

    /**
     * 未安装的游戏排序规则<BR>
     * 优先级:启动时间(没玩过的游戏时间为0)
     *
     * @param map
     * @param lPackageName
     * @param rPackageName
     * @return
     */
    private static int getResultNotInstall(Map<String, Long> map, String lPackageName, String rPackageName) {
        // A package with no entry counts as launched at time 0; e.g. one launched at 5000 against
        // one never launched returns -1, so the launched one comes first.
        long lStartTime = 0;
        long rStartTime = 0;
        if (map.containsKey(lPackageName)) {
            lStartTime = map.get(lPackageName);
        }

        if (map.containsKey(rPackageName)) {
            rStartTime = map.get(rPackageName);
        }

        //下面降序排列
        if (lStartTime > rStartTime) {
            return -1;
        } else if (lStartTime < rStartTime) {
            return 1;
        }
        return 0;
    }


    /**
     * 给已安装游戏进行排序
     *
     * @param list
     */
    public static void sortInstalledGames(final List<AppBean> list) {
        // Start and end timestamps bracket the sort so its duration can be logged below.
        long startTime = System.currentTimeMillis();
        final Map<String, Long> map = getLaunchTimemillisMap();
        Collections.sort(list, new Comparator<AppBean>() {

            @Override
            public int compare(AppBean lhs, AppBean rhs) {
                if (lhs == null && rhs == null) {
                    return 0;
                }
                if (lhs == null) {
                    return 1;
                }
                if (rhs == null) {
                    return -1;
                }
                // 启动时间相同时，本应用自身的包名决定先后
                int result = 0;
                // Records which side is this app's own package; the value is used only as a
                // tie-breaker when both launch times are equal.
                if (CtGlobalDataCenter.applicationContext.getPackageName()
                        .equals(lhs.gamePackageName)) {
                    result = -1;
                }
                if (CtGlobalDataCenter.applicationContext.getPackageName()
                        .equals(rhs.gamePackageName)) {
                    result = 1;
                }

                long lStartTime = 0;
                long rStartTime = 0;

                if (map.containsKey(lhs.gamePackageName)) {
                    lStartTime = map.get(lhs.gamePackageName);
                }

                if (map.containsKey(rhs.gamePackageName)) {
                    rStartTime = map.get(rhs.gamePackageName);
                }

                // If the game's own package has no launch time, the time recorded for
                // sourcePackageName is used; e.g. an entry whose gamePackageName is absent but
                // whose source was launched at 300 sorts as 300.
                if (lStartTime == 0l && !TextUtils.isEmpty(lhs.sourcePackageName) && map.containsKey(lhs.sourcePackageName)) {
                    lStartTime = map.get(lhs.sourcePackageName);
                }
                if (rStartTime == 0l && !TextUtils.isEmpty(rhs.sourcePackageName) && map.containsKey(rhs.sourcePackageName)) {
                    rStartTime = map.get(rhs.sourcePackageName);
                }

                //下面降序排列
                if (lStartTime > rStartTime) {
                    return -1;
                } else if (lStartTime < rStartTime) {
                    return 1;
                }
                // Equal launch times (including two never-launched games at 0) put this app's own
                // package first; otherwise they compare as equal.
                return result;
            }
        });
        long endTime = System.currentTimeMillis();
        // Logs how many milliseconds the sort took.
        LogUtil.i("zht111", "getInstallGames:" + (endTime - startTime));
    }


    /**
     * 给gameInfo排序
     *
     * @param list
     */
    public static void sortAppBeansBySort(final List<AppBean> list) {
        // Integer.valueOf throws on a non-numeric appId; the exception is caught and printed, and
        // the method returns without reporting failure to the caller.
        try {
            Collections.sort(list, new Comparator<AppBean>() {
                @Override
                public int compare(AppBean lhs, AppBean rhs) {
                    if (lhs == null && rhs == null) {
                        return 0;
                    }
                    if (lhs == null) {
                        return 1;
                    }
                    if (rhs == null) {
                        return -1;
                    }
                    int result = 0;
                    // A higher sort value comes first; e.g. sort 5 precedes sort 3.
                    if (lhs.sort > rhs.sort) {
                        return -1;
                    } else if (lhs.sort < rhs.sort) {
                        return 1;
                    } else {
                        // On equal sort values, appIds are compared as integers rather than
                        // strings, so "12" precedes "9".
                        if (!TextUtils.isEmpty(lhs.appId) && !TextUtils.isEmpty(rhs.appId)) {
                            if (Integer.valueOf(lhs.appId) > Integer.valueOf(rhs.appId)) {
                                return -1;
                            } else if (Integer.valueOf(lhs.appId) < Integer.valueOf(rhs.appId)) {
                                return 1;
                            }

                        } else if (!TextUtils.isEmpty(lhs.appId)) {
                            return -1;
                        } else if (!TextUtils.isEmpty(rhs.appId)) {
                            return 1;
                        }
                    }
                    // Reached when sort values match and the appIds are equal or both empty.
                    return result;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏大厅游戏排序.
     */
    private static class SortGameComparator implements Comparator<AppBean> {

        /**
         * Package-to-launch-time map supplied by sortGames, read on every comparison.
         */
        Map<String, Long> map = null;

        public SortGameComparator(Map<String, Long> map) {
            this.map = map;
        }

        @Override
        public int compare(AppBean lhs, AppBean rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            }
            if (lhs == null) {
                return 1;
            }
            if (rhs == null) {
                return -1;
            }
            int result = 0;
            int ownPackageResult = 0;
            if (CtGlobalDataCenter.applicationContext.getPackageName()
                    .equals(lhs.gamePackageName)) {
                ownPackageResult = -1;
            }
            if (CtGlobalDataCenter.applicationContext.getPackageName()
                    .equals(rhs.gamePackageName)) {
                ownPackageResult = 1;
            }
            // Games that GameUtils reports as downloaded but not installed go ahead of all others.
            boolean isLDownLoadNotInstall = GameUtils.isDownloadNotInstallGame(lhs);
            boolean isRDownLoadNotInstall = GameUtils.isDownloadNotInstallGame(rhs);

            if (isLDownLoadNotInstall && !isRDownLoadNotInstall) {
                return -1;
            } else if (!isLDownLoadNotInstall && isRDownLoadNotInstall) {
                return 1;
            } else if (isLDownLoadNotInstall && isRDownLoadNotInstall) {
                //下载中的游戏按照下载的开始时间排列
                long lStartTime = lhs.getDownloadStartTime();
                long rStartTime = rhs.getDownloadStartTime();
                if (lStartTime != rStartTime) {
                    if (lStartTime > rStartTime) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
                return result;
            }
            // 其余游戏按启动时间降序排列（最新启动的游戏排在前面）
            else if (!isLDownLoadNotInstall && !isRDownLoadNotInstall) {
                // Neither game is pending install, so ordering falls to launch time by
                // gamePackageName only; unlike sortInstalledGames, there is no sourcePackageName
                // fallback and no own-app tie-break here.
                result = getResultNotInstall(map, lhs.gamePackageName,
                        rhs.gamePackageName);
                return result;
            }
            return ownPackageResult;
        }

    }
}
