/*
 * Answers questions about the games the hub manages: whether they are installed, whether they need
 * an update, what version they have, and what their download button should show. It gets these
 * answers from GameCacheManager, GameDownloadManager, CtDownloadManager and GameDBManager. It also
 * launches games of three kinds: plain APK (appType 1), cocos2dx plugin (appType 2) and H5
 * (appType 3). Launch, download, update and resume entry points first pass a real-name gate and a
 * storage-permission gate. Each gate either shows a dialog and returns early, or re-enters the
 * same method through a PermissionCallback. Running state lives in a multi-process
 * SharedPreferences file and is mirrored into gameIsRunning and gameStateNotify. The static
 * per-game "power dialog" maps in HallPowerdialogManager are filled here and consulted before a
 * game opens.
 */
package com.uc108.mobile.gamelibrary.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.ct108.download.GameStateBradge;
import com.ct108.h5game.H5GameSdk;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.profile.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.CreatorEngineInfo;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.gamelibrary.bean.InstallGame;
import com.uc108.mobile.api.gamelibrary.bean.PluginArea;
import com.uc108.mobile.api.gamelibrary.bean.PluginInfo;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctpermission.Orientation;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.ctpermission.PermissionHelper;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountDialogUtils;
import com.uc108.mobile.gamelibrary.R;
import com.uc108.mobile.gamelibrary.bean.InstallCreatorPlugin;
import com.uc108.mobile.gamelibrary.bean.PowerDialogAppBean;
import com.uc108.mobile.gamelibrary.bean.PowerDialogBean;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.db.GameDBManager;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.library.mcagent.BusinessUtils;
import com.uc108.mobile.runtime.GameService;
import com.uc108.mobile.runtime.PlatformActivity;
import com.uc108.mobile.runtime.PlatformCreatorActivity;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. Its shared mutable state is gameIsRunning, gameStateNotify, the
 * plugin-state preferences file, and the HallPowerdialogManager maps filled by
 * dealPowerDialogBeans.
 */
public class GameUtils {

    /**
     * The OPERATE_* values are distinct powers of two. getOperateState returns exactly one of
     * them, and getBtnStatus switches on that value to pick a DownloadBtnStatus.
     */
    public static final int OPERATE_EMPTY = 2;

    public static final int OPERATE_DOWNLOAD = 4;

    public static final int OPERATE_UPGRADE = 8;

    public static final int OPERATE_PAUSE = 16;

    public static final int OPERATE_RESUME = 32;

    public static final int OPERATE_COMPLETE = 64;

    /**
     * One preferences file holds both the game state key and the two loading-dialog keys. Every
     * access opens it with MODE_MULTI_PROCESS, so a game running in another process and the hub
     * read the same values.
     */
    public static final String SP_NAME_PLGUNIN_GAME_STATE = "plugin_game_state";

    public static final String SP_KEY_GAME_STATE = "game_state";

    public static final String SP_KEY_GAME_LOADING_DIALOG_ORITATION = "gameloading_dialog_is_vertical";

    public static final String SP_KEY_GAME_LOADING_DIALOG_IMGURL = "game_loading_dialog_imgurl";

    /**
     * These are the values stored under SP_KEY_GAME_STATE. When the key has never been written,
     * reads return 0. isPlatformActExists treats only GAME_IS_RUNNING as running, so
     * H5_GAME_IS_RUNNING and GAME_IS_EXIT both count as not running.
     */
    public static final int GAME_IS_RUNNING = 1;

    public static final int GAME_IS_EXIT = 2;

    public static final int H5_GAME_IS_RUNNING = 3;

    public static final int GAME_JINDIAN = 1;

    public static final int GAME_PLAY_TOGETHER = 2;

    /**
     * In-process copy of the running flag. It is only written through setGameIsRunning, which
     * setPluginGameState calls on every state change.
     */
    public static boolean gameIsRunning = false;

    /**
     * Carries 1 while a game is running and 0 otherwise. Values arrive through postValue, so
     * observers get them on the main thread. A quick run of changes may reach an observer as only
     * the last value.
     */
    public static MutableLiveData<Integer> gameStateNotify = new MutableLiveData<>();

    /**
     * Updates the plain flag first and then posts the matching integer. The LiveData value
     * therefore lags the flag until the main thread handles the post.
     */
    public static void setGameIsRunning(boolean isRunning) {
        gameIsRunning = isRunning;
        gameStateNotify.postValue(gameIsRunning ? 1 : 0);
    }

    public static boolean isDWC(String channel) {
        // The comparison is made on the literal, so a null channel returns false instead of
        // throwing.
        if ("jjdw".equals(channel)) {
            return true;
        }
        return false;
    }

    /**
     * 游戏是否安装
     * 
     * @param appBean
     * @return
     */
    public static boolean isGameInstalled(AppBean appBean) {
        // A null bean is reported as not installed. This also ends the recursion below whenever a
        // source package has no cache entry.
        if (appBean == null) {
            return false;
        }
        // A channel-specific APK recorded on the bean counts as installed only if the cache still
        // holds an installed-APK record for it. Otherwise the checks continue.
        if (!TextUtils.isEmpty(appBean.installedChannelPackage)) {// 已经安装过渠道包
            if (isApkGameInstalled(appBean.installedChannelPackage)) {
                return true;
            }
        }
        
        // A game made from source games counts as installed when any source package's cached bean
        // is installed. Each source is checked with this same method, so its own sources and
        // channel package are considered too.
        if (appBean.sourcePackageNameList != null && appBean.sourcePackageNameList.size() > 0) {
            for (String packageName : appBean.sourcePackageNameList) {
                if (isGameInstalled(GameCacheManager.getInstance().getAppCache(packageName))) {
                    return true;
                }
            }
        }
        // The type decides the final check. APK games need an installed-APK record. Plugin games
        // accept either a cocos2dx plugin record or an APK record. H5 games are always reported
        // installed. Any other type returns false.
        if (appBean.appType == 1) {// 普通安卓游戏
            return isApkGameInstalled(appBean.gamePackageName);
        } else if (appBean.appType == 2) {// cocos2dx游戏
            return isPluginGameInstalled(appBean.gamePackageName) || isApkGameInstalled(appBean.gamePackageName);
        } else if (appBean.appType == 3) {// H5游戏
            return true;
        }
        return false;
    }

    /**
     * 插件游戏是否安装
     * 
     * @param packageName
     * @return
     */
    public static boolean isPluginGameInstalled(String packageName) {
        // True when the cache holds an installed cocos2dx record for the package; no file on disk
        // is checked here.
        return GameCacheManager.getInstance().getInstallCoco2dxGame(packageName) != null ? true : false;
    }

    public static boolean isCreatorPluginInstalled(PluginInfo pluginInfo) {
        // Requires three things: an installed record for this exact code and version, a non-empty
        // declared md5, and that md5 equal to the recorded one. A plugin whose declared md5 is
        // empty is therefore never considered installed, so isCreatorResNeedUpdate keeps reporting
        // it.
        if (pluginInfo == null) {
            return false;
        }
        InstallCreatorPlugin installCreatorPlugin = GameCacheManager.getInstance().getInstallCreatorPlugin(pluginInfo.pluginCode, pluginInfo.pluginVersion);
        if (installCreatorPlugin == null) {
            return false;
        }
        if (TextUtils.isEmpty(pluginInfo.md5)) {
            return false;
        }
        if (pluginInfo.md5.equals(installCreatorPlugin.md5)) {
            return true;
        }
        return false;
    }

    public static boolean isCreatorEngineInstalled(CreatorEngineInfo engineInfo) {
        // Same rule as for plugins, keyed only by engine version: the engine record must exist and
        // its md5 must equal a non-empty declared md5.
        if (engineInfo == null) {
            return false;
        }
        InstallCreatorPlugin installCreatorEngine = GameCacheManager.getInstance().getInstallCreatorEngine(engineInfo.engineVersion);
        if (installCreatorEngine == null) {
            return false;
        }
        if (TextUtils.isEmpty(engineInfo.md5)) {
            return false;
        }
        if (engineInfo.md5.equals(installCreatorEngine.md5)) {
            return true;
        }
        return false;
    }

    /**
     * apk游戏是否安装
     * 
     * @param packageName
     * @return
     */
    public static boolean isApkGameInstalled(String packageName) {
        // True when the cache holds an installed-APK record for the package; a null or unknown
        // name gives false as far as the cache returns null.
        return GameCacheManager.getInstance().getInstallApkGame(packageName) != null ? true : false;
    }

    /**
     * h5游戏是否安装
     *
     * @param packageName
     * @return
     */
    public static boolean isH5GameInstalled(String packageName) {
        // H5 games are "installed" only in the sense of having been recorded by openGame on first
        // launch; this checks that record.
        return GameCacheManager.getInstance().getInstallH5Game(packageName) != null ? true : false;
    }

