/*
 * Stored by name in the database; saveMessage picks the conversation peer from it.
 */
package com.beldaro.chat.ctchatenum;

/**
 * 消息方向：发出或收到
 */
public enum Direct {
    SEND, RECEIVE
}
