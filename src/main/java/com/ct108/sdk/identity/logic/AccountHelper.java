/*
 * Decides which password-reset page to show for a name or phone number the user typed. forgetPwd
 * looks the account up and hands its Data object to onAccountFound. onAccountFound picks the first
 * path that matches: a bound phone, a phone-number input, a third-party user type, or else a
 * device check through checkDevice. The listener gets showLoading once at the start. Every path
 * then calls hideLoading just before the single page or error it finally shows.
 */
package com.ct108.sdk.identity.logic;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import org.json.JSONObject;

/**
 * Chooses how a forgotten password is reset: by the bound phone, directly on the account's own
 * device, or through customer service (third-party accounts and unknown devices). A phone number
 * without a bound account is offered phone login.
 */
public class AccountHelper {
    /**
     * UserType value that marks a third-party account; AccountManagerHelper also reads it.
     */
    public static final int USER_TYPE_THIRD = 64;

    /**
     * Callbacks the reset flow drives; after showLoading, each path ends with hideLoading and then
     * one page or error call.
     */
    public interface ForgetPwdListener {
        void showLoading();

        void hideLoading();

        void showErrorMsg(int code, String message);

        void showChoosePhoneRegisterDialog(String mobile);

        void showModifyPwdByPhonePage(String userId, String username, String mobile);

        void showModifyPwdDirectPage(String userId, String username);

        void showModifyPwdByThirdPage(String username);
    }

    public void forgetPwd(final String input, final ForgetPwdListener listener) {
        listener.showLoading();
        IdentityManager.getInstance().getUserinfoByUsername(input, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // A missing Data object reaches onAccountFound as null, where it is treated as an
                // empty account.
                onAccountFound(input, response.optJSONObject("Data"), listener);
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                listener.hideLoading();
                listener.showErrorMsg(retcode, retmsg);
            }
        });
    }

    /** Chooses the way from the found account (Data: UserID, UserName, Mobile, IsBindMobile, UserType). */
    void onAccountFound(String input, JSONObject data, ForgetPwdListener listener) {
        // With no Data, every lookup below takes its default, so userName becomes the typed input
        // and userId is empty.
        if (data == null) {
            data = new JSONObject();
        }
        String userId = data.optString("UserID", "");
        // Falls back to the typed input, so later steps still have a name when the answer omits
        // UserName.
        String userName = data.optString("UserName", input);
        String mobile = data.optString("Mobile", "");
        // This path needs both the flag and a non-empty number; a set flag with an empty Mobile
        // falls through to the next checks.
        if (data.optBoolean("IsBindMobile", false) && mobile.length() > 0) {
            listener.hideLoading();
            listener.showModifyPwdByPhonePage(userId, userName, mobile);
        } else if (StringUtils.isPhoneNumber(input)) {
            listener.hideLoading();
            listener.showChoosePhoneRegisterDialog(input);
        } else if (data.optInt("UserType", 0) == USER_TYPE_THIRD) {
            listener.hideLoading();
            listener.showModifyPwdByThirdPage(userName);
        } else {
            // Loading stays shown here; checkDevice hides it when its request answers.
            checkDevice(userId, userName, listener);
        }
    }

    /** The account's own device may set a new password directly; any other goes to service. */
    private void checkDevice(final String userId, final String userName, final ForgetPwdListener listener) {
        // The check is keyed by userName, which may be the typed input when the lookup gave no
        // UserName; userId is passed to the page unchanged, even when empty.
        IdentityManager.getInstance().checkUserinfoByUsername(userName, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                listener.hideLoading();
                listener.showModifyPwdDirectPage(userId, userName);
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                listener.hideLoading();
                // With no response body the request itself failed, so its error is shown; a body
                // with a failing code sends the user to the service page instead.
                if (response == null) {
                    listener.showErrorMsg(retcode, retmsg);
                } else {
                    listener.showModifyPwdByThirdPage(userName);
                }
            }
        });
    }
}
