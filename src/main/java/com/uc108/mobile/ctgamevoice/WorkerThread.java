/*
 * Owns one RtcEngineForGaming and makes all calls on it from its own Looper thread. Each public
 * command checks the calling thread. From any other thread it packs its arguments into a Message
 * for WorkerThreadHandler, which calls the same method again on the worker thread, where the
 * engine call is made. run() prepares the looper, builds the handler and the engine, then sets
 * mReady. Callers must start the thread and call waitForReady() before sending commands, because
 * mWorkerHandler is only assigned inside run(). Engine callbacks and join errors are sent to the
 * shared CtGameVoiceEventHandler.
 */
package com.uc108.mobile.ctgamevoice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.ct108.sdk.CT108SDKManager;

import io.agora.rtc.RtcEngineForGaming;

public class WorkerThread extends Thread{

    private final Context mContext;
    private RtcEngineForGaming mRtcEngine;
    private WorkerThreadHandler mWorkerHandler;
    private CtGameVoiceConfig ctGameVoiceConfig;// 通话配置类
    private CtGameVoiceEventHandler ctGameVoiceEventHandler;

    /**
     * Written on the worker thread and polled by waitForReady() on other threads; volatile makes
     * that write visible across threads.
     */
    private volatile boolean mReady;
    /**
     * Message "what" codes, each matched by one case in WorkerThreadHandler.handleMessage.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010;
    private static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010; // 加入频道
    private static final int ACTION_WORKER_LEAVE_CHANNEL     =0X2011;//离开频道
    private static final int ACTION_WORKER_SET_VOICE = 0X2012;//设置声音
    private static final int ACTION_WORKER_ENABLE_SPEAKERPHONE = 0X2020;//设置扬声器状态
    private static final int ACTION_WORKER_SET_DEFAULTAUDIO = 0X2021; // 设置播放设备为耳机. 扬声器
    private static final int ACTION_WORKER_MUTE_LOCALAUDIOSTREAM = 0X2022; //静音本地语音流
    private static final int ACTION_WORKER_MUTE_REMOTEAUDIOSTREAM = 0X2100; //静音远端语音流
    private static final int ACTION_WORKER_DESTROY = 0X2101;


    /**
     * Polls every 20 ms until run() sets mReady. An interrupt is only printed and polling goes on,
     * so this returns only once the thread is ready.
     */
    public final void waitForReady(){
        while (!mReady){
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        mWorkerHandler = new WorkerThreadHandler(this);
        // The engine is created before mReady is set, so a caller released by waitForReady() finds
        // the engine already built, or still null if creation failed.
        ensureRtcEngineReadyLock();
        mReady = true;

        Looper.loop();
    }

    /**
     * Off the worker thread, the channel is wrapped in a one-element String[] in obj and the uid
     * goes in arg1. On the worker thread, the engine is created lazily if needed, audio is routed
     * to the speaker by default, and the join uses a null token and empty info. A negative result
     * is passed to the event handler's onError.
     */
    public final void joinChannel(String channel, int uid){
        if (Thread.currentThread()!=this){
            Message envelop = getHandlerMessage(ACTION_WORKER_JOIN_CHANNEL, new String[]{channel}, uid);
            mWorkerHandler.sendMessage(envelop);
        }else {
            if (ensureRtcEngineReadyLock() == null) {
                return;
            }
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            int jst = mRtcEngine.joinChannel(null, channel, "", uid);
            if (jst<0){
                ctGameVoiceEventHandler.mRtcEventHandler.onError(jst);
            }
            Log.d("lwj", "joinChannel "+channel + " "+uid);
        }
    }

    public final void leaveChannel(){
        // Does nothing on the worker thread when no engine exists.
        if (Thread.currentThread() != this) {
            Log.e("lwj", "leaveChannel() - worker thread asynchronously " );
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_LEAVE_CHANNEL);
            return;
        }
        if (mRtcEngine!=null){
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * The event handler is created here, before the thread starts, so that
     * ensureRtcEngineReadyLock() can pass its mRtcEventHandler to the engine.
     */
    public WorkerThread(Context context,CtGameVoiceNotify ctGameVoiceNotify){
        mContext = context;
        ctGameVoiceConfig = CtGameVoiceConfig.getInstance();

        if (ctGameVoiceEventHandler == null) {
            ctGameVoiceEventHandler = new CtGameVoiceEventHandler(mContext);
        }
        ctGameVoiceEventHandler.setEventHandler(ctGameVoiceNotify);
    }

    /**
     * Changes only the notify target of the existing event handler; the engine keeps the same
     * handler object.
     */
    public void setCtGameVoiceEventHandler(CtGameVoiceNotify ctGameVoiceNotify) {
        ctGameVoiceEventHandler.setEventHandler(ctGameVoiceNotify);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the context's ContentResolver. It uses no thread
     * state, so any thread can call it.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Builds the engine at most once, choosing the app id by the SDK configurator's dev flag. If
     * create throws, it returns null and leaves the field null, so the next call tries again.
     */
    private RtcEngineForGaming ensureRtcEngineReadyLock(){
        if (mRtcEngine == null){
            String appId;
            //创建RtcEngine对象，mRtcEventHandler为RtcEngine的回调

            if (CT108SDKManager.getInstance().getConfigurator().isDev()){
                appId = "YOUR_DEV_AGORA_APP_ID";
            }else{
                appId = "YOUR_AGORA_APP_ID";
            }
            try {
                mRtcEngine = RtcEngineForGaming.create(mContext, appId, ctGameVoiceEventHandler.mRtcEventHandler);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
            //设置频道属性，此处设置为游戏模式
            mRtcEngine.setChannelProfile(2);
            mRtcEngine.enableAudioVolumeIndication(200, 3); // 200ms音量检测间隔，平滑系数3
        }
        return mRtcEngine;
    }

    public CtGameVoiceEventHandler eventHandler(){
        return ctGameVoiceEventHandler;
    }

    public RtcEngineForGaming getRtcEngine() {
        return mRtcEngine;
    }

    /**
     * On the worker thread it clears mReady, quits the looper and releases the handler, so
     * messages still queued are dropped. From any other thread it only queues the quit message.
     */
    public final void exit(){
        if(Thread.currentThread() != this) {
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }else {
            mReady = false;
            Looper.myLooper().quit();
            mWorkerHandler.release();
        }
    }

    /**
     * Keeps a reference to its WorkerThread until release(); after that, handleMessage ignores
     * every message.
     */
    private static final class WorkerThreadHandler extends Handler {
        private WorkerThread mWorkerThread;
        WorkerThreadHandler(WorkerThread thread){
            mWorkerThread = thread;
        }
        public void release() {
            mWorkerThread = null;
        }
        @Override
        public void handleMessage(Message msg) {
            if (mWorkerThread==null){
                return;
            }
            switch (msg.what){
                case ACTION_WORKER_THREAD_QUIT:
                    mWorkerThread.exit();
                    break;
                case ACTION_WORKER_JOIN_CHANNEL:
                    // Each cast must match what the sender packed: a String[] here, a boxed
                    // Integer for volume, and a Boolean for the switch and mute actions.
                    String[] data = (String[]) msg.obj;
                    mWorkerThread.joinChannel(data[0],msg.arg1);
                    break;
                case ACTION_WORKER_LEAVE_CHANNEL:
                    mWorkerThread.leaveChannel();
                    break;
                case ACTION_WORKER_SET_VOICE:
                    int vol = (Integer) msg.obj;
                    mWorkerThread.setSpeakerVolume(vol);
                    break;
                case ACTION_WORKER_ENABLE_SPEAKERPHONE:
                    boolean enable = (Boolean) msg.obj;
                    mWorkerThread.setEnableSpeakerphone(enable);
                    break;
                case ACTION_WORKER_SET_DEFAULTAUDIO:
                    boolean toSpeeker = (Boolean) msg.obj;
                    mWorkerThread.setDefaultAudioRouteToSpeakerPhone(toSpeeker);
                    break;
                case ACTION_WORKER_MUTE_LOCALAUDIOSTREAM:
                    boolean isMute = (Boolean) msg.obj;
                    mWorkerThread.muteLocalAudioStream(isMute);
                    break;
                case ACTION_WORKER_MUTE_REMOTEAUDIOSTREAM:
                    boolean mute = (Boolean) msg.obj;
                    int uid = msg.arg1;
                    mWorkerThread.muteRemoteAudioStream(uid,mute);
                    break;
                case ACTION_WORKER_DESTROY:
                    mWorkerThread.onDestroy();
                    break;
            }
        }
    }
    /**
     * A call from another thread returns true as soon as the message is queued, not when the
     * engine succeeds. On the worker thread it returns true only when the engine returns
     * GCLOUD_VOICE_SUCC.
     */
    public boolean setEnableSpeakerphone(boolean enable) {
        if (Thread.currentThread() != this) {
            Message envelop = getHandlerMessage(ACTION_WORKER_ENABLE_SPEAKERPHONE, enable);
            mWorkerHandler.sendMessage(envelop);
            return true;
        } else {
            if (mRtcEngine == null) {
                return false;
            }
            int res = mRtcEngine.setEnableSpeakerphone(enable);
            if (res == CtGameVoiceConstants.GCLOUD_VOICE_SUCC) {
                return true;
            }
        }
        return false;
    }

    public boolean muteLocalAudioStream(boolean isMute){
        if (Thread.currentThread() != this) {
            Message envelop = getHandlerMessage(ACTION_WORKER_MUTE_LOCALAUDIOSTREAM, isMute);
            mWorkerHandler.sendMessage(envelop);
            return true;
        }else {
            if (mRtcEngine == null) {
                return false;
            }
            int ret = mRtcEngine.muteLocalAudioStream(isMute);
            if (ret == CtGameVoiceConstants.GCLOUD_VOICE_SUCC){
                return true;
            }
        }
        return false;
    }

    public boolean muteRemoteAudioStream(int uid,boolean muted){
        if (Thread.currentThread()!=this){
            Message envelop = getHandlerMessage(ACTION_WORKER_MUTE_REMOTEAUDIOSTREAM,muted,uid);
            mWorkerHandler.sendMessage(envelop);
            return true;
        }else {
            if (mRtcEngine == null) {
                return false;
            }
            int ret = mRtcEngine.muteRemoteAudioStream(uid,muted);
            if (ret == CtGameVoiceConstants.GCLOUD_VOICE_SUCC) {
                return true;
            }
        }
        return false;
    }

    /**
     * The payload travels in obj; primitives such as a boolean or an int arrive boxed.
     */
    private Message getHandlerMessage(int action, Object object) {
        Message message = new Message();message.what = action;  message.obj = object;
        return message;
    }

    private Message getHandlerMessage(int action, Object object, int arg1) {
        Message message = getHandlerMessage(action, object); message.arg1 = arg1; return message;
    }

    public boolean setDefaultAudioRouteToSpeakerPhone(boolean defaultToSpeaker){
        if (Thread.currentThread()!=this){
            Message envelop = getHandlerMessage(ACTION_WORKER_SET_DEFAULTAUDIO,defaultToSpeaker);
            mWorkerHandler.sendMessage(envelop);
            return true;
        }else {
            if (mRtcEngine == null) {
                return false;
            }
            int rst = mRtcEngine.setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker);
            if (rst == CtGameVoiceConstants.GCLOUD_VOICE_SUCC){
                return true;
            }
           return false;
        }
    }

    /**
     * Off-thread calls send the raw value, and clamping happens when the worker thread handles it.
     * For example, 300 becomes 255 and -5 becomes 0 before setSpeakerphoneVolume.
     */
    public boolean setSpeakerVolume(int vol){
        int v = vol;
        if (Thread.currentThread()!=this){
            Message envelop = getHandlerMessage(ACTION_WORKER_SET_VOICE,vol);
            mWorkerHandler.sendMessage(envelop);
            return true;
        }else {
            // 音量限制在0~255之间
            if (v>255){
                v = 255;
            }else if (v<0){
                v = 0;
            }
            if (mRtcEngine == null) {
                return false;
            }
            int i = mRtcEngine.setSpeakerphoneVolume(v);
            if (i == CtGameVoiceConstants.GCLOUD_VOICE_SUCC){
                return true;
            }
            return false;
        }
    }

    /**
     * Only drops the engine reference on the worker thread. After that, the setters return false,
     * while joinChannel builds a new engine.
     */
    public void onDestroy() {
        if (Thread.currentThread()!=this){
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_DESTROY);
        }else {
            mRtcEngine=null;
        }
    }
}
