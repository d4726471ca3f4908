/*
 * Answers install, readiness, version and update questions for hall games by appType (1 native
 * APK, 2 hybrid run from an update directory or an APK, 3 H5 opened through H5GameSdk), and builds
 * game lists from GameDataManager catalog beans and GameDownloadManager tasks. Downloads pass
 * through network and resource confirmation dialogs. Launches may first show a power dialog chosen
 * from PowerDialogData. Shared state is the "h5_game_start_list" string set in HallSpHelper, the
 * "plugin_game_state" SharedPreferences file, the static gameStarted flag and the PowerDialogData
 * collections. Many checks fall back to a related game, rebuilt as an appType 2 parent from
 * GameDataManager's related AppBeanData. initPowerDialogData must fill the per-package maps before
 * findPowerDialog can match dialogs by package.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import hall.mobile.game.center.callback.FreeGiftCallback;
import hall.mobile.game.center.data.GameDataManager;
import hall.mobile.game.center.download.GameDownloadManager;
import hall.mobile.game.center.download.GameLaunchState;
import hall.mobile.game.center.record.GameRecord;
import hall.mobile.game.center.util.DeviceInfo;
import hall.mobile.game.center.util.FileHelper;
import hall.mobile.game.center.util.GameSwitchHelper;
import hall.mobile.game.center.util.HallSpHelper;
import hall.mobile.game.center.util.MiniGameHelper;
import hall.mobile.game.center.util.PackageHelper;
import hall.mobile.game.center.util.PageRouter;
import hall.mobile.game.center.util.PowerDialogData;
import hall.mobile.game.center.util.ResourceManager;
import hall.mobile.game.center.util.SortUtils;

import com.ct108.h5game.H5GameSdk;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.hallcommonutils.utils.VersionUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.GameMode;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.bean.PowerDialogAppBean;
import com.uc108.mobile.gamelibrary.bean.PowerDialogBean;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.library.mcagent.BusinessUtils;
import com.uc108.mobile.runtime.GameService;
import com.uc108.mobile.runtime.PlatformActivity;
import com.uc108.mobile.tcy.userlibrary.UserUtils;
import com.ct108.download.DownloadTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏管理类
 */
public class GameUtils {
	/**
	 * Preferences file opened with MODE_MULTI_PROCESS everywhere in this class. It holds the game
	 * running state, the loading dialog orientation and the loading image URL, so another process
	 * can read values this process commits.
	 */
	public static final String PREFS_PLUGIN_GAME_STATE = "plugin_game_state";
	public static final String KEY_GAME_STATE = "game_state";
	/**
	 * Values stored under KEY_GAME_STATE by setGameState. getGameState returns 0 when nothing was
	 * stored or the context is null, so isGameRunning is true only after a RUNNING value was
	 * written.
	 */
	public static final int GAME_STATE_RUNNING = 1;
	public static final int GAME_STATE_EXITED = 2;
	
	// 记录游戏加载相关信息（是否竖屏、图片链接）
	public static final String KEY_LOADING_DIALOG_VERTICAL = "gameloading_dialog_is_vertical";
	public static final String KEY_LOADING_DIALOG_IMG_URL = "game_loading_dialog_imgurl";

	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;

	/**
	 * Used by uninstallGameWithCallback, which calls onUninstall about one second after the
	 * asynchronous directory delete reports its result.
	 */
	public static interface UninstallCallback {
		/**
		 * 卸载回调
		 * 
		 * @param isSuccess
		 */
		public void onUninstall(boolean isSuccess);
	}

	/**
	 * In this class onDownloadClick is called right after a download has been queued with
	 * GameDownloadManager, either directly or from a dialog's positive button; cancelling a dialog
	 * does not call it.
	 */
	public interface DownloadButtonListener extends hall.game.app.core.util.GameUtils.DownloadListener {

		/**
		 * 取消下载时回调
		 */
		public void onDownloadCancel();

		/**
		 * 下载时回调
		 */
		public void onDownloadClick();
	}

	public interface DialogCallback {
		public void onDialog(Dialog dialog);
	}

	/**
	 * 将H5游戏包名加入启动列表
	 * @param packageName
	 */
	public static void addH5GameToStartList(String packageName) {
		// Null or empty names are ignored, and the set is written back only when the name is new,
		// so repeated calls for the same package change nothing.
		if (!TextUtils.isEmpty(packageName)) {
			Set<String> set = HallSpHelper.getInstance().getStringSet("h5_game_start_list", true);
			if (set == null) {
				set = new HashSet<>();
			}
			if (!set.contains(packageName)) {
				set.add(packageName);
				HallSpHelper.getInstance().putStringSet("h5_game_start_list", set, true);
			}
		}
	}

	/**
	 * Collects the abbreviations of installed classic-mode games whose appType is 2, in the order
	 * getClassicGames returns them.
	 */
	public static List<String> getWebGameAbbrs(Context context, boolean isOn) {
		List<AppBean> list = getClassicGames(context);
		List<String> abbrs = new ArrayList<String>();
		for (AppBean data : list) {
			if (data.appType == 2) {
				abbrs.add(data.gameAbbreviation);
			}
		}
		return abbrs;
	}

