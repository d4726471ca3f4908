/*
 * Integer codes for join, quit, network and room-offline outcomes, plus a default timeout in
 * milliseconds.
 */
package com.uc108.mobile.ctgamevoice;

public class CtGameVoiceConstants {

    public static int GCLOUD_VOICE_SUCC = 0;

    public static int GV_ON_JOINROOM_SUCC = 1;
    public static int GV_ON_JOINROOM_TIMEOUT = 2;
    public static int GV_ON_JOINROOM_SVR_ERR = 3;
    public static int GV_ON_JOINROOM_UNKNOWN = 4;

    public static int GV_ON_NET_ERR = 5;//成员断网后回调

    public static int GV_ON_QUITROOM_SUCC = 6;

    public static int GV_ON_ROOM_OFFLINE = 19;//成员从房间掉线后回调

    public static int GV_ON_UNKNOWN = 20;

    public static int DEFAULT_TIMEOUTMILES = 10000; //默认超时时间 10秒
}
