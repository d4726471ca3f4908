/*
 * Once the app has finished starting up, reacts to the game-update-URL broadcast by loading the
 * stored AppBean for the named package and starting GameUpdateUrlReqService with it.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.application.AppStartupHelper;
import com.uc108.mobile.gamecenter.constants.GameBroadcastConstants;
import com.uc108.mobile.gamecenter.dao.AppDataDao;

/**
 * 通过接受广播来update游戏的updateurl
 */
public class GameUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 应用未初始化时不处理
        if (!AppStartupHelper.appInitialized) {
            // Broadcasts that arrive before startup completes are dropped, not queued.
            return;
        }
        if (GameBroadcastConstants.GAME_UPDATEURL_BROADCAST.equals(intent.getAction())) {
            LogUtil.e( intent.getAction());
            String gamePackageName = intent.getStringExtra("gamePackageName");
            // Nothing starts when the package extra is missing or when no stored bean exists for
            // it.
            if (!TextUtils.isEmpty(gamePackageName)) {
                AppBean appBean = AppDataDao.getAppBean(gamePackageName);
                if (appBean != null) {
                    Intent mIntent = new Intent(context, GameUpdateUrlReqService.class);
                    mIntent.putExtra("appBean", appBean);
                    context.startService(mIntent);
                }
            }
        }
    }
}
