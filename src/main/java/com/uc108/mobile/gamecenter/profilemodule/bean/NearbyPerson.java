/*
 * Holds one nearby user: id, name, sex, age and distance kept as strings, plus avatar URL, remark,
 * friend flag, a state code, the game being played and an update timestamp. Every field goes
 * through plain getters and setters except headFrameUrl, which is a public field. No value is
 * defaulted, null-checked or validated.
 */
package com.uc108.mobile.gamecenter.profilemodule.bean;

import java.io.Serializable;

/**
 * 附近人Java Bean对象
 */
public class NearbyPerson implements Serializable {
    private String userid;//用户id
    private String username;//用户name
    /**
     * Sex and age are strings here, unlike the int fields of StarRecommend and UserInfoBean, so
     * any numeric use needs parsing first.
     */
    private String sex;//用户性别
    private String userage;//用户年龄
    private String distance;//距离
    private String avatarUrl;
    private String remark;
    /**
     * A boolean named isFriend gets the bean-style accessors isFriend() and setFriend(boolean);
     * UserInfoBean keeps its isFriend as a String instead.
     */
    private boolean isFriend;
    private int state;
    //用户正在玩的游戏
    private String gameName;
    /**
     * Stored and returned as given; nothing here compares, formats or fixes the unit of this
     * value.
     */
    private long updateTimestamp;
    /**
     * Public and without accessors, so callers read and write it directly; it stays null until
     * assigned.
     */
    public String headFrameUrl;
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public int getState() {
        return state;
    }

    public String getGameName() {
        return gameName;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getDistance() {
        return distance;
    }

    public String getUserage() {
        return userage;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setUserage(String userage) {
        this.userage = userage;
    }
}
