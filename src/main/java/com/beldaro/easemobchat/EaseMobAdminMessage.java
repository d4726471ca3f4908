/*
 * Chat message preset as a received text whose sender is "admin".
 */
package com.beldaro.easemobchat;

import com.beldaro.chat.ctchatenum.Direct;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;

/**
 * 管家（客服）发来的文本消息
 */
public class EaseMobAdminMessage extends ChatMessage {

    public EaseMobAdminMessage() {
        type = Type.TXT;
        direct = Direct.RECEIVE;
        from = "admin";
    }
}
