package com.uc108.mobile.gamelibrary.bean;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * A game tag of the game center (ClassicTcyTagList / OpenRoomTcyTagList entries), also used for
 * the home page's tag tabs: HomeGameFragment copies a profile-menu FoundModule into one (tagId,
 * menuName, businessType, h5Url, iconUrl, pickOnIconUrl, showRedPoint), keeps the list in the game
 * cache through Gson and rebuilds the FoundModules from it. tagType 3 is a web tab (tagPageUrl),
 * 4 a game-list tab.
 */
public class TcyTag {
    @SerializedName("Id")
    private int id;
    @SerializedName("TagName")
    private String tagName;
    @SerializedName("TagColor")
    private String tagColor;

    private int tagType;
    private String tagPageUrl;
    private String tabIconUrl;
    private String tabPickOnIconUrl;
    private int showRedPoint;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getTagName() { return tagName; }
    public void setTagName(String tagName) { this.tagName = tagName; }

    /** The tag's colour ("#rrggbb"), black when missing or malformed. */
    public int getTagColor() {
        try {
            return Color.parseColor(tagColor);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    public int getTagType() { return tagType; }
    public void setTagType(int tagType) { this.tagType = tagType; }

    public String getTagPageUrl() { return tagPageUrl; }
    public void setTagPageUrl(String tagPageUrl) { this.tagPageUrl = tagPageUrl; }

    public String getTabIconUrl() { return tabIconUrl; }
    public void setTabIconUrl(String tabIconUrl) { this.tabIconUrl = tabIconUrl; }

    public String getTabPickOnIconUrl() { return tabPickOnIconUrl; }
    public void setTabPickOnIconUrl(String tabPickOnIconUrl) { this.tabPickOnIconUrl = tabPickOnIconUrl; }

    public int getShowRedPoint() { return showRedPoint; }
    public void setShowRedPoint(int showRedPoint) { this.showRedPoint = showRedPoint; }
}
