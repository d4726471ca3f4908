package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;

import com.uc108.mobile.basecontent.BaseActivity;

/**
 * Entering a game by a record code on the older screens: the code is looked up and its
 * recording played by the current GameRecordManager.
 */
public class GameRoomHelper {
    private static final GameRoomHelper INSTANCE = new GameRoomHelper();

    public static GameRoomHelper getInstance() {
        return INSTANCE;
    }

    public interface EnterCallback {
        void onDialogCreated(Dialog dialog);
    }

    public void enterRoomByCode(BaseActivity activity, String code, boolean autoSit, boolean useSitTime,
                                final EnterCallback callback) {
        GameRecordManager.getInstance().playRecordByUrl(activity, code, autoSit, useSitTime,
                new GameRecordManager.RecordDialogCallback() {
                    @Override
                    public void onDialogReady(Dialog dialog) {
                        if (callback != null) {
                            callback.onDialogCreated(dialog);
                        }
                    }
                });
    }
}
