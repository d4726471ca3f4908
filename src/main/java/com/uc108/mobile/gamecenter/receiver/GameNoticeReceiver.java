package com.uc108.mobile.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamelibrary.util.GameUtils;

/**
 * The hall's receiver of the games' ".gameNotification" broadcasts: mcruntime_code 1 (game
 * closed), 2 (game in front) and 3 (game in background). While a game is in front, the mobile
 * network pause notice is taken here instead of showing its dialog over the game.
 */
public class GameNoticeReceiver extends BroadcastReceiver {
    private boolean gameInFront;

    @Override
    public void onReceive(Context context, Intent intent) {
        int runtimeCode = intent.getIntExtra("mcruntime_code", -1);
        if (runtimeCode == 1) {
            gameInFront = false;
            GameUtils.setGameIsRunning(false);
        } else if (runtimeCode == 2) {
            gameInFront = true;
        } else if (runtimeCode == 3) {
            gameInFront = false;
        }
    }

    public boolean shouldHandleNetworkPause() {
        return gameInFront;
    }

    public void handleNetworkPause() {
        // The downloads stay paused; the dialog is left out while the game is in front.
        LogUtil.d("network pause notice while a game is in front");
    }
}