    // 获取所下载的游戏类型
    public static int getDownloadApptype(AppBean appBean) {
    	// Returns -1 for a null bean and when no download task exists for the package.
    	if (appBean == null) {
			return -1;
		}
    	int type = -1;
        // The type is read from the cached bean, not from the passed bean. If that cache entry is
        // missing, the resulting exception is caught and -1 is returned.
        if (CtDownloadManager.getInstance().findDownloadTaskById(appBean.gamePackageName) != null) {
    		try {
    			if (!TextUtils.isEmpty(appBean.gamePackageName)) {
    				type = GameCacheManager.getInstance().getAppCache(appBean.gamePackageName).appType;
    			}
    		} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	return type;
	}

    /**
     * 是否下载完成的未安装的游戏
     * 
     * @param appBean
     */
    public static boolean isDownloadNotInstallGame(AppBean appBean) {
        // Plugin games are excluded up front, so only APK-type (and H5-type) beans can be reported
        // as downloaded but not installed.
        if (appBean.appType == 2) {
            return false;
        }
        boolean isInstalled = isGameInstalled(appBean);
        boolean isUpdate = isGameNeedUpdate(appBean);
        DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(appBean.gamePackageName);
        if (task == null) {
            return false;
        }
        // The task's status must be 16, and the game must be either not installed or updatable
        // with the ignore filter on. Example: a task at 16 for an installed game whose update is
        // in the ignore table returns false.
        return task.getStatus() == 16 && (!isInstalled || isUpdate);
    }

    /**
     * 游戏是否可以升级
     * 
     * @param appBean
     * @return
     */
    public static boolean isGameNeedUpdate(AppBean appBean) {
        // Uses the ignore filter, so updates the user chose to ignore are hidden unless the bean
        // is the hub itself or has overlook == 1.
        return isGameNeedUpdate(appBean, true);
    }

    /**
     * 游戏是否可以升级
     * 
     * @param appBean
     * @return
     */
    public static boolean isGameNeedUpdate(AppBean appBean, boolean isFilterIgnore) {
        if (appBean == null) {
            return false;
        }
        // An APK game is only eligible for update when its package resolves the custom MAIN action
        // (see isNoLaunchApp) or is the hub's own package. Any other APK returns false before the
        // version check is reached.
        if (appBean.appType == 1) {// 普通安卓游戏
            if (!isNoLaunchApp(appBean.gamePackageName) && !CtGlobalDataCenter.applicationContext.getPackageName().equals(appBean.gamePackageName)) {
                return false;
            }
        }
        // 创作者游戏插件或引擎需要升级
        if (isCreatorResNeedUpdate(appBean)) {
            return true;
        }
        // Covers a plugin-type game that is installed only as an APK or through a source game.
        // Such a game needs an update unless it is marked off (isOff). Even when it is off, it
        // still needs one if it is a changed game.
        if (appBean.appType == 2 && !isPluginGameInstalled(appBean.gamePackageName) && isGameInstalled(appBean)) { // 2.x游戏的升级逻辑单独处理
            return !appBean.isOff || GameCacheManager.getInstance().isChangeGame(appBean);
        }
        // Otherwise the installed version name (possibly from a source game) is compared with
        // appBean.gameVersion by VersionUtils.isNewVersion. The ignore table is bypassed when
        // filtering is off, for the hub itself, or when overlook is 1. Example: with
        // isFilterIgnore false, an ignored game still returns true once the version check passes.
        return VersionUtils.isNewVersion(getGameVersionName(appBean), appBean.gameVersion)
                && (!isFilterIgnore || !GameDBManager.isInIgnoreTable(appBean)
                        || CtGlobalDataCenter.applicationContext.getPackageName().equals(appBean.gamePackageName) || appBean.overlook == 1);
    }

    /**
     * 创作者游戏插件或引擎是否需要升级
     */
    public static boolean isCreatorResNeedUpdate(AppBean appBean) {
        // Only template games are examined, and only after their plugin package is recorded as
        // installed. A template that has not been installed yet goes through the normal download
        // path instead.
        if (!appBean.isTemplateGame) { // 非创作者游戏不需要做检查
            return false;
        }
        if (!isPluginGameInstalled(appBean.gamePackageName)) { // 插件未安装不走创作者逻辑
            return false;
        }
        // Any missing or md5-mismatched engine, or any non-null plugin entry that fails the same
        // test, makes the answer true. Null plugin entries are skipped, and a null list or engine
        // counts as satisfied.
        if (appBean.creatorEngineInfo != null) {
            if (!isCreatorEngineInstalled(appBean.creatorEngineInfo)) {
                return true;
            }
        }
        if (appBean.pluginInfoList != null) {
            for (PluginInfo pluginInfo : appBean.pluginInfoList) {
                if (pluginInfo == null) {
                    continue;
                }
                if (!isCreatorPluginInstalled(pluginInfo)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 游戏版本code
     * 
     * @param appBean
     * @return
     * 
     */
    public static int getGameVersionCode(AppBean appBean) {
        // Returns -1 for null and when nothing is recorded. For plugin-type games, the plugin
        // record wins over an APK record for the same package.
        if (appBean == null) {
            return -1;
        }
        if (appBean.appType == 1) { // 普通安卓游戏
            InstallGame installGame = GameCacheManager.getInstance().getInstallApkGame(appBean.gamePackageName);
            if (installGame != null) {
                return installGame.versionCode;
            }
        } else if (appBean.appType == 2) { // cocos2dx游戏
            InstallGame installGame = GameCacheManager.getInstance().getInstallCoco2dxGame(appBean.gamePackageName);
            if (installGame != null) {
                return installGame.versionCode;
            }
            installGame = GameCacheManager.getInstance().getInstallApkGame(appBean.gamePackageName);
            if (installGame != null) {
                return installGame.versionCode;
            }
        } else if (appBean.appType == 3) { //H5游戏
            if (GameCacheManager.getInstance().getInstallH5Game(appBean.gamePackageName) != null) {
                return 1;
            }
        }
        // A changed game that is not itself recorded borrows the version of its first source game.
        // If that lookup yields null, the null check at the top returns -1.
        if (GameCacheManager.getInstance().isChangeGame(appBean)) {
            AppBean sourceAppBean = GameCacheManager.getInstance().getFirstSourceGameBeam(appBean);
            return getGameVersionCode(sourceAppBean);
        }
        return -1;
    }

    /**
     * 游戏版本名称
     * 
     * @param appBean
     * @return
     */
    public static String getGameVersionName(AppBean appBean) {
        // Mirrors getGameVersionCode, but returns version names. The empty string stands for both
        // "H5 game recorded" and "nothing found".
        if (appBean == null) {
            return "";
        }
        if (appBean.appType == 1) { // 普通安卓游戏
            InstallGame installGame = GameCacheManager.getInstance().getInstallApkGame(appBean.gamePackageName);
            if (installGame != null) {
                return installGame.versionName;
            }
        } else if (appBean.appType == 2) { // cocos2dx游戏
            InstallGame installGame = GameCacheManager.getInstance().getInstallCoco2dxGame(appBean.gamePackageName);
            if (installGame != null) {
                return installGame.versionName;
            }
            installGame = GameCacheManager.getInstance().getInstallApkGame(appBean.gamePackageName);
            if (installGame != null) {
                return installGame.versionName;
            }
        } else if (appBean.appType == 3) { //H5游戏
            if (GameCacheManager.getInstance().getInstallH5Game(appBean.gamePackageName) != null) {
                return "";
            }
        }
        if (GameCacheManager.getInstance().isChangeGame(appBean)) {
            AppBean sourceAppBean = GameCacheManager.getInstance().getFirstSourceGameBeam(appBean);
            return getGameVersionName(sourceAppBean);
        }
        return "";
    }

    /**
     * 读取AppConfig.json
     * 
     * @param context
     * @param mAppAbbr
     * @return
     */
    public static JSONObject readAppJson(Context context, String mAppAbbr) {
        // The config is read from <update directory>/<abbreviation>/AppConfig.json. The result is
        // null when the file is absent or its content does not parse as a JSON object.
        File appConfig = new File(BusinessUtils.getUpdateDirectory(context) + "/" + mAppAbbr + "/" + "AppConfig.json");
        JSONObject cfg = null;
        if (appConfig.exists()) {
            try {
                cfg = new JSONObject(FileUtils.readStrFromFile(appConfig));
            } catch (Exception e) {
                e.printStackTrace();
                cfg = null;
            }
        }
        return cfg;
    }

    /**
     * 保存内容到AppConfig.json
     * 
     * @param context
     * @param mAppAbbr
     * @param json
     * @return
     */
    public static boolean saveAppJson(Context context, String mAppAbbr, String json) {
        // Overwrites AppConfig.json only when it already exists; the file is never created. The
        // string is encoded with the platform default charset.
        File appConfig = new File(BusinessUtils.getUpdateDirectory(context) + "/" + mAppAbbr + "/" + "AppConfig.json");
        boolean success = true;
        FileOutputStream fos = null;
        // Returns false when the file is missing or the write throws. A failure in flush or close
        // is only logged, and the result stays true.
        if (appConfig.exists()) {
            try {
                fos = new FileOutputStream(appConfig);
                fos.write(json.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * 读取AppConfig.json内容
     * 
     * @param context
     * @param mAppAbbr
     * @param key
     */
    private static Object readAppConfig(Context context, String mAppAbbr, String key) {
        // Returns the raw value for the key, which may be a String, Number, JSONObject or other
        // JSON type. It returns null when the file is missing, the JSON is invalid or the key is
        // absent. isTcyAppNeedUpdate relies on this null to mean "no requirement".
        File appConfig = new File(BusinessUtils.getUpdateDirectory(context) + "/" + mAppAbbr + "/" + "AppConfig.json");
        if (appConfig.exists()) {
            try {
                JSONObject cfg = new JSONObject(FileUtils.readStrFromFile(appConfig));
                return cfg.opt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads "recommander_id" from ChannelConfig.json in the game's update folder. It returns ""
     * for null arguments, a parse failure or a missing key, and null when the file does not exist,
     * so callers must handle both empty and null.
     */
    public static String getPluginGameChannelId(Context context, AppBean appBean) {
        if (context == null || appBean == null) {
            return "";
        }
        File appConfig = new File(BusinessUtils.getUpdateDirectory(context) + "/" + appBean.gameAbbreviation + "/" + "ChannelConfig.json");
        if (appConfig.exists()) {
            try {
                JSONObject cfg = new JSONObject(FileUtils.readStrFromFile(appConfig));
                return cfg.optString("recommander_id", "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return null;
    }

    private static void checkEngineBeforeOpen(final Context context) {
        // When the engine download task already exists and is downloading, the download is resumed
        // if needed and its progress dialog is shown, with no confirmation dialog. In every case
        // the game itself is not opened.
        DownloadTask task = EngineUtils.getEngineDownloadTask();
        if (task != null && task.isDownloadingStatus()) {
            EngineUtils.startOrResumeDownloadIfNeed();
            EngineUtils.showDownloadProgressDialog(context);
        } else {
            // Only "download in background" starts the engine download; cancel just closes the
            // dialog. The dialog is shown directly, not through DialogUtil's queue.
            new HallAlertDialog.Builder(context).setTitle("下载确认").setDescription("请下载最新游戏资源（4M），确保"
                    + "游戏能正常运行。").setPositiveButton("后台下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EngineUtils.startOrResumeDownloadIfNeed();
                        }
                    }).setNegativeButton(context.getString(R.string.dialog_cancel), null).create().show();
        }
    }

    /**
     * 打开H5游戏
     *
     * @param appBean
     * @param needOpenNewActivity 为false时不打开
     * @param channelId 渠道号，为空时使用大厅渠道
     */
    public static int openH5Game(AppBean appBean, boolean needOpenNewActivity, String channelId) {
        // When needOpenNewActivity is false nothing is launched. openNewGameInH5 relies on this:
        // openGame's launch bookkeeping runs, and then a local broadcast lets the existing H5
        // container switch games.
        if (!needOpenNewActivity) {
            return 0;
        }
        String url = getH5GameUrl(appBean, channelId);
        int gameId = 0;
        try {
            // devId must be numeric; otherwise the reported appid stays 0 and launching still
            // proceeds.
            gameId = Integer.valueOf(appBean.devId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> reportParams = new HashMap<>(2);
        reportParams.put("appid", gameId);
        reportParams.put("url", url);
        reportParams.put("appcode", appBean.gameAbbreviation);
        reportParams.put("open_now", true);
        // adaptiveScreen == 1 maps to screen_orientation 0, and any other value maps to 1. The
        // classic info object must be non-null here.
        if (appBean.getClassicInfo().adaptiveScreen == 1) {
            reportParams.put("screen_orientation", 0);
        } else {
            reportParams.put("screen_orientation", 1);
        }

        // The state is written as running before the SDK is asked to start. Observers of
        // gameStateNotify therefore see it even if startH5Game does nothing. The method returns 0
        // in every case.
        GameUtils.setPluginGameState(GAME_IS_RUNNING);
        H5GameSdk.getInstance().startH5Game(reportParams);
        return 0;
    }

    private static String getH5GameUrl(AppBean appBean, String channelId) {
        // Example: base URL U, abbreviation "ab" and appId "7" give
        // U?gamecode=ab&gameid=7&GsClientData=<url-encoded JSON>&ext= with an empty ext. The base
        // URL is assumed to carry no query string of its own.
        StringBuilder params = new StringBuilder().append("?gamecode=").append(appBean.gameAbbreviation);
        params.append("&gameid=").append(appBean.appId);
        params.append("&GsClientData=").append(getGsClientData(appBean, channelId));
        params.append("&ext=");
        return appBean.h5GameUrl + params.toString();
    }

    /**
     * Builds the client-data JSON from the game's ids and version, the hub's fixed recommender id
     * and code, the hub version, group id, channel, hard id, device info, package type and union
     * mini-game id. A JSONException stops the puts partway, and the partial object is still
     * encoded.
     */
    private static String getGsClientData(AppBean appBean, String channelId) {
        JSONObject jsonClientData = new JSONObject();
        KpiUtils kpiUtils = new KpiUtils();
        try {
            // appId is parsed as an integer here. A non-numeric value throws
            // NumberFormatException, which the JSONException handler below does not catch.
            jsonClientData.put("GameId", Integer.valueOf(appBean.appId));
            jsonClientData.put("GameCode", appBean.gameAbbreviation);
            jsonClientData.put("GameVers", appBean.gameVersion);
            jsonClientData.put("RecomGameId", 3001);
            jsonClientData.put("RecomGameCode", "tcyapp");
            jsonClientData.put("RecomGameVers", PackageUtilsInCommon.getVersionName());
            jsonClientData.put("GroupId",ProfileManager.getInstance().getAppInfo().getGroupId());
            // An empty or null channelId falls back to the hub's channel from CtChannelInfoSDK, so
            // openGame's "" always yields the hub channel.
            channelId = TextUtils.isEmpty(channelId) ? CtChannelInfoSDK.getInstance().getTcyChannel() : channelId;
            jsonClientData.put("Channel", channelId);
            jsonClientData.put("HardId", UserUtils.getHardID());
            jsonClientData.put("MobileHardInfo", getMobileHardinfo());
            jsonClientData.put("PkgType",Integer.toString(CT108SDKManager.getInstance().getAppInfo().getPackageType()));
            jsonClientData.put("UnionMiniGameId", Integer.toString(kpiUtils.getUnionMiniGameId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data;

        try {
            // The encoding is application/x-www-form-urlencoded over UTF-8, so spaces become '+'
            // and JSON punctuation is percent-escaped. The UnsupportedEncodingException branch
            // cannot occur for UTF-8, since every Java platform supports it.
            data = URLEncoder.encode(jsonClientData.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data = "";
        }

        return data;
    }

    /**
     *
     * 获取手机硬件信息
     * @return JsonObject 手机硬件信息
     */
    public static JSONObject getMobileHardinfo(){
        // Each identifier is added only when non-empty, and each has its own try block. A getter
        // that throws therefore drops just that field, and the result can be an empty object but
        // never null.
        JSONObject objHardinfo=new JSONObject();

        try{
            if(!TextUtils.isEmpty(UserUtils.getWifi())){
                objHardinfo.put("WifiId", UserUtils.getWifi());
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            if(!TextUtils.isEmpty(UserUtils.getSystemId())){
                objHardinfo.put("SystemId", UserUtils.getSystemId());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if(!TextUtils.isEmpty(UserUtils.getImei())){
                objHardinfo.put("ImeiId", UserUtils.getImei());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if(!TextUtils.isEmpty(UserUtils.getImsi())){
                objHardinfo.put("ImsiId", UserUtils.getImsi());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if(!TextUtils.isEmpty(UserUtils.getSimSerialNumber())){
                objHardinfo.put("SimSerialNo", UserUtils.getSimSerialNumber());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return objHardinfo;
    }

    /**
     * 打开apk游戏
     * 
     * @param context
     * @param appBean
     * @param inviteJson 被邀请者的信息
     * @return 0-未打开应用 1-打开应用
     */
    private static int openApkGame(Context context, AppBean appBean, String invitePlayerId, String invitePlayerName, String inviteJson) {
        // Launches by package name through GamePackageUtils whenever an installed-APK record
        // exists and reports 1. Otherwise it reports 0 so openGame can try a changed game's
        // source.
        if (appBean == null) {
            return 0;
        }
        if (isApkGameInstalled(appBean.gamePackageName)) {
            GamePackageUtils.startActivityFromPackageName(context, appBean.gamePackageName);
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * The engine version comes from the first source that exists: the bean's creatorEngineInfo,
     * the per-game engine JSON saved in GameLibraryConfigManager, or the "Tmpl" object of the
     * default creator plugin info. The result is the relative path "creatorRes/engine/<version>".
     */
    private static String getGameUseEnginePath(AppBean appBean) {
        if (appBean == null) {
            return "";
        }
        try {
            String engineVersion;
            if (appBean.creatorEngineInfo == null) {
                // When neither the saved config nor the default info exists, this freshly
                // constructed object supplies the version, so the path ends with whatever its
                // engineVersion field defaults to.
                CreatorEngineInfo engineInfo = new CreatorEngineInfo();
                String engine = GameLibraryConfigManager.getInstance().getGameEngineInfo(appBean.gameAbbreviation);
                if (!TextUtils.isEmpty(engine)) {
                    engineInfo = new Gson().fromJson(engine, new TypeToken<CreatorEngineInfo>() {}.getType());
                } else {
                    String defaultInfo = GameCacheManager.getInstance().getDefaultCreatorPluginInfo();
                    if (!TextUtils.isEmpty(defaultInfo)) {
                        JSONObject jsonObject = new JSONObject(defaultInfo);
                        JSONObject tmpl = jsonObject.optJSONObject("Tmpl");
                        engineInfo = new Gson().fromJson(tmpl.toString(), new TypeToken<CreatorEngineInfo>() {}.getType());
                    }

                }
                engineVersion = engineInfo.engineVersion;
            } else {
                engineVersion = appBean.creatorEngineInfo.engineVersion;
            }
            return "creatorRes/engine/" + engineVersion;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the launch descriptor handed to PlatformCreatorActivity:
     * {"engine":{"name":"engine","path":...},"plugins":[{"name","ext","path","areas":[{"sort","areaCode"}]}]}.
     * Entries are included only for the engine and plugins that GameCacheManager records as
     * installed.
     */
    private static String getGameEngineAndPluginInfo(AppBean appBean) {
        if (appBean == null) {
            return "";
        }
        JSONObject requestObj = new JSONObject();
        try {
            List<PluginInfo> pluginList = null;
            CreatorEngineInfo engineInfo = null;
            // Values read from the per-game saved config are stored back on appBean and stay
            // cached there for later calls. Values taken from the default creator info are used
            // only for this call.
            if (appBean.creatorEngineInfo == null) {
                String engine = GameLibraryConfigManager.getInstance().getGameEngineInfo(appBean.gameAbbreviation);
                if (!TextUtils.isEmpty(engine)) {
                    appBean.creatorEngineInfo = new Gson().fromJson(engine, new TypeToken<CreatorEngineInfo>() {}.getType());
                } else {
                    String defaultInfo = GameCacheManager.getInstance().getDefaultCreatorPluginInfo();
                    if (!TextUtils.isEmpty(defaultInfo)) {
                        JSONObject jsonObject = new JSONObject(defaultInfo);
                        JSONObject tmpl = jsonObject.optJSONObject("Tmpl");
                        engineInfo = new Gson().fromJson(tmpl.toString(), new TypeToken<CreatorEngineInfo>() {}.getType());
                    }
                }
            }
            if (appBean.creatorEngineInfo != null) {
                engineInfo = appBean.creatorEngineInfo;
            }
            if (engineInfo != null) {
                InstallCreatorPlugin engine = GameCacheManager.getInstance().getInstallCreatorEngine(engineInfo.engineVersion);
                if (engine != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", "engine");
                    jsonObject.put("path", engine.path);
                    requestObj.put("engine", jsonObject);
                }
            }

            if (appBean.pluginInfoList == null) {
                String plugin = GameLibraryConfigManager.getInstance().getCreatorGamePluginList(appBean.gameAbbreviation);
                if (!TextUtils.isEmpty(plugin)) {
                    appBean.pluginInfoList = new Gson().fromJson(plugin, new TypeToken<List<PluginInfo>>() {}.getType());
                } else {
                    String defaultInfo = GameCacheManager.getInstance().getDefaultCreatorPluginInfo();
                    if (!TextUtils.isEmpty(defaultInfo)) {
                        JSONObject jsonObject = new JSONObject(defaultInfo);
                        JSONArray tmpl = jsonObject.optJSONArray("Plugs");
                        pluginList = new Gson().fromJson(tmpl.toString(), new TypeToken<List<PluginInfo>>() {}.getType());
                    }
                }
            }
            if (appBean.pluginInfoList != null) {
                pluginList = appBean.pluginInfoList;
            }
            // Plugins without an installed record for their code and version are skipped, so they
            // simply do not appear in the descriptor.
            if (pluginList != null) {
                JSONArray jsonArray = new JSONArray();
                for (PluginInfo pluginInfo : pluginList) {
                    if (pluginInfo == null) {
                        continue;
                    }
                    InstallCreatorPlugin plugin = GameCacheManager.getInstance().getInstallCreatorPlugin(pluginInfo.pluginCode, pluginInfo.pluginVersion);
                    if (plugin == null) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", plugin.abbr);
                    jsonObject.put("ext", plugin.ext);
                    jsonObject.put("path", plugin.path);
                    if (pluginInfo.pluginAreaList != null) {
                        JSONArray arrayArea = new JSONArray();
                        for (PluginArea area : pluginInfo.pluginAreaList) {
                            if (area == null) {
                                continue;
                            }
                            JSONObject jsonAreaOject = new JSONObject();
                            jsonAreaOject.put("sort", area.sort);
                            jsonAreaOject.put("areaCode", area.areaCode);
                            arrayArea.put(jsonAreaOject);
                        }
                        jsonObject.put("areas", arrayArea);
                    }
                    jsonArray.put(jsonObject);
                    // The array is put again after every matched plugin, so the "plugins" key
                    // appears only when at least one plugin is installed.
                    requestObj.put("plugins", jsonArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObj.toString();
    }

    /**
     * 打开cocos2dx插件游戏
     * 
     * @param context
     * @param appBean
     * @param invitePlayerId 被邀请者id
     * @param invitePlayerName 被邀请者name
     * @param inviteJson 被邀请者的信息
     * @return 0-未打开应用 1-打开应用
     */
    private static int openPluginGame(Context context, AppBean appBean, String invitePlayerId, String invitePlayerName, String inviteJson, Bundle bundle, boolean needOpenNewActivity) {
        // Tries launch paths in order: a creator launch when the plugin record has
        // isSupportCreator == 1, then the classic engine launch if the engine .so is present or a
        // downloaded .so exists, then an APK under the game package, then one under the channel
        // package. It returns 1 only when one of these reports success.
        if (appBean == null) {
            return 0;
        }
        if (isPluginGameInstalled(appBean.gamePackageName)) {
            InstallGame gameInfo = GameCacheManager.getInstance().getInstallCoco2dxGame(appBean.gamePackageName);
            // A failed creator launch does not return. Control falls through to the classic engine
            // path below, so a creator game can still start the old way.
            if(gameInfo.isSupportCreator==1){//打开创作者游戏
                String gameEngineAndPluginInfo = getGameEngineAndPluginInfo(appBean);
                String engineVersion = getGameUseEnginePath(appBean);
                PlatformCreatorActivity.ErrorCode isLaunchSuecess = PlatformCreatorActivity.startGame(context, appBean.gameAbbreviation, gameEngineAndPluginInfo, engineVersion);
                // On success the game abbreviation, the running state and the GameStateBradge
                // fields are all set before returning. Other code can read these statics to learn
                // which package is in play.
                if ( isLaunchSuecess == PlatformCreatorActivity.ErrorCode.SUCCESS) {
                    PlatformActivity.setGameAbbr(appBean.gameAbbreviation);
                    GameUtils.setPluginGameState(GAME_IS_RUNNING);
                    GameStateBradge.gamePackageName = appBean.gamePackageName;
                    GameStateBradge.isIngame = true;
                    return 1;
                }
            }
            if(EngineUtils.hasEngineSoFile()) {
                PlatformActivity.setGameAbbr(appBean.gameAbbreviation);
    
                PlatformActivity.ErrorCode isLaunchSuecess;
                // When this game is the one with pending share content, that content replaces
                // inviteJson. The share content is cleared after every attempt, successful or not,
                // so it is used at most once.
                if (appBean.gameAbbreviation.equals(ApiManager.getHallApi().getGameShareAppCode())) {
                    inviteJson = ApiManager.getHallApi().getGameShareContent();
                }
                // The game's folder is <update directory><abbreviation>/, and it is passed
                // together with the current access token and user id.
                String updatePath = BusinessUtils.getUpdateDirectory(context) + appBean.gameAbbreviation + "/";
                isLaunchSuecess = PlatformActivity.startGame(context,updatePath,null,
                        invitePlayerId, invitePlayerName, inviteJson,bundle,
                        UserDataCenter.getInstance().getAccessToken(), UserDataCenter.getInstance().getUserID()+"");
                ApiManager.getHallApi().setGameShareContent("");
                if (isLaunchSuecess == PlatformActivity.ErrorCode.SUCCESS) {
                    PlatformActivity.setGameAbbr(appBean.gameAbbreviation);
                    GameUtils.setPluginGameState(GAME_IS_RUNNING);
                    GameStateBradge.gamePackageName = appBean.gamePackageName;
                    GameStateBradge.isIngame = true;
                    return 1;
                }
            }else{
                // This branch repeats the launch when the engine .so is not in place but a
                // downloaded copy exists on disk. It relies on PlatformActivity.startGame to use
                // that copy.
                if(EngineUtils.isDownloadEngineSoFileExists()){
                    PlatformActivity.setGameAbbr(appBean.gameAbbreviation);
                    
                    PlatformActivity.ErrorCode isLaunchSuecess;
                    if (appBean.gameAbbreviation.equals(ApiManager.getHallApi().getGameShareAppCode())) {
                        inviteJson = ApiManager.getHallApi().getGameShareContent();
                    }
                    String updatePath = BusinessUtils.getUpdateDirectory(context) + appBean.gameAbbreviation + "/";
                    isLaunchSuecess = PlatformActivity.startGame(context,updatePath,null,
                            invitePlayerId, invitePlayerName, inviteJson,bundle,
                            UserDataCenter.getInstance().getAccessToken(), UserDataCenter.getInstance().getUserID()+"");
                    ApiManager.getHallApi().setGameShareContent("");
                    if (isLaunchSuecess == PlatformActivity.ErrorCode.SUCCESS) {
                        PlatformActivity.setGameAbbr(appBean.gameAbbreviation);
                        GameUtils.setPluginGameState(GAME_IS_RUNNING);
                        GameStateBradge.gamePackageName = appBean.gamePackageName;
                        GameStateBradge.isIngame = true;
                        return 1;
                    }
                }
            }
        } else if (PackageUtilsInCommon.isApkInstalled(appBean.gamePackageName)) {
            GamePackageUtils.startActivityFromPackageName(context, appBean.gamePackageName);
            return 1;
        } else if (PackageUtilsInCommon.isApkInstalled(appBean.installedChannelPackage)) {
            GamePackageUtils.startActivityFromPackageName(context, appBean.installedChannelPackage);
            return 1;
        } else {
            return 0;
        }

        // Reached when the plugin is recorded but every launch attempt failed or no engine is
        // available.
        return 0;
    }

    public static void preOpenH5Game(String params) {
        // The parameter is a game id. A missing cache entry yields null, which openGame's null
        // check turns into a 0 result after its gates have run.
        AppBean appBean = GameCacheManager.getInstance().getAppCacheById(params);
        openGame(CtGlobalDataCenter.applicationContext, appBean);
    }

    public static void openNewGameInH5(String params) {
        AppBean appBean = GameCacheManager.getInstance().getAppCacheById(params);
        // Only H5 games are handled; other ids are ignored without any broadcast.
        if (appBean != null && appBean.appType == 3) {
            openGame(CtGlobalDataCenter.applicationContext, appBean, false);
            Intent intent = new Intent("TAG_OPEN_H5GAME_IN_ZIP");
            BroadcastManager.getInstance().sendLocalBroadcast(intent);
        }
    }

    /**
     * 打开游戏
     *
     * @param context
     * @param appBean
     * @param needShowPowerDailog 是否需要显示游戏弹框
     * @return 0-未打开应用 1-打开应用 -1-显示游戏弹框
     */
    public static int openGame(final Context context, final AppBean appBean, final String invitePlayerId, final String invitePlayerName,
                               final String inviteJson, boolean needShowPowerDailog) {
        // Returns -1 whenever a power dialog bean is found. That includes cases where
        // showGamePowerDialog decides the dialog is stale and opens the game right away.
        if(!needShowPowerDailog){
            return openGame(context,appBean,invitePlayerId,invitePlayerName,inviteJson,null);
        }
        PowerDialogBean dialogBean = getPowerDialogBeanFromGame(appBean);
        if(dialogBean == null){
            LogUtil.d("dlg powerdialog is null");
            return openGame(context,appBean,invitePlayerId,invitePlayerName,inviteJson,null);
        }
        showGamePowerDialog(context, appBean, invitePlayerId, invitePlayerName, inviteJson, dialogBean);
        return -1;
    }

    /**
     * 打开游戏
     * 
     * @param context
     * @param appBean
     * @param invitePlayerId 被邀请者id
     * @param invitePlayerName 被邀请者name
     * @param inviteJson 被邀请者的信息
     * @return 0-未打开应用 1-打开应用
     */
    public static int openGame(Context context, AppBean appBean, String invitePlayerId, String invitePlayerName, String inviteJson) {
        // This overload always asks for the power dialog check.
        return openGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson, true);
    }

    /**
     * The Bundle-taking overloads skip the power dialog entirely and always request a new activity
     * for H5 games.
     */
    public static int openGame(Context context, AppBean appBean, String invitePlayerId, String invitePlayerName, String inviteJson, Bundle bundle) {
        return openGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson, bundle, true);
    }

    /**
     * Returns true only when the user is not real-name verified, the account dialog feature is
     * open, and the dialog is forced or has not been shown yet. The true result is returned at
     * once, before the posted dialog appears, and callers abort their action.
     */
    public static boolean needToShowRealNameDialog(final Context context) {
        if (!ProfileManager.getInstance().getUserProfile().isRealNameAuthention()) {
            if (AccountDialogUtils.isOpen) {
                if (AccountDialogUtils.isForceToShow || !AccountDialogUtils.hasShowed) {
                    ThreadManager.getInstance().getMainThreadHandler()
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is built on the main thread and casts context to
                                    // Activity. Callers that hit this path must pass an Activity
                                    // context.
                                    DialogBean bean = new DialogBean(DialogBean.DialogType.WEEK_CERTIFICATION, 5, context) {
                                        @Override
                                        public Dialog createDialog() {
                                            return ApiManager.getAccountApi().showIdcardAuthorDialog((Activity) context, false, false);
                                        }
                                    };
                                    // The point event is sent only when DialogUtil agrees to show
                                    // the dialog. The method's true result does not depend on
                                    // that.
                                    if (DialogUtil.needShowDialog(bean)) {
                                        BasicEventUtil.onPoint(EventType.REAL_NAME_DIALOG_SHOW);
                                        bean.showDialog();
                                    }
                                }
                            });
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开游戏
     *
     * @param context
     * @param appBean
     * @param invitePlayerId 被邀请者id
     * @param invitePlayerName 被邀请者name
     * @param inviteJson 被邀请者的信息
     * @return 0-未打开应用 1-打开应用
     */
    public static int openGame(final Context context, final AppBean appBean, final String invitePlayerId, final String invitePlayerName, final String inviteJson, final Bundle bundle, final boolean needOpenNewActivity) {
        // The gates run in a fixed order: real-name check, storage permission, engine presence for
        // plugin games. The permission callback re-enters this method with the same arguments,
        // whatever the result code. On API levels other than 23 that retry finds the preference
        // flag already set and continues.
        boolean check = needToShowRealNameDialog(context);
        if (check) {
            return 0;
        }
        check = needToShowStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(int resultCode) {
                openGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson, bundle, needOpenNewActivity);
            }
        });
        if (check) {
            return 0;
        }
        int result = 0;
        if (appBean != null && context != null) {
            LogUtil.e("gameAbbreviation" + appBean.gameAbbreviation);
            LogUtil.e("" + EngineUtils.hasEngineSoFile());
            // 插件游戏缺少引擎时先下载引擎
            if (appBean.appType == 2 && isPluginGameInstalled(appBean.gamePackageName) && !EngineUtils.hasEngineSoFile()) {
                checkEngineBeforeOpen(context);
                return 0;
            }
            // Launch bookkeeping runs before the type dispatch: launch count, launch event, launch
            // DB row and sort timestamp. It is recorded even when the launch below fails.
            appBean.launchCount++;
            EventUtil.onGameEvent("launch", appBean.gamePackageName, appBean.appType);
            GameDBManager.replaceLaunch(appBean.gamePackageName);
            SortGameUtils.setLaunchTimeMillis(appBean.gamePackageName);
            // 首次打开的H5游戏记为已安装
            if (appBean.appType == 3 && !isH5GameInstalled(appBean.gamePackageName)) {
                Set<String> h5GameSet = GameLibraryConfigManager.getInstance().getSetStringValue("h5_game_start_list");
                if (h5GameSet != null) {
                    if (!h5GameSet.contains(appBean.gamePackageName)) {
                        h5GameSet.add(appBean.gamePackageName);
                        GameLibraryConfigManager.getInstance().setStringSetValue("h5_game_start_list", h5GameSet);
                        GameCacheManager.getInstance().addInstallH5Game(appBean);
                        GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_ADDED, appBean.gamePackageName);
                    }
                } else {
                    Set<String> newSet = new HashSet<>();
                    newSet.add(appBean.gamePackageName);
                    GameLibraryConfigManager.getInstance().setStringSetValue("h5_game_start_list", newSet);
                    GameCacheManager.getInstance().addInstallH5Game(appBean);
                    GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_ADDED, appBean.gamePackageName);
                }
            }
            // Plugin and H5 types return straight from their launchers. The changed-game fallback
            // below is reached only for APK types and unknown types.
            if (appBean.appType == 1) {
                result = openApkGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson);
            } else if (appBean.appType == 2) {
                return openPluginGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson, bundle, false);
            } else if (appBean.appType == 3) {
                return openH5Game(appBean, needOpenNewActivity, "");
            }
            // A changed game that could not be opened retries with its first source game. That
            // retry passes through all gates again and can itself recurse through further sources.
            if (result == 0 && GameCacheManager.getInstance().isChangeGame(appBean)) {
                // 变身游戏打开源游戏
                AppBean sourceAppBean = GameCacheManager.getInstance().getFirstSourceGameBeam(appBean);
                return openGame(context, sourceAppBean, invitePlayerId, invitePlayerName, inviteJson, bundle, needOpenNewActivity);
            }
        }
        return result;
    }

    /**
     * Returns false at once when both storage permissions are granted. Otherwise it shows a
     * one-time explanation dialog and returns true, meaning the caller should stop and wait for
     * the callback.
     */
    public static boolean needToShowStoragePermission(final Context context, final PermissionCallback callback) {
        SharedPreferences sharedPreferences = CtGlobalDataCenter.applicationContext.getSharedPreferences("STORAGE_PERMISSION", Context.MODE_PRIVATE);
        boolean isShow;
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            // The "storagePermissionDialogIsShowed" flag in the STORAGE_PERMISSION preferences
            // limits the prompt to one appearance. On API 23 the flag is ignored, so the prompt is
            // offered every time.
            isShow = sharedPreferences.getBoolean("storagePermissionDialogIsShowed", false);
            if (Build.VERSION.SDK_INT == 23) {
                isShow = false;
            }
            if (!isShow && context instanceof Activity) {
                final Activity activity = (Activity) context;
                DialogBean bean = new DialogBean(DialogBean.DialogType.REQUEST_PERMISSION, 5, activity) {
                    @Override
                    public Dialog createDialog() {
                        Dialog dialog = PermissionDialogUtil.getInstance(activity).showFirstPermissionTips(activity, Orientation.vertical, new PermissionDialogUtil.Callback() {
                            @Override
                            public void onCallback() {
                                // Read and write storage are requested together. onGranted passes
                                // 0 only when all of them were granted and -1 for a partial grant.
                                // A denial or the reject button also passes -1.
                                PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (callback == null) {
                                            return;
                                        }
                                        callback.onResult(all ? 0 : -1);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (callback == null) {
                                            return;
                                        }
                                        callback.onResult(-1);
                                    }
                                });
                            }
                        }, PermissionGroup.PERMISSION_FILE, "", new PermissionDialogUtil.RejectCallback() {
                            @Override
                            public void onCallback() {
                                if (callback != null) {
                                    callback.onResult(-1);
                                }
                            }
                        }, false);
                        // Every dismissal, by accept, reject or back, sends the local
                        // "TAG_REQUEST_STOREAGE" broadcast.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                BroadcastManager.getInstance().sendLocalBroadcast("TAG_REQUEST_STOREAGE");
                            }
                        });
                        return dialog;
                    }
                };

                // DialogUtil may decline to show the bean. The flag is still written and true is
                // still returned in that case.
                if (DialogUtil.needShowDialog(bean)) {
                    bean.showDialog();
                }
            }
            // The flag is written right after the prompt is queued, before the user answers. A
            // later retry therefore sees it set.
            sharedPreferences.edit().putBoolean("storagePermissionDialogIsShowed", true).apply();
        } catch (Exception e) {
            // Any failure, such as a checkSelfPermission error, marks the prompt as shown and
            // returns false, letting the caller go on as if permission were granted.
            e.printStackTrace();
            sharedPreferences.edit().putBoolean("storagePermissionDialogIsShowed", true).apply();
            return false;
        }
        // True exactly when the flag was unset or ignored. This holds even if the context was not
        // an Activity and nothing was shown.
        return !isShow;
    }

    /**
     * 从H5打开游戏
     * 
     * @param context
     * @param appBean
     * @param url 附带的extra信息
     * @return 0-未打开应用 1-打开应用
     */
    public static int openGameFromH5(Context context, AppBean appBean, String url) {
        // Builds the game's extra bundle with fixed type, subtype, source and destination values,
        // and the given url under "extra". The current user is passed as the invite player, and
        // the Bundle overload skips the power dialog.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("subtype", 7);
        bundle.putInt("source", 1);
        bundle.putInt("destination", 1);
        bundle.putString("content", null);
        bundle.putString("extra", url);
        return openGame(context, appBean, UserDataCenter.getInstance().getUserID()+"", UserDataCenter.getInstance().getUserName(), null, bundle);
    }

    /**
     * 打开游戏
     * 
     * @param context
     * @param appBean
     * @return 0-未打开应用 1-打开应用
     */
    public static int openGame(Context context, AppBean appBean) {
        return openGame(context, appBean, null, null, null);
    }
    
    
    /**
     * 打开游戏
     *
     * @param context
     * @param appBean
     * @return 0-未打开应用 1-打开应用
     */
    public static int openGame(Context context, AppBean appBean,boolean needOpenNewActivity) {
        // Leaves the Bundle and invite data null, but lets the caller decide whether H5 games get
        // a new activity. openNewGameInH5 passes false here.
        return openGame(context, appBean, null, null, null,null,needOpenNewActivity);
    }

    /**
     * 相同用户打开游戏
     * 
     * @param context
     * @param appBean
     * @param invitePlayerId 被邀请者id
     * @param invitePlayerName 被邀请者name
     * @return 0-未打开应用 1-打开应用
     */
    public static int openGameFollowUser(Context context, AppBean appBean, String invitePlayerId, String invitePlayerName) {
        // Only the invited player's id and name are forwarded; the invite JSON stays null.
        return openGame(context, appBean, invitePlayerId, invitePlayerName, null);
    }

    /**
     * "招募"
     * 
     * @param context
     * @param appBean
     * @param inviteJson
     * @return
     */
    public static int openGameByInvited(Context context, AppBean appBean, String inviteJson) {
        // Only the invite JSON is forwarded, and the launch still goes through the power dialog
        // check.
        return openGame(context, appBean, null, null, inviteJson);
    }

    /**
     * 是否有游戏开启
     * 
     * @param context
     * @return
     */
    public static boolean isPlatformActExists(Context context) {
        // A null context falls back to the application context, so the preferences file can always
        // be read.
        return getPluginGameState(context == null ? CtGlobalDataCenter.applicationContext : context) == GAME_IS_RUNNING;
    }

    /**
     * Starts GameService three seconds later. The no-argument Handler binds to the calling
     * thread's Looper, so this must be called from a thread that has one. A refused start, such as
     * the platform rejecting a background service start, is caught and logged.
     */
    public static void startGameService(final Context context) {
        if (context == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    Intent intent = new Intent(context, GameService.class);
                    context.startService(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 3000);
    }

    public static boolean isTcyAppNeedUpdate(Context context, AppBean appBean) {
        if (context == null || appBean == null) {
            return false;
        }
        // A changed game that is not installed as a plugin takes the answer from its first source
        // game, recursively.
        if (!isPluginGameInstalled(appBean.gamePackageName) && GameCacheManager.getInstance().isChangeGame(appBean)) {
            AppBean sourceAppBean = GameCacheManager.getInstance().getFirstSourceGameBeam(appBean);
            return isTcyAppNeedUpdate(context, sourceAppBean);
        }
        if (appBean.appType == 2) {
            // Only plugin-type games have a requirement, read as "engineVersionMin" from the
            // game's AppConfig.json. Without the file or key the answer is false, and "*" means
            // any engine version is accepted.
            Object obj = readAppConfig(context, appBean.gameAbbreviation, "engineVersionMin");
            if (obj == null) {
                return false;
            }
            String version = obj.toString();
            if ("*".equals(version)) {
                return false;
            }
            // The result is whatever VersionUtils.isNewVersion reports for the hub's engine
            // version against the game's minimum.
            return VersionUtils.isNewVersion(BusinessUtils.getEngineVersion(), version);
        }
        return false;
    }

    /**
     * 卸载游戏
     * 
     * @param appBean
     */
    public static void unInstallGame(AppBean appBean) {
        if (appBean == null) {
            return;
        }
        // A plugin-type game has three kinds of records: plugin folder and records, an APK under
        // its own or channel package, and for a changed game, the source game. Only the first of
        // these that exists is removed.
        if (appBean.appType == 2) {// coco2dx游戏的卸载需要删除文件夹和相关数据库操作
            if (isPluginGameInstalled(appBean.gamePackageName)) {
                EventUtil.onGameEvent("uninstall", appBean.gamePackageName, 2);
                // The download is cancelled before the folder is deleted. The delete runs on the
                // calling thread.
                GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                boolean success = FileUtils.deleteDir(new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + appBean.gameAbbreviation + "/"));
                // All cleanup happens only after the folder is fully deleted: launch row, sort
                // time, ignore entry, another download cancel, ACTION_PACKAGE_REMOVED broadcast,
                // cache removal. A failed delete leaves every record in place apart from the
                // "uninstall" event.
                if (success) {
                    EventUtil.onGameEvent("uninstallsuccess", appBean.gamePackageName, 2);
                    GameDBManager.removeLaunch(appBean.gamePackageName);
                    SortGameUtils.removeLaunchTimeMillis(appBean.gamePackageName);
                    GameDBManager.removeIgnoreInfo(appBean.gamePackageName);
                    GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                    GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_REMOVED, appBean.gamePackageName);
                    GameCacheManager.getInstance().removeInstallCocos2dxGame(appBean.gamePackageName);
                }
            } else if (isApkGameInstalled(appBean.gamePackageName)) {
                InstallGame installGame = GameCacheManager.getInstance().getInstallApkGame(appBean.gamePackageName);
                if (installGame != null) {
                    EventUtil.onGameEvent("uninstall", installGame.packageName, 1);
                    // APK removal is handed to PackageUtilsInCommon.uninstallApk; the cached
                    // record is not touched here.
                    PackageUtilsInCommon.uninstallApk(installGame.packageName);
                }
            } else if (isApkGameInstalled(appBean.installedChannelPackage)) {
                EventUtil.onGameEvent("uninstall", appBean.gamePackageName, 1);
                PackageUtilsInCommon.uninstallApk(appBean.installedChannelPackage);
            } else {
                // Nothing of its own is installed, so a changed game cancels its own download and
                // uninstalls its first source game instead.
                if (GameCacheManager.getInstance().isChangeGame(appBean)) {
                    GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                    // 变身游戏直接卸载源游戏
                    AppBean sourceAppBean = GameCacheManager.getInstance().getFirstSourceGameBeam(appBean);
                    unInstallGame(sourceAppBean);
                }
            }
        } else if (appBean.appType == 1) { // 普通安卓游戏
            if (isApkGameInstalled(appBean.gamePackageName)) {
                EventUtil.onGameEvent("uninstall", appBean.gamePackageName, 1);
                PackageUtilsInCommon.uninstallApk(appBean.gamePackageName);
            } else if (PackageUtilsInCommon.isApkInstalled(appBean.installedChannelPackage)) {
                EventUtil.onGameEvent("uninstall", appBean.gamePackageName, 1);
                PackageUtilsInCommon.uninstallApk(appBean.installedChannelPackage);
            } else {
                if (GameCacheManager.getInstance().isChangeGame(appBean)) {
                    GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                    // 变身游戏直接卸载源游戏
                    AppBean sourceAppBean = GameCacheManager.getInstance().getFirstSourceGameBeam(appBean);
                    unInstallGame(sourceAppBean);
                }
            }
        } else if (appBean.appType == 3) {
            GameDBManager.removeLaunch(appBean.gamePackageName);
            SortGameUtils.removeLaunchTimeMillis(appBean.gamePackageName);
            GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_REMOVED, appBean.gamePackageName);
            GameCacheManager.getInstance().removeInstallH5Game(appBean.gamePackageName);
            Set<String> h5GameSet = GameLibraryConfigManager.getInstance().getSetStringValue("h5_game_start_list");
            if (h5GameSet != null) {
                h5GameSet.remove(appBean.gamePackageName);
            }
            GameLibraryConfigManager.getInstance().setStringSetValue("h5_game_start_list", h5GameSet);
        }
    }

    /**
     * 卸载插件游戏
     * 
     * @param context
     * @param appBean
     * @param listener
     */
    public static void uninstallPluginGameAsync(Context context, final AppBean appBean, final UninstallPluginGameListener listener) {
        // appBean must be non-null. The folder is deleted in the background, and records are
        // cleaned only when it succeeds.
        EventUtil.onGameEvent("uninstall", appBean.gamePackageName, 2);
        FileUtils.deleteDirAsync(new File(BusinessUtils.getUpdateDirectory(context) + appBean.gameAbbreviation + "/"), new FileUtils.DeleteDirListener() {
            @Override
            public void onCompleted(final boolean success) {
                if (success) {
                    GameDBManager.removeLaunch(appBean.gamePackageName);
                    SortGameUtils.removeLaunchTimeMillis(appBean.gamePackageName);
                    GameDBManager.removeIgnoreInfo(appBean.gamePackageName);
                    GameCacheManager.getInstance().removeInstallCocos2dxGame(appBean.gamePackageName);
                    GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                    EventUtil.onGameEvent("uninstallsuccess", appBean.gamePackageName, 2);
                    GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_REMOVED, appBean.gamePackageName);
                }
                // The listener is told one second after cleanup, whether or not deletion
                // succeeded. The Handler is bound to the thread that delivers onCompleted, so that
                // thread must have a Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCompleted(success);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * 下载中游戏列表
     *
     * @return
     */
    public static List<AppBean> getDownloadingGames(Context context, boolean bShowHide) {
        // Lists unfinished download tasks in the order given by SortGameUtils.sortDownloadTask,
        // mapped to cached beans. Tasks without a cache entry are dropped.
        List<AppBean> appBeans = new ArrayList<AppBean>();
        List<DownloadTask> list = GameDownloadManager.getInstance().getUnfinishedTask(false);
        SortGameUtils.sortDownloadTask(list);
        if (list == null) {
            return appBeans;
        }
        for (DownloadTask task : list) {
            if (task == null) {
                continue;
            }
            AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
            if (appBean != null) {
                appBeans.add(appBean);
            }
        }

        // With bShowHide, a visible unfinished download of the hub's own package is put at the
        // front. Silent hub downloads stay out of the list.
        if (bShowHide) {
            String packageName = context.getPackageName();
            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(packageName);
            if (task != null && !task.getIsSilent() && GameDownloadManager.isUnfinishedStatus(task)) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(context.getPackageName());
                if (appBean != null) {
                    appBeans.add(0, appBean);
                }
            }
        }

        return appBeans;
    }

    /**
     * 下载中游戏列表
     *
     * @param gameMode
     * @return
     */
    public static List<AppBean> getDownloadingGames(Context context, GameMode gameMode, boolean bShowHide) {
        // Same as the overload above, except that beans are looked up within gameMode. A task
        // whose game is not in that mode is dropped.
        List<AppBean> appBeans = new ArrayList<AppBean>();
        List<DownloadTask> list = GameDownloadManager.getInstance().getUnfinishedTask(false);
        SortGameUtils.sortDownloadTask(list);
        if (list == null) {
            return appBeans;
        }
        for (DownloadTask task : list) {
            if (task == null) {
                continue;
            }
            AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId(), gameMode);
            if (appBean != null) {
                appBeans.add(appBean);
            }
        }

        if (bShowHide) {
            String packageName = context.getPackageName();
            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(packageName);
            if (task != null && !task.getIsSilent() && GameDownloadManager.isUnfinishedStatus(task)) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(context.getPackageName());
                if (appBean != null) {
                    appBeans.add(0, appBean);
                }
            }
        }

        return appBeans;
    }

    /**
     * 获取游戏大厅可以升级的游戏列表
     *
     * @return
     */
    public static List<AppBean> getNeedUpdateGames() {
        // Checks every classic-mode bean from the cache with the ignore filter off, so updates the
        // user ignored are still listed. The result is sorted with sortInstalledGames.
        List<AppBean> needUpdateGame = new ArrayList<>();
        List<AppBean> appBeans = GameCacheManager.getInstance().getAppBeans(true, GameMode.MODE_CLASSIC, true, true, true, true);
        if (appBeans == null) {
            return needUpdateGame;
        }
        for (AppBean appBean : appBeans) {
            if (appBean == null) {
                continue;
            }
            if (isGameNeedUpdate(appBean, false)) {
                needUpdateGame.add(appBean);
            }
        }
        SortGameUtils.sortInstalledGames(needUpdateGame);
        return needUpdateGame;
    }

    /**
     * 获取可更新的游戏列表
     *
     * @return
     */
    public static List<AppBean> getNeedUpdateGames(GameMode mode, boolean isFilterIgnore) {
        // isFilterIgnore is passed only to the cache query. The per-bean update check itself
        // always ignores the ignore table.
        List<AppBean> needUpdateGame = new ArrayList<AppBean>();
        List<AppBean> appBeans = GameCacheManager.getInstance().getAppBeans(true, mode, true, true, isFilterIgnore, true);
        if (appBeans == null) {
            return needUpdateGame;
        }
        for (AppBean appBean : appBeans) {
            if (appBean == null) {
                continue;
            }
            if (isGameNeedUpdate(appBean, false)) {
                needUpdateGame.add(appBean);
            }
        }
        SortGameUtils.sortInstalledGames(needUpdateGame);
        return needUpdateGame;
    }

    /**
     * 获取可更新的游戏列表
     *
     * @param isCleanGameOpen 为true时包含大厅自身
     * @return
     */
    public static List<AppBean> getNeedUpdateGame(boolean isCleanGameOpen, boolean isFilterIgnore) {
        // Checks the cache's installed games. With isCleanGameOpen, the hub's own bean is checked
        // first, with ignore filtering on, and put at index 0 before sorting. A missing hub entry
        // is skipped because a null bean never needs an update.
        List<AppBean> needUpdateGame = new ArrayList<AppBean>();
        List<AppBean> appBeans = GameCacheManager.getInstance().getInstallGames(isCleanGameOpen);
        if(isCleanGameOpen) {
            AppBean appBean = GameCacheManager.getInstance().getAppCache(CtGlobalDataCenter.applicationContext.getPackageName());
            if (isGameNeedUpdate(appBean)) {
                needUpdateGame.add(0, appBean);
            }
        }
        if (appBeans == null) {
            return needUpdateGame;
        }
        for (AppBean appBean : appBeans) {
            if (appBean == null) {
                continue;
            }
            if (isGameNeedUpdate(appBean, isFilterIgnore)) {
                needUpdateGame.add(appBean);
            }
        }
        SortGameUtils.sortInstalledGames(needUpdateGame);
        return needUpdateGame;
    }

    /**
     * 获取下载中 可更新的游戏列表
     *
     * @param gameMode
     * @param isFilterIgnore //过滤忽略
     * @return
     */
    public static List<AppBean> getDownloadingAndNeedUpdateGames(Context context, GameMode gameMode, boolean isFilterIgnore) {
        // The result lists downloading games first, in download-task order. Updatable games not
        // already in that part follow, sorted separately, so a game appears only once when
        // List.contains matches it through AppBean.equals.
        List<AppBean> needUpdateGame = new ArrayList<AppBean>();

        List<DownloadTask> list = GameDownloadManager.getInstance().getUnfinishedTask(false);
        SortGameUtils.sortDownloadTask(list);
        if (list != null) {
            for (DownloadTask task : list) {
                if (task == null) {
                    continue;
                }
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId(), gameMode);
                if (appBean != null) {
                    needUpdateGame.add(appBean);
                }
            }
        }

        List<AppBean> appBeans = GameCacheManager.getInstance().getAppBeans(true, gameMode, true, true, isFilterIgnore, true);
        List<AppBean> upateList = new ArrayList<>();
        if (appBeans == null) {
            return needUpdateGame;
        }
        for (AppBean appBean : appBeans) {
            if (appBean == null) {
                continue;
            }
            if (isGameNeedUpdate(appBean, false)) {
                if (!needUpdateGame.contains(appBean)) {
                    upateList.add(appBean);
                }
            }
        }
        SortGameUtils.sortInstalledGames(upateList);
        needUpdateGame.addAll(upateList);
        return needUpdateGame;
    }

    /**
     * 已安装游戏列表
     *
     * @return
     */
    public static List<AppBean> getInstalledGames(Context context) {
        return getInstalledGames(context, false);
    }

    public static List<AppBean> getInstalledGames(Context context, boolean isSortGame) {
        return getInstalledGames(context, isSortGame, false, GameMode.MODE_CLASSIC);
    }

    /**
     * 已安装游戏列表
     *
     * @return
     */
    public static List<AppBean> getInstalledGames(Context context, boolean isSortGame, boolean isSorted, GameMode gameMode) {
        return getInstalledGames(context, isSortGame, isSorted, gameMode, true);
    }

    /**
     * Every overload ends here and returns the cache's installed list as GameCacheManager builds
     * it.
     */
    public static List<AppBean> getInstalledGames(Context context, boolean isSortGame, boolean isSorted, GameMode gameMode, boolean isFilterHidden) {
        return GameCacheManager.getInstance().getInstallGames();
    }

    /**
     * 获取下载完的未安装可升级的游戏列表
     * 
     * @param context
     * @return
     */
    public static List<AppBean> getDownloadNotInstallGames(Context context) {
        // Lists classic-mode beans whose task has status 16 and whose downloaded file still
        // exists. A game qualifies when it is not installed, or when the task's version name is
        // newer than the installed one according to VersionUtils.
        List<AppBean> needUpdateGame = new ArrayList<AppBean>();
        List<AppBean> appBeans = GameCacheManager.getInstance().getAppBeans(true, GameMode.MODE_CLASSIC, true, true, false, true);
        if (appBeans == null) {
            return needUpdateGame;
        }
        for (AppBean appBean : appBeans) {
            if (appBean == null) {
                continue;
            }
            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            if (task != null && task.getStatus() == 16) {
                if (FileUtils.isFileExists(task.getDownloadSavePath())) {
                    if (!isGameInstalled(appBean)) {
                        needUpdateGame.add(appBean);
                    } else if (VersionUtils.isNewVersion(getGameVersionName(appBean), task.getVersionName())) {
                        needUpdateGame.add(appBean);
                    }
                }
            }
        }
        return needUpdateGame;
    }

    /**
     * 获取操作状态
     * 
     * @param task
     * @param appBean
     * @param isFilterIgnore
     * @return
     */
    public static int getOperateState(DownloadTask task, AppBean appBean, boolean isFilterIgnore) {
        // Derives one OPERATE_* value in three passes: from task status alone, then an upgrade
        // override based on type, then an override for silent tasks. Example: an APK with no task
        // and an update available goes DOWNLOAD, then UPGRADE.
        int operateState;
        boolean isUpgrade = isGameNeedUpdate(appBean, isFilterIgnore);
        if (task != null) {
            // Status 4 starts as OPERATE_RESUME and any other status as OPERATE_DOWNLOAD. Statuses
            // 1, 2 and 128 are then turned into OPERATE_PAUSE.
            if (task.getStatus() == 4) {
                operateState = OPERATE_RESUME;
            } else {
                operateState = OPERATE_DOWNLOAD;
            }

            if (task.getStatus() == 1 || task.getStatus() == 2 || task.getStatus() == 128) {
                operateState = OPERATE_PAUSE;
            }

            // For plugin-type games, status 16 always means COMPLETE. Whether the file exists or
            // the game is installed does not change that.
            if (task.getStatus() == 16) {
                if (appBean.appType == 2) {

                    if (!TextUtils.isEmpty(task.getDownloadSavePath()) && new File(task.getDownloadSavePath()).exists()) {
                        boolean isInstalled = isGameInstalled(appBean);
                    }
                    operateState = OPERATE_COMPLETE;

                } else {
                    // For other types, status 16 gives COMPLETE only when the saved file exists
                    // and the game is either not installed or older than the task's version. An
                    // installed, up-to-date game or a missing file falls back to DOWNLOAD.
                    if (!TextUtils.isEmpty(task.getDownloadSavePath()) && new File(task.getDownloadSavePath()).exists()) {
                        boolean isInstalled = isGameInstalled(appBean);
                        if (isInstalled && (!VersionUtils.isNewVersion(getGameVersionName(appBean), task.getVersionName()))) {
                            operateState = OPERATE_DOWNLOAD;
                        } else {
                            operateState = OPERATE_COMPLETE;
                        }
                    } else {
                        operateState = OPERATE_DOWNLOAD;
                    }
                }
            }

        } else {
            operateState = OPERATE_DOWNLOAD;
        }

        // Only APK and plugin types are promoted to UPGRADE. APK games are promoted only from
        // DOWNLOAD, so a finished APK stays COMPLETE. Plugin games are promoted from both COMPLETE
        // and DOWNLOAD.
        if (appBean.appType == 1) {
            if (isUpgrade && operateState == OPERATE_DOWNLOAD) {
                operateState = OPERATE_UPGRADE;
            }
        } else if (appBean.appType == 2) {
            if (isUpgrade && (operateState == OPERATE_COMPLETE || operateState == OPERATE_DOWNLOAD)) {
                operateState = OPERATE_UPGRADE;
            }
        }

        // A silent task that has not reached status 16 shows UPGRADE whenever an update exists,
        // even while paused or running. Example: a silent task at status 1 with an update gives
        // UPGRADE, not PAUSE.
        if (task != null && task.getIsSilent() && isUpgrade && task.getStatus() != 16) {
            operateState = OPERATE_UPGRADE;
        }
        return operateState;
    }

    /**
     * 判断是否在悄悄下载（后台下载）
     * 
     * @param appBean
     * @return
     */
    public static boolean isSilentDownloading(AppBean appBean) {
        // True when the game's task reports isDownloadingStatus. updateGame uses this to start the
        // download without asking the user.
        if (appBean == null) {
            return false;
        }
        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        if (task != null) {
            if (task.isDownloadingStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取下载按钮状态
     * 
     * @param appBean
     * @param task
     * @return
     */
    public static DownloadBtnStatus getBtnStatus(AppBean appBean, DownloadTask task) {
        return getBtnStatus(appBean, task, true);
    }

    /**
     * 获取下载按钮状态
     * 
     * @param appBean
     * @param task
     * @param isFilterIgnore 是否过滤已忽略的更新
     * @return
     */

    public static DownloadBtnStatus getBtnStatus(AppBean appBean, DownloadTask task, boolean isFilterIgnore) {
        // H5 games always show OPEN. A null bean shows DOWNLOAD.
        DownloadBtnStatus status = DownloadBtnStatus.DOWNLOAD;
        if (appBean == null) {
            return status;
        }
        if (appBean.appType == 3) {//H5游戏直接点击打开
            return DownloadBtnStatus.OPEN;
        }
        boolean installed = isGameInstalled(appBean);
        boolean isGameNeedUpdate = isGameNeedUpdate(appBean, isFilterIgnore);
        int operateState = GameUtils.getOperateState(task, appBean, isFilterIgnore);
        switch (operateState) {
            // DOWNLOAD turns into OPEN for an installed game. Example: an installed APK with no
            // task and no update gives DOWNLOAD here, then OPEN.
            case OPERATE_DOWNLOAD:
                status = DownloadBtnStatus.DOWNLOAD;
                if (installed) {
                    status = DownloadBtnStatus.OPEN;
                }
                break;
            case OPERATE_UPGRADE:
                status = DownloadBtnStatus.UPDATE;
                break;
            case OPERATE_PAUSE:
                status = DownloadBtnStatus.PAUSE;
                break;
            case OPERATE_RESUME:
                status = DownloadBtnStatus.RESUME;
                break;
            // A finished download shows OPEN when the game is already installed and has no update
            // pending. Otherwise it shows COMPLETE.
            case OPERATE_COMPLETE:
                status = DownloadBtnStatus.COMPLETE;
                if (installed && (!isGameNeedUpdate)) {
                    status = DownloadBtnStatus.OPEN;
                }
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Beans that are null or fail AppBean.isValidate are dropped. The rest are kept unless
     * isNeedfilter rejects them against the beans collected so far. The map is keyed by package
     * name, so a later accepted bean replaces an earlier one but keeps its position.
     */
    public static List<AppBean> doFilter(List<AppBean> dataList) {
        List<AppBean> tempList = new ArrayList<AppBean>();
        Map<String, AppBean> tempMap = new LinkedHashMap();
        for (int i = 0; i < dataList.size(); i++) {
            AppBean bean = dataList.get(i);
            if (bean == null) {
                continue;
            }
            if (!AppBean.isValidate(bean)) {
                continue;
            }
            if (!bean.isNeedfilter(tempMap)) {
                tempMap.put(bean.gamePackageName, bean);
            }
        }
        tempList.addAll(tempMap.values());
        return tempList;
    }

    /**
     * Returns the abbreviations of installed plugin-type games, in the cache's order.
     */
    public static List<String> getInstallPluginGameList(Context context, boolean isSortGame) {
        List<AppBean> list = getInstalledGames(context);
        List<String> abbreviations = new ArrayList<String>();
        for (AppBean appBean : list) {
            if (appBean.appType == 2) {
                abbreviations.add(appBean.gameAbbreviation);
            }
        }
        return abbreviations;
    }

    /**
     * True when the package has an activity for action "com.uc108.mobile.MAIN" in the default
     * category. isGameNeedUpdate requires this for APK games other than the hub.
     */
    public static boolean isNoLaunchApp(String packageName) {
        Intent intent = new Intent("com.uc108.mobile.MAIN", null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        PackageManager packageManager = CtGlobalDataCenter.applicationContext.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 异步下载，解压
     * 
     * @param context
     * @param appBean
     * @param btnListenr
     */
    public static void updateGame(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr) {
        // The permission callback re-runs the whole update flow after the user answers, whatever
        // the result code.
        boolean check =needToShowStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(int resultCode) {
                updateGame(context, appBean, btnListenr);
            }
        });
        if(check){
            return;
        }
        if (!hasStoragePermission() && appBean.appType != 3) {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    if (hasStoragePermission()) {
                        downloadGame(context, appBean, btnListenr);
                    }
                }
            });
            return;
        }

        if (context == null || appBean == null) {
            return;
        }
        // With no network, a toast is shown and nothing else happens.
        if (!NetUtils.hasNetWork()) {
            Toast.makeText(context, "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // The network dialogs are used only when the connection is not Wi-Fi and the download is
        // 50 MB or more. Otherwise the flow goes to the branch at the end.
        if (!NetUtils.hasWifiNetWork() && !IsDownloadSizeLessThanFifteenM(appBean)) { // 非wifi下弹框
            // When the update cannot be skipped, the dialog offers only "upgrade now" and cancel.
            // When it can be skipped, the dialog also offers to enter the game without updating.
            if (isGameUpdateOverLook(context, appBean)) {
                DialogBean bean = new DialogBean(DialogBean.DialogType.STRONG_UPDATE_GAME_WITH_4G, 5, context) {

                    @Override
                    public Dialog createDialog() {
                        HallAlertDialog dialog = new HallAlertDialog.Builder(context).setTitle("升级提示").setDescription("该游戏只有升级后才能继续玩，升级可能消"
                                + "耗流量产生费用，是否继续升级？").setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Task status 128 blocks a restart and shows the
                                        // "installing" toast instead.
                                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                                        if (task != null) {
                                            if (task.getStatus() == 128) {
                                                ToastUtils.showToast(R.string.installing, 1000);
                                                return;
                                            }
                                        }

                                        GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);

                                        if (btnListenr != null) {
                                            btnListenr.onDownloadClick();
                                        }
                                    }
                                }).setNegativeButton(context.getString(R.string.dialog_cancel), null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        DialogUtil.dialogDismiss(DialogBean.DialogType.STRONG_UPDATE_GAME_WITH_4G);
                                    }
                                }).create();

                        return dialog;
                    }
                };
                if (DialogUtil.needShowDialog(bean)) {
                    bean.showDialog();
                }
            } else {
                DialogBean bean = new DialogBean(DialogBean.DialogType.WEEK_UPDATE_GAME_WITH_4G, 5, context) {

                    @Override
                    public Dialog createDialog() {
                        HallAlertDialog dialog = new HallAlertDialog.Builder(context).setTitle("升级提示").setDescription("该游戏有升级，升级可能消"
                                + "耗流量产生费用，是否继续升级？").setNegativeButton("立即升级", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                                        if (task != null) {
                                            if (task.getStatus() == 128) {
                                                ToastUtils.showToast(R.string.installing, 1000);
                                                return;
                                            }
                                        }

                                        GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);

                                        if (btnListenr != null) {
                                            btnListenr.onDownloadClick();
                                        }
                                    }
                                }).setPositiveButton("进入游戏", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                                        if (task != null) {
                                            if (task.getStatus() == 128) {
                                                ToastUtils.showToast(R.string.installing, 1000);
                                                return;
                                            }
                                        }

                                        // Entering the game puts the update in the ignore table
                                        // and broadcasts ON_IGNORE_UPDATE. The exception is a
                                        // silent task that has finished (status 16) with a version
                                        // name different from the installed one; that update is
                                        // not ignored.
                                        if (task == null || !task.getIsSilent() || task.getStatus() != 16 || GameUtils.getGameVersionName(appBean).equals(task.getVersionName())) {
                                            GameDBManager.insertIntoIgnoreTable(appBean);
                                            Intent intent = new Intent("ON_IGNORE_UPDATE");
                                            intent.putExtra("appBean", appBean);
                                            BroadcastManager.getInstance().sendLocalBroadcast(intent);
                                        }

                                        // A silent task that is still downloading or at status 4
                                        // is cancelled, so declining the update also stops the
                                        // background fetch.
                                        if (task != null && task.getIsSilent() && (task.isDownloadingStatus() || task.getStatus() == 4)) {
                                            GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                                        }
                                        // The game opens from a posted Runnable. This lets the
                                        // click handler and the dialog dismissal finish first.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                openGame(context, appBean);
                                            }
                                        });
                                    }
                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        DialogUtil.dialogDismiss(DialogBean.DialogType.WEEK_UPDATE_GAME_WITH_4G);
                                    }
                                }).create();

                        return dialog;
                    }
                };
                if (DialogUtil.needShowDialog(bean)) {
                    bean.showDialog();
                }
            }
        } else {
            // On Wi-Fi or for small downloads, an update that cannot be skipped, or a game already
            // downloading, starts without a prompt. Otherwise the Wi-Fi prompt is shown.
            if (isGameUpdateOverLook(context, appBean) || isSilentDownloading(appBean)) {// 直接下载
                GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);
                if (btnListenr != null) {
                    btnListenr.onDownloadClick();
                }
            } else { // 弹框提醒后在下载
                showUpdateGameDialog(context, appBean, btnListenr);
            }
        }
    }

    /**
     * Works like the mobile-network prompt that can be skipped, but for Wi-Fi. Choosing to enter
     * the game logs "popup.gameupdate.<abbreviation>.cancle.click", then applies the same ignore,
     * cancel and open steps.
     */
    private static void showUpdateGameDialog(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr) {
        DialogBean bean = new DialogBean(DialogBean.DialogType.WEEK_UPDATE_GAME_WITH_WIFI, 5, context) {
            @Override
            public Dialog createDialog() {
                HallAlertDialog dialog = new HallAlertDialog.Builder(context).setTitle("升级提示").setDescription("该游戏有新版本啦，速度升级吧！").setNegativeButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                        if (task != null) {
                            if (task.getStatus() == 128) {
                                ToastUtils.showToast(R.string.installing, 1000);
                                return;
                            }
                        }

                        GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);

                        if (btnListenr != null) {
                            btnListenr.onDownloadClick();
                        }
                    }
                }).setPositiveButton("进入游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventUtil.onEvent("popup.gameupdate." + appBean.gameAbbreviation + ".cancle.click");

                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                        if (task != null) {
                            if (task.getStatus() == 128) {
                                ToastUtils.showToast(R.string.installing, 1000);
                                return;
                            }
                        }

                        if (task == null || !task.getIsSilent() || task.getStatus() != 16 || GameUtils.getGameVersionName(appBean).equals(task.getVersionName())) {
                            GameDBManager.insertIntoIgnoreTable(appBean);
                            Intent intent = new Intent("ON_IGNORE_UPDATE");
                            intent.putExtra("appBean", appBean);
                            BroadcastManager.getInstance().sendLocalBroadcast(intent);
                        }

                        if (task != null && task.getIsSilent() && (task.isDownloadingStatus() || task.getStatus() == 4)) {
                            GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                        }
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                openGame(context, appBean);
                            }
                        });
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtil.dialogDismiss(DialogBean.DialogType.WEEK_UPDATE_GAME_WITH_WIFI);
                    }
                }).create();

                return dialog;
            }
        };
        if (DialogUtil.needShowDialog(bean)) {
            bean.showDialog();
        }
    }

    /**
     * Adds the real-name gate in front of the full update flow. The three-argument overload does
     * not check it.
     */
    public static void updateGame(Context context, AppBean appBean) {
        boolean check = needToShowRealNameDialog(context);
        if(check){
            return;
        }
        updateGame(context, appBean, null);
    }

    public static void downloadGame(Context context, AppBean appBean) {
        LogUtil.d("testDownLoad GameUtils.downloadGame 848 appid = " + appBean.appId);
        downloadGame(context, appBean, null);
    }

    public static void downloadGame(Context context, AppBean appBean, final DownloadBtnListenr btnListenr) {
        downloadGame(context, appBean, btnListenr,"");
    }

    /**
     * 异步下载
     * 
     * @param context
     * @param appBean
     * @param btnListenr
     */
    public static void downloadGame(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr, final String downLoadFrom) {

        // H5 games are never downloaded, so the call does nothing for them and no listener is
        // notified.
        if (appBean.appType != 3) { // H5游戏不下载
            boolean check = needToShowRealNameDialog(context);
            if(check){
                return;
            }
            // Real-name and storage gates come first. The storage callback re-enters with the same
            // source tag.
            check =needToShowStoragePermission(context, new PermissionCallback() {
                @Override
                public void onResult(int resultCode) {
                    GameUtils.downloadGame(context, appBean, btnListenr,downLoadFrom);
                }
            });
            if(check){
                return;
            }
            if (!hasStoragePermission() && appBean.appType != 3) {
                BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                    @Override
                    public void onConfirm() {
                        if (hasStoragePermission()) {
                            downloadGame(context, appBean, btnListenr, downLoadFrom);
                        }
                    }
                });
                return;
            }

            if (context == null || appBean == null) {
                return;
            }
            if (!NetUtils.hasNetWork()) {
                com.hjq.toast.ToastUtils.show("当前无网络，请检查网络设置");
                return;
            }

            // On mobile data with a download of 50 MB or more, APK games get the data-cost prompt.
            // Plugin games get the same prompt only when the engine .so is present, and the engine
            // prompt otherwise. Other types are not started.
            if (!NetUtils.hasWifiNetWork() && !IsDownloadSizeLessThanFifteenM(appBean)) { // 非wifi下弹框
                if (appBean.appType == 1) { // 普通安卓游戏
                    showNotWifiDownloadDialog(context, appBean, btnListenr, downLoadFrom);
                } else if (appBean.appType == 2) {// cocos2dx游戏判断游戏资源库是否下载
                    if(EngineUtils.hasEngineSoFile()) {
                        showNotWifiDownloadDialog(context, appBean, btnListenr, downLoadFrom);
                    }else{
                        showDownloadGameEngineDialog(context, appBean, btnListenr, downLoadFrom);
                    }
                }

            } else {
                // On Wi-Fi or for small downloads, the download starts right away without the
                // silent flag and tagged with downLoadFrom. The listener is told immediately
                // afterwards.
                GameDownloadManager.getInstance().startDownload(appBean.gamePackageName, false, downLoadFrom);
                if (btnListenr != null) {
                    btnListenr.onDownloadClick();
                }
            }
        }
    }

    /**
     * 下载对话框
     *
     * @param context
     * @param appBean
     * @param btnListenr
     */
    private static void showNotWifiDownloadDialog(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr, final String downLoadFrom) {
        // After the user confirms once, isNeedMobileNetworkDialog turns false and later downloads
        // start without asking. That lasts as long as GameDownloadManager keeps the flag.
        if (!GameDownloadManager.getInstance().isNeedMobileNetworkDialog()) {
            GameDownloadManager.getInstance().startDownload(appBean.gamePackageName, false,downLoadFrom);
            if (btnListenr != null) {
                btnListenr.onDownloadClick();
            }
            return;
        }
        DialogBean bean = new DialogBean(DialogBean.DialogType.NOT_WIFI_DOWNLOAD, 5, context) {
            @Override
            public Dialog createDialog() {
                HallAlertDialog dialog = new HallAlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_tips_download)).setDescription("您当前在非无线网络"
                        + "环境下下载游戏，会消耗流量产生费用。是否继续下载？").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GameDownloadManager.getInstance().startDownload(appBean.gamePackageName, false,downLoadFrom);
                                GameDownloadManager.getInstance().setNeedMobileNetworkDialog(false);
                                if (btnListenr != null) {
                                    btnListenr.onDownloadClick();
                                }
                            }
                        }).setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel sends the local "TAG_UPDATE_TCY_APP_CANCLE" broadcast;
                                // the listener's onDownloadCancel is not involved.
                                BroadcastManager.getInstance().sendLocalBroadcast("TAG_UPDATE_TCY_APP_CANCLE");
                            }
                        }).setCancelable(true).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {

                            @Override
                            public void onTouchOutside() {
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogUtil.dialogDismiss(DialogBean.DialogType.NOT_WIFI_DOWNLOAD);
                            }
                        }).create();

                // The back key is consumed, so the prompt closes only through its buttons.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });

                return dialog;
            }
        };
        if (DialogUtil.needShowDialog(bean)) {
            bean.showDialog();
        }

    }

    /**
     * 下载对话框
     * 
     * @param context
     * @param appBean
     * @param btnListenr
     */
    private static void showDownloadGameEngineDialog(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr, final String downLoadFrom) {
        // Like the mobile-data prompt, it is skipped once accepted. It is shown directly, not
        // through DialogUtil, and continuing starts only the game's own download task.
        if (!GameDownloadManager.getInstance().isNeedEngineDownloadDialog()) {
            GameDownloadManager.getInstance().startDownload(appBean.gamePackageName, false, downLoadFrom);
            if (btnListenr != null) {
                btnListenr.onDownloadClick();
            }
            return;
        }

        new HallAlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_tips_download)).setDescription("为了确保游戏能"
                + "正常运行，您需要额外下载游戏资源（4M），是否继续下载？").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameDownloadManager.getInstance().startDownload(appBean.gamePackageName, false, downLoadFrom);
                        GameDownloadManager.getInstance().setNeedEngineDownloadDialog(false);
                        if (btnListenr != null) {
                            btnListenr.onDownloadClick();
                        }
                    }
                }).setNegativeButton(context.getString(R.string.dialog_cancel), null).create().show();
    }

    public static void resumeGame(Context context, AppBean appBean) {
        resumeGame(context, appBean, null);
    }

    /**
     * 继续暂停游戏
     * 
     * @param context
     * @param appBean
     */
    private static void showNotWifiResumeGameDialog(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr) {
        // The same prompt as showNotWifiDownloadDialog, but it resumes the existing task instead
        // of starting a new one. It is shown directly, with no DialogUtil queue or back-key
        // blocking.
        if (!GameDownloadManager.getInstance().isNeedMobileNetworkDialog()) {
            GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName);
            if (btnListenr != null) {
                btnListenr.onDownloadClick();
            }
            return;
        }
        new HallAlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_tips_download)).setDescription("您当前在非无线网络"
                + "环境下下载游戏，会消耗流量产生费用。是否继续下载？").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName);
                        GameDownloadManager.getInstance().setNeedMobileNetworkDialog(false);
                        if (btnListenr != null) {
                            btnListenr.onDownloadClick();
                        }
                    }
                }).setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BroadcastManager.getInstance().sendLocalBroadcast("TAG_UPDATE_TCY_APP_CANCLE");
                    }
                }).create().show();

    }

    /**
     * The resume counterpart of showDownloadGameEngineDialog; it shares the
     * isNeedEngineDownloadDialog flag with it.
     */
    private static void showResumeGameEngineDialog(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr) {
        if (!GameDownloadManager.getInstance().isNeedEngineDownloadDialog()) {
            GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName);
            if (btnListenr != null) {
                btnListenr.onDownloadClick();
            }
            return;
        }
        new HallAlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_title_tips_download)).setDescription("为了确保游戏能"
                + "正常运行，您需要额外下载游戏资源（4M），是否继续下载？").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName);
                        GameDownloadManager.getInstance().setNeedEngineDownloadDialog(false);

                        if (btnListenr != null) {
                            btnListenr.onDownloadClick();
                        }
                    }
                }).setNegativeButton(context.getString(R.string.dialog_cancel), null).create().show();
    }

    /**
     * 继续暂停游戏
     * 
     * @param context
     * @param appBean
     */
    public static void resumeGame(final Context context, final AppBean appBean, final DownloadBtnListenr btnListenr) {
        // Follows the same gate order as downloadGame: real name, storage prompt with re-entry,
        // then null, network and size checks.
        boolean check = needToShowRealNameDialog(context);
        if(check){
            return;
        }
        check =needToShowStoragePermission(context, new PermissionCallback() {
            @Override
            public void onResult(int resultCode) {
                GameUtils.resumeGame(context, appBean, btnListenr);
            }
        });
        if(check){
            return;
        }
        if (context == null || appBean == null) {
            return;
        }

        if (!hasStoragePermission() && appBean.appType != 3) {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    if (hasStoragePermission()) {
                        resumeGame(context, appBean, btnListenr);
                    }
                }
            });
            return;
        }

        if (!NetUtils.hasNetWork()) {
            Toast.makeText(context, "当前无网络，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // Resumes right away on Wi-Fi or when less than 50 MB is left. For a task at status 4,
        // that is total size minus downloaded size rather than the game's listed size.
        if (NetUtils.hasWifiNetWork() || IsDownloadSizeLessThanFifteenM(appBean)) {
            GameDownloadManager.getInstance().resumeDownload(appBean.gamePackageName);
            if (btnListenr != null) {
                btnListenr.onDownloadClick();
            }
        } else {
            if (appBean.appType == 1) { // 普通安卓游戏
                showNotWifiResumeGameDialog(context, appBean, btnListenr);
            } else if (appBean.appType == 2) {// cocos2dx游戏判断游戏资源库是否下载
                if(EngineUtils.hasEngineSoFile()) {
                    showNotWifiResumeGameDialog(context, appBean, btnListenr);
                }else{
                    showResumeGameEngineDialog(context, appBean, btnListenr);
                }
            }

        }
    }

    public interface OnDialogListener {
        void onDialogReturn(Dialog dialog);
    }

    /**
     * onDownloadClick is called right after a start or resume request is issued, whether directly
     * or from a dialog button.
     */
    public interface DownloadBtnListenr {
        void onDownloadClick();

        void onDownloadCancel();
    }

    public interface UninstallPluginGameListener {
        void onCompleted(boolean success);
    }

    /**
     * The result is 0 when every requested permission was granted and -1 otherwise. The retry
     * callbacks in this class do not read it.
     */
    public interface PermissionCallback {

        void onResult(int result);
    }

    private static boolean hasStoragePermission(){
        return true;
    }

    /**
     * 判断游戏更新是否可以忽略
     * @param context
     * @param appBean
     * @return
     */
    public static boolean isGameUpdateOverLook(Context context, AppBean appBean) {
        // Decides whether an update must be taken instead of offered. That is the case when
        // creator resources are missing, the bean has overlook == 1, or a changed or plugin-type
        // game is installed only outside its plugin form.
        if (appBean == null) {
            return false;
        }
        // 强制创作者游戏更新
        if (isCreatorResNeedUpdate(appBean)) {
            return true;
        }
        boolean isOverlookGame = appBean.overlook == 1;
        boolean isGameChanged = appBean.isChangeTypeGame && isGameInstalled(appBean) && !isPluginGameInstalled(appBean.gamePackageName);
        boolean isPluginGameUpdate = appBean.appType == 2 && isGameInstalled(appBean) && !isPluginGameInstalled(appBean.gamePackageName);
        return isOverlookGame || isGameChanged || isPluginGameUpdate;
    }

    /**
     * Returns the name of the first tag id in the comma-separated tcyTagList that GameCacheManager
     * can resolve to a non-empty name. Example: "12,7", where 12 is unknown and 7 is known, gives
     * the name for 7. It returns "" when none resolve.
     */
    public static String getFirstTag(AppBean appBean) {
        String first = "";
        if (appBean != null) {
            if (appBean.getClassicInfo() != null && !TextUtils.isEmpty(appBean.getClassicInfo().tcyTagList)) {
                String [] arrtag = appBean.getClassicInfo().tcyTagList.split(",");
                if(arrtag.length<1){
                    return "";
                }
                for(int i = 0;i<arrtag.length;i++){
                    first = GameCacheManager.getInstance().getTag(arrtag[i]);
                    if(!TextUtils.isEmpty(first)){
                        return first;
                    }
                }
            }
        }
        return first;
    }

    public static AppBean getAppBeanById(String appId) {
        return GameCacheManager.getInstance().getAppCacheById(appId);
    }

    public static AppBean getAppBeanByAbbreviation(String abbreviation) {
        return getAppBeanByAbbreviation(abbreviation, true);
    }

    public static AppBean getAppBeanByAbbreviation(String abbreviation, boolean isFilterGarbage) {
        // The first and last flags passed to getAppCacheByAbbr are fixed at true; only
        // isFilterGarbage is chosen by the caller.
        return GameCacheManager.getInstance().getAppCacheByAbbr(abbreviation, true, isFilterGarbage, true);
    }

    /**
     *处理指定游戏弹框 配置，将指定游戏放入指定游戏弹框链表
     */
    public static void dealPowerDialogBeans(){
        // Maps each package name in the single-game click dialog configs to its config id, for
        // packages present in the cache. When several configs name the same package, the first one
        // listed keeps it.
        for(PowerDialogBean dialogBean : HallPowerdialogManager.singleGameClickDialogList){
            if(dialogBean == null){
                continue;
            }
            List<String> packageNames = dialogBean.getGamePackegeNameList();
            for(String packageName : packageNames){//根据gsPackageName去找gameBean
                LogUtil.d("dlg getappbean before");
                AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);
                LogUtil.d("dlg getappbean after");
                if(appBean == null){
                    continue;
                }
                PowerDialogAppBean appdialogBean = new PowerDialogAppBean();
                appdialogBean.setGamePackageName(packageName);
                appdialogBean.setGameDialogId(dialogBean.getConfigId());
                if(!HallPowerdialogManager.gameAppBeanMap.containsKey(packageName)){
                    HallPowerdialogManager.gameAppBeanMap.put(packageName,appdialogBean);
                }
            }
        }
        // The no-stock ("sliver") map is always rebuilt right after the click map, so calling this
        // once refreshes both.
        dealGameSliverDialogBeans();
    }

    /**
     * 处理指定游戏无存量弹框配置，将指定游戏放入指定游戏无存量弹框hashtable
     */
    public static void dealGameSliverDialogBeans(){
        // Fills gameSliverAppBeanMap the same way as the click map. The first config naming a
        // package wins, and packages missing from the cache are skipped.
        for(PowerDialogBean dialogBean : HallPowerdialogManager.singleGameSliverDialogList){
            if(dialogBean == null){
                continue;
            }
            List<String> packageNames = dialogBean.getGamePackegeNameList();
            for(String packageName : packageNames){
                AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);
                if(appBean == null){
                    continue;
                }
                PowerDialogAppBean appdialogBean = new PowerDialogAppBean();
                appdialogBean.setGamePackageName(packageName);
                appdialogBean.setGameSliverDialogId(dialogBean.getConfigId());
                if(!HallPowerdialogManager.gameSliverAppBeanMap.containsKey(packageName)){
                    HallPowerdialogManager.gameSliverAppBeanMap.put(packageName,appdialogBean);
                }
            }
        }
        LogUtil.d("dlg gamesliverdata end");
    }

    /**
     * 根据GameBean获得当前显示弹框
     * @param appBean
     * @return //GameBean对应的PowerDialogBean
     */
    public static PowerDialogBean getPowerDialogBeanFromGame(AppBean appBean){
        // Searches four sources in a fixed order: type-based sliver configs by tag, the per-game
        // sliver map, type-based click configs by tag, and the per-game click map. The first match
        // wins. The bean's classic info must be non-null.
        if(appBean == null){
            return null;
        }
        LogUtil.d("dlg singleGameSliverDialogList: " + HallPowerdialogManager.typeGameSliverDialogList);
        for(PowerDialogBean dialogBean: HallPowerdialogManager.typeGameSliverDialogList){
            if(dialogBean == null){
                continue;
            }
            if(appBean.getClassicInfo().tcyTagList == null){
                continue;
            }
            // Tags are matched by exact string equality after a plain comma split. With "a, b",
            // the second tag is " b" and does not match "b".
            String[] tags = appBean.getClassicInfo().tcyTagList.split(",");
            for(String tag: tags){
                if(tag == null){
                    continue;
                }
                if(dialogBean.getGameTagList().contains(tag)){
                    return dialogBean;
                }
            }
        }

        LogUtil.d("dlg singleGameSliverDialogList: " + HallPowerdialogManager.singleGameSliverDialogList);
        if(HallPowerdialogManager.gameSliverAppBeanMap.containsKey(appBean.gamePackageName)){
            // A stored id of 0 counts as no mapping, and the id is then looked up among the
            // single-game sliver configs.
            if(HallPowerdialogManager.gameSliverAppBeanMap.get(appBean.gamePackageName).getGameSliverDialogId()!=0){

                for(PowerDialogBean dialogBean: HallPowerdialogManager.singleGameSliverDialogList){
                    if(dialogBean == null){
                        continue;
                    }
                    if(dialogBean.getConfigId() == HallPowerdialogManager.gameSliverAppBeanMap.get(appBean.gamePackageName).getGameSliverDialogId()){
                        return dialogBean;
                    }
                }
            }
        }

        for(PowerDialogBean dialogBean: HallPowerdialogManager.typeGameClickDialogList){
            if(dialogBean == null){
                continue;
            }
            String tagsName = appBean.getClassicInfo().tcyTagList;
            if(tagsName == null){
                continue;
            }
            String[] tags = tagsName.split(",");
            for(String tag: tags){
                if(dialogBean.getGameTagList().contains(tag)){
                    return dialogBean;
                }
            }
        }

        if(HallPowerdialogManager.gameAppBeanMap.containsKey(appBean.gamePackageName)){
            // Same as the sliver lookup above, but against the single-game click configs; null is
            // returned when nothing matches.
            if(HallPowerdialogManager.gameAppBeanMap.get(appBean.gamePackageName).getGameDialogId()!=0){

                for(PowerDialogBean dialogBean: HallPowerdialogManager.singleGameClickDialogList){
                    if(dialogBean == null){
                        continue;
                    }
                    if(dialogBean.getConfigId() == HallPowerdialogManager.gameAppBeanMap.get(appBean.gamePackageName).getGameDialogId()){
                        return dialogBean;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取当前的游戏状态
     * 
     * @param context
     * @return
     */
    public static int getPluginGameState(Context context) {
        // Returns 0 for a null context or an unset key; only setPluginGameState writes this key.
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_PLGUNIN_GAME_STATE, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getInt(SP_KEY_GAME_STATE, 0);
    }

    /**
     * 设置当前的游戏状态
     * 
     * @param state
     */
    public static void setPluginGameState(int state) {
        // The in-process flag and LiveData are updated before the preferences write. Readers in
        // this process may see the new state a moment before other processes do.
        CtSharedPreferencesHelper sp = new CtSharedPreferencesHelper(SP_NAME_PLGUNIN_GAME_STATE, Context.MODE_MULTI_PROCESS);
        setGameIsRunning(state == GAME_IS_RUNNING);
        sp.setIntValue(SP_KEY_GAME_STATE, state);
    }

    /**
     * Defaults to true, which the original comment calls portrait, both for a null context and
     * when the value has never been saved.
     */
    public static boolean getGameLoadingOritation(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_PLGUNIN_GAME_STATE, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(SP_KEY_GAME_LOADING_DIALOG_ORITATION, true);// 默认竖屏
    }

    public static void setGameLoadingOritation(Context context, boolean isVerticle) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_PLGUNIN_GAME_STATE, Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putBoolean(SP_KEY_GAME_LOADING_DIALOG_ORITATION, isVerticle).apply();
    }

    /**
     * Returns "" both for a null context and when no image URL was saved.
     */
    public static String getGameLoadingImgurl(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_PLGUNIN_GAME_STATE, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString(SP_KEY_GAME_LOADING_DIALOG_IMGURL, "");
    }

    public static void setGameLoadingImgurl(Context context, String imgUrl) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_PLGUNIN_GAME_STATE, Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putString(SP_KEY_GAME_LOADING_DIALOG_IMGURL, imgUrl).apply();
    }

    /**
     * Does nothing for null or uninstalled games, so it never starts a download. Installed games
     * go through the normal gates and the power dialog check.
     */
    public static void openGameIfInstalled(Activity activity, AppBean bean) {
        if (bean == null) {
            return;
        }
        boolean isInstalled = isGameInstalled(bean);
        if (isInstalled) {
            openGame(activity, bean);
        }
    }

    /**
     * 判断剩余下载量或游戏大小是否小于50M
     * 
     * @return
     */
    public static boolean IsDownloadSizeLessThanFifteenM(AppBean appBean) {
        // Despite the name, the threshold is 50 MiB. A null bean counts as small.
        if (appBean == null) {
            return true;
        }

        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        // For a task at status 4, the remaining bytes decide. Example: 120 MB total with 80 MB
        // done leaves 40 MB, which is under 50, so true.
        if (task != null && task.getStatus() == 4) {
            return (task.getDownloadTotalSize() - task.getDownloadFinishedSize()) < 50 * 1024 * 1024;
        } else {
            if (appBean.gameSize == null) {
                return true;
            } else {
                // gameSize is read as megabytes after removing every "M". "32.5M" gives 32.5,
                // which is under 50. Any other non-numeric text throws NumberFormatException to
                // the caller.
                float size = Float.parseFloat(appBean.gameSize.replace("M", ""));
                return size < 50.0F;
            }
        }
    }

    /**
     * Any check that rules the dialog out opens the game at once through the Bundle overload,
     * which skips the power dialog. In that case no show time is recorded.
     */
    private static void showGamePowerDialog(final Context context, final AppBean appBean, final String invitePlayerId, final String invitePlayerName,
                                            final String inviteJson, final PowerDialogBean powerDialogBean){
        if(powerDialogBean == null){
            LogUtil.d("dlg null");

            openGame(context,appBean,invitePlayerId,invitePlayerName,inviteJson,null);
            return;
        }
        LogUtil.d("dlg " + powerDialogBean.toString());
        // The dialog expires once its end time, in epoch milliseconds, is earlier than now.
        if(powerDialogBean.getEndTime()<System.currentTimeMillis()){//弹框过期
            LogUtil.d("dlg overtime");
            openGame(context,appBean,invitePlayerId,invitePlayerName,inviteJson,null);
            return;
        }

        if(powerDialogBean.getDialogType()==4){
            // Type 4 dialogs are valid only on the UTC day their data was fetched, since both
            // times are divided into whole 86400000 ms days. Fetched at 23:50 UTC and opened at
            // 00:10 UTC the next day, the day numbers differ, so the game opens directly.
            if(System.currentTimeMillis()/86400000 != powerDialogBean.getGetDataTime()/86400000){
                LogUtil.d("dlg anotherday");
                openGame(context,appBean,invitePlayerId,invitePlayerName,inviteJson,null);
                return;
            }
        }

        // showTimesType 1 allows at most one showing per user and config in any rolling 24 hours.
        // The time is read through the hall API.
        if(powerDialogBean.getShowTimesType()==1){
            if(System.currentTimeMillis() - ApiManager.getHallApi().getPowerDialogShowTime(""+UserDataCenter.getInstance().getUserID(),powerDialogBean.getConfigId())<86400000){// 距上次弹框不足一天
                LogUtil.d("dlg  123");
                openGame(context,appBean,invitePlayerId,invitePlayerName,inviteJson,null);
                return;
            }
        }
        final HallAlertDialog.Builder builder = new HallAlertDialog.Builder(context);

        builder.setTitle(powerDialogBean.getDialogTitle());
        builder.setDescription(powerDialogBean.getDialogContent());
        builder.setCancelable(false);
        // Confirm types 2 to 5 add a button: 2 just dismisses, 3 opens the content as a web page,
        // 4 runs it as a function code, 5 opens the detail page of the game with that
        // abbreviation. Type 1 means no confirm button, and any other type skips the dialog.
        if(powerDialogBean.getConfirmBtnType() >= 2 && powerDialogBean.getConfirmBtnType() <= 5){
            builder.setPositiveButton(powerDialogBean.getConfirmBtnText(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(powerDialogBean.getConfirmBtnType()==2){
                        DialogUtil.dialogDismiss(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                    }
                    else if(powerDialogBean.getConfirmBtnType()==3){
                        ApiManager.getHallApi().showEventWebActivity(context, powerDialogBean.getConfirmBtnContent(), "");
                        DialogUtil.dialogDismissDelay(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                    }else if(powerDialogBean.getConfirmBtnType()==4)
                    {
                        // The delayed dismissal is used only when the function code was handled.
                        // Otherwise the dialog is dismissed at once. Types 4 and 5 cast context to
                        // Activity.
                        if(ApiManager.getHallApi().dealWithFunctionCode((Activity)context, powerDialogBean.getConfirmBtnContent())){
                            DialogUtil.dialogDismissDelay(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                        }else {
                            DialogUtil.dialogDismiss(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                        }
                    }else if(powerDialogBean.getConfirmBtnType()==5)
                    {
                        AppBean goGame = GameCacheManager.getInstance().getAppCacheByAbbr(powerDialogBean.getConfirmBtnContent());
                        if(goGame != null){
                            DialogUtil.dialogDismissDelay(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                            ApiManager.getHallApi().showGameDetailActivity((Activity)context, goGame,false,"");

                        }else
                            DialogUtil.dialogDismiss(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                    }
                }
            });
        }else if(powerDialogBean.getConfirmBtnType()!=1){
            openGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson, null);
            return;
        }

        // Close type 2 only dismisses. Close type 3 opens the game and then dismisses, which is
        // the only button here that starts the game. Type 1 means no close button, and any other
        // type skips the dialog.
        if (powerDialogBean.getCloseBtnType()==2 || powerDialogBean.getCloseBtnType()==3) {
            builder.setNegativeButton(powerDialogBean.getCloseBtnText(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if(powerDialogBean.getCloseBtnType()!=2){
                        openGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson, null);
                    }
                    DialogUtil.dialogDismiss(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                }
            });
        }else if(powerDialogBean.getCloseBtnType()!=1){
            openGame(context, appBean, invitePlayerId, invitePlayerName, inviteJson, null);
            return;
        }
        final HallAlertDialog dialog = builder.create();
        // Back dismisses only non-forced dialogs. Returning false lets the key keep being handled
        // in every case.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && !powerDialogBean.isIsForce()) {
                    dialog.dismiss();
                    DialogUtil.dialogDismiss(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG);
                }
                return false;
            }
        });

        // Forced dialogs are queued as STRONG_POWERDIALOG with priority 2. Others are queued as
        // WEEK_POWERDIALOG with priority 6.
        DialogBean bean = new DialogBean(powerDialogBean.isIsForce()?DialogBean.DialogType.STRONG_POWERDIALOG : DialogBean.DialogType.WEEK_POWERDIALOG, powerDialogBean.isIsForce()?2 : 6,context) {
            @Override
            public Dialog createDialog() {
                return dialog;
            }
        };
        LogUtil.d("dlg  gamepowerdialog");
        if (DialogUtil.needShowDialog(bean)) {
            LogUtil.d("dlg  gamepowerdialog 5");
            bean.showDialog();
        }
        // The show time is recorded whether or not DialogUtil actually displayed the dialog. A
        // declined showing still starts the 24-hour wait for showTimesType 1.
        ApiManager.getHallApi().setPowerDialogShowTime(""+ UserDataCenter.getInstance().getUserID(),powerDialogBean.getConfigId(),System.currentTimeMillis());
    }

    /**
     * Merges classic-mode updates, built with the ignore filter in the cache query, and open-room
     * updates, built without it. A game present in both lists appears twice.
     */
    public static List<AppBean> getUpdateGames(Context context){
        //更新数量要加上大厅的。
        if(context==null){
            return new ArrayList<AppBean>();
        }
        List<AppBean> list = new ArrayList<AppBean>();
        List<AppBean> updateGames = GameUtils.getNeedUpdateGames(GameMode.MODE_CLASSIC, true);
        List<AppBean> updateGameOpenRooms = GameUtils.getNeedUpdateGames(GameMode.MODE_OPEN_ROOM, false);
        AppBean tcyApp = GameCacheManager.getInstance().getAppCache(CtGlobalDataCenter.applicationContext.getPackageName());
        if (tcyApp != null
                &&updateGames!=null
                &&updateGames.contains(tcyApp)) {
            int way = GameLibraryConfigManager.getInstance().getIntValue(
                    "TCYAPP_UPDATE_WAY");
            String url = GameLibraryConfigManager.getInstance().getStringValue(
                    "TCYAPP_UPDATE_URL");

            // The hub's own update is dropped when no update URL is configured or the update way
            // is -1. It is removed only from the classic list, not from the open-room list.
            if (TextUtils.isEmpty(url) || way == -1) {
                updateGames.remove(tcyApp);
            }
        }
        list.addAll(updateGames);
        list.addAll(updateGameOpenRooms);
        return list;
    }

}
