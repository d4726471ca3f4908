/*
 * Stored by name in the database and message JSON, so constant names must stay stable.
 */
package com.beldaro.chat.ctchatenum;

/**
 * 会话类型：单聊、群聊、聊天室
 */
public enum ChatType {
    Chat, GroupChat, ChatRoom
}
