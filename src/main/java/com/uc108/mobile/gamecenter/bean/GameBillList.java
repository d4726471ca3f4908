package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's game bills, newest first.
 */
public class GameBillList implements Serializable {
    @SerializedName("Rows")
    private List<GameBill> rows;

    public List<GameBill> getRows() {
        return rows;
    }
}
