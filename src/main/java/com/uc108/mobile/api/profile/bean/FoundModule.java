package com.uc108.mobile.api.profile.bean;

import org.json.JSONArray;

import java.io.Serializable;

/** A menu entry the server configures for the find, home and mine pages. */
public class FoundModule implements Serializable {
    /**
     * The hall functions a function entry may name (those the profile menu handles, and daily
     * sign-in); an entry with another code is dropped while parsing.
     */
    protected static final String[] FOUND_CODES = {"Ftbcz", "Fzhsj", "Fzhaq", "Fgnsz", "Ffjdr", "Fzxkf", "Fsys",
            "Fqhzh", "Fcfhj", "Fwdyx", "Fxgnc", "Hmrqd"};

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

    /** The corner image address at index (0 unread, 1 read); "" when there is none. */
    protected static String optCornerImg(int index, JSONArray superscriptIcons) {
        return superscriptIcons == null ? "" : superscriptIcons.optString(index);
    }
}
