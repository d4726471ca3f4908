package com.ct108.sdk.payment;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

/**
 * Answer of a payment-platform API: {"Code": 0, "Message": "...", "Data": {...}} ("StatusCode"
 * or "Status" when "Code" is absent). Code 0 hands over Data; anything else, and a transport
 * error, is a failure.
 */
public abstract class PayJsonResponse implements BaseListener.Listener<JSONObject> {

    public abstract void onSucceed(JSONObject data);

    public abstract void onFailure(int code, String message);

    @Override
    public void onSuccess(JSONObject result, BaseResponse response) {
        if (result == null) {
            onFailure(-1, "服务器无响应");
            return;
        }
        int code = result.has("Code") ? result.optInt("Code", -1)
                : result.has("StatusCode") ? result.optInt("StatusCode", -1) : result.optInt("Status", -1);
        if (code == 0) {
            onSucceed(result.optJSONObject("Data"));
        } else {
            onFailure(code, result.optString("Message", "请求失败"));
        }
    }

    @Override
    public void onError(int errorCode, Exception exception, BaseResponse response) {
        onFailure(errorCode, "网络请求失败");
    }
}
