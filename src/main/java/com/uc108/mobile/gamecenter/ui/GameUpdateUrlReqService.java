/*
 * Runs a one-shot check for a newer version of a single game. A start intent carrying an AppBean
 * under "appBean" triggers a HallApi2 server lookup, and the service stops itself when that lookup
 * answers. If the server's version is newer than the passed bean's, the returned bean replaces the
 * cached entry and is broadcast as "ON_GAME_UPDATE" through HallBroadcastManager. Otherwise, or on
 * failure, only a toast is shown. An intent without the bean just resets the log buffer.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class GameUpdateUrlReqService extends Service {
    private String logTag = "LogObserverService";
    private String userLibTag = "USER_LIB";
    private boolean searching = false;
    private StringBuffer logBuffer = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            AppBean appBean = (AppBean) intent.getSerializableExtra("appBean");
            if (appBean == null) {
                initLogBuffer();
            } else {
                checkGameUpdate(appBean);
            }
        }
        // START_REDELIVER_INTENT makes the system redeliver the last intent if the process is
        // killed before the service stops, so an interrupted check is started again.
        return START_REDELIVER_INTENT;
    }

    private void initLogBuffer() {
        logBuffer = new StringBuffer();
    }

    private void checkGameUpdate(final AppBean appBean) {
        if (appBean == null) {
            return;
        }
        Toast.makeText(this, R.string.searching_new_game_version, Toast.LENGTH_SHORT).show();
        String curGameVersionName = GameUtils.getGameVersionName(appBean);
        String curGameVersionCode = "";
        // A code of -1 leaves the string empty; any other value, such as 12, becomes "12".
        if (GameUtils.getGameVersionCode(appBean) != -1) {
            curGameVersionCode = String.valueOf(GameUtils.getGameVersionCode(appBean));
        }
        HallApi2.getInstance().getGameInfo(appBean.gameAbbreviation, appBean.gamePackageName,appBean.appType, new HallApi2.GameInfoListener() {

            @Override
            public void onGameInfo(boolean notchType, AppBean appBeanReturn) {
                // The server version is compared with the version name of the bean that was passed
                // in, not the cached one. A null bean or an empty server version counts as no
                // update.
                if (appBeanReturn != null && !TextUtils.isEmpty(appBeanReturn.gameVersion) && VersionUtils.isNewVersion(GameUtils.getGameVersionName(appBean), appBeanReturn.gameVersion)) {
                    AppBean dbAppBean = GameCacheManager.getInstance().getAppCache(appBeanReturn.gamePackageName);
                    if (dbAppBean != null) {
                        // installedChannelPackage is copied from the cached entry so the replaced
                        // cache entry keeps the locally recorded channel package.
                        appBeanReturn.installedChannelPackage = dbAppBean.installedChannelPackage;
                    }
                    GameCacheManager.getInstance().replaceAppCache(appBeanReturn);
                    Intent intent = new Intent("ON_GAME_UPDATE");
                    intent.putExtra("appBean", appBeanReturn);
                    HallBroadcastManager.getInstance().sendBroadcast(intent);
                } else {
                    Toast.makeText(GameUpdateUrlReqService.this, R.string.no_new_game_version, Toast.LENGTH_SHORT).show();
                }
                // Both callbacks end with stopSelf, so the service ends as soon as the lookup
                // answers, whatever the outcome.
                stopSelf();
            }

            @Override
            public void onFailure(String data) {
                Toast.makeText(GameUpdateUrlReqService.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        }, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSearching();
    }

    public void stopSearching() {
        searching = false;
    }
}
