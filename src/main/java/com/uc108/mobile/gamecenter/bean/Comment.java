/*
 * Gson bean for a comment whose replies are Comments of the same shape, held in listReply, so one
 * class describes both levels. Setters allow a comment to be built locally as well as parsed.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A player's comment on a game or a news item, with its replies; time in milliseconds.
 */
public class Comment implements Serializable {
    /**
     * The id is kept as a string while userId is an int, matching the types the JSON carries.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("HeadImg")
    private String headImg;
    @SerializedName("HeadFrameUrl")
    private String headFrameUrl;
    @SerializedName("Content")
    private String content;
    @SerializedName("Area")
    private String area;
    /**
     * Boxed Long so that a missing "Time" stays null here instead of failing; getTime maps that
     * null to 0.
     */
    @SerializedName("Time")
    private Long time;
    /**
     * Null when the JSON has no "ListReply"; callers iterating replies must handle that case, not
     * only an empty list.
     */
    @SerializedName("ListReply")
    private List<Comment> listReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Unboxing a null Long would throw, so null is returned as 0, meaning a comment without a time
     * reads as time 0.
     */
    public long getTime() {
        return time == null ? 0 : time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<Comment> getListReply() {
        return listReply;
    }

    public void setListReply(List<Comment> listReply) {
        this.listReply = listReply;
    }
}
