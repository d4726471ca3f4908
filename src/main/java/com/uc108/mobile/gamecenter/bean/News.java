/*
 * A news entry that Gson fills from server JSON by the key named on each field; only id, title and
 * class name have setters, so the rest can only be read after parsing.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A news item of a game's or the hall's news list.
 */
public class News implements Serializable {
    /**
     * Each SerializedName key must match the server's JSON exactly; a key that is absent leaves
     * its field at the Java default of 0 or null.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Url")
    private String url;
    @SerializedName("ClassName")
    private String className;
    @SerializedName("ClassId")
    private int classId;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("PictureUrl")
    private String pictureUrl;
    @SerializedName("ReadTimes")
    private int readTimes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassId() {
        return classId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getReadTimes() {
        return readTimes;
    }
}
