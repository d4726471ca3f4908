package com.uc108.mobile.basicexperience;

/** What a user action concerned: the banner, label, game or search that was shown or clicked. */
public class UserActionData {
    public String position;
    public String type;
    public String typeName;
    public String bannerId;
    public String bannerName;
    public String labelId;
    public String labelName;
    public String gameabbr;
    public String gameName;
    public String searchKey;
}
