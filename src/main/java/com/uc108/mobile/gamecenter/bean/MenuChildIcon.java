package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a bottom tab: type 1 or 3 is the normal image, 2 the selected one.
 */
public class MenuChildIcon implements Serializable {
    @SerializedName("Type")
    private int type;
    @SerializedName("Icon")
    private String icon;

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }
}
