/*
 * Gson bean for a search keyword; it also has setters, so it can be built locally.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A search keyword with how often it was searched.
 */
public class HotKeyword implements Serializable {
    @SerializedName("Title")
    private String title;
    /**
     * Boxed so that a missing "ClickNum" stays null; getClickNum returns it as 0, so callers never
     * receive null despite the Integer return type.
     */
    @SerializedName("ClickNum")
    private Integer clickNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getClickNum() {
        return clickNum == null ? 0 : clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }
}
