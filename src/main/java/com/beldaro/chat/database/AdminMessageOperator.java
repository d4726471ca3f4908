/*
 * Saves one admin message through BeldaRoManager, which routes it by typeId and overwrites any row
 * with the same msgId.
 */
package com.beldaro.chat.database;

import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.model.ChatMessage;

/**
 * 管家类消息的写入
 */
public class AdminMessageOperator {

    /**
     * 保存（同id覆盖）一条管家类消息
     */
    public static void replace(ChatMessage message) {
        BeldaRoManager.addNewMessagetoAdminConversation(message, null);
    }
}
