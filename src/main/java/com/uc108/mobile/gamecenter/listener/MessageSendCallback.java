package com.uc108.mobile.gamecenter.listener;

import com.beldaro.chat.callback.ChatCallBack;
import com.uc108.mobile.basecontent.utils.LogUtil;

/**
 * Result of a chat notice sent along with an action (a gift's text message): only logged, the
 * action itself has already succeeded.
 */
public class MessageSendCallback implements ChatCallBack {
    @Override
    public void onSuccess() {
        LogUtil.d("message sent");
    }

    @Override
    public void onError(int code, String desc) {
        LogUtil.e("message not sent: " + code + " " + desc);
    }

    @Override
    public void onProgress(int progress, String desc) {
    }
}