	/**
	 * 根据游戏的appbean信息获取游戏类型
	 * 
	 * @param appBean
	 * @return
	 */
	public static int getGameAppType(Context context, AppBean appBean) {
		// Returns -1 unless the game has a download task and a non-empty abbreviation. The type is
		// then read from GameDataManager's own bean for the package, not from the argument; any
		// exception during that lookup also yields -1.
		int type = -1;
		if (context == null || appBean == null
				|| GameDownloadManager.getInstance().getTask(appBean.gamePackageName) == null) {
			return type;
		}
		try {
			if (appBean != null && !TextUtils.isEmpty(appBean.gameAbbreviation)) {
				AppBean bean = GameDataManager.getInstance().getAppBean(appBean.gamePackageName);
				return bean.appType;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * launchGame goes through launchGameWithPower, so a power dialog may appear instead of an
	 * immediate start.
	 */
	public static void launchIfInstalled(Activity aty, AppBean appBean) {
		if (!isGameInstalled(aty, appBean)) {
			return;
		}

		launchGame(aty, appBean);
	}

	/**
	 * 判断游戏是否启动过，或者是否已下载更新包
	 *
	 * @param packageName
	 * @return
	 */
	public static boolean isGameReady(String packageName) {
		// A package counts as ready when it is in the H5 start list, which launchGameInternal
		// fills on first H5 launch, or when its catalog bean has an update directory. A package
		// with no catalog bean yields false, because isUpdateDownloaded rejects null.
		if (packageName != null) {
			Set<String> set = HallSpHelper.getInstance().getStringSet("h5_game_start_list",true);
			if (set != null && set.contains(packageName)) {
				return true;
			}else {
				AppBean appBean = GameDataManager.getInstance().getAppBean(packageName);
				if (isUpdateDownloaded(CtGlobalDataCenter.applicationContext,appBean)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 游戏的版本号，此版本号为真实版本号如果游戏没有下载更新包，此版本号为游戏自带版本。若下载了更新包，此版本号为更新后的版本。
	 * 
	 * @param appBean
	 * @return
	 */
	public static int getGameVersionCode(Context context, AppBean appBean) {
		// Lookup order: H5 returns 0; native reads the installed APK, then the channel package;
		// hybrid with an update package reads "versionCode" from AppConfig.json, otherwise the APK
		// or channel package. When nothing answers, the related game is tried as an appType 2
		// parent, else -1. Example: AppConfig.json holding versionCode "12" gives 12; a value
		// "12a" fails parsing and gives -1.
		int version = -1;
		if (context == null || appBean == null) {
			return version;
		}
		if (appBean.appType == 3) {
			return 0;
		}
		if (appBean != null) {
			if (appBean.appType == 1) {
				if (PackageUtilsInCommon.isApkInstalled(appBean.gamePackageName)) {
					return PackageUtilsInCommon
							.getApkVersionCode(appBean.gamePackageName);
				} else if (PackageUtilsInCommon
						.isApkInstalled(appBean.installedChannelPackage)) {
					return PackageUtilsInCommon
							.getApkVersionCode(appBean.installedChannelPackage);

				}
			} else if (appBean.appType == 2) {
				if (isUpdateDownloaded(context, appBean)) {
					Object versionCode = readAppConfig(context,
							appBean.gameAbbreviation, "versionCode");
					// A missing "versionCode" key does not return here; control falls through to
					// the related-game lookup below.
					if (versionCode != null) {
						try {
							return Integer.parseInt(versionCode.toString());
						} catch (Exception e) {
							e.printStackTrace();
							return version;
						}
					}
				} else {
					if (PackageUtilsInCommon.isApkInstalled(appBean.gamePackageName)) {
						return PackageUtilsInCommon
								.getApkVersionCode(appBean.gamePackageName);
					} else if (PackageUtilsInCommon.isApkInstalled(appBean.installedChannelPackage)) {
						return PackageUtilsInCommon.getApkVersionCode(appBean.installedChannelPackage);
					}
				}
			}

			// The parent carries only type, package and abbreviation, which is all the recursive
			// call reads; it is answered through the hybrid branch above.
			AppBean temp = GameDataManager.getInstance().getRelatedAppBean(appBean);
			AppBeanData appBeanData = GameDataManager.getInstance().getRelatedAppBeanData(appBean);
			if (appBeanData != null && temp != null) {
				AppBean parent = new AppBean();
				parent.appType = 2;
				parent.gamePackageName = appBeanData.gamePackageName;
				parent.gameAbbreviation = appBeanData.gameAbbreviation;
				return getGameVersionCode(context, parent);
			}
		}
		return version;
	}

	/**
	 * 游戏的版本名，如果游戏没有下载更新包，此版本为游戏自带版本。若下载了更新包，此版本为更新后的版本。
	 * 
	 * @param appBean
	 * @return
	 */
	public static String getGameVersionName(Context context, AppBean appBean) {
		// Mirrors getGameVersionCode with version names: "" for null or H5, "version" from
		// AppConfig.json for a hybrid update package, then APK and channel package names, then the
		// related parent, else "".
		String version = "";
		if (appBean == null) {
			return version;
		}
		if (appBean.appType == 3) {
			return version;
		}
		if (appBean.appType == 1) {
			if (PackageUtilsInCommon.isApkInstalled(appBean.gamePackageName)) {
				return PackageUtilsInCommon
						.getApkVersionName(appBean.gamePackageName);
			} else if (PackageUtilsInCommon
					.isApkInstalled(appBean.installedChannelPackage)) {
				return PackageUtilsInCommon
						.getApkVersionName(appBean.installedChannelPackage);
			}
		} else if (appBean.appType == 2) {
			// When AppConfig.json lacks "version", the method falls through to the related-game
			// lookup instead of trying the APK.
			if (isUpdateDownloaded(context, appBean)) {
				Object versionName = readAppConfig(context,
						appBean.gameAbbreviation, "version");
				if (versionName != null) {
					return versionName.toString();
				}
			} else {
				if (PackageUtilsInCommon.isApkInstalled(appBean.gamePackageName)) {
					return PackageUtilsInCommon
							.getApkVersionName(appBean.gamePackageName);
				} else if (PackageUtilsInCommon
						.isApkInstalled(appBean.installedChannelPackage)) {
					return PackageUtilsInCommon
							.getApkVersionName(appBean.installedChannelPackage);
				}
			}
		}

		AppBean temp = GameDataManager.getInstance().getRelatedAppBean(appBean);
		AppBeanData appBeanData = GameDataManager.getInstance().getRelatedAppBeanData(appBean);
		if (appBeanData != null && temp != null) {
			AppBean parent = new AppBean();
			parent.appType = 2;
			parent.gamePackageName = appBeanData.gamePackageName;
			parent.gameAbbreviation = appBeanData.gameAbbreviation;
			version = getGameVersionName(context, parent);
		}

		return version;
	}

	/**
	 * 从h5游戏列表删除包名
	 * @param pn
	 */
	public static void removeH5GameFromStartList(String pn){
		// The set is written back on every call with a non-empty name, even when the name was not
		// in it.
		if (!TextUtils.isEmpty(pn)) {
			Set<String> set = HallSpHelper.getInstance().getStringSet("h5_game_start_list",true);
			if (set != null && set.contains(pn)) {
				set.remove(pn);
			}
			HallSpHelper.getInstance().putStringSet("h5_game_start_list",set,true);
		}
	}

	/**
	 * 判断APK是否已经安装。只能判断原生游戏
	 * @return
	 */
	public static boolean isApkInstalled(Context context,AppBean appBean) {
		// Looks only at gamePackageName; installedChannelPackage is checked separately by callers
		// that accept channel builds.
		boolean isApkInstalled = false;
		if (context != null && appBean != null) {
			isApkInstalled = PackageUtilsInCommon.isApkInstalled(appBean.gamePackageName);
		}
		return isApkInstalled;
	}

	/**
	 * 延时启动游戏服务
	 *
	 * @param context
	 */
	public static void startGameService(final Context context) {
		// new Handler() binds to the Looper of the calling thread, so callers must be on a thread
		// that has one, such as the main thread. The service starts 3 seconds later and a failure
		// to start is printed, not thrown.
		if (context != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						Intent intent = new Intent(context, GameService.class);
						context.startService(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 3000L);
		}
	}

	/**
	 * 判断游戏是否已经安装（如果APP认为可以启动，即为已安装）<br>
	 * 1.渠道包已安装，即为安装 <br>
	 * 2.关联的游戏已安装，即为安装 <br>
	 * 3.原生游戏根据包名判断；混合模式游戏存在更新包或已安装APK即为安装；H5游戏视为已安装
	 */
	public static boolean isGameInstalled(Context context, AppBean appBean) {
		// "Installed" here means launchable: an installed channel package wins first, then a
		// launchable related parent, then the per-type rule. A native game with only a channel
		// build installed therefore counts as installed.
		boolean isGameInstalled = false;
		if (context == null || appBean == null) {
			return isGameInstalled;
		}

		// 渠道包，判断渠道包是否存在，如果存在，说明游戏可以启动
		if (!TextUtils.isEmpty(appBean.installedChannelPackage)
				&& PackageUtilsInCommon.isApkInstalled(appBean.installedChannelPackage)) {
			return true;
		}

		AppBean temp = GameDataManager.getInstance().getRelatedAppBean(appBean);
		AppBeanData appBeanData = GameDataManager.getInstance().getRelatedAppBeanData(appBean);
		if (appBeanData != null && temp != null) {
			AppBean parent = new AppBean();
			parent.appType = 2;
			parent.gamePackageName = appBeanData.gamePackageName;
			parent.gameAbbreviation = appBeanData.gameAbbreviation;
			// Only a true result from the parent ends the search; a false result continues with
			// this game's own type check.
			isGameInstalled = isGameInstalled(context, parent);
			if (isGameInstalled) {
				return isGameInstalled;
			}
		}

		// 是否存在更新包
		if (appBean.appType == 1) {
			isGameInstalled = isApkInstalled(context,appBean);
		} else if (appBean.appType == 2) {
			if (isUpdateDownloaded(context, appBean)) {
				isGameInstalled = true;
			}else {
				// A hybrid game without an update directory still counts as installed if its own
				// APK is present.
				isGameInstalled = isApkInstalled(context,appBean);
			}
		} else if (appBean.appType == 3) {
			isGameInstalled = true;
		}
		return isGameInstalled;
	}

	/**
	 * 检查游戏是否需要更新
	 * 
	 * @param context
	 * @param data
	 * @return
	 */
	public static boolean isNeedUpdate(Context context, AppBean data) {
		// Passes isCheckIntrInfo true, so games with intro info may report no update; see
		// checkNeedUpdate.
		return checkNeedUpdate(context, data, true);
	}

	/**
	 * 检查游戏是否需要强制更新<br>
	 * 如果游戏的overlook为1，则认为是强制更新 <br>
	 * 如果是改变类型的游戏且已安装但没有更新目录，则认为是强制更新 <br>
	 * 如果是混合模式游戏且已安装但没有更新目录，则认为是强制更新 <br>
	 * @param context
	 * @param data
	 * @return
	 */
	public static boolean isForceUpdate(Context context, AppBean data) {
		// data must not be null; it is dereferenced before any check. Example: an installed hybrid
		// game with overlook 0 and no update directory still returns true through
		// isAppDownloadFailed.
		boolean isOff = data.overlook == 1;
		boolean isChangeTypeGame = false;
		if (data.isChangeTypeGame) {
			isChangeTypeGame = isGameInstalled(context, data)
					&& !hasUpdateDirectory(context, data.gameAbbreviation);
		}
		boolean isAppDownloadFailed = false;
		if (data.appType == 2) {
			isAppDownloadFailed = isGameInstalled(context, data)
					&& !hasUpdateDirectory(context, data.gameAbbreviation);
		}
		return isOff || isChangeTypeGame || isAppDownloadFailed;
	}

	/**
	 * 根据游戏的简称判断是否有更新目录
	 * 
	 * @param abbr
	 * @return
	 */
	public static boolean hasUpdateDirectory(Context context, String abbr) {
		// The path is the update directory followed directly by the abbreviation and a slash; only
		// the directory's existence is tested, not its contents.
		if (context == null || abbr == null) {
			return false;
		}
		String path = BusinessUtils.getUpdateDirectory(context) + abbr + "/";
		File dir = new File(path);
		return dir.exists();
	}

	/**
	 * 判断游戏启动时引擎版本是否符合要求
	 * 
	 * @param context
	 * @param data
	 * @return
	 */
    public static boolean isEngineVersionSupported(Context context,
                                                   AppBean data) {
		// H5 games and games without a usable config return false. When no update package exists
		// and a related game is known, the answer comes from that parent. Otherwise, for hybrid
		// games, "engineVersionMin" from AppConfig.json is compared with the current engine
		// version through VersionUtils.isNewVersion; a missing key or the value "*" gives false.
		if (context == null || data == null) {
			return false;
		}

		if (data.appType == 3) {
			return false;
		}
		
		AppBean temp = GameDataManager.getInstance().getRelatedAppBean(data);
		AppBeanData appBeandata = GameDataManager.getInstance().getRelatedAppBeanData(data);
		// The related check comes before the appType test, so a native game with a related hybrid
		// parent is answered through the parent.
		if (!isUpdateDownloaded(context, data) && temp != null
				&& appBeandata != null) {// 没有下载更新包
			AppBean parent = new AppBean();
			parent.appType = 2;
			parent.gamePackageName = appBeandata.gamePackageName;
			parent.gameAbbreviation = appBeandata.gameAbbreviation;
			return isEngineVersionSupported(context, parent);
		} else if (data.appType == 2) {
			Object version = readAppConfig(context, data.gameAbbreviation,
					"engineVersionMin");
			if (version != null) {
				String verStr = version.toString();
				if (!"*".equals(verStr)) {
					return VersionUtils.isNewVersion(
							BusinessUtils.getEngineVersion(), verStr);
				}
			}
		}
		return false;
	}

	/**
	 * 是否是下载完成但还需要安装或更新
	 */
	public static boolean isCompletedNeedUpdate(Context context, AppBean data) {
		//混合模式游戏不需要判断
		if (data.appType == 2) {
			return false;
		}

		// For other types, true only when getOperateState reports 64, the state getDownloadStatus
		// shows as COMPLETE, and the game is either not installed or still needs an update.
		boolean isGameInstalled = isGameInstalled(context, data);
		boolean isNeedUpdate = isNeedUpdate(context, data);
		DownloadTask DownloadTask = GameDownloadManager.getInstance().getTask(data.gamePackageName);
		int currentStatus = com.uc108.mobile.gamelibrary.util.GameUtils.getOperateState(DownloadTask, data, true);
		if (currentStatus == 64 && (!isGameInstalled || isNeedUpdate)) {
			return true;
		}
		return false;
	}

	/**
	 * 检查游戏是否需要更新,根据游戏的版本号
	 * 
	 * @param context
	 * @param data
	 * @return 是否需要更新
	 */
	public static boolean checkNeedUpdate(Context context, AppBean data,
			boolean isCheckIntrInfo) {
		// Checks run in a fixed order and the first decisive one returns. H5 never updates. A
		// native game without a "com.uc108.mobile.MAIN" activity is skipped unless it is the hall
		// itself. A hybrid game installed only as an APK always needs the update package. Then the
		// intro-info rule applies, and finally a version-name comparison.
		if (context == null || data == null) {
			return false;
		}

		if (data.appType == 3) {
			return false;
		}

		// 原生游戏没有可启动入口，且不是当前应用
		if(data.appType == 1 && !hasMainActivity(context,data.gamePackageName) && !context.getPackageName().equals(data.gamePackageName)){
			return false;
		}

		// Example: a hybrid game whose APK is installed but which has no update directory returns
		// true, unless it is marked off; canUpdateOffGame then decides.
		if (data.appType == 2 && !isUpdateDownloaded(context, data) && isGameInstalled(context, data)){
			if (data.isOff) {
				return  GameDataManager.getInstance().canUpdateOffGame(data);
			}
			return true;
		}

		// With isCheckIntrInfo true, a game that has intro info reports no update unless it is the
		// hall package or its overlook is 1.
		if (isCheckIntrInfo && GameRecord.hasIntroInfo(data) && !context.getPackageName().equals(data.gamePackageName) && data.overlook !=1) {
			return false;
		}
		// Compares the installed version name with the catalog gameVersion; for an uninstalled
		// non-H5 game the installed name is usually "", passed as is.
		return VersionUtils.isNewVersion(getGameVersionName(context, data), data.gameVersion);
	}

	/**
	 * 判断是否已经下载了更新包
	 * 
	 * @param appBean
	 * @return
	 */
	public static boolean isUpdateDownloaded(Context context, AppBean appBean) {
		// Presence of the update directory is the only test; a partly written directory also
		// counts as downloaded.
		if (context == null || appBean == null) {
			return false;
		}
		return hasUpdateDirectory(context, appBean.gameAbbreviation);
	}
	
	/**
	 * 给游戏设置对应状态
	 * 
	 * @param status
     */
    public static void setGameState(Context context, int status) {
		if (context != null) {
			// commit writes synchronously so another process reading the MODE_MULTI_PROCESS file
			// sees the new value. gameStarted mirrors it for this process: only GAME_STATE_RUNNING
			// sets it, and any other status, including EXITED, clears it.
			boolean isRunning = status == GAME_STATE_RUNNING ? true : false;
			SharedPreferences sp = context.getSharedPreferences(PREFS_PLUGIN_GAME_STATE,
					Context.MODE_MULTI_PROCESS);
			if (isRunning) {
				gameStarted = true;
			} else {
				gameStarted = false;
			}
			sp.edit().putInt(KEY_GAME_STATE, status).commit();
		}
	}

	/**
	 * Process-local and not persisted; it changes only through setGameState and starts false in
	 * every new process.
	 */
	public static boolean gameStarted = false;
	/**
	 * 获取游戏的运行状态
	 *
	 * @param context
	 * @return
	 */
	public static int getGameState(Context context) {
		// Reads through a fresh MODE_MULTI_PROCESS handle on each call, so values committed by
		// another process are picked up.
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(PREFS_PLUGIN_GAME_STATE,
					Context.MODE_MULTI_PROCESS);
			return sp.getInt(KEY_GAME_STATE, 0);
		}
		return 0;
	}

    /**
	 * 判断游戏是否已经启动
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isGameRunning(Context context) {
		// A null context falls back to the application context, so this always reads the shared
		// preference.
		if (context == null) context = CtGlobalDataCenter.applicationContext;
		return getGameState(context) == GAME_STATE_RUNNING;
	}

	public static boolean isLoadingDialogVertical(Context context) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					PREFS_PLUGIN_GAME_STATE, Context.MODE_MULTI_PROCESS);

			// Defaults to true (vertical) when nothing has been stored or the context is null.
			return sp.getBoolean(KEY_LOADING_DIALOG_VERTICAL, true);
		}
		return true;
	}

	public static void setLoadingDialogVertical(Context context,
			boolean isVertical) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					PREFS_PLUGIN_GAME_STATE, Context.MODE_MULTI_PROCESS);

			sp.edit().putBoolean(KEY_LOADING_DIALOG_VERTICAL, isVertical)
					.commit();
		}
	}

	public static String getLoadingImgUrl(Context context) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					PREFS_PLUGIN_GAME_STATE, Context.MODE_MULTI_PROCESS);

			// Returns "" when no URL has been stored.
			return sp.getString(KEY_LOADING_DIALOG_IMG_URL, "");
		}
		return "";
	}

	public static void setLoadingImgUrl(Context context, String url) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					PREFS_PLUGIN_GAME_STATE, Context.MODE_MULTI_PROCESS);

			sp.edit().putString(KEY_LOADING_DIALOG_IMG_URL, url).commit();
		}
	}

	/**
	 * bean must not be null. Hybrid games read "recommander_id" from ChannelConfig.json in the
	 * update directory; native games ask PackageHelper; H5 and other types get null.
	 */
	public static String getRecommenderId(Context context, AppBean bean) {
		String recommenderId = null;

		if (bean.appType == 2) {
			recommenderId = readRecommenderId(context, bean);
		} else if (bean.appType == 1) {
			recommenderId = PackageHelper.getRecommenderId(context,
					bean.gamePackageName);
		}
		return recommenderId;
	}

	/**
	 * 查找游戏对应的权重弹窗
	 *
     */
    public static PowerDialogBean findPowerDialog(final AppBean bean) {
		// Searches four sources in fixed priority and returns the first hit: tag-based silver
		// dialogs, the per-package silver dialog from gameSliverDialogMap, tag-based dialogs, then
		// the per-package dialog from gameDialogMap. Tags come from the classic info's
		// comma-separated tcyTagList. Example: tcyTagList "3,7" and a tag silver dialog listing
		// "7" returns that dialog before any per-package lookup.
		if (bean == null) {
			return null;
		}

		LogUtil.d("cdh singleGameSliverDialogList: " + PowerDialogData.tagSliverDialogs);
		for (final PowerDialogBean powerBean : PowerDialogData.tagSliverDialogs) {
			if (powerBean != null) {
				String gameTagList = bean.getClassicInfo().tcyTagList;
				if (gameTagList == null) {
					continue;
				}

				String[] tag = gameTagList.split(",");
				for (String str : tag) {
					if (str != null && powerBean.getGameTagList().contains(str)) {
						return powerBean;
					}
				}
			}
		}

		LogUtil.d("cdh singleGameSliverDialogList: " + PowerDialogData.gameSliverDialogs);
		// A map entry with id 0 counts as no dialog; otherwise the dialog whose configId equals
		// the stored id is returned. The maps are filled by initPowerDialogData and
		// initSliverDialogData.
		if (PowerDialogData.gameSliverDialogMap.containsKey(bean.gamePackageName) && PowerDialogData.gameSliverDialogMap.get(bean.gamePackageName).getGameSliverDialogId() != 0) {
			for (PowerDialogBean powerBean : PowerDialogData.gameSliverDialogs) {
				if (powerBean != null
						&& powerBean.getConfigId() == PowerDialogData.gameSliverDialogMap.get(bean.gamePackageName)
								.getGameSliverDialogId()) {
					return powerBean;
				}
			}
		}

		for (PowerDialogBean powerBean : PowerDialogData.tagDialogs) {
			if (powerBean != null) {
				String gameTagList = bean.getClassicInfo().tcyTagList;
				if (gameTagList == null) {
					continue;
				}
				String[] tag = gameTagList.split(",");
				for (String str : tag) {
					if (powerBean.getGameTagList().contains(str)) {
						return powerBean;
					}
				}
			}
		}

		// Same lookup as the silver one above, using gameDialogMap and getGameDialogId against
		// gameDialogs.
		if (PowerDialogData.gameDialogMap.containsKey(bean.gamePackageName) && PowerDialogData.gameDialogMap.get(bean.gamePackageName).getGameDialogId() != 0) {
			for (PowerDialogBean powerBean : PowerDialogData.gameDialogs) {
				if (powerBean != null
						&& powerBean.getConfigId() == PowerDialogData.gameDialogMap.get(bean.gamePackageName)
								.getGameDialogId()) {
					return powerBean;
				}
			}
		}
		return null;
	}

	/**
	 * 读取AppConfig.json文件中的参数
	 */
	public static Object readAppConfig(Context context, String gameAbbr, String key) {
		// Returns the raw JSON value for the key, which may be a String, number or other JSON
		// type; callers use toString on it. Returns null when the file is absent, the JSON does
		// not parse, or the key is missing.
		File appConfigFile = new File(BusinessUtils.getUpdateDirectory(context)
				+ "/" + gameAbbr + "/" + "AppConfig.json");
		if (appConfigFile.exists()) {
			String appConfigStr = FileUtils.readStrFromFile(appConfigFile);
			JSONObject appConfigJson = null;
			try {
				appConfigJson = new JSONObject(appConfigStr);
				return appConfigJson.opt(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 读取ChannelConfig.json文件中的推荐人id
	 */
	public static String readRecommenderId(Context context, AppBean bean) {
		// Returns "" for null arguments, null when ChannelConfig.json does not exist, and "" when
		// the JSON is invalid or lacks "recommander_id".
		if (context == null || bean == null) {
			return "";
		}
		String recommenderId = "";
		File appConfigFile = new File(BusinessUtils.getUpdateDirectory(context)
				+ "/" + bean.gameAbbreviation + "/" + "ChannelConfig.json");

		if (!appConfigFile.exists()) {
			return null;
		}
		String appConfigStr = FileUtils.readStrFromFile(appConfigFile);
		JSONObject appConfigJson = null;
		try {
			appConfigJson = new JSONObject(appConfigStr);
			recommenderId = appConfigJson.optString("recommander_id", "");
			return recommenderId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recommenderId;
	}

	/**
	 * 获取经典模式下已安装的游戏列表
	 *
	 * @param context
	 * @return
	 */
	public static List<AppBean> getClassicGames(Context context) {
		// Excludes off games (isOn false) and never includes uninstalled download tasks.
		return getClassicGames(context, false);
	}

	/**
	 * 获取经典模式下已安装的游戏列表
	 * 
	 * @param context
	 *            上下文环境
	 * @param isOn
	 * @return 游戏列表
	 */
	public static List<AppBean> getClassicGames(Context context, boolean isOn) {
		return getFilteredGames(context, isOn, false, GameMode.MODE_CLASSIC);
	}

	public static List<AppBean> getFilteredGames(Context context, boolean isOn,
			boolean isDownloading, GameMode gameModel) {
		// isFilterJJDW defaults to true, so games abbreviated "jjdw" are kept in the result.
		return getFilteredGames(context, isOn, isDownloading, gameModel,true);

	}

	/**
	 * 获取对应模式下已安装的游戏（可包含下载中的游戏）
	 * isFilterJJDW为false时过滤掉简称为jjdw的游戏
	 * @return 游戏列表
	 */
	public static List<AppBean> getFilteredGames(Context context, boolean isOn,
			boolean isDownloading, GameMode gameModel, boolean isFilterJJDW) {
		// Keeps installed games from the mode's catalog. H5 games are always installed, so they
		// are kept only when isGameReady, that is, once launched. Example: an H5 game never opened
		// is dropped, and after its first launch it appears.
		List<AppBean> list = new ArrayList<AppBean>();
		List<AppBean> commendGame = GameDataManager.getInstance().getGames(gameModel, true, true, isOn);
		if (commendGame != null) {
			for (AppBean data : commendGame) {
				if (data == null || (!isFilterJJDW && "jjdw".equals(data.gameAbbreviation))){
					continue;
				}

				if (isGameInstalled(context, data)) {
					if (data.appType == 3) {
						if (isGameReady(data.gamePackageName)) {
							list.add(data);
						}
					} else {
						list.add(data);
					}
				} else {
					// Uninstalled games are included only when isDownloading is true and their
					// task has getStatus() 16 with its file getDownloadSavePath() present.
					if (isDownloading) {
						DownloadTask DownloadTask = GameDownloadManager.getInstance().getTask(
								data.gamePackageName);
						if (DownloadTask != null
								&& DownloadTask.getStatus() == 16
								&& FileHelper.exists(DownloadTask.getDownloadSavePath())) {
							list.add(data);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取可更新的游戏列表（经典）
	 * 
	 * @param context
	 * @return
	 */
	public static List<AppBean> getUpdatableGames(Context context) {
		// Only games with a task whose file is present qualify. An uninstalled game is always
		// included; an installed one only when the task's version is newer than its installed
		// version name.
		List<AppBean> list = new ArrayList<AppBean>();
		List<AppBean> commendGame = GameDataManager.getInstance().getGames(GameMode.MODE_CLASSIC, true, true,false);
		if (commendGame != null) {
			for (AppBean data : commendGame) {
				if (data == null) {
					continue;
				}
				DownloadTask DownloadTask = GameDownloadManager.getInstance().getTask(
						data.gamePackageName);
				// Only tasks with getStatus() 16 and an existing file getDownloadSavePath() count. An installed game
				// qualifies only when VersionUtils.isNewVersion holds for its installed version
				// name and the task's getVersionName().
				if (DownloadTask != null && DownloadTask.getStatus() == 16
						&& FileHelper.exists(DownloadTask.getDownloadSavePath())) {
					if (isGameInstalled(context, data)) {
						if (VersionUtils.isNewVersion(getGameVersionName(context, data), DownloadTask.getVersionName())) {
                            list.add(data);
						}
					} else {
						list.add(data);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取对应模式下需要更新的游戏
	 * 
	 * @param context
	 *            上下文环境
	 * @param isOn
	 * @return 游戏列表
	 */
	public static List<AppBean> getInstalledGames(Context context,
			GameMode gameMode, boolean isOn) {
		// Returns only the games of the mode for which checkNeedUpdate, with the intro-info rule
		// off, holds, then sorts them with SortUtils.sortGames.
		List<AppBean> list = new ArrayList<AppBean>();
		List<AppBean> commendGame = GameDataManager.getInstance().getGames(gameMode, true, true, isOn);
		if (commendGame != null) {
			for (AppBean data : commendGame) {
				if (data == null) {
					continue;
				}

				if (checkNeedUpdate(context, data, false)) {
					list.add(data);
				}
			}
			SortUtils.sortGames(list);
		}
		return list;
	}

	/**
	 * 获取经典模式下需要更新的游戏
	 * 
	 * @param context
	 * @return
	 */
	public static List<AppBean> getClassicInstalledGames(Context context) {
		// Same selection as getInstalledGames, fixed to classic mode and including off games.
		List<AppBean> list = new ArrayList<AppBean>();
		List<AppBean> commendGame = GameDataManager.getInstance().getGames(GameMode.MODE_CLASSIC, true,true, true);
		if (commendGame != null) {
			for (AppBean data : commendGame) {
				if (data == null) {
					continue;
				}
				if (checkNeedUpdate(context, data, false)) {
					list.add(data);
				}
			}
			SortUtils.sortGames(list);
		}
		return list;
	}
	
	/**
	 * 获取正在下载的游戏
	 */
	public static List<AppBean> getDownloadingGames(Context context, GameMode gameMode, boolean isOn) {
		// Tasks are sorted first, so the result keeps task order. Each task id is looked up as a
		// bean within gameMode, and tasks without a bean in that mode are dropped.
		List<AppBean> downloadingGames = new ArrayList<AppBean>();
		List<DownloadTask> downloadTasks = GameDownloadManager.getInstance()
				.getTasks(false);
		SortUtils.sortTasks(downloadTasks);
		if (downloadTasks != null) {
			for (DownloadTask DownloadTask : downloadTasks) {
				if (DownloadTask == null) {
					continue;
				}
				// 获取对应模式下的正在下载游戏
				AppBean downloading = GameDataManager.getInstance().getAppBean(DownloadTask.getId(), gameMode);
				if (downloading != null) {
					downloadingGames.add(downloading);
				}
			}
			// The hall's own self-update task, when present and its getIsSilent() is false, goes first.
			if (isOn) {
				// 添加自更新的任务
				DownloadTask pTask = GameDownloadManager.getInstance().getTask(context.getPackageName());
				// The self-update bean is inserted at index 0 so it heads the list; it is added
				// only when the task list itself was non-null.
				if (pTask != null && !pTask.getIsSilent() && GameDownloadManager.isSelfUpdateTask(pTask)) {
					AppBean tcyP = GameDataManager.getInstance().getAppBean(context.getPackageName());
					if (tcyP != null) {
						downloadingGames.add(0, tcyP);
					}
				}
			}
		}
		return downloadingGames;
	}
	
	/**
	 * 获取下载中的游戏列表
	 * @return
	 */
    public static List<AppBean> getDownloadGames(Context context,
                                                 boolean isCheckUpdate) {
        // Same as getDownloadingGames without a mode filter: any task whose id has a catalog bean
        // is listed, and isCheckUpdate controls the self-update entry at the front.
        List<AppBean> lists = new ArrayList<AppBean>();
		List<DownloadTask> downloadTasks = GameDownloadManager.getInstance()
				.getTasks(false);
		SortUtils.sortTasks(downloadTasks);
		if (downloadTasks != null) {
			for (DownloadTask downloadTask : downloadTasks) {
				if (downloadTask == null) {
					continue;
				}
				AppBean downloading = GameDataManager.getInstance().getAppBean(downloadTask.getId());
				if (downloading != null) {
					lists.add(downloading);
				}
			}
			if (isCheckUpdate) {
				// 添加自更新的任务
				DownloadTask pTask = GameDownloadManager.getInstance().getTask(context.getPackageName());
				if (pTask != null && !pTask.getIsSilent() && GameDownloadManager.isSelfUpdateTask(pTask)) {
					AppBean tcyP = GameDataManager.getInstance().getAppBean(context.getPackageName());
					if (tcyP != null) {
						lists.add(0, tcyP);
					}
				}
			}
		}
		return lists;
    }
	
	/**
	 * 获取对应模式下正在下载的游戏和需要更新的游戏
	 * 
	 * @param context
	 *            上下文环境
	 * @param gameMode
	 * @param isOn
	 * @return 游戏列表
	 */
	public static List<AppBean> getGamesWithDownloads(Context context,
			GameMode gameMode, boolean isOn) {
		// Builds one list: downloading games of the mode in task order, followed by the games
		// needing an update that are not already downloading, sorted separately. Example: A
		// downloading and B needing an update give [A, B]; if A also needs an update it still
		// appears once.
		List<AppBean> downloadingGames = new ArrayList<AppBean>();
		List<DownloadTask> downloadTasks = GameDownloadManager.getInstance()
				.getTasks(false);
		SortUtils.sortTasks(downloadTasks);
		if (downloadTasks != null) {
			for (DownloadTask DownloadTask : downloadTasks) {
				if (DownloadTask == null) {
					continue;
				}
				// 获取对应模式下的正在下载游戏
				AppBean downloading = GameDataManager.getInstance().getAppBean(DownloadTask.getId(), gameMode);
				if (downloading != null) {
					downloadingGames.add(downloading);
				}
			}
		}

		List<AppBean> installedGames = GameDataManager.getInstance().getGames(gameMode, true,
				true, isOn);

		List<AppBean> sortedInstallGames = new ArrayList<AppBean>();
		if (installedGames != null) {
			for (AppBean data : installedGames) {
				if (data == null) {
					continue;
				}
				if (checkNeedUpdate(context, data, false)
						&& !downloadingGames.contains(data)) {
					sortedInstallGames.add(data);
				}
			}
			SortUtils.sortGames(sortedInstallGames);
			downloadingGames.addAll(sortedInstallGames);
		}
		return downloadingGames;
	}
	
	/**
	 * 游戏下载确认框
	 * 
	 * @param context
	 * @param bean
	 * @param listener
	 */
    public static void confirmDownload(final Context context,
                                       final AppBean bean,
                                       final DownloadButtonListener listener) {
		// When no resource confirmation is pending, the download starts at once. Confirming clears
		// the needResourceConfirm flag, so later downloads skip the dialog; cancelling closes the
		// dialog without downloading or calling the listener.
		if (!GameDownloadManager.getInstance().needResourceConfirm()) {
			GameDownloadManager.getInstance().download(bean.gamePackageName, bean);
			if (listener != null) {
				listener.onDownloadClick();
			}
		} else {
			HallAlertDialog dialog = new HallAlertDialog.Builder(context)
					.setTitle(context.getString(R.string.dialog_title_tips_download))
					.setDescription("为了确保游戏能正常运行，您需要额外下载游戏资源（4M），是否继续下载？")
					.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							GameDownloadManager.getInstance()
									.download(bean.gamePackageName, bean);
							GameDownloadManager.getInstance().setNeedResourceConfirm(false);

							if (listener != null) {
								listener.onDownloadClick();
							}
						}
					}).setNegativeButton(context.getString(R.string.dialog_cancel), null).create();

			dialog.show();
		}
	}

	/**
	 * 需要额外下载资源时的下载确认框
	 * 
	 * @param context
	 * @param bean
	 * @param listener
	 * @param fromFlag
	 */
	public static void confirmDownloadWithFlag(final Context context,
			final AppBean bean, final DownloadButtonListener listener,
			final String fromFlag) {
		// Same flow as confirmDownload, but the download is queued with false and fromFlag.
		if (!GameDownloadManager.getInstance().needResourceConfirm()) {
			GameDownloadManager.getInstance().download(bean.gamePackageName, bean, false, fromFlag);
			if (listener != null) {
				listener.onDownloadClick();
			}
		} else {
			HallAlertDialog dialog = new HallAlertDialog.Builder(context)
					.setTitle(context.getString(R.string.dialog_title_tips_download))
					.setDescription("为了确保游戏能正常运行，您需要额外下载游戏资源（4M），是否继续下载？")
					.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							GameDownloadManager.getInstance().download(
									bean.gamePackageName, bean, false, fromFlag);
							GameDownloadManager.getInstance().setNeedResourceConfirm(false);

							if (listener != null) {
								listener.onDownloadClick();
							}
						}
					}).setNegativeButton(context.getString(R.string.dialog_cancel), null).create();

			dialog.show();
		}
	}

	/**
	 * 非wifi环境下的游戏下载确认框，取消时发送取消广播
	 * 
	 * @param context
	 * @param bean
	 * @param listener
	 */
    public static void confirmDownloadWithCancel(final Context context,
                                                 final AppBean bean,
                                                 final DownloadButtonListener listener) {
		// Gated by needNetworkConfirm, not the resource flag. Confirming clears that flag;
		// cancelling sends the "TAG_UPDATE_TCY_APP_CANCLE" action through HallBroadcastManager.
		if (!GameDownloadManager.getInstance().needNetworkConfirm()) {
			GameDownloadManager.getInstance().download(bean.gamePackageName, bean);
			if (listener != null) {
				listener.onDownloadClick();
			}
		} else {
			HallAlertDialog dialog = new HallAlertDialog.Builder(context)
					.setTitle(context.getString(R.string.dialog_title_tips_download))
					.setDescription("您当前在非无线网络环境下下载游戏，会消耗流量产生费用。是否继续下载？")
					.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							GameDownloadManager.getInstance().download(bean.gamePackageName, bean);
							GameDownloadManager.getInstance().setNeedNetworkConfirm(false);

							if (listener != null) {
								listener.onDownloadClick();
							}
						}
					}).setNegativeButton(context.getString(R.string.dialog_cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									HallBroadcastManager.getInstance().sendAction("TAG_UPDATE_TCY_APP_CANCLE");
								}
							}).create();

			dialog.show();
		}
	}

	/**
	 * 非wifi网络下载的情况下
	 * 
	 * @param context
	 * @param bean
	 * @param listener
	 */
    public static void confirmNotWifiDownload(final Context context,
                                              final AppBean bean,
                                              final DownloadButtonListener listener,
											  final String fromFlag) {
		// When confirmation is needed, the dialog goes through DialogUtil with priority 5 and
		// appears only if needShowDialog allows it; otherwise nothing is downloaded.
		if (!GameDownloadManager.getInstance().needNetworkConfirm()) {
			GameDownloadManager.getInstance().download(bean.gamePackageName, bean, false,
					fromFlag);
			if (listener != null) {
				listener.onDownloadClick();
			}
		} else {
			DialogBean dialogBean = new NotWifiDownloadDialog(
					DialogBean.DialogType.NOT_WIFI_DOWNLOAD, 5,
					context, context,bean, fromFlag, listener);
			if(DialogUtil.needShowDialog(dialogBean)){
				dialogBean.showDialog();
			}
		}
	}

	/**
	 * 显示wifi环境下的更新弹窗
	 * 
	 * @param context
	 * @param bean
	 */
    public static void showWeekUpdateDialog(Context context,
                                            AppBean bean,
                                            DownloadButtonListener listener) {
		// The NewVersionDialog is shown through DialogUtil with priority 5 and only when
		// needShowDialog allows it.
		DialogBean dialogBean = new NewVersionDialog(
				DialogBean.DialogType.WEEK_UPDATE_GAME_WITH_WIFI,
				5, context, context,
				bean, listener);
		if (DialogUtil.needShowDialog(dialogBean)){
			dialogBean.showDialog();
		}
	}
	
	/**
	 * 重新下载
	 * @param context
	 * @param data
	 */
	public static void reDownload(Context context, AppBean data) {
		// Routes through downloadGameByNet with no listener, so network checks and dialogs still
		// apply.
		downloadGameByNet(context, data, null);
	}

	/**
	 * 更新游戏
	 * @param context
	 * @param data
	 */
	public static void upgradeGame(Context context, AppBean data) {
		// Routes through downloadGameNetAware with no listener, so the forced-update rules decide
		// between redownloading and a dialog.
		downloadGameNetAware(context, data, null);
	}

	/**
	 * 下载游戏
	 * 
	 * @param context
	 * @param data
	 */
	public static void confirmDownload(Context context, AppBean data) {
		// Despite its name this overload shows no dialog itself; it delegates to downloadGame with
		// no listener and an empty flag.
		LogUtil.d("testDownLoad GameUtils.downloadGame 848 appid = " + data.appId);
		downloadGame(context, data, (DownloadButtonListener) null);
	}
	
	/**
	 * 下载游戏，当不为wifi时进行提示
	 * 
	 * @param context
	 * @param data
	 * @param listener
	 * @param flag
	 */
    public static void downloadGame(final Context context,
                                    final AppBean data,
                                    final DownloadButtonListener listener,final String flag) {
		// Without a network only a toast is shown. On Wi-Fi the download starts at once. On other
		// networks native games get the non-Wi-Fi dialog; hybrid games get it when
		// ResourceManager.isResourceReady, otherwise the resource confirmation. H5 games get
		// nothing on mobile. Example: hybrid game, mobile data, resource not ready leads to
		// confirmDownloadWithFlag.
		if (context != null && data != null) {
			if (!NetUtils.hasNetWork()) {
				Toast.makeText(context, "当前无网络，请检查网络设置",Toast.LENGTH_SHORT).show();
			} else if (NetUtils.hasWifiNetWork()) {
				GameDownloadManager.getInstance()
						.download(data.gamePackageName, data,false,flag);
				if (listener != null) {
					listener.onDownloadClick();
				}
			} else {
				if (data.appType == 1) {
					GameUtils.confirmNotWifiDownload(context, data, listener,flag);
				} else if (data.appType == 2) {
					boolean isResourceDownloading = ResourceManager.isResourceReady();
					if (isResourceDownloading) {
						GameUtils.confirmNotWifiDownload(context, data, listener,flag);
					} else {
						GameUtils.confirmDownloadWithFlag(context, data, listener,flag);
					}
				}
			}
		}
	}
	
	/**
	 * 下载游戏
	 * 
	 * @param context
	 * @param data
	 * @param listener
	 */
    public static void downloadGame(final Context context,
                                    final AppBean data,
                                    final DownloadButtonListener listener) {
		// Delegates with an empty fromFlag.
		downloadGame(context, data, listener, "");
	}

	/**
	 * 下载游戏，当不为wifi时进行提示
	 * 
	 * @param context
	 * @param appBean
	 * @param downloadListener
	 */
    public static void downloadGameByNet(final Context context,
                                         final AppBean appBean,
                                         final DownloadButtonListener downloadListener) {
		// Same decision tree as downloadGame, using confirmDownloadWithCancel and confirmDownload,
		// and queueing without a flag.
		if (context != null && appBean != null) {
			if (!NetUtils.hasNetWork()) {
				Toast.makeText(context, "当前无网络，请检查网络设置",Toast.LENGTH_SHORT).show();
			} else if (NetUtils.hasWifiNetWork()) {
				GameDownloadManager.getInstance()
						.download(appBean.gamePackageName, appBean);
				if (downloadListener != null) {
					downloadListener.onDownloadClick();
				}
			} else {
				if (appBean.appType == 1) {
					confirmDownloadWithCancel(context, appBean, downloadListener);
				} else if (appBean.appType == 2) {
					boolean isResourceDownloading = ResourceManager.isResourceReady();
					if (isResourceDownloading) {
						confirmDownloadWithCancel(context, appBean, downloadListener);
					}else {
						confirmDownload(context, appBean, downloadListener);
					}
				}
			}
		}
	}

	/**
	 * 更新游戏，根据网络环境和是否强制更新给出提示
	 * 
	 * @param context
	 * @param appBean
	 * @param downloadListener
	 */
    public static void downloadGameNetAware(final Context context,
                                            final AppBean appBean,
                                            final DownloadButtonListener downloadListener) {
		// On Wi-Fi a forced update redownloads at once and any other update shows the weak
		// NewVersionDialog. On mobile data a forced update shows a strong dialog built here; any
		// other update shows UpgradeDialog, both through DialogUtil with priority 5.
		if (context != null && appBean != null) {
			if (!NetUtils.hasNetWork()) {
				Toast.makeText(context, "当前无网络，请检查网络设置",Toast.LENGTH_SHORT).show();
			} else if (NetUtils.hasWifiNetWork()) {
                if (isForceUpdate(context, appBean)) {
                    GameDownloadManager.getInstance()
                            .redownload(appBean.gamePackageName, appBean);
                    if (downloadListener != null) {
                        downloadListener.onDownloadClick();
                    }
                } else {
                    showWeekUpdateDialog(context, appBean, downloadListener);
                }
            }else {
				if (isForceUpdate(context, appBean)) {
					// The dialog is created lazily by DialogUtil through createDialog; its dismiss
					// listener reports this dialog type back to DialogUtil.dialogDismiss.
					DialogBean dialog = new DialogBean(DialogBean.DialogType.STRONG_UPDATE_GAME_WITH_4G
							,5,context) {

						@Override
						public Dialog createDialog() {
							HallAlertDialog dialog = new HallAlertDialog.Builder(
									context)
									.setTitle("升级提示")
									.setDescription(
											"该游戏只有升级后才能继续玩，升级可能消耗流量产生费用，是否继续升级？")
									.setPositiveButton("立即升级",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													DownloadTask downloadTask = GameDownloadManager.getInstance().getTask(appBean.gamePackageName);
													// While the existing task's getStatus() is 128, a toast is
													// shown and nothing is redownloaded.
													if (downloadTask != null && downloadTask.getStatus() == 128) {
														ToastUtils.showToast(R.string.installing, 1000);
														return;
													}
													GameDownloadManager.getInstance().redownload(appBean.gamePackageName, appBean);
													if (downloadListener != null) {
														downloadListener.onDownloadClick();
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
					if (DialogUtil.needShowDialog(dialog)) {
						dialog.showDialog();
					}
				} else {
					DialogBean dialog = new UpgradeDialog(
							DialogBean.DialogType.WEEK_UPDATE_GAME_WITH_4G,
							5, context, context, appBean,
							downloadListener);
					if(DialogUtil.needShowDialog(dialog)){
						dialog.showDialog();
					}
				}
			}
		}
	}

	/**
	 * 启动游戏，不显示权重弹窗
	 *
	 * @param context         上下文
	 * @param appBean         要打开的游戏
	 * @param userId
	 * @param userName
	 * @param preloadImageUrl 预加载图片Url
	 * @param extBundle
	 */
	public static int launchGame(Context context, AppBean appBean, String userId, String userName, String preloadImageUrl, Bundle extBundle) {
		// Bypasses the power dialog and passes isDialog true, so an H5 game opens immediately.
		return launchGameInternal(context, appBean, userId, userName, preloadImageUrl, extBundle, true);
	}

	/**
	 * 启动游戏，可能显示权重弹窗
	 *
	 * @param context         上下文
	 * @param appBean         要打开的游戏
	 * @param extra
	 */
	public static int launchGameByExtra(Context context, AppBean appBean, String extra) {
		// The extra string is passed in the preloadImageUrl position.
		return launchGameWithPower(context, appBean, null, null, extra);
	}

	/**
	 * 启动游戏，可能显示权重弹窗
	 *
	 * @param context         上下文
	 * @param appBean         要打开的游戏
	 * @param userId
	 * @param userName
	 */
	public static int launchGameWithUser(Context context, AppBean appBean, String userId, String userName) {
		return launchGameWithPower(context, appBean, userId, userName, null);
	}

	/**
	 * 带附加参数启动游戏
	 *
	 * @param context         上下文
	 * @param appBean         要打开的游戏
	 * @param preloadImageUrl 附加参数
	 */
	public static int launchGameWithBundle(Context context, AppBean appBean, String preloadImageUrl) {
		// The preloadImageUrl argument is stored as "extra" in the bundle, while launchGame
		// receives null as the image URL. The user id is stringified from UserDataCenter, so a
		// missing user still yields text.
		Bundle arg = new Bundle();
		arg.putInt("type", 1);
		arg.putInt("subtype", 7);
		arg.putInt("source", 1);
		arg.putInt("destination", 1);
		arg.putString("content", null);
		arg.putString("extra", preloadImageUrl);
		return launchGame(context, appBean, UserDataCenter.getInstance().getUserID() + "", UserDataCenter.getInstance().getUserName(), null, arg);
	}

	/**
	 * 启动游戏，内部显示权重弹窗
	 *
	 * @param context         上下文
	 * @param appBean         要打开的游戏
	 * @param userId
	 * @param userName
	 * @param preloadImageUrl 预加载图片Url
	 */
	public static int launchGameWithPower(Context context, AppBean appBean, String userId, String userName, String preloadImageUrl) {
		// Always asks for the power dialog; see launchGameOrPower.
		return launchGameOrPower(context, appBean, userId, userName, preloadImageUrl, true);
	}

	/**
	 * 启动游戏，不显示权重弹窗
	 * 
	 * @param context
	 * @param appBean
	 * @param isOpenNow H5游戏是否立即打开
	 * @return
	 */
	public static int launchGameWithFlag(Context context, AppBean appBean, boolean isOpenNow) {
		// Skips the power dialog. With isOpenNow false an H5 game is counted and registered but
		// not opened; see startH5Game.
		return launchGameInternal(context, appBean, null, null, null, null, isOpenNow);
	}

	/**
	 * Returns the launch result (1 started, 0 not) when no dialog is shown, or -1 when a power
	 * dialog takes over. The account and password values arrive in the userId and userName
	 * positions of callers such as launchGameWithUser.
	 */
	public static int launchGameOrPower(Context context, AppBean appBean, String account, String password, String preloadImageUrl, boolean isShowDialog) {
		int result = 0;
		if (!isShowDialog) {
			result = launchGame(context, appBean, account, password, preloadImageUrl, null);
		} else {
			PowerDialogBean bean = findPowerDialog(appBean);
			if (bean == null) {
				LogUtil.d("cdh powerdialog is null");
				result = launchGame(context, appBean, account, password, preloadImageUrl, null);
			} else {
				showPowerDialog(context, appBean, account, password, preloadImageUrl, bean);
				result = -1;
			}
		}
		return result;
	}


	/**
	 * 显示权重弹窗，不满足显示条件时直接启动游戏
	 *
     */
    public static void showPowerDialog(final Context context,
                                       final AppBean appBean,
                                       final String account,
                                       final String password,
                                       final String preloadImageUrl,
                                       final PowerDialogBean powerDialog) {
		// Each guard below launches the game directly instead of showing anything: no dialog, end
		// time passed, a type-4 dialog fetched on a different day, or a once-per-24-hour dialog
		// shown recently.
		if (powerDialog == null) {
			LogUtil.d("cdh null");
			launchGame(context, appBean, account, password, preloadImageUrl, null);
			return;
		}
		LogUtil.d("cdh " + powerDialog.toString());
		if (powerDialog.getEndTime() < System.currentTimeMillis()) {
			LogUtil.d("cdh overtime");
			launchGame(context, appBean, account, password, preloadImageUrl, null);
			return;
		}
		// Dividing epoch milliseconds by 86,400,000 gives a UTC day index. Example: data fetched
		// at 23:59 UTC and a launch at 00:01 UTC the next day give different indexes, so the game
		// launches without the dialog.
		if (powerDialog.getDialogType() == 4 && System.currentTimeMillis() / (1000 * 60 * 60 * 24) != (powerDialog.getGetDataTime() / (1000 * 60 * 60 * 24))) {
			LogUtil.d("cdh anotherday");
			launchGame(context, appBean, account, password, preloadImageUrl, null);
			return;
		}
		// The last show time is stored per user id and config id by the write at the end of this
		// method.
		if (powerDialog.getShowTimesType() == 1
				&& System.currentTimeMillis()
						- HallSpHelper.getInstance()
								.getDialogShowTime("" + UserDataCenter.getInstance().getUserID(), powerDialog.getConfigId()) < 1000 * 60 * 60 * 24) {
			LogUtil.d("cdh  123");
			launchGame(context, appBean, account, password, preloadImageUrl, null);
			return;
		}
		HallAlertDialog.Builder builder = new HallAlertDialog.Builder(context);
		builder.setTitle(powerDialog.getDialogTitle());
		builder.setDescription(powerDialog.getDialogContent());
		builder.setCancelable(false);

		// Confirm types 2 to 5 add a positive button and type 1 adds none; any other type launches
		// the game without a dialog.
		if (powerDialog.getConfirmBtnType() >= 2 && powerDialog.getConfirmBtnType() <= 5) {
			builder.setPositiveButton(powerDialog.getConfirmBtnText(),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// Type 2 only dismisses. Type 3 opens confirmBtnContent in
							// EventWebActivity. Type 4 routes it through PageRouter, which needs
							// the context to be an Activity. Type 5 looks it up as a game. The
							// delayed dismiss variant is used after navigation succeeds.
							if (powerDialog.getConfirmBtnType() == 2) {
								DialogUtil
										.dialogDismiss(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
												: DialogBean.DialogType.WEEK_POWERDIALOG);
							} else if (powerDialog.getConfirmBtnType() == 3) {
								Intent intent = new Intent(context, EventWebActivity.class);
								intent.putExtra("webviewUrl", powerDialog.getConfirmBtnContent());
								context.startActivity(intent);
								DialogUtil
										.dialogDismissDelay(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
												: DialogBean.DialogType.WEEK_POWERDIALOG);
							} else if (powerDialog.getConfirmBtnType() == 4) {
								if (PageRouter.getInstance().open((Activity) context, powerDialog.getConfirmBtnContent())) {
									DialogUtil
											.dialogDismissDelay(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
													: DialogBean.DialogType.WEEK_POWERDIALOG);
								} else {
									DialogUtil
											.dialogDismiss(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
													: DialogBean.DialogType.WEEK_POWERDIALOG);
								}
							} else {
								AppBean tempAppBean = GameDataManager.getInstance().findAppBean(powerDialog.getConfirmBtnContent());
								if (tempAppBean != null) {
									DialogUtil
											.dialogDismissDelay(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
													: DialogBean.DialogType.WEEK_POWERDIALOG);
									FreeGiftCallback freeGiftCallback = null;
									if (freeGiftCallback != null) {
										freeGiftCallback.onGift((Activity)context, tempAppBean);
									}
								} else {
									DialogUtil
											.dialogDismiss(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
													: DialogBean.DialogType.WEEK_POWERDIALOG);
								}
							}

						}
					});
		} else if (powerDialog.getConfirmBtnType() != 1) {
			launchGame(context, appBean, account, password, preloadImageUrl, null);
			return;
		}

		// Close types 2 and 3 add a negative button, and type 3 also launches the game; type 1
		// adds none; any other type launches the game without a dialog.
		if (powerDialog.getCloseBtnType() == 2 || powerDialog.getCloseBtnType() == 3) {
			builder.setNegativeButton(powerDialog.getCloseBtnText(),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (powerDialog.getCloseBtnType() != 2) {
								launchGame(context, appBean, account, password, preloadImageUrl, null);
							}
							DialogUtil.dialogDismiss(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
									: DialogBean.DialogType.WEEK_POWERDIALOG);
						}
					});
		} else if (powerDialog.getCloseBtnType() != 1) {
			launchGame(context, appBean, account, password, preloadImageUrl, null);
			return;
		}
		final HallAlertDialog dialog = builder.create();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back dismisses only non-forced dialogs. Returning false leaves the key
				// unhandled, and setCancelable(false) keeps forced dialogs open.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& !powerDialog.isIsForce()) {
					 dialog.dismiss();
					 DialogUtil.dialogDismiss(powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
					 : DialogBean.DialogType.WEEK_POWERDIALOG);
				}
				return false;
			}
		});
		// Forced dialogs queue as STRONG_POWERDIALOG with priority 2, others as WEEK_POWERDIALOG
		// with priority 6; the prebuilt dialog is returned from createDialog.
		DialogBean bean = new DialogBean(
				powerDialog.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
						: DialogBean.DialogType.WEEK_POWERDIALOG,
				powerDialog.isIsForce() ? 2 : 6, context) {

			@Override
			public Dialog createDialog() {
				return dialog;
			}
		};
		LogUtil.d("cdh  gamepowerdialog");
		if(DialogUtil.needShowDialog(bean)){
			LogUtil.d("cdh  gamepowerdialog 5");
			bean.showDialog();
		}
		// This timestamp is what the 24-hour check above reads on the next launch for the same
		// user and config.
		HallSpHelper.getInstance().putDialogShowTime(
				"" + UserDataCenter.getInstance().getUserID(),
				powerDialog.getConfigId(), System.currentTimeMillis());
	}

	/**
	 * 启动游戏：原生游戏直接启动已安装的APK；混合模式游戏启动更新包或已安装的APK；H5游戏通过H5 SDK打开。
	 * 启动失败时尝试启动关联的游戏。
	 *
	 * @param context         上下文
	 * @param appBean         要打开的游戏
	 * @param account
	 * @param password
	 * @param preloadImageUrl 预加载图片Url
	 * @param extBundle
	 * @param isDialog        H5游戏是否立即打开
	 * @return 1 启动成功，0 未启动
	 */
	public static int launchGameInternal(Context context, AppBean appBean, String account, String password, String preloadImageUrl, Bundle extBundle, boolean isDialog) {
		// Order matters: the launch event is reported first, then a hybrid game with an update
		// package waits for resources, then counters and the H5 start list are updated, then
		// dispatch by type. Returns 1 when started and 0 otherwise; the related-game fallback may
		// also yield -1.
		int result = 0;
		if (appBean == null || context == null) {
			return result;
		}
		LogUtil.e("gameAbbreviation" + appBean.gameAbbreviation);
		LogUtil.e(ResourceManager.isResourceReady() + "");
		//统计游戏启动
		reportLaunchEvent(context, appBean);
		// 如果是混合模式，而且更新包已经下载，资源未就绪时先下载资源
		if (appBean.appType == 2
				&& isUpdateDownloaded(context, appBean)) {
			// Returns 0 before any launch counting, so a blocked hybrid launch is not counted.
			if (!ResourceManager.isResourceReady()) {
				showResourceDownloadDialog(context);
				return result;
			}
		}

		// The launch count rises before the launch is attempted, so failed starts are counted too.
		appBean.launchCount = appBean.launchCount + 1;
		EventUtil.onGameEvent("launch", appBean.gamePackageName,
				appBean.appType);
		GameRecord.addLaunchCount(appBean.gamePackageName);
		// On first launch of an H5 game the package is added to the start list and PACKAGE_ADDED
		// is broadcast for it, which makes isGameReady true. GAME_CENTER_UPDATE follows 500 ms
		// later on the main thread.
		if (appBean.appType == 3 && !isGameReady(appBean.gamePackageName)){
			// 首次启动的H5游戏记录到启动列表，并发送安装广播
			Set<String> set = HallSpHelper.getInstance().getStringSet("h5_game_start_list",true);
			if (set != null) {
				if (!set.contains(appBean.gamePackageName)){
					set.add(appBean.gamePackageName);
					HallSpHelper.getInstance().putStringSet("h5_game_start_list",set,true);
					HallBroadcastManager.getInstance().sendBroadcast("android.intent.action.PACKAGE_ADDED", appBean.gamePackageName);
				}
			}else {
				Set<String> newSet = new HashSet<>();
				newSet.add(appBean.gamePackageName);
				HallSpHelper.getInstance().putStringSet("h5_game_start_list",newSet,true);
				HallBroadcastManager.getInstance().sendBroadcast("android.intent.action.PACKAGE_ADDED", appBean.gamePackageName);
			}
			ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					HallBroadcastManager.getInstance().sendBroadcast("GAME_CENTER_UPDATE");
				}
			},500);
		}

		// Hybrid and H5 games return straight from their start methods, so only a native game that
		// failed to start reaches the related-game fallback below.
		if (appBean.appType == 1) {
			result = launchInstalledApp(context, appBean, account, password,preloadImageUrl);
		}else if (appBean.appType == 2){
				return startLocalGame(context, appBean, account, password, preloadImageUrl,extBundle);
		}else if (appBean.appType == 3){
			return startH5Game(context,appBean,isDialog);
		}

		AppBean tempAppBean = GameDataManager.getInstance().getRelatedAppBean(appBean);
		AppBeanData appBeanData = GameDataManager.getInstance().getRelatedAppBeanData(appBean);

		if (result == 0 && appBeanData != null && tempAppBean != null) {
			AppBean parentBean = new AppBean();
			parentBean.appType = 2;
			parentBean.gamePackageName = appBeanData.gamePackageName;
			parentBean.gameAbbreviation = appBeanData.gameAbbreviation;
			// The fallback goes through launchGameWithPower, so the parent may show a power dialog
			// and return -1.
			result = launchGameWithPower(context, parentBean, account, password, preloadImageUrl);
		}
		return result;
	}

	/**
	 * 统计游戏启动数据
	 *
	 * @param context
	 * @param appBean
	 */
	public static void reportLaunchEvent(Context context, AppBean appBean) {
		// Chooses one of four event names: "first start" when getFirstStartFlag is 1, otherwise
		// plain start, each split by whether GameSwitchHelper treats the package as a change game.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", String.valueOf(ApiManager.getAccountApi().getLastTcyUserId()));
		hashMap.put("package", appBean.gamePackageName);
		//首次启动游戏标志
		if (HallSpHelper.getInstance().getFirstStartFlag() == 1) {
			if (GameSwitchHelper.getInstance().isChangeGame(appBean.gamePackageName)) {
				EventUtil.onEventCustom("login_app_first_start_change_game", hashMap);
			} else {
				EventUtil.onEventCustom("login_app_first_start_other_game", hashMap);
			}
		} else {
			if (GameSwitchHelper.getInstance().isChangeGame(appBean.gamePackageName)) {
				EventUtil.onEventCustom("login_app_start_change_game", hashMap);
			} else {
				EventUtil.onEventCustom("login_app_start_other_game", hashMap);
			}
		}
	}

	/**
	 * Always returns 0, even when the game was opened. With isOpenNow false nothing happens here.
	 * A devId that is not numeric is sent as appid 0, and the running state is written before the
	 * SDK is asked to open the URL.
	 */
	public static int startH5Game(Context context, AppBean appBean, boolean isOpenNow) {

		if (isOpenNow) {
			String h5GameUrl = buildH5GameUrl(appBean);
			int appId;
			try {
				appId = Integer.valueOf(appBean.devId);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				appId = 0;
			}

			GameUtils.setGameState(context, GameUtils.GAME_STATE_RUNNING);

			final HashMap<String, Object> data = new HashMap<String, Object>(2);
			data.put("appid", appId);
			data.put("url", h5GameUrl);
			data.put("appcode",appBean.gameAbbreviation);
			data.put("open_now",true);
			H5GameSdk.getInstance().startH5Game(data);
		}
		return 0;
	}

	// 构造H5游戏地址
	 public static String buildH5GameUrl(AppBean appBean) {
       // Example: h5GameUrl U, abbreviation ab and appId 5 give
       // U?gamecode=ab&gameid=5&GsClientData=<encoded JSON>&ext= with an empty ext. Only
       // GsClientData is URL-encoded; the other values are appended as they are.
       String params = "?gamecode=" + appBean.gameAbbreviation;
       params += "&gameid=" + appBean.appId;
       params += "&GsClientData=" + buildGsClientData(appBean);
       params += "&ext=";
       return  appBean.h5GameUrl + params;
   }
  
   /**
    * Builds the client-data JSON with fixed recommender id 3001 and code "tcyapp", then
    * URL-encodes it as UTF-8. An encoding failure yields ""; a JSONException stops adding further
    * fields but still encodes what was added.
    */
   public static String buildGsClientData(AppBean appBean) {
       JSONObject jsonObject = new JSONObject();

       MiniGameHelper uitl = new MiniGameHelper();

       try {
           jsonObject.put("GameId", Integer.valueOf(appBean.appId));
           jsonObject.put("GameCode", appBean.gameAbbreviation);
           jsonObject.put("GameVers", appBean.gameVersion);
           jsonObject.put("RecomGameId", 3001);
           jsonObject.put("RecomGameCode", "tcyapp");
           jsonObject.put("RecomGameVers", PackageUtilsInCommon.getVersionName());
           jsonObject.put("GroupId", ProfileManager.getInstance().getAppInfo().getGroupId());
           jsonObject.put("Channel", CtChannelInfoSDK.getInstance().getTcyChannel());
           jsonObject.put("HardId", UserUtils.getHardID());
           jsonObject.put("MobileHardInfo", DeviceInfo.getMobileHardInfo());
           jsonObject.put("PkgType", Integer.toString(CT108SDKManager.getInstance().getAppInfo().getPackageType()));
           jsonObject.put("UnionMiniGameId", Integer.toString(uitl.getUnionMiniGameId()));

       } catch (JSONException e) {
           e.printStackTrace();
       }

       String str = "";
       try {
           str = URLEncoder.encode(jsonObject.toString(), "UTF-8");

       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
       }
       return  str;
   }


	/**
	 * Returns 1 after asking PackageHelper to launch the game's own APK, or else its channel
	 * package; 0 when neither is installed.
	 */
	public static int launchInstalledApp(Context context, AppBean appBean, String account, String password, String preloadImageUrl) {
		int result = 0;
		if (appBean == null) {
			return result;
		}
		if (isApkInstalled(context,appBean)) {
			PackageHelper.launchApp(context,
					appBean.gamePackageName);
			result = 1;
		}else if (PackageUtilsInCommon.isApkInstalled(appBean.installedChannelPackage)) {
			PackageHelper.launchApp(context,appBean.installedChannelPackage);
			result = 1;
		}
		return result;
	}

	/**
	 * With an update package, PlatformActivity.startGame runs the game from its update directory,
	 * with a null resource path when resources ship in the app or ResourceManager's path
	 * otherwise. On SUCCESS it records the abbreviation, marks the state running, logs out the IM
	 * user and sets GameLaunchState. Without an update package it launches the APK or channel
	 * package.
	 */
	public static int startLocalGame(Context context, AppBean appBean, String account, String password, String preloadImageUrl, Bundle extBundle) {
		if (appBean == null) {
			return 0;
		}

		if (isUpdateDownloaded(context, appBean)) {
			boolean isResourceApp = ResourceManager.isResourceInApp();
			if (isResourceApp) {
				PlatformActivity.ErrorCode errorCode = PlatformActivity.startGame(context,
						BusinessUtils.getUpdateDirectory(context)
								+ appBean.gameAbbreviation + "/",
						null, account, password,
						preloadImageUrl, extBundle, UserDataCenter.getInstance().getAccessToken(), UserDataCenter.getInstance().getUserID() + "");
				if (errorCode == PlatformActivity.ErrorCode.SUCCESS) {
					PlatformActivity.setGameAbbr(appBean.gameAbbreviation);

					setGameState(context, GAME_STATE_RUNNING);

					// 游戏启动之后登出IM用户
					ApiManager.getFriendApi().friendLogout(true);
					GameLaunchState.launchedPackage = appBean.gamePackageName;
					GameLaunchState.launched = true;
					return 1;
				}
			} else if (ResourceManager.hasResourcePath()) {
				PlatformActivity.ErrorCode errorCode = PlatformActivity
						.startGame(
								context,
								BusinessUtils
										.getUpdateDirectory(context)
										+ appBean.gameAbbreviation + "/",
								ResourceManager.getResourcePath(), account, password,preloadImageUrl, extBundle, UserDataCenter.getInstance().getAccessToken(), UserDataCenter.getInstance().getUserID() + "");
				if (errorCode == PlatformActivity.ErrorCode.SUCCESS) {
					PlatformActivity
							.setGameAbbr(appBean.gameAbbreviation);

					GameUtils.setGameState(context, GameUtils.GAME_STATE_RUNNING);

					// 游戏启动之后登出IM用户
					ApiManager.getFriendApi().friendLogout(true);
					GameLaunchState.launchedPackage = appBean.gamePackageName;
					GameLaunchState.launched = true;
					return 1;
				}
			}
		} else {
			if (isApkInstalled(context,appBean)) {
				PackageHelper.launchApp(context,
						appBean.gamePackageName);
				return 1;
			} else if (PackageUtilsInCommon.isApkInstalled(appBean.installedChannelPackage)) {
				PackageHelper.launchApp(context,
						appBean.installedChannelPackage);
				return 1;
			}
		}
		return 0;
	}

	/**
	 * The package name is looked up with getAppBeanByCode; a null result passes through the launch
	 * chain and returns without starting anything.
	 */
	public static void launchGameByPackage(String packageName) {
		AppBean appBean = GameDataManager.getInstance().getAppBeanByCode(packageName);
		launchGame(CtGlobalDataCenter.applicationContext, appBean);
	}

	/**
	 * Only H5 games proceed, with isOpenNow false: launchGameInternal counts the launch and
	 * registers the game in the start list, but startH5Game opens nothing.
	 */
	public static void launchH5ByPackage(String packageName){
		AppBean appBean = GameDataManager.getInstance().getAppBeanByCode(packageName);
		if (appBean != null && appBean.appType == 3) {
			launchGameWithFlag(CtGlobalDataCenter.applicationContext,appBean,false);
		}
	}

	/**
	 * 启动游戏，可能显示权重弹窗
	 *
	 * @param context 上下文
	 * @param appBean 要打开的游戏
	 */
	public static int launchGame(Context context, AppBean appBean) {
		return launchGameWithPower(context, appBean, null, null, null);
	}

	/**
	 * When the resource task is already in a downloading state, the download is resumed and its
	 * progress shown without a dialog; otherwise "后台下载" only starts it in the background.
	 */
	public static void showResourceDownloadDialog(final Context context) {
		// 游戏资源下载中
		DownloadTask DownloadTask = ResourceManager.getResourceTask();
		// When a resource task exists and its isDownloadingStatus() is true, the download starts and its progress is
		// shown without asking.
		if (DownloadTask != null && DownloadTask.isDownloadingStatus()) {
			ResourceManager.startResourceDownload();
			ResourceManager.showResourceDownload(context);
		} else {
			HallAlertDialog dialog = new HallAlertDialog.Builder(context)
					.setTitle("下载确认")
					.setDescription("请下载最新游戏资源（4M），确保游戏能正常运行。")
					.setPositiveButton("后台下载",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									ResourceManager.startResourceDownload();
								}
							})
					.setNegativeButton(context.getString(R.string.dialog_cancel), null)
					.create();
			dialog.show();
		}
	}
    
	/**
	 * data must not be null. Hybrid games delete their update package if present, otherwise
	 * uninstall the APK or channel package, otherwise recurse into the related parent. Native
	 * games skip the update-package step. H5 games only broadcast PACKAGE_REMOVED and leave the
	 * start list.
	 */
	public static void uninstallGame(Context context, AppBean data) {

		AppBean temp = GameDataManager.getInstance().getRelatedAppBean(data);
		AppBeanData appBeanData = GameDataManager.getInstance().getRelatedAppBeanData(data);

		// 混合模式游戏
		if (data.appType == 2) {
			if (isUpdateDownloaded(context, data)) {// 下载了更新包,删除更新包
				EventUtil.onGameEvent("uninstall",
						data.gamePackageName, 2);

				// The task is removed before the delete, so it is gone even when deleting the
				// directory fails; the removal broadcast and the start-list cleanup happen only
				// after a successful delete.
				GameDownloadManager.getInstance()
						.removeTask(data.gamePackageName);

				File updateGamePath = new File(BusinessUtils.getUpdateDirectory(context) +
						data.gameAbbreviation + "/");
				boolean deleteSuccess = FileHelper.deleteDirectory(updateGamePath);
				if (deleteSuccess) {
					EventUtil.onGameEvent(
							"uninstallsuccess",
							data.gamePackageName, 2);
					//删除成功发送卸载广播
					HallBroadcastManager.getInstance().sendBroadcast("android.intent.action.PACKAGE_REMOVED", data.gamePackageName);
					removeH5GameFromStartList(data.gamePackageName);
				}
			} else if (PackageUtilsInCommon.isApkInstalled(data.gamePackageName)) {// 判断游戏包是否安装
				EventUtil.onGameEvent("uninstall",
						data.gamePackageName, 1);
				PackageUtilsInCommon.uninstallApk(data.gamePackageName);
			} else if (PackageUtilsInCommon.isApkInstalled(data.installedChannelPackage )) {
				EventUtil.onGameEvent("uninstall",
						data.gamePackageName, 1);
			PackageUtilsInCommon.uninstallApk(data.installedChannelPackage);
			} else if ((temp != null) && (appBeanData != null)) {
				GameDownloadManager.getInstance()
						.removeTask(data.gamePackageName);
				// 卸载关联的游戏
				AppBean parent = new AppBean();
				parent.appType = 2;
				parent.gamePackageName = appBeanData.gamePackageName;
				parent.gameAbbreviation = appBeanData.gameAbbreviation;
				uninstallGame(context, parent);
			}
		} else if (data.appType == 1) { // 原生游戏
			// 原生游戏是否安装
			if (isApkInstalled(context,data)) {
				EventUtil.onGameEvent("uninstall",
						data.gamePackageName, 1);
				PackageUtilsInCommon.uninstallApk(data.gamePackageName);
			} else if (PackageUtilsInCommon.isApkInstalled(data.installedChannelPackage )) {
				EventUtil.onGameEvent("uninstall",
						data.gamePackageName, 1);
			PackageUtilsInCommon.uninstallApk(data.installedChannelPackage);
			} else if ((temp != null) && (appBeanData != null)) {
				// 卸载关联的游戏
				GameDownloadManager.getInstance().removeTask(data.gamePackageName);
				AppBean parent = new AppBean();
				parent.appType = 2;
				parent.gamePackageName = appBeanData.gamePackageName;
				parent.gameAbbreviation = appBeanData.gameAbbreviation;
				uninstallGame(context, parent);
			}
		} else if (data.appType == 3) {
			HallBroadcastManager.getInstance().sendBroadcast("android.intent.action.PACKAGE_REMOVED", data.gamePackageName);
			Set<String> set = HallSpHelper.getInstance().getStringSet("h5_game_start_list",true);
			if (set != null) {
				set.remove(data.gamePackageName);
			}
			HallSpHelper.getInstance().putStringSet("h5_game_start_list",set,true);
		}
	}

	/**
	 * 删除游戏更新目录，完成后延时回调
	 * 
	 * @param context
	 * @param bean
	 * @param callback
	 */
    public static void uninstallGameWithCallback(Context context,
                                                 final AppBean bean,
                                                 final UninstallCallback callback) {
		// The delete runs through FileHelper's callback form. Task removal, the success event, the
		// broadcast and the start-list cleanup happen only on success. The callback fires a second
		// later through a Handler bound to the Looper of the thread that runs onDeleted.
		EventUtil
				.onGameEvent("uninstall",
						bean.gamePackageName,
						2);
		FileHelper
				.deleteDirectory(new File(
						BusinessUtils
								.getUpdateDirectory(context)
										+ bean.gameAbbreviation + "/"),
						new FileHelper.DeleteCallback() {

							@Override
							public void onDeleted(final boolean isSuccess) {
								if (isSuccess) {
									GameDownloadManager.getInstance()
											.removeTask(bean.gamePackageName);
									// 删除成功
									EventUtil
											.onGameEvent(
													"uninstallsuccess",
													bean.gamePackageName,
													2);
									// 发送卸载广播
									HallBroadcastManager.getInstance().sendBroadcast("android.intent.action.PACKAGE_REMOVED",bean.gamePackageName);
									removeH5GameFromStartList(bean.gamePackageName);
								}
								
								new Handler().postDelayed(new Runnable() {
									
									@Override
									public void run() {
										if (callback != null) {
											callback.onUninstall(isSuccess);
										}
									}
								}, 1000);
							}
                });
	}

	/**
	 * 查找游戏信息
	 * 
	 * @param packageName
	 *            游戏包名
	 * @return 游戏信息
	 */
	public static AppBean findAppBean(String packageName) {
		// Includes off games; see the two-argument form.
		return findAppBean(packageName, true);
	}
	
	/**
	 * 
	 * @param packageName
	 * @param isOn
	 * @return
	 */
	public static AppBean findAppBean(String packageName, boolean isOn) {

		// With isOn false, games GameDataManager reports as off come back as null.
		AppBean old = GameDataManager.getInstance().queryAppBean(packageName, false);
		if (!isOn && GameDataManager.getInstance().isGameOff(old)) {
			old = null;
		}
		return old;
	}
	
	/**
	 * 查找游戏信息
	 * 
	 * @param gameAbbreviation
	 *            游戏简称
	 * @return 游戏信息
	 */
	public static AppBean findAppBeanByGA(String gameAbbreviation) {
		return GameDataManager.getInstance().getAppBeanByCode(gameAbbreviation);
	}

	/**
	 * Fills gameDialogMap from each dialog's package list, skipping packages unknown to
	 * GameDataManager. Because of the containsKey check, the first dialog listing a package wins.
	 * The silver map is then filled the same way, and findPowerDialog depends on both.
	 */
	public static void initPowerDialogData() {
		// dialog
		for (PowerDialogBean bean : PowerDialogData.gameDialogs) {
			if (bean != null) {
				for (String str : bean.getGamePackegeNameList()) {
					LogUtil.d("cdh getappbean before");
					AppBean appbean = GameDataManager.getInstance().getAppBean(str);
					LogUtil.d("cdh getappbean after");
					if (appbean != null) {
						PowerDialogAppBean gamesliverdata = new PowerDialogAppBean();
						gamesliverdata.setGamePackageName(str);
						gamesliverdata.setGameDialogId(bean.getConfigId());
						if (!PowerDialogData.gameDialogMap.containsKey(str)) {
							PowerDialogData.gameDialogMap.put(str, gamesliverdata);
						}
					}
				}
			}
		}
		// slider
		initSliverDialogData();
	}

	/**
	 * Same construction as the gameDialogMap loop, storing the silver dialog id and keeping the
	 * first silver dialog that lists a package.
	 */
	public static void initSliverDialogData() {
		for (PowerDialogBean bean : PowerDialogData.gameSliverDialogs) {
			if (bean != null) {
				for (String str : bean.getGamePackegeNameList()) {
					AppBean appbean = GameDataManager.getInstance().getAppBean(str);
					if (appbean != null) {
						PowerDialogAppBean gamesliverdata = new PowerDialogAppBean();
						gamesliverdata.setGamePackageName(str);
						gamesliverdata.setGameSliverDialogId(bean
								.getConfigId());
						if (!PowerDialogData.gameSliverDialogMap.containsKey(str)) {
							PowerDialogData.gameSliverDialogMap.put(str, gamesliverdata);
						}
					}
				}
			}
		}
		LogUtil.d("cdh gamesliverdata end");
	}

	public static DownloadBtnStatus getDownloadStatus(AppBean appBean,
			DownloadTask DownloadTask) {
		// Applies the intro-info rule (true) when deciding whether an update is needed.
		return getDownloadStatus(appBean, DownloadTask, true);
	}

	/**
	 * 根据下载任务和安装状态获取游戏的下载按钮状态
	 * 
	 * @param task
	 * @param appBean
	 */
	public static DownloadBtnStatus getDownloadStatus(AppBean appBean,
			DownloadTask task, boolean isCheckIntrInfo) {
		// Maps getOperateState codes to button states: 4 to DOWNLOAD or OPEN if installed, 8
		// UPDATE, 16 PAUSE, 32 RESUME, 64 COMPLETE or OPEN if installed and current; other codes
		// and a null bean stay DOWNLOAD, and H5 games are always OPEN. Example: code 64 for an
		// installed, current game gives OPEN.
		DownloadBtnStatus status = DownloadBtnStatus.DOWNLOAD;

		// H5游戏直接显示打开
		if (appBean != null) {
			if (appBean.appType == 3) {
				status = DownloadBtnStatus.OPEN;
				return status;
			}

			// Uses the application context because this method takes no context.
			boolean isInstalled = isGameInstalled(CtGlobalDataCenter.applicationContext,appBean );
			boolean isNeedUpdate = checkNeedUpdate(CtGlobalDataCenter.applicationContext, appBean, isCheckIntrInfo);

			int currentStatus = com.uc108.mobile.gamelibrary.util.GameUtils.getOperateState(task, appBean, isCheckIntrInfo);
			if (currentStatus == 4) {
				status = DownloadBtnStatus.DOWNLOAD;
				if (isInstalled) {
					status = DownloadBtnStatus.OPEN;
				}
			} else if (currentStatus == 8) {
				status = DownloadBtnStatus.UPDATE;
			} else if (currentStatus == 16) {
				status = DownloadBtnStatus.PAUSE;
			} else if (currentStatus == 32) {
				status = DownloadBtnStatus.RESUME;
			} else if (currentStatus == 64) {
				status = DownloadBtnStatus.COMPLETE;
				if (isInstalled && !isNeedUpdate) {
					status = DownloadBtnStatus.OPEN;
				}
			}
		}
		return status;
	}

	/**
	 * 获取我的游戏列表
	 * 
	 * @param context
	 *            上下文环境
	 * @param isOn
	 *            是否包含未安装的下载任务
	 * @return 游戏列表
	 */
	public static List<ListItemData> getGameItems(Context context, boolean isOn) {
		return getGameItems(context, isOn, false);
	}

	/**
	 * Download tasks give type 1 items: installed games go to the installed list unless hidden,
	 * uninstalled ones to the local list, and social games are skipped unless isCloudGame.
	 * Installed packages without a task are then added, appended only to the installed list. Local
	 * items follow only when isOn.
	 */
	public static List<ListItemData> getGameItems(Context context,
										   boolean isOn, boolean isCloudGame) {
		List<ListItemData> installdData = new ArrayList<ListItemData>();
		List<ListItemData> localData = new ArrayList<ListItemData>();
		List<DownloadTask> downloadTasks = GameDownloadManager.getInstance().getAllTasks();
		//获取下载任务
		for (DownloadTask DownloadTask : downloadTasks) {
			AppBean gameInfo= GameDataManager
					.getInstance().getAppBean(DownloadTask.getId());

			if (gameInfo != null && !context.getPackageName().equals(gameInfo.gamePackageName)) {
				ListItemData itemBean = new ListItemData();
				itemBean.type = 1;
				itemBean.appBean = gameInfo;
				if (isGameInstalled(context,gameInfo )) {
					if (!isCloudGame && gameInfo.isSocialGame) {
						continue;
					}

					itemBean.appBean.launchCount = GameRecord
							.getLaunchCount(itemBean.appBean.gamePackageName);
					if (!HallSpHelper.getInstance().getHiddenGames().contains(itemBean.appBean.gamePackageName)) {
						installdData.add(itemBean);
					}
				} else {

					if (!isCloudGame && gameInfo.isSocialGame) {
						continue;
					}
					localData.add(itemBean);
				}
			}
		}

		List<PackageInfo> packageInfos = PackageHelper.getInstalledGames(context);
		for (PackageInfo packageInfo : packageInfos) {

			if (packageInfo.packageName.equals(context.getPackageName())) {
				continue;
			}
			// A package counts as local only when no task's catalog bean has that package name;
			// the scan repeats for every installed package.
			boolean isLocal = true;
			for (DownloadTask DownloadTask : downloadTasks) {
				AppBean appBean = GameDataManager.getInstance().getAppBean(DownloadTask.getId());
				if (appBean != null && appBean.gamePackageName.equals(packageInfo.packageName)) {
					isLocal = false;
				}
			}
			if (isLocal) {

				ListItemData installedApps = new ListItemData();

				AppBean appBean = GameDataManager.getInstance().getAppBean(packageInfo.packageName);
				if (appBean == null) {
					installedApps.type = 0;
					installedApps.packageIsInstall = true;
				} else {

					// Unknown packages and hybrid games that are not change-type games become type
					// 0 items carrying only the PackageInfo; the rest become type 1 items with
					// their bean and launch count.
					if (appBean.appType == 2 && !appBean.isChangeTypeGame) {
						installedApps.type = 0;
						installedApps.packageIsInstall = true;
					} else {
						installedApps.appBean = appBean;
						installedApps.type = 1;
						installedApps.appBean.launchCount = GameRecord
								.getLaunchCount(installedApps.appBean.gamePackageName);
					}
				}
				installedApps.packageInfo = packageInfo;
				installdData.add(installedApps);
			}
		}

		List<ListItemData> listItemBeans = new ArrayList<ListItemData>();

		listItemBeans.addAll(installdData);
		if (isOn) {
			listItemBeans.addAll(localData);
		}
		return listItemBeans;
	}

	/**
	 * 为游戏查找已安装的渠道包，并过滤出有效且不重复的游戏
	 *
	 * @param gameInfos 游戏数据
	 * @return 过滤后的游戏列表
	 */

	public static List<AppBean> filterValidGames(List<AppBean> gameInfos) {
		// Mutates each bean's installedChannelPackage when a matching installed package is found.
		// Example: game "com.uc108.abc.tcy" is reduced to "com.uc108.abc", and an installed
		// "com.uc108.abc" matches because it starts with that prefix and differs from the game's
		// own package. replace strips every ".tcy" occurrence, not only a suffix.
		List<PackageInfo> packageInfos = PackageUtilsInCommon.getInstalledApps();
		for (AppBean bean : gameInfos) {
			String packageStr = bean.gamePackageName.replace(".tcy", "");
			for (PackageInfo packageInfo : packageInfos) {
				if (packageInfo == null
						|| packageInfo.packageName == null) {
					continue;
				}

				if (packageInfo.packageName.startsWith("com.uc108")
						&& packageInfo.packageName.startsWith(packageStr) && !packageInfo.packageName.equals(bean.gamePackageName)) {
					bean.installedChannelPackage = packageInfo.packageName;
					break;
				}
			}

			AppBean temp = GameDataManager.getInstance().getRelatedAppBean(bean);
			AppBeanData appBeanData = GameDataManager.getInstance().getRelatedAppBeanData(bean);
			// Only when no channel package was found does the related game's package drive a
			// second search; temName is its ".tcy" form, so that build is never taken as a channel
			// package.
			if (TextUtils.isEmpty(bean.installedChannelPackage)
					&& appBeanData != null
					&& temp != null) {

				if (!TextUtils.isEmpty(appBeanData.gamePackageName)) {
					String realPackageName = appBeanData.gamePackageName.replace(".tcy", "");
					String temName = appBeanData.gamePackageName
							.contains(".tcy") ? appBeanData.gamePackageName : (appBeanData.gamePackageName + ".tcy");

					for (PackageInfo packageInfo : packageInfos) {
						if (packageInfo != null
								&& packageInfo.packageName != null
								&& packageInfo.packageName.startsWith("com.uc108")
								&& packageInfo.packageName.startsWith(realPackageName)
								&& !packageInfo.packageName.equals(temName)) {
							bean.installedChannelPackage = packageInfo.packageName;
							break;
						}
					}
				}
			}
		}

		List<AppBean> currentAppBeanList = new ArrayList<AppBean>();
		Map<String, AppBean> installedAppBeanList = new LinkedHashMap<String, AppBean>();
		// 按包名去重，先出现的游戏优先
		for (int i = 0; i < gameInfos.size(); i++) {
			AppBean appBean = gameInfos.get(i);
			// AppBean.isValidate and isNeedfilter decide which beans enter the map, and the result
			// follows the order in which packages were first inserted.
			if (appBean != null && AppBean.isValidate(appBean)) {
				if (!appBean.isNeedfilter(installedAppBeanList)) {
					installedAppBeanList.put(appBean.gamePackageName, appBean);
				}
			}
		}
		currentAppBeanList.addAll(installedAppBeanList.values());
		return currentAppBeanList;
	}

	/**
	 * 判断应用中是否有可启动的组件
	 *
	 * @param context
	 * @param pkgName
	 * @return
	 */
	public static boolean hasMainActivity(Context context, String pkgName) {
		// CATEGORY_DEFAULT is added because implicit intent resolution only matches activities
		// whose filters declare it; setPackage limits the query to pkgName.
		Intent intent = new Intent("com.uc108.mobile.MAIN", null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setPackage(pkgName);
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
		if (list == null ||list.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * 根据游戏的标签列表获取第一个有效的标签名
	 *
	 * @param bean
	 * @return
	 */
	public static String getGameTagName(AppBean bean) {
		// Returns the name of the first tag in tcyTagList that GameDataManager can name, else "".
		// Example: tags "5,9" where 5 has no name return the name of tag 9.
		if (bean == null || bean.getClassicInfo() == null || TextUtils.isEmpty(bean.getClassicInfo().tcyTagList)) {
			return "";
		}
		String[] tags = bean.getClassicInfo().tcyTagList.split(",");
		String tagName = "";
		for (String tag : tags) {
			tagName = GameDataManager.getInstance().getTagName(tag);
			if (!TextUtils.isEmpty(tagName)) {
				return tagName;
			}
		}
		return tagName;
	}
}
