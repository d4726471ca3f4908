package com.uc108.mobile.gamecenter.friendmodule;

/** The platform announcements row of the message list: its last title, time and unread count. */
public class CenterMsgConversation {
    private String lastMessageTitle;
    private long lastMessageTime;
    private int unreadMsgCounts;

    public CenterMsgConversation(String lastMessageTitle, long lastMessageTime, int unreadMsgCounts) {
        this.lastMessageTitle = lastMessageTitle;
        this.lastMessageTime = lastMessageTime;
        this.unreadMsgCounts = unreadMsgCounts;
    }

    public String getLastMessageTitle() { return lastMessageTitle == null ? "" : lastMessageTitle; }
    public long getLastMessageTime() { return lastMessageTime; }
    public int getUnreadMsgCounts() { return unreadMsgCounts; }
}
