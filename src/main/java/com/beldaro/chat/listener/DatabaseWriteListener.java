/*
 * CtSnsGlobalDataOperator calls this on the main thread after saving an admin message.
 */
package com.beldaro.chat.listener;

/**
 * 消息写入数据库完成
 */
public interface DatabaseWriteListener {
    void onDatabaseWriteSuccess();
}
