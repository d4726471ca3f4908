/*
 * Represents one row in a list of installed apps, backed by a local PackageInfo or a server
 * AppBean as type selects. getStartTime and isInstall both look up the DownloadManager task by the
 * name getPackageName returns.
 */
package com.uc108.mobile.gamecenter.bean;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.download.core.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.DownloadManager;
import com.uc108.mobile.gamecenter.util.AppInfoUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;

import java.io.Serializable;

/**
 * 已经安装应用，列表显示的条目类型
 */
public class ListItem implements Serializable{

    /**
     * 首先初始化类型：来源于本地
     */
    public static final int TYPE_PACKAGEINFO = 0;

    /**
     * 列表条目类型：来源于服务器
     */
    public static final int TYPE_APPBEAN = 1;

    /**
     * 应用类型，包含本地 or 服务器
     */
    public int type;
    /**
     * 列表中，条目对应的app
     */
    public AppBean appBean;

    /**
     * 列表中，条目对应的packageInfo
     */
    public PackageInfo packageInfo;

    /**
     * 包是否安装
     */
    public boolean packageIsInstall;
    
    /**
     * Title:获取条目包名
     */
    public String getPackageName() {
        // Stays "" when type matches neither constant or the chosen source is null.
        String packageName = "";
        if (type == TYPE_APPBEAN) {
            if (appBean != null) {
                packageName = appBean.gamePackageName;
            }
        } else if (type == TYPE_PACKAGEINFO) {
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        }
        return packageName;
    }

    /**
     * Returns 0 when no download task exists for the package.
     */
    public long getStartTime() {
        long startTime = 0;
        DownloadTask task = DownloadManager.getInstance().getTask(getPackageName());
        if (task != null) {
            startTime = task.getStartTime();
        }
        return startTime;
    }
    
    /**
     * Title:游戏是否安装
     * Description: 是否安装本地游戏 或者是否能进行平台操作（下载、更新）
     */
    public boolean isInstall(Context context) {
    	// Local entries use the stored packageIsInstall flag; server entries with appType 1 are
    	// checked through the AppBean, others by game abbreviation.
    	boolean isInstall = false;
    	if (type == TYPE_PACKAGEINFO) {
    		isInstall = packageIsInstall;
    	} else {
    		DownloadTask task = DownloadManager.getInstance().getTask(getPackageName());
        	boolean isInstalled = appBean.appType == 1 ? AppInfoUtils.isAppInstalled(context, appBean) :
        		AppInfoUtils.isGameInstalled(context, appBean.gameAbbreviation);
        	if (task == null) {
                LogUtil.error("task == null");
                isInstall = isInstalled;
            } else {
        		boolean overCode = AppInfoUtils.isOverVersionCode(context, appBean);
        		int state = DownloadTask.getState(task, appBean);
                LogUtil.error("" + isInstalled + overCode + state);
            	// False only when the task state is 64 and the app is missing or isOverVersionCode
            	// is true; state 64, installed, overCode false gives true.
            	if (state == 64 && (!isInstalled || overCode)) {
            		isInstall = false;
            	} else {
            		isInstall = true;
            	}
            }
    	}
		return isInstall;
    }
}
