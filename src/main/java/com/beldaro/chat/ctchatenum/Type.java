/*
 * Stored by name in the database and JSON, and selects which body class bodyFromJson builds.
 */
package com.beldaro.chat.ctchatenum;

/**
 * 消息体类型
 */
public enum Type {
    TXT, IMAGE, VOICE
}
