package hall.game.app.core.util;

import android.content.Context;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;

/**
 * The game helpers under the names the old game lists call; the work is done by the current
 * gamelibrary GameUtils.
 */
public class GameUtils extends com.uc108.mobile.gamelibrary.util.GameUtils {

    public interface UninstallCallback {
        void onResult(boolean isSubmited);
    }

    /** Told once an old prompt (util.UpgradeDialog, NewVersionDialog, NotWifiDownloadDialog) started a download. */
    public interface DownloadListener {
        void onDownloadClick();
    }

    /** The version name of the installed game, "" when none is installed. */
    public static String getInstalledVersion(Context context, AppBean appBean) {
        return getGameVersionName(appBean);
    }

    /** Whether a game runs now, as the game's activity records it in the game-state preferences. */
    public static boolean isGameRunning(Context context) {
        return getPluginGameState(context) == GAME_IS_RUNNING;
    }

    public static DownloadBtnStatus getDownloadBtnStatus(AppBean appBean, DownloadTask task) {
        return getBtnStatus(appBean, task);
    }

    public static DownloadBtnStatus getDownloadBtnStatus(AppBean appBean, DownloadTask task, boolean isFilterIgnore) {
        return getBtnStatus(appBean, task, isFilterIgnore);
    }

    /** The installed version when the game is installed, else the version on offer. */
    public static String getVersionText(Context context, AppBean appBean) {
        String installed = isGameInstalled(appBean) ? getGameVersionName(appBean) : null;
        return installed == null || installed.length() == 0 ? appBean.gameVersion : installed;
    }

    public static boolean isInstalled(Context context, AppBean appBean) {
        return isGameInstalled(appBean);
    }

    public static boolean hasUpdate(Context context, AppBean appBean, boolean isFilterIgnore) {
        return isGameNeedUpdate(appBean, isFilterIgnore);
    }

    public static boolean needUpdateHall(Context context, AppBean appBean) {
        return isTcyAppNeedUpdate(context, appBean);
    }

    public static boolean needUpgrade(Context context, AppBean appBean) {
        return isTcyAppNeedUpdate(context, appBean);
    }

    public static void resumeDownload(Context context, AppBean appBean) {
        resumeGame(context, appBean);
    }

    public static void uninstallGame(Context context, AppBean appBean) {
        unInstallGame(appBean);
    }

    public static void uninstall(Context context, AppBean appBean) {
        unInstallGame(appBean);
    }

    /** A plugin game is removed by deleting its files at once, with no system prompt. */
    public static boolean needUninstallConfirm(Context context, AppBean appBean) {
        return isPluginGameInstalled(appBean.gamePackageName);
    }

    public static boolean canAutoUninstall(Context context, AppBean appBean) {
        return appBean.appType == 2 && isPluginGameInstalled(appBean.gamePackageName);
    }

    public static void autoUninstall(Context context, AppBean appBean, final UninstallCallback callback) {
        uninstallPluginGameAsync(context, appBean, new UninstallPluginGameListener() {
            @Override
            public void onCompleted(boolean success) {
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }
}
