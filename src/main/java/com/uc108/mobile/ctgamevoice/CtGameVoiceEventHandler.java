/*
 * Turns the voice engine's asynchronous callbacks into CtGameVoiceNotify calls. On join it records
 * uid, channel and app id in CtGameVoiceConfig, and on leave it clears them. It also sends "data
 * report" broadcasts with the session's call time. Room names passed to listeners are recovered
 * from the merged channel name.
 */
package com.uc108.mobile.ctgamevoice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ct108.sdk.CT108SDKManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.IRtcEngineEventHandlerForGaming;

import java.util.ArrayList;

/**
 * 处理 引擎异步通知类
 */
public class CtGameVoiceEventHandler {

    /**
     * These are engine error codes that onError maps to join or quit failures.
     */
    private static final int ERR_INVALID_CHANNEL_NAME = 102;
    private static final int ERR_TIMEOUT = 10;
    private static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    private static final int ERR_LEAVE_CHANNEL_REJECTED = 18;

    private final Context mContext;

    public CtGameVoiceEventHandler(Context ctx) {
        mContext = ctx;
    }

    public void setEventHandler(CtGameVoiceNotify handler) {
        this.ctGameVoiceNotify = handler;
    }

    private CtGameVoiceNotify ctGameVoiceNotify;


