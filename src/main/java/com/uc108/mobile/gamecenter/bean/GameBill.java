/*
 * Read-only Gson bean; the fields have no setters, so values come only from deserialization.
 * Missing numbers read as 0 and missing lists or strings as null.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One game bill of the user: a finished room with its players and their total scores
 * (a row of GameBillList). Timestamps are in seconds.
 */
public class GameBill implements Serializable {
    @SerializedName("BillId")
    private String billId;
    @SerializedName("AppCode")
    private String appCode;
    @SerializedName("GameName")
    private String gameName;
    @SerializedName("RoomNo")
    private String roomNo;
    /** 0 WeChat room, else QQ room. */
    @SerializedName("RoomType")
    private int roomType;
    @SerializedName("RoomOwnerId")
    private int roomOwnerId;
    @SerializedName("GameRoundCount")
    private int gameRoundCount;
    /**
     * These values are in seconds, so they need multiplying by 1000 for millisecond APIs such as
     * java.util.Date; for example, 1,000 s becomes 1,000,000 ms.
     */
    @SerializedName("RoundStartTimestamp")
    private long roundStartTimestamp;
    @SerializedName("RoundEndTimestamp")
    private long roundEndTimestamp;
    @SerializedName("BillCreationTimestamp")
    private long billCreationTimestamp;
    @SerializedName("ColumnFlag")
    private int columnFlag;
    /**
     * Null rather than empty when the JSON has no "UserList"; the same holds for scoreList below.
     */
    @SerializedName("UserList")
    private List<UserListBean> userList;
    @SerializedName("ScoreList")
    private List<UserScore> scoreList;

    public String getBillId() {
        return billId;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getGameName() {
        return gameName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getRoomOwnerId() {
        return roomOwnerId;
    }

    public int getGameRoundCount() {
        return gameRoundCount;
    }

    public long getRoundStartTimestamp() {
        return roundStartTimestamp;
    }

    public long getRoundEndTimestamp() {
        return roundEndTimestamp;
    }

    public long getBillCreationTimestamp() {
        return billCreationTimestamp;
    }

    public int getColumnFlag() {
        return columnFlag;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<UserScore> getScoreList() {
        return scoreList;
    }
}
