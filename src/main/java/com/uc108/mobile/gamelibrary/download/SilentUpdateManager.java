/*
 * Starts at most one background download or update per call when conditions allow.
 * startSilentUpdate checks the hall API's silent-download switch, Wi-Fi, the engine .so file, and
 * that no task is currently downloading. startSilentDownload then continues the unfinished silent
 * task from CtDownloadManager, or asks findNeedUpdateApp for a candidate and passes it to
 * startNewestUpdateApp. Candidate choice prefers the host app itself, then the game with the
 * latest last-modified date, filtered by existing task state and an ignore map in
 * GameLibraryConfigManager. All downloads go through GameDownloadManager with the silent flag
 * true.
 */
package com.uc108.mobile.gamelibrary.download;

import android.text.TextUtils;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.DebugUtils;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.db.GameDBManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.EngineUtils;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.List;
import java.util.Map;

public class SilentUpdateManager {
    public void startSilentUpdate(){
        boolean openSilentDownload = ApiManager.getHallApi().getOpenSilentDownload();
        if (!openSilentDownload) {
            return;
        }

        if (!NetUtils.hasWifiNetWork() || !EngineUtils.hasEngineSoFile()) {
            return;
        }

        if (hasRunningTask()) {
            return;
        }

        startSilentDownload();
    }

