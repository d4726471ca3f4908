/*
 * Implements GameApi as a thin façade that keeps no state of its own. Every method forwards to a
 * singleton or static helper elsewhere in the library: the app cache, the download manager, name
 * formatting, the runtime activity or stored config. For the event page it forwards to the hall
 * API instead. Its results are whatever those helpers return at the moment of the call.
 */
package com.uc108.mobile.gamelibrary.api;

import android.content.Context;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.GameApi;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.request.GameDataHandling;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.libmc.CommSo;
import com.uc108.mobile.runtime.PlatformActivity;

public class GameApiImpl implements GameApi {

    @Override
    public AppBean getAppCache(String gamePackageName) {
        return GameCacheManager.getInstance().getAppCache(gamePackageName);
    }

    @Override
    public boolean isPluginGameInstalled(String packageName) {
        return GameUtils.isPluginGameInstalled(packageName);
    }

    @Override
    public int getDownloadAppType(AppBean appBean) {
        return GameUtils.getDownloadApptype(appBean);
    }

    @Override
    public void cancelDownload(String packageName) {
        GameDownloadManager.getInstance().cancelDownload(packageName);
    }

    @Override
    public String getGameAreaName(AppBean appBean, GameMode mode, boolean isForTitle) {
        return GameDataHandling.getInstance().getGameAreaName(appBean, mode, isForTitle);
    }

    @Override
    public String getShowGameName(AppBean appBean, GameMode mode, boolean isReplace) {
        return GameDataHandling.getInstance().getShowGameName(appBean, mode, isReplace);
    }

    @Override
    public void resetIsRunning() {
        PlatformActivity.resetIsRunning();
    }

    @Override
    public void initCommSo() {
        CommSo.init();
    }

    @Override
    public void preOpenH5Game(String packageName) {
        GameUtils.preOpenH5Game(packageName);
    }

    @Override
    public String getGameAbbr() {
        return PlatformActivity.getGameAbbr();
    }

    /**
     * Reads PlatformActivity.typeCurrent directly rather than through a getter, so the caller sees
     * the static field's value at call time.
     */
    @Override
    public int getGametypeCurrent() {
        return PlatformActivity.typeCurrent;
    }

    @Override
    public void openNewGameInH5(String packagename) {
        GameUtils.openNewGameInH5(packagename);
    }

    /**
     * Opening the web page is handed to the hall module obtained from ApiManager; this library
     * does not build that activity itself.
     */
    @Override
    public void showEventWebActivity(Context context, String url, String title) {
        ApiManager.getHallApi().showEventWebActivity(context, url, title);
    }

    /**
     * The running flag is always stored first; only when it becomes false is the plugin game state
     * also set, to 2.
     */
    @Override
    public void setGameIsRunning(boolean isRunning) {
        GameUtils.setGameIsRunning(isRunning);
        if(!isRunning) {
            //游戏结束，重置插件游戏状态
            GameUtils.setPluginGameState(2);
        }
    }

    /**
     * Returns the config string saved under "black_app_first_time"; the key has to match the one
     * used wherever that value is written.
     */
    @Override
    public String getAppBlackStartTime() {
        return GameLibraryConfigManager.getInstance().getStringValue("black_app_first_time");
    }

}
