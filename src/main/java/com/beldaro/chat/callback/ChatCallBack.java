/*
 * Receives send and download results; progress is a 0–100 percentage, and errors use code -1.
 */
package com.beldaro.chat.callback;

/**
 * 发送消息、加入聊天室等操作的结果
 */
public interface ChatCallBack {
    void onSuccess();

    void onError(int code, String desc);

    void onProgress(int progress, String desc);
}
