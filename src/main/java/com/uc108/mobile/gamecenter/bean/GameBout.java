package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One round of a game bill (a row of BillDetailList): its number, the address of its replay and
 * the players' scores in it.
 */
public class GameBout implements Serializable {
    @SerializedName("RoundNo")
    private int roundNo;
    @SerializedName("ReplayUrl")
    private String replayUrl;
    @SerializedName("ScoreList")
    private List<UserScore> scoreList;

    public int getRoundNo() {
        return roundNo;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public List<UserScore> getScoreList() {
        return scoreList;
    }
}
