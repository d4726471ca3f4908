/*
 * Gives one lazily created access point to the voice engine's worker thread. init must run first:
 * it creates and starts the WorkerThread and waits for it to be ready. Every other method forwards
 * to that thread and dereferences it. Calling init again does not create a second thread; it only
 * swaps in the new notify handler.
 */
package com.uc108.mobile.ctgamevoice;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.profile.ProfileManager;

/**
 * Gamevoice模块 单例接口
 */
public class CtGameVoice {

    private static CtGameVoice instance;
    private WorkerThread workerThread;

    private CtGameVoice() {
    }

    /**
     * Created on first call, with no locking, and the same instance is reused by
     * CtGameVocieVideoHelper and the event handler.
     */
    public static CtGameVoice getInstance() {
        if (instance == null) {
            instance = new CtGameVoice();
        }
        return instance;
    }

    /**
     * sdk模块必须先 初始化 才能调用后面接口
     */
    public void init(Context context, CtGameVoiceNotify ctGameVoiceNotify) {
        // The context is only used on the first call, and its application context is kept rather
        // than the caller's.
        if (workerThread == null) {
            workerThread = new WorkerThread(context.getApplicationContext(), ctGameVoiceNotify);
            workerThread.start();
            // init returns only after waitForReady returns, so later calls find a started thread.
            workerThread.waitForReady();
        } else {
            workerThread.setCtGameVoiceEventHandler(ctGameVoiceNotify);
        }
    }

    /**
     * 打开麦克风
     */
    public boolean openMic() {
        // This returns true whatever the mute call does, and closeMic does the same.
        workerThread.muteLocalAudioStream(false);
        return true;
    }

    /**
     * 关闭麦克风
     */
    public boolean closeMic() {
        workerThread.muteLocalAudioStream(true);
        return true;
    }

    /**
     * 打开扬声器
     */
    public boolean openSpeaker() {
        return workerThread.setEnableSpeakerphone(true);
    }

    /**
     * 设置扬声器为默认播放
     */
    public boolean setDefaultAudioRouteToSpeakerPhone(boolean defaultToSpeaker) {
        return workerThread.setDefaultAudioRouteToSpeakerPhone(defaultToSpeaker);
    }

    /**
     * 关闭扬声器
     *
     * @return 接口调用是否成功
     */
    public boolean closeSpeaker() {
        return workerThread.setEnableSpeakerphone(false);
    }

    /**
     * 设置扬声器音量大小
     *
     * @return 接口调用是否成功
     */
    public boolean setSpeakerVolume(int vol) {
        return workerThread.setSpeakerVolume(vol);
    }

    /**
     * 加入语音房间
     */
    public void joinTeamRoom(String roomName) {
        // The room is prefixed with the game app id, for example app "123" and room "abc" give
        // channel "123_abc", and the user joins under the profile's user id.
        String roomNameString = CtGameVoiceHelper.mergeRoomName(CT108SDKManager.getInstance().getAppInfo().getGameAppID(),roomName);
        workerThread.joinChannel(roomNameString, ProfileManager.getInstance().getUserProfile().getUserId());
    }

    /**
     * 退出房间
     */
    public void quitRoom() {
        workerThread.leaveChannel();
    }


    /**
     * 是否通话中房间成员的声音播放
     *
     * @param memberId 成员ID
     * @param enable   true 播放 false 不播放
     */
    public boolean setMemberVoiceEnable(int memberId, boolean enable) {
        // The enable flag is inverted because the worker call takes a mute flag.
        return workerThread.muteRemoteAudioStream(memberId, !enable);
    }

    public void onDestroy() {
    }


    /**
     * This is null until init has run, which is the case that CtGameVocieVideoHelper checks for.
     */
    public WorkerThread getWorkerThread() {
        return workerThread;
    }
}
