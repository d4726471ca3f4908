package com.ct108.sdk.payment;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

/**
 * Answer of the pay proxy's order pages: the order fields at top level with "status" 0 on
 * success ("msg" tells why not). A transport error is a failure.
 */
public abstract class OldPayJsonResponse implements BaseListener.Listener<JSONObject> {

    public abstract void onSucceed(JSONObject order);

    public abstract void onFailed(int code, String message);

    @Override
    public void onSuccess(JSONObject result, BaseResponse response) {
        if (result == null) {
            onFailed(-1, "服务器无响应");
            return;
        }
        int status = result.has("status") ? result.optInt("status", -1) : result.optInt("Status", -1);
        if (status == 0) {
            onSucceed(result);
        } else {
            onFailed(status, result.optString("msg", result.optString("Message", "下单失败")));
        }
    }

    @Override
    public void onError(int errorCode, Exception exception, BaseResponse response) {
        onFailed(errorCode, exception != null && exception.getMessage() != null ? exception.getMessage() : "网络请求失败");
    }
}
