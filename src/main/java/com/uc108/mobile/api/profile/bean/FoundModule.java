package com.uc108.mobile.api.profile.bean;

import java.io.Serializable;

/** A menu entry the server configures for the find, home and mine pages. */
public class FoundModule implements Serializable {
    public int id;
    public int tagId;
    public String menuName;
    public String menuCode;
    public String iconUrl;
    public String pickOnIconUrl;
    public String backgroundImage;
    public String h5Url;
    public String gamePackageName;
    public String tagColor;
    public String positionType;
    public String moduleType;
    public int businessType;
    public int showWay;
    public int sort;
    public int showRedPoint;
    public long startNum;
    public int cornerType;
    public int cornerState;
    public int cornerRedFlag;
    public String cornerIconComplete;
    public String cornerIconUncomplete;
    public long redDotStamp;
    public long redDotLastClickStamp;
}
