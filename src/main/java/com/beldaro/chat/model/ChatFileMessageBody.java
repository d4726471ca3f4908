/*
 * Holds a file attachment's local path, remote URL and secret, and writes them into and reads them
 * back from the body JSON; the image body extends it.
 */
package com.beldaro.chat.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带文件的消息体：本地路径、远程地址和访问密钥
 */
public abstract class ChatFileMessageBody extends ChatMessageBody {
    private String localUrl;
    private String remoteUrl;
    private String secret;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    void toJson(JSONObject json) throws JSONException {
        // putOpt omits null fields, and optString with a null fallback in fromJson turns a missing
        // key back into null.
        json.putOpt("localUrl", localUrl);
        json.putOpt("remoteUrl", remoteUrl);
        json.putOpt("secret", secret);
    }

    @Override
    void fromJson(JSONObject json) {
        localUrl = json.optString("localUrl", null);
        remoteUrl = json.optString("remoteUrl", null);
        secret = json.optString("secret", null);
    }
}
