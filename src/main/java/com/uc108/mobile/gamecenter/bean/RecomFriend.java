/*
 * A plain mutable record of one suggested friend, filled through its setters by whoever builds the
 * list; it does no parsing of its own, and being Serializable it can be passed whole in an Intent
 * or Bundle extra.
 */
package com.uc108.mobile.gamecenter.bean;

import java.io.Serializable;

/**
 * A recommended friend: nearby players from the server or players met in games.
 */
public class RecomFriend implements Serializable {
    private String friendId;
    private String friendName;
    private String portraitUrl;
    private int sex;
    private int age;
    private int distance;
    /**
     * state and updateTimestamp have setters but no getter in this class, so callers outside it
     * can write them but not read them back.
     */
    private int state;
    private long updateTimestamp;
    private String playGameName;
    /**
     * Starts false, like the other primitive fields, which start at 0, and changes only through
     * setSendAddFriendMsg.
     */
    private boolean sendAddFriendMsg;
    /**
     * time is kept apart from updateTimestamp: each has its own setter, and neither is worked out
     * from the other.
     */
    private long time;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getPlayGameName() {
        return playGameName;
    }

    public void setPlayGameName(String playGameName) {
        this.playGameName = playGameName;
    }

    public boolean isSendAddFriendMsg() {
        return sendAddFriendMsg;
    }

    public void setSendAddFriendMsg(boolean sendAddFriendMsg) {
        this.sendAddFriendMsg = sendAddFriendMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
