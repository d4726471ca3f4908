package com.ct108.tcysdk.data.struct;

import java.io.Serializable;

/** A friend as the friend server gives it (fields named as in its JSON). */
public class FriendData implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int STATE_OFFLINE = 0;

    public String FriendId;
    public String FriendName;
    public String Remark;
    public String PortraitUrl;
    public String OnAppName;
    public String GameCode;
    /** 0 offline, else online. */
    public int State;
    /** Removed by the other side; kept to tell the user. */
    public boolean isDeleted;

    /** The remark when set, else the name. */
    public String getShowName() {
        return Remark != null && Remark.length() > 0 ? Remark : FriendName;
    }
}
