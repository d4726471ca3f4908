/*
 * Saves admin-type messages through BeldaRoManager, either directly on the caller's thread or as a
 * task on ThreadManager's single-thread executor.
 */
package com.beldaro;

import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.listener.DatabaseWriteListener;
import com.beldaro.chat.model.ChatMessage;
import com.cymevo.m.ctthread.ThreadManager;

/**
 * 管家类消息的保存
 */
public class CtSnsGlobalDataOperator {

    public static void addNewMessagetoGlobalAdminConversation(ChatMessage message) {
        BeldaRoManager.addNewMessagetoAdminConversation(message, null);
    }

    /**
     * 在后台保存，完成后在主线程回调
     */
    public static void addAdminMessage(final ChatMessage message, final DatabaseWriteListener listener) {
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(new Runnable() {
            @Override
            public void run() {
                // The save runs first, and the listener is posted to the main-thread handler only
                // after it returns; a null listener gets no post.
                BeldaRoManager.addNewMessagetoAdminConversation(message, null);
                if (listener == null) return;
                ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDatabaseWriteSuccess();
                    }
                });
            }
        });
    }
}
