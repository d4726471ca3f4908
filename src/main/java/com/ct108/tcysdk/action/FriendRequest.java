package com.ct108.tcysdk.action;

import com.ct108.tcysdk.data.GlobalData;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.hallcommonutils.utils.HallRequestUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * A request of the friend server: JSON POST to its path, signed in by the Authorization header
 * of the user. The answer {"StatusCode": 0, "Message", "Data"} succeeds with code 0; a refusal
 * hands on its StatusCode and Data.
 */
abstract class FriendRequest {

    interface Answer {
        void onDone(boolean success, String message, JSONObject answer);
    }

    static void post(String path, JSONObject body, final Answer answer) {
        String url = HallRequestUtils.getFriendUrl() + "/" + path;
        JsonRequest<JSONObject> request = new JsonRequest<JSONObject>(url, new JsonListener(new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse baseResponse) {
                if (result == null) {
                    answer.onDone(false, "服务器无响应", null);
                    return;
                }
                answer.onDone(result.optInt("StatusCode", -1) == 0, result.optString("Message", ""), result);
            }

            @Override
            public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
                answer.onDone(false, "网络连接失败", null);
            }
        }));
        request.setRequestData(body);
        request.setRequestMethod("POST");
        request.addRequestHeader("Authorization", GlobalData.UserBasicInfo.getAuthorization());
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /** The answer's StatusCode and its Data fields (when Data is an object). */
    static HashMap<String, Object> toMap(JSONObject answer) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (answer == null) {
            return map;
        }
        JSONObject data = answer.optJSONObject("Data");
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, data.opt(key));
            }
        }
        map.put("StatusCode", answer.optInt("StatusCode", -1));
        return map;
    }
}
