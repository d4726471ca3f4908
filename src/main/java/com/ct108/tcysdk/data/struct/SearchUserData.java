package com.ct108.tcysdk.data.struct;

import java.io.Serializable;

/** A user found by search (or met nearby). */
public class SearchUserData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String FriendId;
    public String FriendName;
    public String PortraitUrl;
    public String OnAppName;
    public int Sex;
    public boolean IsFriend;
    /** When met, in milliseconds. */
    public long time;
}
