/*
 * The listener interface through which the game receives voice events. The event handler calls
 * these methods for join, quit, rejoin, member presence, speaking volume, mute, audio quality and
 * connection problems.
 */
package com.uc108.mobile.ctgamevoice;

import java.util.ArrayList;

/**
 * sdk回调类 业务使用此回调类来填充自己的业务逻辑 如果有新函数增加在这里加
 */
public interface CtGameVoiceNotify {


    /**
     * 加入语音房间结果异步回调
     */
    void onJoinRoom(boolean bSucc,String channelId,int uid);

    /**
     * 离开语音房间异步回调
     */
    void onQuitRoom(boolean bSucc,String channelId);

    /**
     * 房间内成员在线状态更新
     */
    void onStatusUpdate(boolean online,String channelId,int uid);

    /**
     * 房间内成员语音数据更新
     */
    void onMemberVoice(ArrayList<RoomMember> memberList);

    /**
     * This is called when a remote user mutes or unmutes audio.
     */
    void onUserMuteAudio(int uid, boolean muted);

    int QUALITY_UNKNOWN = 0;
        int QUALITY_EXCELLENT = 1;
        int QUALITY_GOOD = 2;
        int QUALITY_POOR = 3;
        int QUALITY_BAD = 4;
        int QUALITY_VBAD = 5;
        int QUALITY_DOWN = 6;

    /**
     * Quality, delay and loss are passed on as the engine reports them.
     */
    void onVoiceQuality(int uid, int quality, short delay, short lost);

    void onConnectionLost();

    void onConnectionInterrupted();

    /**
     * The last argument is the uid that rejoined.
     */
    void onReJoinRoom(boolean bSucc, String channelId, int i);

}
