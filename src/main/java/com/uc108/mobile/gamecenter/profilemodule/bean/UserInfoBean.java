/*
 * Holds a user's home page data, filled through the constructor or the setters, together with
 * lists of visitors, gifts and portraits. String getters turn null into "". The visitor and gift
 * setters turn null into an empty list. The portrait and location getters return a new empty
 * object when none is set. Most readers therefore need no null checks.
 */
package com.uc108.mobile.gamecenter.profilemodule.bean;

import android.text.TextUtils;

import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A user's home page data from the user info answer: basics, portraits, visitors and gifts. */
public class UserInfoBean implements Serializable {
    private int visitCount;
    private String location;
    private int age;
    private String userID;
    private String username;
    private String isFriend;
    private int sex;
    private int charmValue;
    private String areaName;
    private String remark;
    /**
     * The lists start empty, so a bean from either constructor returns non-null lists until a
     * setter replaces them.
     */
    private List<VisitInfoBean> visitors = new ArrayList<>();
    private List<GiftBean> gifts = new ArrayList<>();
    private List<PortraitInfo> portraitInfoList = new ArrayList<>();
    private LocationBean locationBean;
    private PortraitInfo portraitInfo;

    public UserInfoBean() {
    }

    /**
     * areaName, remark, the portrait, the location and the three lists keep their defaults here.
     */
    public UserInfoBean(int visitCount, String location, int age, String userID, String username, String isFriend, int sex, int charmValue) {
        this.visitCount = visitCount;
        this.location = location;
        this.age = age;
        this.userID = userID;
        this.username = username;
        this.isFriend = isFriend;
        this.sex = sex;
        this.charmValue = charmValue;
    }

    public int getVisitCount() { return visitCount; }
    public void setVisitCount(int visitCount) { this.visitCount = visitCount; }
    public String getLocation() { return location == null ? "" : location; }
    public int getAge() { return age; }
    public String getUserID() { return userID == null ? "" : userID; }
    public String getIsFriend() { return isFriend == null ? "" : isFriend; }
    public int getSex() { return sex; }
    public int getCharmValue() { return charmValue; }
    public String getAreaName() { return areaName == null ? "" : areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }

    /** The remark the user gave this person, else the nickname. */
    public String getUsername() {
        // Example: remark "Boss" with username "li" gives "Boss". A null or empty remark gives
        // "li", and then a null username gives "". getRemark still returns the raw remark.
        return TextUtils.isEmpty(remark) ? (username == null ? "" : username) : remark;
    }

    public String getRemark() { return remark == null ? "" : remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public List<VisitInfoBean> getVisitors() { return visitors; }
    /**
     * A null list becomes a new empty one, so getVisitors never returns null. setGifts keeps the
     * same rule for gifts.
     */
    public void setVisitors(List<VisitInfoBean> visitors) { this.visitors = visitors == null ? new ArrayList<VisitInfoBean>() : visitors; }
    public List<GiftBean> getGifts() { return gifts; }
    public void setGifts(List<GiftBean> gifts) { this.gifts = gifts == null ? new ArrayList<GiftBean>() : gifts; }
    public List<PortraitInfo> getPortraitInfoList() { return portraitInfoList; }
    /**
     * The argument is stored as given, null included, so after this call getPortraitInfoList
     * returns exactly what was passed.
     */
    public void setPortraitInfoList(List<PortraitInfo> portraitInfoList) { this.portraitInfoList = portraitInfoList; }

    /** An empty portrait when none was given; it is not stored. */
    public PortraitInfo getPortraitInfo() { return portraitInfo != null ? portraitInfo : new PortraitInfo(); }
    public void setPortraitInfo(PortraitInfo portraitInfo) { this.portraitInfo = portraitInfo; }

    /** An empty location when none was given; it is not stored. */
    public LocationBean getLocationBean() { return locationBean == null ? new LocationBean() : locationBean; }
    public void setLocationBean(LocationBean locationBean) { this.locationBean = locationBean; }
}
