package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The rounds of a game bill, with the server's text for their number.
 */
public class BillDetailList implements Serializable {
    @SerializedName("GameRoundTotalText")
    public String gameRoundTotalText;
    @SerializedName("Rows")
    private List<GameBout> rows;

    public List<GameBout> getRows() {
        return rows;
    }
}
