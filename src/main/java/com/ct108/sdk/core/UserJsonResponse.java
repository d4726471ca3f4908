package com.ct108.sdk.core;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.R;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

/**
 * Answer of an account request: {"Code": 0, "Message": "...", "Data": {...}} ("StatusCode" is
 * read when "Code" is absent). Code 0 goes to onSucceed; any other code, an empty answer or a
 * transport error goes to onFailed.
 */
public abstract class UserJsonResponse implements BaseListener.Listener<JSONObject> {

    public static final int ERROR_EMPTY_RESPONSE = -1002;

    public abstract void onSucceed(JSONObject response, BaseResponse baseResponse);

    public abstract void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse);

    @Override
    public void onSuccess(JSONObject result, BaseResponse response) {
        if (result == null) {
            onFailed(ERROR_EMPTY_RESPONSE, "服务器无响应", null, null, response);
            return;
        }
        int code = result.has("Code") ? result.optInt("Code", -1) : result.optInt("StatusCode", -1);
        if (code == 0) {
            onSucceed(result, response);
        } else {
            onFailed(code, result.optString("Message", ""), result, null, response);
        }
    }

    @Override
    public void onError(int errCode, Exception e, BaseResponse baseResponse) {
        onFailed(errCode, networkErrorText(), null, e, baseResponse);
    }

    /** The app's network-error text (string network_error_task); screens compare messages with it. */
    public static String networkErrorText() {
        Context context = CT108SDKManager.getInstance().getApplicationContext();
        if (context != null) {
            try {
                return context.getString(R.string.network_error_task);
            } catch (RuntimeException ignored) {
            }
        }
        return "网络连接失败，请稍后重试";
    }
}
