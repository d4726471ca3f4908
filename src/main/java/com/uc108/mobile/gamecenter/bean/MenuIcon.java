package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One bottom-tab position of the home screen, from the "HomeBottomPosition" list. imageNormal and
 * imageSelect are filled locally from the child icons or the bundled defaults.
 */
public class MenuIcon implements Serializable {
    @SerializedName("PositionCode")
    private String positionCode;
    @SerializedName("MenuUrl")
    private String menuUrl;
    @SerializedName("GameCode")
    private String gameCode;
    @SerializedName("IconList")
    private List<MenuChildIcon> iconList;

    public transient String imageNormal;
    public transient String imageSelect;

    public String getPositionCode() {
        return positionCode;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getGameCode() {
        return gameCode;
    }

    public List<MenuChildIcon> getIconList() {
        return iconList;
    }
}
