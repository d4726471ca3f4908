/*
 * Holds state for the current voice channel as one shared instance. The event handler fills it in
 * when a channel is joined and clears it with reset on leave, and other classes read the uid,
 * channel and flag from it.
 */
package com.uc108.mobile.ctgamevoice;

public class CtGameVoiceConfig {
    private long currentFlag = 0;
    private  int mUid;
    private  String mChannel;
    private String appid;
    private String roomName;

    private static CtGameVoiceConfig ctGameVoiceConfig = new CtGameVoiceConfig();

    private CtGameVoiceConfig()
    { }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * roomName is not touched here; channel and uid are cleared, so getRoomName returns null
     * afterwards.
     */
    public void reset()
    {
        mUid = 0;
        mChannel = null;
        currentFlag = 0;
        appid = "";
    }

    public static CtGameVoiceConfig getInstance()
    {
        return ctGameVoiceConfig;
    }

    public int getmUid() {
        return mUid;
    }

    /**
     * Setting the uid also stamps currentFlag with the current time, so each join gets its own
     * flag for call-time reports.
     */
    public void setmUid(int mUid) {
        this.mUid = mUid;
        currentFlag = System.currentTimeMillis();
    }

    public String getmChannel() {
        return mChannel;
    }

    public void setmChannel(String mChannel) {
        this.mChannel = mChannel;
    }

    /**
     * The value is derived from the merged channel name by dropping the app id prefix, and it is
     * null before any join.
     */
    public String getRoomName()
    {
        return CtGameVoiceHelper.getRoomNameFromMergedRoomName(mChannel);
    }

    public long getCurrentFlag() {
            return currentFlag;
    }
}
