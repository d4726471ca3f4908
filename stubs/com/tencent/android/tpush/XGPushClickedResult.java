// Stand-in for XG push (com.tencent.android.tpush): a notification that was clicked (0: clicked, 2: dismissed).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private long actionType;
    /**
     * This field is never set here, so getNotificationActionType always answers 0. The SDK fills
     * it with the notification's action kind.
     */
    private int notificationActionType;
    private String title;
    private String content;
    private String customContent;

    XGPushClickedResult(long actionType, String title, String content, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
