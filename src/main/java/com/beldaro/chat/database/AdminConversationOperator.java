/*
 * Registers admin conversations in BeldaRoManager's map, replacing any entry with the same name
 * and ignoring null or friend conversations, so that matching typeIds route there.
 */
package com.beldaro.chat.database;

import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.BeldaRoManager;

/**
 * 管家类会话的登记
 */
public class AdminConversationOperator {

    /**
     * 登记（同名替换）一个管家类会话，之后按typeId收到的消息进入该会话
     */
    public static void addAdminConversation(BeldaRoConversation conversation) {
        if (conversation == null || !conversation.isAdminConversation()) return;
        BeldaRoManager.userDefineConversationMap.put(conversation.getConversationName(), conversation);
    }
}
