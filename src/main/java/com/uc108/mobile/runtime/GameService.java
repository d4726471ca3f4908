package com.uc108.mobile.runtime;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by GameUtils.startGameService after a game is launched so that the hall's process keeps
 * a started service while the game runs; it holds no work of its own.
 */
public class GameService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
