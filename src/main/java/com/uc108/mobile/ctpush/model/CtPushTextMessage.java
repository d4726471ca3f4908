/*
 * Carries a pass-through message's title, content and custom content, fixed at construction;
 * CtXGPushReceiver fills it from XG's text message before handing it to the push listener, so
 * listeners never touch XG's class.
 */
package com.uc108.mobile.ctpush.model;

/** A message the push service passed to the app. */
public class CtPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    public CtPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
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
