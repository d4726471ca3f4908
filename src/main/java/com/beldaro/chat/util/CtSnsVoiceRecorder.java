/*
 * Records AMR-NB voice clips from the microphone into a per-target voice folder, through one
 * shared instance. startRecording builds a new MediaRecorder, sets the recording flag and posts
 * volumeTask to the handler. volumeTask sends a level from 0 to 13 every 100 ms for as long as the
 * flag holds. stopRecoding and discardRecording clear the flag so the task stops rescheduling,
 * then release the recorder. Level messages go to the handler from the latest getInstance call.
 * The path and length of the last clip stay readable until the next start.
 */
package com.beldaro.chat.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.tools.IMPathUtils;

import java.io.File;

/**
 * 录制语音消息（amr）。录音时每100毫秒向handler发送音量等级（msg.what，0-13）。
 */
public class CtSnsVoiceRecorder {
    private static CtSnsVoiceRecorder instance;

    private Handler handler;
    private Context context;
    private ChatType chatType = ChatType.Chat;
    private String toTargetId = "";
    private MediaRecorder recorder;
    private String voiceFilePath;
    private long startTime;
    private int voiceLength;
    private boolean recording;

    private final Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            // Once the flag is cleared, the next scheduled run returns here without reposting,
            // which ends the loop.
            if (!recording || recorder == null) return;
            // Scales the peak amplitude since the previous call, 0 to 32767, down to 0..13; for
            // example 16384 * 13 / 32767 = 6. Multiplying before dividing keeps integer division
            // from rounding every value to 0.
            int level = recorder.getMaxAmplitude() * 13 / 32767;
            if (handler != null) handler.sendEmptyMessage(Math.min(13, Math.max(0, level)));
            if (handler != null) handler.postDelayed(this, 100);
        }
    };

    private CtSnsVoiceRecorder() {
    }

    public static synchronized CtSnsVoiceRecorder getInstance(Handler handler) {
        if (instance == null) {
            instance = new CtSnsVoiceRecorder();
        }
        // Each call replaces the handler, so only the latest caller receives level messages and
        // the posts of volumeTask.
        instance.handler = handler;
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setToTargetId(String toTargetId) {
        this.toTargetId = toTargetId;
    }

    public void startRecording() throws Exception {
        // A recorder left from an earlier start is released before a new one is built.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // The file name is the elapsed-realtime milliseconds plus ".amr" in the target's voice
        // folder; a null target uses an empty folder name.
        voiceFilePath = IMPathUtils.getVoicePath(toTargetId == null ? "" : toTargetId)
                + SystemClock.elapsedRealtime() + ".amr";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFilePath);
        // prepare and start throw to the caller; the flag, length and start time are set only
        // after recording has begun.
        recorder.prepare();
        recorder.start();
        recording = true;
        voiceLength = 0;
        startTime = SystemClock.elapsedRealtime();
        if (handler != null) handler.post(volumeTask);
    }

    /**
     * 结束录音，记下秒数
     * @return 录音秒数
     */
    public int stopRecoding() {
        if (recorder == null) return 0;
        recording = false;
        try {
            // If stop throws, the finally block still releases the recorder, the exception reaches
            // the caller, and voiceLength keeps the 0 set at start.
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
        }
        // Whole seconds, truncated: a clip of 2,900 ms gives 2.
        voiceLength = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        return voiceLength;
    }

    /**
     * 放弃录音并删除文件
     */
    public void discardRecording() {
        recording = false;
        if (recorder != null) {
            try {
                // stop can throw when nothing valid was recorded; the error is only logged, so
                // release and the file deletion still run.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        if (voiceFilePath != null) {
            // Deletes the file of the last start; the path field itself keeps its value.
            new File(voiceFilePath).delete();
        }
        voiceLength = 0;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public int getVoiceLength() {
        return voiceLength;
    }
}