    private boolean hasRunningTask() {
        List<DownloadTask> tasks = CtDownloadManager.getInstance().getAllDownloadTask();
        // Any single task in downloading status blocks this run, so a silent download never starts
        // while another task is downloading.
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).isDownloadingStatus()) {
                return true;
            }
        }
        return false;
    }

    private void startSilentDownload() {
        DownloadTask task = CtDownloadManager.getInstance().getUnfinishSilentDownloadTask();
        if (task == null) {
            AppBean appBean = findNeedUpdateApp();
            startNewestUpdateApp(appBean);
        } else {
            // The task ID is used as the key to fetch the cached AppBean. Status 32 is started
            // again and any other status is resumed. With no cached bean, a fresh candidate is
            // chosen instead.
            AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
            DebugUtils.printlnJavaStack("startSilentDownload："+task.getId()+task.getRealStatus()+"  "+task.getDependentList().size()+" task.getDownloadFinishedSize():"+task.getDownloadFinishedSize()+" task.getDownloadTotalSize():"+task.getDownloadTotalSize());
            if (appBean != null) {
                if (task.getStatus() == 32) {
                    GameDownloadManager.getInstance().startDownload(appBean.gamePackageName, true);
                } else {
                    GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName, true);
                }
            } else {
                AppBean updateBean = findNeedUpdateApp();
                startNewestUpdateApp(updateBean);
            }
        }
    }

    //找到需要更新的应用，优先找到更新时间最新的那个
    private AppBean findNeedUpdateApp() {
        // The host app's own update, when it qualifies, wins over every game.
        AppBean bean = findNeedSlientDownloadTcyapp();
        if (bean != null) {
            return bean;
        }
        AppBean currentBean = null;
        // Starting from 0-0-0, any candidate with a later parsed date replaces it. An app whose
        // date fails to parse entirely stays at 0-0-0 and is never picked.
        String latestTime = "0-0-0";
        List<AppBean> needUpdateApps = GameUtils.getNeedUpdateGame(false, true);
        for (AppBean appBean : needUpdateApps) {
            if (appBean == null) {
                continue;
            }
            DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(appBean.gamePackageName);
            //已有非静默任务（状态非16），或状态为16但版本不一致的任务时，不参与静默下载
            if ((task == null || task.getIsSilent() || task.getStatus() == 16) && (task == null || task.getStatus() != 16 || appBean.appType != 1 || GameUtils.getGameVersionName(appBean).equals(task.getVersionName()))) {
                // The map is keyed by package name with a version string as value. An app is
                // skipped only when the stored version equals its current gameVersion, so a
                // different release becomes eligible again.
                Map<String, ?> map = GameLibraryConfigManager.getInstance().getStringMap("ignore_silent_update_list");
                if (map != null) {
                    String version = (String) map.get(appBean.gamePackageName);
                    //若在忽略列表中，则不进行下载
                    if (!TextUtils.isEmpty(version) && version.equals(appBean.gameVersion)) {
                        continue;
                    }
                }
                // Strict comparison keeps the first of several apps that share the same date.
                boolean is = isNewerDate(latestTime, appBean.appLastModifyDatetime);
                if (is) {
                    latestTime = appBean.appLastModifyDatetime;
                    currentBean = appBean;
                }
            }
        }
        return currentBean;
    }

    private boolean isNewerDate(String oldTime,String newTime) {
        int oldYear = 0;
        int oldMonth = 0;
        int oldDay = 0;
        try{
            // Reads year-month-day split on hyphens. A null or short string, or a field that fails
            // to parse, leaves that field and all later ones at 0.
            String[] timeArr = oldTime.split("-");
            oldYear = Integer.parseInt(timeArr[0]);
            oldMonth = Integer.parseInt(timeArr[1]);
            oldDay = Integer.parseInt(timeArr[2]);
        }catch (Exception e) {
            e.printStackTrace();
        }

        int newYear = 0;
        int newMonth = 0;
        int newDay = 0;
        try{
            String[] timeArr = newTime.split("-");
            newYear = Integer.parseInt(timeArr[0]);
            newMonth = Integer.parseInt(timeArr[1]);
            newDay = Integer.parseInt(timeArr[2]);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Compares year, then month, then day. Equal dates return false.
        if (newYear > oldYear) {
            return true;
        } else if (newYear == oldYear && newMonth > oldMonth) {
            return true;
        } else {
            return newYear == oldYear && newMonth == oldMonth && newDay > oldDay;
        }
    }


    //查找大厅自身是否需要静默更新
    private AppBean findNeedSlientDownloadTcyapp() {
        AppBean appBean = GameCacheManager.getInstance().getAppCache(CtGlobalDataCenter.applicationContext.getPackageName());
        // The host app qualifies only with a cached AppBean, a non-empty update URL, and an update
        // way other than the -1 default.
        int tcyAppUpdateWay = GameLibraryConfigManager.getInstance().getIntValue("TCYAPP_UPDATE_WAY", -1);
        String tcyAppUpdateUrl = GameLibraryConfigManager.getInstance().getStringValue("TCYAPP_UPDATE_URL");
        if (appBean == null || TextUtils.isEmpty(tcyAppUpdateUrl) || tcyAppUpdateWay == -1) {
            return null;
        }
        if (GameUtils.isGameNeedUpdate(appBean)) {
            DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(appBean.gamePackageName);
            if ((task == null || task.getIsSilent() || task.getStatus() == 16) && (task == null || task.getStatus() != 16 || appBean.appType != 1 || GameUtils.getGameVersionName(appBean).equals(task.getVersionName()))) {
                // Besides the needs-update check and the same task filter used for games, the host
                // app is returned only when its current version pair is present in the ignore
                // table.
                if (GameDBManager.isInIgnoreTable(appBean)) {
                    return appBean;
                }
            }
        }
        return null;
    }


    private void startNewestUpdateApp(final AppBean appBean) {
        if (appBean != null) {
            DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(appBean.gamePackageName);
            // No task, or status 32 or 16, starts a new download, with the host app going through
            // startTcyAppDownload using its configured update way. Status 4 resumes. Any other
            // status, or a null bean, does nothing.
            if (task == null || task.getStatus() == 32 || task.getStatus() == 16) {
                if (CtGlobalDataCenter.applicationContext.getPackageName().equals(appBean.gamePackageName)) {
                    int tcyAppUpdateWay = GameLibraryConfigManager.getInstance().getIntValue("TCYAPP_UPDATE_WAY", -1);
                    GameDownloadManager.getInstance().startTcyAppDownload(appBean, tcyAppUpdateWay,true);
                } else {
                    GameDownloadManager.getInstance().startDownload(appBean.gamePackageName, true);
                }
            } else if (task.getStatus() == 4) {
                GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName, true);
            }
        }
    }

}
