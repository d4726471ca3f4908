/*
 * Extends the file body with a thumbnail URL, a thumbnail local path and pixel width and height,
 * adding them to the parent's JSON fields. Sending fills thumbnailUrl with the uploaded file URL.
 * Receiving sets thumbnailLocalPath before downloadAttachment fetches the thumbnail, either from
 * thumbnailUrl or from the full image URL.
 */
package com.beldaro.chat.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatImageMessageBody extends ChatFileMessageBody {
    private String thumbnailUrl;
    private String thumbnailLocalPath;
    private int width;
    private int height;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    void toJson(JSONObject json) throws JSONException {
        // Calls the parent first so that the file fields and these fields share one JSON object.
        super.toJson(json);
        json.putOpt("thumbnailUrl", thumbnailUrl);
        json.putOpt("thumbnailLocalPath", thumbnailLocalPath);
        // Width and height are always written, and optInt reads a missing value back as 0.
        json.put("width", width);
        json.put("height", height);
    }

    @Override
    void fromJson(JSONObject json) {
        super.fromJson(json);
        thumbnailUrl = json.optString("thumbnailUrl", null);
        thumbnailLocalPath = json.optString("thumbnailLocalPath", null);
        width = json.optInt("width");
        height = json.optInt("height");
    }
}
