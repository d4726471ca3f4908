package com.uc108.mobile.api.gamelibrary.bean;

import com.google.gson.annotations.SerializedName;

/** The game to update before a room can be entered; info is its JSON from the server. */
public class UpApp extends AppBean {
    @SerializedName("Info")
    private String info;
    @SerializedName("MinVersion")
    private String minVersion;

    public String getInfo() {
        return info;
    }

    /** The lowest game version the room accepts. */
    public String getMinVersion() {
        return minVersion;
    }
}
