/*
 * Static game-state helpers for the download flow. Each delegates to the gamelibrary's own
 * GameUtils, the game cache or the library config. Because this class shares that library class's
 * name, calls to it are written fully qualified.
 */
package hall.app.core.module.game;

import android.app.Activity;
import android.content.Context;

import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.io.File;

/**
 * DownloadOperator所用的游戏状态方法，建在大厅现有的gamelibrary GameUtils之上。
 */
public class GameUtils {

    /** checkVersion为true时，有新版本的游戏不算已安装 */
    public static boolean isGameInstalled(Context context, AppBean appBean, boolean checkVersion) {
        // With checkVersion false, any installed version counts; with true, an installed game that
        // still needs an update returns false.
        return com.uc108.mobile.gamelibrary.util.GameUtils.isGameInstalled(appBean)
                && (!checkVersion || !com.uc108.mobile.gamelibrary.util.GameUtils.isGameNeedUpdate(appBean));
    }

    /** 解压版游戏的目录是否存在 */
    public static boolean isZipGameExists(Context context, String gameAbbreviation) {
        // Checks for a folder named by the abbreviation, placed directly under the update
        // directory.
        return FileUtils.isFileExists(new File(BusinessUtils.getUpdateDirectory(context) + gameAbbreviation + File.separator));
    }

    /** 解压版游戏装好后记下并刷新已装游戏 */
    public static void onGameInstalled(String packageName) {
        // Rescans installed Cocos2d-x games first, then stores 1 under the package name in the
        // library config.
        GameCacheManager.getInstance().initInstallCocos2dxGame();
        GameLibraryConfigManager.getInstance().setIntValue(packageName, 1);
    }

    /** 游戏需要更新版本的大厅 */
    public static boolean needUpdateHall(Activity activity, AppBean appBean) {
        return com.uc108.mobile.gamelibrary.util.GameUtils.isTcyAppNeedUpdate(activity, appBean);
    }

    /** 游戏的房间（游戏平台界面）开着 */
    public static boolean isInRoom(Activity activity) {
        // Passes the application context, or null when there is no activity.
        return com.uc108.mobile.gamelibrary.util.GameUtils.isPlatformActExists(activity == null ? null : activity.getApplicationContext());
    }

    /** 游戏更新已装好，问是否打开 */
    public static void showSilentUpdateDialog(final Activity activity, final AppBean appBean) {
        // No dialog is shown for a missing or finishing activity, since a dialog cannot attach to
        // a finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new HallAlertDialog.Builder(activity)
                .setTitle("提示")
                .setDescription(String.format("游戏%s已更新完成，是否现在打开？", appBean.gameName))
                .setPositiveButton("打开", (dialog, which) -> {
                    // The dialog is dismissed before the game is opened with the same activity.
                    dialog.dismiss();
                    com.uc108.mobile.gamelibrary.util.GameUtils.openGame(activity, appBean);
                })
                .setNegativeButton("取消", null)
                .create().show();
    }
}
