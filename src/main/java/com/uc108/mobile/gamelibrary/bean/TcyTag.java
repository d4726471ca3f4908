package com.uc108.mobile.gamelibrary.bean;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/** A game tag of the game center (ClassicTcyTagList / OpenRoomTcyTagList entries). */
public class TcyTag {
    @SerializedName("Id")
    private int id;
    @SerializedName("TagName")
    private String tagName;
    @SerializedName("TagColor")
    private String tagColor;

    public int getId() { return id; }
    public String getTagName() { return tagName; }
    /** The tag's colour ("#rrggbb"), black when missing or malformed. */
    public int getTagColor() {
        try {
            return Color.parseColor(tagColor);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
