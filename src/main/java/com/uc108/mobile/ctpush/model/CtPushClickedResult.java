/*
 * An immutable value holding a notification's title, content and custom content. All three are set
 * in the constructor and exposed only through getters, so one instance can be handed to several
 * listeners without changing.
 */
package com.uc108.mobile.ctpush.model;

/** A notification the user opened. */
public class CtPushClickedResult {
    private final String title;
    private final String content;
    private final String customContent;

    public CtPushClickedResult(String title, String content, String customContent) {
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
