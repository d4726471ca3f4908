/*
 * Serializable user profile holding id, name, age, sex, charm, location, visit count, friend flag
 * and lists of avatars, visitors, gifts and portraits. Most string getters replace null with an
 * empty string. getLocationBean and getPortraitInfo return a fresh empty object instead of null.
 * getUsername prefers a remark looked up through DialogUtil for the stored userID, while getRemark
 * uses only the local remark field.
 */
package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.api.profile.bean.GiftBean;

import com.uc108.mobile.api.profile.bean.PortraitInfo;

import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

import android.text.TextUtils;

import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoBean implements Serializable {
    public static final int MYSELF = 100001;
    public static final int OTHER = 100002;
    private int visitCount;
    private String location;
    private int age;
    private String userID;
    private String username;
    private String portraitUrl;
    private String isFriend;
    private int sex;
    private int charmValue;
    private String areaName;
    private String remark;
    /**
     * The four lists start empty rather than null, so a freshly built bean reports sizes of 0 in
     * toString.
     */
    private List<String> avatars = new ArrayList<>();
    private List<VisitInfoBean> visitors = new ArrayList<>();
    private List<GiftBean> gifts = new ArrayList<>();
    private List<PortraitInfo> portraitInfoList = new ArrayList<>();
    private LocationBean locationBean;
    private PortraitInfo portraitInfo;

    public UserInfoBean() {
    }

    public UserInfoBean(int visitCount, String location, int age, String userID, String username, String portraitUrl, String isFriend, int sex, int charmValue) {
        this.visitCount = visitCount;
        this.location = location;
        this.age = age;
        this.userID = userID;
        this.username = username;
        this.portraitUrl = portraitUrl;
        this.isFriend = isFriend;
        this.sex = sex;
        this.charmValue = charmValue;
    }


    public int getVisitCount() {
        return visitCount;
    }

    public LocationBean getLocationBean() {
        // A missing LocationBean yields a new object on every call without storing it, so edits to
        // that object are lost unless it is passed to setLocationBean.
        return locationBean == null ? new LocationBean() : locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public String getUserID() {
        return userID == null ? "" : userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getIsFriend() {
        return isFriend == null ? "" : isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }


    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The type argument is ignored; both overloads return the same value.
     */
    public String getUsername(int type) {
        return getUsername();
    }
    public String getUsername() {
        // A null nickname returns an empty string before any remark lookup, so a user with a
        // remark but no nickname still gets an empty string.
        if (username == null) {
            return "";
        }
        String remarkName = DialogUtil.getUserRemark(userID); //获取用户备注 ，默认为昵称
        // A null or empty remark from the lookup falls back to the nickname. For example, remark
        // "" with username "abc" returns "abc".
        return TextUtils.isEmpty(remarkName) ? username : remarkName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }


    public int getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public String getRemark() {
        // Does not consult DialogUtil. A null or empty local remark returns the nickname, or an
        // empty string if that is null too; remark null with username "abc" gives "abc".
        return remark == null || remark.equals("") ? (username == null ? "" : username) : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<GiftBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
    }

    public List<VisitInfoBean> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<VisitInfoBean> visitors) {
        this.visitors = visitors;
    }

    public List<PortraitInfo> getPortraitInfoList() {
        return portraitInfoList;
    }

    public void setPortraitInfoList(List<PortraitInfo> portraitInfoList) {
        this.portraitInfoList = portraitInfoList;
    }

    public PortraitInfo getPortraitInfo() {
        // As with getLocationBean, a missing value yields a new, unstored PortraitInfo each call,
        // with an empty URL and status 0.
        return portraitInfo != null ? portraitInfo : new PortraitInfo();
    }

    public void setPortraitInfo(PortraitInfo portraitInfo) {
        this.portraitInfo = portraitInfo;
    }

    @Override
    public String toString() {
        // Fields run together with no separators, e.g. "visitCount = 3age = 20location = ...". The
        // raw fields are used, so null strings print as null and username skips the remark lookup.
        return "visitCount = " + visitCount + "age = " + age + "location = " + location + "userID = " + userID + "username = " + username + "areaname = " + areaName + "isFriend = " + isFriend + "sex = " + sex + "charmValue = " + charmValue + "visitorsize = " + visitors.size() + "giftsize = " + gifts.size();
    }

    public String basicInfo(){
        return "age = " + age + "sex = " + sex;
    }
}
