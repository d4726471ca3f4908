/*
 * Stored by name in the database; a send moves from CREATE to INPROGRESS, then to SUCCESS or FAIL.
 */
package com.beldaro.chat.ctchatenum;

/**
 * 消息发送状态
 */
public enum Status {
    CREATE, INPROGRESS, SUCCESS, FAIL
}
