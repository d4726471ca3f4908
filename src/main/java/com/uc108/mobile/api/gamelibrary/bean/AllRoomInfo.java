package com.uc108.mobile.api.gamelibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The answer about a room: the room, or the hall or game update needed first. */
public class AllRoomInfo implements Serializable {
    @SerializedName("RoomInfo")
    private RoomInfo roomInfo;
    @SerializedName("UpHall")
    private UpHall upHall;
    @SerializedName("UpApp")
    private UpApp upApp;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public UpHall getUpHall() {
        return upHall;
    }

    public UpApp getUpApp() {
        return upApp;
    }
}
