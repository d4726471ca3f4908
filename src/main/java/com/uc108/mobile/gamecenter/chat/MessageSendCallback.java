package com.uc108.mobile.gamecenter.chat;

import com.beldaro.chat.callback.ChatCallBack;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;

/**
 * Result of a chat send (text, voice, picture, flowers): when it is done or failed, the chat
 * window hears CHAT_MSG_STATUS_CHANGED and redraws the message's status.
 */
public class MessageSendCallback implements ChatCallBack {
    public static final String ACTION_STATUS_CHANGED = "CHAT_MSG_STATUS_CHANGED";

    @Override
    public void onSuccess() {
        HallBroadcastManager.getInstance().sendBroadcast(ACTION_STATUS_CHANGED);
    }

    @Override
    public void onError(int code, String desc) {
        HallBroadcastManager.getInstance().sendBroadcast(ACTION_STATUS_CHANGED);
    }

    @Override
    public void onProgress(int progress, String desc) {
    }
}
