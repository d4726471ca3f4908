/*
 * Declares the game-library operations that AppBean reaches through ApiManager.getGameApi().
 * AppBean seeds a bean from its cached copy with getAppCache, and calls isPluginGameInstalled,
 * getDownloadAppType and cancelDownload inside its filtering checks.
 */
package com.uc108.mobile.api.gamelibrary;

import android.content.Context;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;

public interface GameApi {

    public void initCommSo();

    public boolean isPluginGameInstalled(String packageName);

    public void resetIsRunning();

    public String getGameAbbr();

    public int getGametypeCurrent();

    public void openNewGameInH5(String gameAbbr);

    public void preOpenH5Game(String gameAbbr);

    public void showEventWebActivity(Context context, String eventUrl, String eventTitle);

    public void setGameIsRunning(boolean running);

    public String getGameAreaName(AppBean game, GameMode mode, boolean isFromOpenRoom);

    public String getShowGameName(AppBean game, GameMode mode, boolean isFromOpenRoom);

    public AppBean getAppCache(String packageName);

    /**
     * AppBean compares this result with 1, 2 and -1 when deciding how a bean is filtered.
     */
    public int getDownloadAppType(AppBean game);

    public void cancelDownload(String packageName);

    public String getAppBlackStartTime();

}
