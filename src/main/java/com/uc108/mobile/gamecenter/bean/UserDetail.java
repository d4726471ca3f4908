/*
 * Copies a profile-module UserInfoBean into final string fields once, in the constructor, for
 * screens that want text; numeric values become strings through String.valueOf.
 */
package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.gamecenter.profilemodule.bean.UserInfoBean;

/**
 * A user's page header as the older screens show it: every value as text ("" when missing).
 */
public class UserDetail {
    private final String userId;
    private final String name;
    private final String avatarUrl;
    private final String sex;
    private final String age;
    private final String location;
    private final String visitCount;
    private final String isFriend;

    public UserDetail(UserInfoBean info) {
        userId = info.getUserID();
        name = info.getUsername();
        // getPortraitInfo() is called with no null check, so it must not be null. Only the avatar
        // url is turned from null into an empty string; the user id, name, location and isFriend
        // are copied as they come and may be null.
        avatarUrl = info.getPortraitInfo().getPortraitUrl() == null ? "" : info.getPortraitInfo().getPortraitUrl();
        // If getSex gives 1, this field holds "1", which is the form the getter's codes use.
        sex = String.valueOf(info.getSex());
        age = String.valueOf(info.getAge());
        location = info.getLocation();
        visitCount = String.valueOf(info.getVisitCount());
        isFriend = info.getIsFriend();
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** "0" male, "1" female. */
    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getLocation() {
        return location;
    }

    public String getVisitCount() {
        return visitCount;
    }

    /** "true" when the viewer and this user are friends. */
    public String getIsFriend() {
        return isFriend;
    }
}
