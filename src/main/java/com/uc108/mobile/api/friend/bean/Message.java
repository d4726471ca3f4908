/*
 * Holds one message-centre entry and maps it two ways: to and from server JSON through Gson's
 * field names, and to and from a database row through ContentValues with snake_case column names.
 * Getters hide nulls behind defaults, so a bean that is read from either source with missing
 * fields is still safe to display.
 */
package com.uc108.mobile.api.friend.bean;

import com.google.gson.annotations.SerializedName;
import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

/** A message of the message centre; isRead is "1" once read. A row of the message table. */
public class Message extends BaseBean {
    /**
     * Gson reads this field from either "Id" or "id" and writes it as "Id"; every field below
     * follows the same pattern of a capitalised name plus a lower-case alternate.
     */
    @SerializedName(value = "Id", alternate = {"id"})
    private String id;
    @SerializedName(value = "Title", alternate = {"title"})
    private String title;
    @SerializedName(value = "Content", alternate = {"content"})
    private String content;
    @SerializedName(value = "CreateTime", alternate = {"createTime"})
    private String createTime;
    @SerializedName(value = "ShowTime", alternate = {"showTime"})
    private String showTime;
    @SerializedName(value = "IsRead", alternate = {"isRead"})
    private String isRead;

    /**
     * Each text getter turns a null field into "", so callers need no null checks; the setters
     * store null exactly as given.
     */
    public String getId() {
        return id != null ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content != null ? content : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime != null ? createTime : "";
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShowTime() {
        return showTime != null ? showTime : "";
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * A missing read flag counts as unread, since null gives "0".
     */
    public String getIsRead() {
        return isRead != null ? isRead : "0";
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * id, title, content and the two times go in as raw fields, so a null field becomes a NULL
     * column; is_read goes through getIsRead, so it is stored as "0" rather than NULL.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("title", title);
        cv.put("content", content);
        cv.put("create_time", createTime);
        cv.put("show_time", showTime);
        cv.put("is_read", getIsRead());
        return cv;
    }

    /**
     * Overwrites every field, with null when a column is absent from cv, so a reused bean keeps
     * nothing from before, and the getters' defaults then cover the gaps.
     */
    @Override
    public void parseContentValues(ContentValues cv) {
        id = cv.getAsString("id");
        title = cv.getAsString("title");
        content = cv.getAsString("content");
        createTime = cv.getAsString("create_time");
        showTime = cv.getAsString("show_time");
        isRead = cv.getAsString("is_read");
    }
}
