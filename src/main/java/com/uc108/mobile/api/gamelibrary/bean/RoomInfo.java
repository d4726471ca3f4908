/*
 * Holds one room read from server JSON by Gson under capitalised names. It has getters only, so
 * values come solely from parsing, and canWatch derives spectator space from two counts.
 */
package com.uc108.mobile.api.gamelibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A game room a player asks to join: status 0 waits for players, 1 is playing. */
public class RoomInfo implements Serializable {
    @SerializedName("RoomNo")
    private String roomNo;
    @SerializedName("RoomType")
    private int roomType;
    @SerializedName("Status")
    private int status;
    @SerializedName("CurrNum")
    private int currNum;
    @SerializedName("MaxNum")
    private int maxNum;
    @SerializedName("IsSupportWatch")
    private boolean supportWatch;
    @SerializedName("WatchNum")
    private int watchNum;
    @SerializedName("MaxWatchNum")
    private int maxWatchNum;
    /** 1: a player's room. */
    @SerializedName("Source")
    private int source;
    @SerializedName("GameName")
    private String gameName;

    public String getRoomNo() {
        return roomNo;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getSource() {
        return source;
    }

    public String getGameName() {
        return gameName;
    }

    public int getStatus() {
        return status;
    }

    public int getCurrNum() {
        return currNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean isSupportWatch() {
        return supportWatch;
    }

    /** Whether one more spectator fits. */
    public boolean canWatch() {
        // For example, 3 watchers with a maximum of 5 gives true. When both counts are absent from
        // the JSON they are 0, and the result is false.
        return watchNum < maxWatchNum;
    }
}
