/*
 * Sends the secure password to the server and maps the answer onto a two-method listener. On
 * success it calls onSuccess with no data. On failure it calls onFail with the server's code and a
 * text built by AccountAnswer.message from the server's message and a fixed failure text.
 */
package com.ct108.sdk.identity.logic;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

/** Checks the signed-in account's secure password. */
public class SecurePwd {

    public interface SecurePwdListener {
        void onSuccess();

        void onFail(int errorCode, String errorMessage);
    }

    public void checkSecurePwd(String securePwd, final SecurePwdListener listener) {
        IdentityManager.getInstance().checkSecurePwd(securePwd, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                listener.onSuccess();
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                // The code is passed through unchanged, including 0 or negative values.
                listener.onFail(retcode, AccountAnswer.message(retmsg, "安全密码验证失败"));
            }
        });
    }
}
