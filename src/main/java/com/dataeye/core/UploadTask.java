/*
 * Runs one flush of queued events on its own named thread, so the file write happens off the
 * caller's thread.
 */
package com.dataeye.core;

import android.content.Context;

/**
 * 在后台线程写入排队的事件（onPause时）
 */
public class UploadTask extends Thread {

    public UploadTask(Context context) {
        super("DataEyeUpload");
    }

    @Override
    public void run() {
        AgentState.flush();
    }
}
