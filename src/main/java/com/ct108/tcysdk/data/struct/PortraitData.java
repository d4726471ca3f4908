package com.ct108.tcysdk.data.struct;

import java.io.Serializable;

/** A user's portrait and head frame, with the portrait's review state. */
public class PortraitData implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int STATUS_PASSED = 0;
    public static final int STATUS_AUDING = 1;
    public static final int STATUS_AUDINGFAILED = 2;
    /** How a portrait under review is shown to others: 1 as it is. */
    public static final int PEDINGAUDITSHOW = 1;

    public int userid;
    public String portraiturl;
    public String portraitkey;
    public int status;
    public long updatetimestamp;
    public int fromappid;
    public String headframeUrl;
}
