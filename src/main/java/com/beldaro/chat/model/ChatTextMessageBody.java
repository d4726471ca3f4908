/*
 * Text message body that keeps one string under the "message" key of its JSON form.
 */
package com.beldaro.chat.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTextMessageBody extends ChatMessageBody {
    private String message;

    public ChatTextMessageBody() {
    }

    public ChatTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    void toJson(JSONObject json) throws JSONException {
        // putOpt leaves out the key when message is null, so a null text adds no entry.
        json.putOpt("message", message);
    }

    @Override
    void fromJson(JSONObject json) {
        // A missing key reads back as null rather than an empty string, which keeps the null round
        // trip of toJson.
        message = json.optString("message", null);
    }
}