    /**
     * This is the callback object given to the engine. Every override reads the current
     * ctGameVoiceNotify, so setEventHandler takes effect for later events.
     */
    final IRtcEngineEventHandlerForGaming mRtcEventHandler = new IRtcEngineEventHandlerForGaming() {


        private void sendNotifyJoinRoom()
        {
            Intent mIntent = new Intent("CT108_GAMEVOICE_DATA_REPORT");
            mIntent.putExtra(CtGameVoiceKey.VOICE_VERSION, "1.0.0");
            mContext.sendBroadcast(mIntent);
        }

        // isreport is false for periodic stats and true on leave. Each report carries the flag
        // that was stamped when the uid was set on join.
        private void sendNotifyCallTime(int calltime, boolean isreport)
        {
            Intent mIntent = new Intent("CT108_GAMEVOICE_DATA_REPORT_CALL_TIME");
            mIntent.putExtra(CtGameVoiceKey.VOICE_VERSION, "1.0.0");
            mIntent.putExtra("calltime", calltime);
            mIntent.putExtra("flag", CtGameVoiceConfig.getInstance().getCurrentFlag());
            mIntent.putExtra("appid", CtGameVoiceConfig.getInstance().getAppid());
            mIntent.putExtra("uid", CtGameVoiceConfig.getInstance().getmUid());
            mIntent.putExtra("isreport", isreport);
            mContext.sendBroadcast(mIntent);
        }



        @Override
        public void onUserJoined(final int uid, int elapsed) {
            // Masking with 0xFFFFFFFFL logs the uid as unsigned, so -1 prints as 4294967295.
            Log.d("lwj", "onUserJoined " + (uid & 0xFFFFFFFFL) + " " + elapsed);

            if (ctGameVoiceNotify != null) {
                ctGameVoiceNotify.onStatusUpdate(true, CtGameVoiceConfig.getInstance().getRoomName(), uid);
            }
        }


        @Override
        public void onUserOffline(final int uid, final int reason) {
            Log.d("lwj", "onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
            if (ctGameVoiceNotify != null) {
                ctGameVoiceNotify.onStatusUpdate(false, CtGameVoiceConfig.getInstance().getRoomName(), uid);
            }
        }

        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
            // Stats arrive repeatedly during a call, so this sends a running total that is not
            // marked as a report.
            sendNotifyCallTime(stats.totalDuration, false);
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakerInfos, int totalVolume) {
            if (speakerInfos != null) {
                // One RoomMember is built per entry, in engine order; a null array delivers
                // nothing. Before a join the stored uid is 0, so the local user stays 0.
                ArrayList<RoomMember> list = new ArrayList<RoomMember>();
                for (int i = 0; i < speakerInfos.length; i++) {
                    // uid 0 stands for the local user
                    if (speakerInfos[i].uid == 0) {
                        speakerInfos[i].uid = CtGameVoiceConfig.getInstance().getmUid();
                    }
                    RoomMember roomMember = new RoomMember(speakerInfos[i].uid, speakerInfos[i].volume);
                    list.add(roomMember);
                }
                if (ctGameVoiceNotify != null) {
                    ctGameVoiceNotify.onMemberVoice(list);
                }
            }
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            // The listener is told before reset, because getRoomName reads the channel that reset
            // clears.
            sendNotifyCallTime(stats.totalDuration, true);
            if (ctGameVoiceNotify != null) {
                ctGameVoiceNotify.onQuitRoom(true, CtGameVoiceConfig.getInstance().getRoomName());
            }
            CtGameVoiceConfig.getInstance().reset();
        }

        @Override
        public void onError(int error) {
            Log.e("lwj", "onError " + error);
            // A rejected join or an invalid channel name is reported as a failed join with uid 0.
            if (error == ERR_JOIN_CHANNEL_REJECTED
                    || error == ERR_INVALID_CHANNEL_NAME) {
                ctGameVoiceNotify.onJoinRoom(false, CtGameVoiceConfig.getInstance().getRoomName(), 0);
            }
            if (error == ERR_LEAVE_CHANNEL_REJECTED) {
                ctGameVoiceNotify.onQuitRoom(false, CtGameVoiceConfig.getInstance().getRoomName());
            }
            // A timeout counts as a join failure only while the uid is still 0, meaning no join
            // has succeeded yet.
            if (CtGameVoiceConfig.getInstance().getmUid() == 0 && error == ERR_TIMEOUT) {
                ctGameVoiceNotify.onJoinRoom(false, CtGameVoiceConfig.getInstance().getRoomName(), 0);
            }

        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {

            ctGameVoiceNotify.onUserMuteAudio(uid, muted);
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            if (ctGameVoiceNotify != null){
                ctGameVoiceNotify.onVoiceQuality(uid, quality, delay, lost);
            }
        }

        @Override
        public void onConnectionLost() {
            Log.d("lwj", "onConnectionLost");
            if (ctGameVoiceNotify != null){
                ctGameVoiceNotify.onConnectionLost();
            }
        }

        @Override
        public void onConnectionInterrupted() {
            Log.d("lwj", "onConnectionInterrupted");
            if (ctGameVoiceNotify != null){
                ctGameVoiceNotify.onConnectionInterrupted();
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d("lwj", "onJoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            // Each join starts with the local mic muted, so audio is only sent after openMic.
            CtGameVoice.getInstance().closeMic();

            // The config is filled before listeners are notified, so getRoomName already works
            // inside their callbacks.
            CtGameVoiceConfig.getInstance().setmUid(uid);
            CtGameVoiceConfig.getInstance().setmChannel(channel);
            CtGameVoiceConfig.getInstance().setAppid(CT108SDKManager.getInstance().getAppInfo().getGameAppID());

            sendNotifyJoinRoom();
            if (ctGameVoiceNotify != null){
                // The listener gets the room name with the app id prefix removed, not the raw
                // channel.
                ctGameVoiceNotify.onJoinRoom(true, CtGameVoiceHelper.getRoomNameFromMergedRoomName(channel), uid);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d("lwj", "onRejoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            if (ctGameVoiceNotify != null){
                // A rejoin updates nothing in CtGameVoiceConfig and only notifies listeners.
                ctGameVoiceNotify.onReJoinRoom(true, CtGameVoiceHelper.getRoomNameFromMergedRoomName(channel), uid);
            }
        }

        @Override
        public void onWarning(int warn) {
            Log.e("lwj", "onWarning " + warn);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            Log.d("lwj", "语音路由发生变化:" + routing);
        }

        @Override
        public void onRequestChannelKey() {
            Log.d("lwj", "onRequestChannelKey");
        }
    };
}
