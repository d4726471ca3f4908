/*
 * Voice message body that adds the clip's length in whole seconds to the fields of the file body
 * it extends.
 */
package com.beldaro.chat.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatVoiceMessageBody extends ChatFileMessageBody {
    /** 语音秒数 */
    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    void toJson(JSONObject json) throws JSONException {
        super.toJson(json);
        json.put("length", length);
    }

    @Override
    void fromJson(JSONObject json) {
        super.fromJson(json);
        // The file body's fields are read first; a missing or non-numeric "length" reads back as
        // 0.
        length = json.optInt("length");
    }
}
