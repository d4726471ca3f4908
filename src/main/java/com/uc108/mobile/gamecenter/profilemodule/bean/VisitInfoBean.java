/*
 * Holds one visitor entry: Gson fills the Visit*, PortraitUrl, Sex, Age and HeadFrameUrl keys, and
 * the list code sets the day/hour strings and position flags. Most string getters turn null into
 * "". Two getters do more: getUsername prefers the friend remark from the friend API, and
 * getPortraitUrl prefers the cached portrait when the visitor is the current user. The boolean
 * flags default to false and change only through their setters.
 */
package com.uc108.mobile.gamecenter.profilemodule.bean;

import android.text.TextUtils;

import com.ct108.plugin.AppProtocol;
import com.google.gson.annotations.SerializedName;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.cache.CacheManager;

import java.io.Serializable;

public class VisitInfoBean implements Serializable {
    private String dayDate;

    private String hourDate;

    private boolean isTop = false;

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    private boolean isFirst = false;

    public boolean isFirst() {
        return isFirst;
    }
    // 判断是否在一天的第一条
    public void setIsFirst(boolean first) {
        isFirst = first;
    }

    private boolean isLast = false;

    private boolean isLastDay = false;

    // 最后一个用户的第一条数据
    private boolean isLastFirst = false;

    private boolean isEnd = false;

    public boolean isEnd() {
        return isEnd;
    }
    //访客列表最后一条
    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    public boolean isLast() {
        return isLast;
    }
    //某个用户的访问，最后一天的最后一条
    public void setIsLast(boolean last) {
        isLast = last;
    }

    @SerializedName("VisitDate")
    private String date;

    @SerializedName("VisitName")
    private String username;

    @SerializedName("VisitId")
    private String visitId;

    @SerializedName("PortraitUrl")
    private String portraitUrl;

    @SerializedName("Sex")
    private String sex;

    @SerializedName("Age")
    private String age;

    /**
     * headFrameUrl is public with no getter, so unlike the other strings it can be read as null.
     */
    @SerializedName("HeadFrameUrl")
    public String headFrameUrl;

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHourDate() {
        return hourDate == null ? "" : this.hourDate;
    }

    public void setHourDate(String hourDate) {
        this.hourDate = hourDate;
    }

    public String getDayDate() {
        return dayDate == null ? "" : dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public VisitInfoBean() {
    }

    public VisitInfoBean(String visitId, String portraitUrl, String username) {
        this.visitId = visitId;
        this.portraitUrl = portraitUrl;
        this.username = username;
    }

    public VisitInfoBean(String visitId, String portraitUrl, String username, String date) {
        this.visitId = visitId;
        this.portraitUrl = portraitUrl;
        this.username = username;
        this.date = date;
    }

    public VisitInfoBean(String visitId, String portraitUrl, String username, String date,
                         String sex, String age) {
        this.visitId = visitId;
        this.portraitUrl = portraitUrl;
        this.username = username;
        this.date = date;
        this.sex = sex;
        this.age = age;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Queries the friend API on every call with visitId, which may be null. A non-empty remark
     * wins; otherwise the stored name is used, or "" when that is null too.
     */
    public String getUsername() {
        // 处理备注名字
        String inurdsUsername = ApiManager.getFriendApi().getFriendRemark(visitId);
        if (TextUtils.isEmpty(inurdsUsername)) {
            inurdsUsername = username == null ? "" : username;
        }
        return inurdsUsername;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVisitId() {
        return visitId == null ? "" : visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    /**
     * The current user id is turned into a string and compared with visitId. For example, user id
     * 12345 and visitId "12345" read the cache under "12345". An empty cached value falls back to
     * the stored portraitUrl, or "". A null visitId never matches.
     */
    public String getPortraitUrl() {
        String imageUrl;
        // 处理自己的临时自定义头像缓存
        if (String.valueOf(AppProtocol.getInstance().getUserId()).equals(visitId)) {
            // 从Cache中获取头像
            imageUrl = CacheManager.getInstance().getPortraitUrl("" + AppProtocol.getInstance().getUserId());
            if (!TextUtils.isEmpty(imageUrl)) {
                return imageUrl;
            }
        }
        return portraitUrl == null ? "" : portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public boolean isLastFirst() {
        return isLastFirst;
    }

    public void setLastFirst(boolean lastFirst) {
        isLastFirst = lastFirst;
    }

    public boolean isLastDay() {
        return isLastDay;
    }

    public void setLastDay(boolean lastDay) {
        isLastDay = lastDay;
    }
}
