/*
 * Starts the lookup in the constructor, so creating the object is the whole call. Every answer is
 * reported twice, first through the boolean form of OnGetUserInfoCompleted and then through its
 * int-code form.
 */
package com.ct108.sdk.identity.logic;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.OnGetUserInfoListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONObject;

/** Looks an account up by user name or phone number as soon as it is created. */
public class GetUserInfoByUserName {

    public GetUserInfoByUserName(String userName, final OnGetUserInfoListener listener) {
        IdentityManager.getInstance().getUserinfoByUsername(userName, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                HashMap<String, Object> data = AccountAnswer.dataMap(response);
                String message = response.optString("Message", "");
                listener.OnGetUserInfoCompleted(true, message, data);
                // In the int form, success is code 0.
                listener.OnGetUserInfoCompleted(0, message, data);
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                // With no response body, the int code is kept only if negative and otherwise
                // becomes -1. So retcode 5 with no body is reported as -1.
                if (response == null) {
                    listener.OnGetUserInfoCompleted(false, retmsg, null);
                    listener.OnGetUserInfoCompleted(retcode < 0 ? retcode : -1, retmsg, null);
                } else {
                    // A refusal that carries a body still passes the body's data to the listener.
                    HashMap<String, Object> data = AccountAnswer.dataMap(response);
                    listener.OnGetUserInfoCompleted(false, retmsg, data);
                    // With a body, the int code is kept only if positive and otherwise becomes 1.
                    // So retcode 0 becomes -1 without a body and 1 with one.
                    listener.OnGetUserInfoCompleted(retcode > 0 ? retcode : 1, retmsg, data);
                }
            }
        });
    }
}
