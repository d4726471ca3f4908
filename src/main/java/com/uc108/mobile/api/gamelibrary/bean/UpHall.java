package com.uc108.mobile.api.gamelibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Whether the hall itself must be updated first; info is the update's JSON. */
public class UpHall implements Serializable {
    @SerializedName("IsNeedUpdate")
    private boolean needUpdate;
    @SerializedName("Info")
    private String info;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getInfo() {
        return info;
    }
}
