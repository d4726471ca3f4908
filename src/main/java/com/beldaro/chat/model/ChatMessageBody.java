/*
 * Base type for message bodies: each subclass writes its own fields into a JSON object and reads
 * them back from one.
 */
package com.beldaro.chat.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息体，按类型存成json
 */
public abstract class ChatMessageBody {

    abstract void toJson(JSONObject json) throws JSONException;

    abstract void fromJson(JSONObject json);
}
