package com.ct108.tcysdk.data.struct;

import java.io.Serializable;

/** An invitation to become friends (State "0" waiting, "1" accepted, "2" refused, "3" expired). */
public class InviteFriendData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String FriendId;
    public String FriendName;
    public String CreateTime;
    public String ExtInfo;
    public String FromAppId;
    public String FromAppName;
    public String InviteInfo;
    public String PortraitStatus;
    public String PortraitUrl;
    public String Sex;
    public String Source;
    public String SourceName;
    public String State;
    public String TimeSpan;
    /** "1" once the user saw it. */
    public String isRead;
}
