/*
 * A mutable bean filled field by field. Most values are strings exactly as received. Only
 * getFriendId and getState turn null into "", so a state check such as "1".equals(getState())
 * never meets null, while the other getters may return null. giftNum is a separate int that stays
 * 0 until setGiftNum is called and is not updated when setExtInfo is.
 */
package com.uc108.mobile.gamecenter.friendmodule.bean;

/**
 * A friend invitation as the new-friends list shows it: the SDK's InviteFriendData plus the
 * flower gift count from its ExtInfo. State "1" accepted, "2" refused, "3" expired.
 */
public class CustomInviteFriendData {
    private String createTime;
    private String extInfo;
    private String friendId;
    private String friendName;
    private String fromAppId;
    private String fromAppName;
    private String isRead;
    private String sex;
    private String source;
    private String sourceName;
    /**
     * Held as a string code, not a number, so comparisons must be against "1", "2" or "3".
     */
    private String state;
    private String timeSpan;
    private String portraitStatus;
    private String portraitUrl;
    private String inviteInfo;
    private int giftNum;

    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getExtInfo() { return extInfo; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    public String getFriendId() { return friendId == null ? "" : friendId; }
    public void setFriendId(String friendId) { this.friendId = friendId; }
    public String getFriendName() { return friendName; }
    public void setFriendName(String friendName) { this.friendName = friendName; }
    public String getFromAppId() { return fromAppId; }
    public void setFromAppId(String fromAppId) { this.fromAppId = fromAppId; }
    public String getFromAppName() { return fromAppName; }
    public void setFromAppName(String fromAppName) { this.fromAppName = fromAppName; }
    /**
     * A string, not a boolean, so callers compare it as text.
     */
    public String getIsRead() { return isRead; }
    public void setIsRead(String isRead) { this.isRead = isRead; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public String getState() { return state == null ? "" : state; }
    public void setState(String state) { this.state = state; }
    public String getTimeSpan() { return timeSpan; }
    public void setTimeSpan(String timeSpan) { this.timeSpan = timeSpan; }
    public String getPortraitStatus() { return portraitStatus; }
    public void setPortraitStatus(String portraitStatus) { this.portraitStatus = portraitStatus; }
    public String getPortraitUrl() { return portraitUrl; }
    public void setPortraitUrl(String portraitUrl) { this.portraitUrl = portraitUrl; }
    public String getInviteInfo() { return inviteInfo; }
    public void setInviteInfo(String inviteInfo) { this.inviteInfo = inviteInfo; }
    public int getGiftNum() { return giftNum; }
    public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
}
