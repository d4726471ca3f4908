/*
 * Sends the signed-in user's phone requests through IdentityManager and turns each answer into a
 * listener call. Check requests answer through CallBackResponse, which hands the caller's
 * MCallBack a code, a message and the Data map. Open, modify and verify requests answer through
 * MobileResponse, which first stores any SmsToken and, for open and modify, the new number and the
 * bound and sign-in flags in ProfileManager's profile. Unbinding clears the profile's number and
 * both flags on success. The default constructor passes no dialog, so its results are never
 * dropped.
 */
package com.ct108.sdk.identity.logic;

import android.app.Dialog;
import android.content.Context;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.UserIdentity;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnMobileLoginListener;
import com.ct108.sdk.identity.listener.OnUnBindPhoneListener;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.basicexperience.EventType;

import org.json.JSONObject;

/**
 * The signed-in user's phone: phone login checks, opening phone login, changing and unbinding
 * the phone. A success is written to the local profile before the listener hears of it. When the
 * helper works for a dialog, results that arrive after that dialog closed are dropped.
 */
public class UserMobileHelper {
    /**
     * Null means no result is ever dropped; see ownerGone.
     */
    private final Dialog ownerDialog;
    /**
     * Both listener fields are read when an answer arrives, not when the request is sent, so a
     * listener set in between receives the result.
     */
    private OnMobileLoginListener mobileLoginListener;
    private OnUnBindPhoneListener unBindPhoneListener;

    public UserMobileHelper() {
        this(null, null);
    }

    /**
     * context is not kept; only the dialog is used.
     */
    public UserMobileHelper(Context context, Dialog ownerDialog) {
        this.ownerDialog = ownerDialog;
    }

    public void setOnMobileLoginListener(OnMobileLoginListener listener) {
        this.mobileLoginListener = listener;
    }

    public void setOnUnBindPhoneListener(OnUnBindPhoneListener listener) {
        this.unBindPhoneListener = listener;
    }

    /**
     * True only when a dialog was given and it is no longer showing; with no dialog it is false,
     * so results go through.
     */
    private boolean ownerGone() {
        return ownerDialog != null && !ownerDialog.isShowing();
    }

    /** Code 0: phone login is open for mobile. */
    public void isOpenMobileLoginByMobile(String mobile, MCallBack callBack) {
        isOpenMobileLoginByMobile(mobile, callBack, null);
    }

    /** eventType ties the request to the caller's statistics event. */
    public void isOpenMobileLoginByMobile(String mobile, MCallBack callBack, EventType eventType) {
        // The answer reaches callBack through CallBackResponse: code 0 with the Data map on
        // success, and on failure the server code, turned into -1 when it is 0.
        IdentityManager.getInstance().IsOpenMobileLoginByMobile(mobile, new CallBackResponse(callBack), eventType);
    }

    /** Code 0: the signed-in user may open phone login with mobile (see StatusCode of the data). */
    public void isCanPhoneOpenMobileLogin(String mobile, MCallBack callBack) {
        IdentityManager.getInstance().IsCanPhoneOpenMibleLogin(mobile, new CallBackResponse(callBack));
    }

    public void openMobileLogin(String mobile, String verifyCode) {
        // opensLogin true: on success the profile takes mobile as its number, and phone binding
        // and phone sign-in are both set on.
        IdentityManager.getInstance().openMobileLogin(mobile, verifyCode, new MobileResponse(mobile, true));
    }

    public void openMobileLoginBySecurePwd(String mobile, String verifyCode, String securePwd) {
        IdentityManager.getInstance().openMobileLoginBySecure(mobile, verifyCode, securePwd, new MobileResponse(mobile, true));
    }

    /** Moves phone login to a new number (after verifyHadBindMobile gave the SMS token). */
    public void modifyMobileLogin(String mobile, String verifyCode) {
        IdentityManager.getInstance().modifyMobileLogin(mobile, verifyCode, new MobileResponse(mobile, true));
    }

    /** Checks the code sent to the bound phone; the answer's SmsToken is kept for the change. */
    public void verifyHadBindMobile(String verifyCode) {
        // No number and opensLogin false: a success only stores the SmsToken when Data has one,
        // then reports to the mobile login listener.
        IdentityManager.getInstance().VerifyHadBindMobile(verifyCode, new MobileResponse(null, false));
    }

    public void unBindPhone(String verifyCode) {
        IdentityManager.getInstance().unBindMobile(verifyCode, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // The local binding is cleared in profile and identity before the listener is
                // told, so a listener that reads the profile already sees no phone.
                ProfileManager.getInstance().getUserProfile().setMobile("");
                UserIdentity identity = ProfileManager.getInstance().getUserIdentity();
                identity.setMobilePhoneBound(false);
                identity.setMobilePhoneSignInEnabled(false);
                if (unBindPhoneListener != null && !ownerGone()) {
                    unBindPhoneListener.onUnBindPhoneCompleted(true, response.optString("Message", ""));
                }
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                if (unBindPhoneListener != null && !ownerGone()) {
                    unBindPhoneListener.onUnBindPhoneCompleted(false, AccountAnswer.message(retmsg, "解绑失败"));
                }
            }
        });
    }

    /** Unbinds mobile, which must be the bound phone. */
    public void unBindPhone(String mobile, String verifyCode) {
        // Only a known, non-empty bound number that differs stops the request here; with no bound
        // number stored, the request is sent unchecked. Example: bound "A" and mobile "B" fail at
        // once, with no network call.
        String bound = ProfileManager.getInstance().getUserProfile().getMobile();
        if (bound != null && bound.length() > 0 && !bound.equals(mobile)) {
            // This early failure is reported synchronously and is not gated by ownerGone, unlike
            // the network results.
            if (unBindPhoneListener != null) {
                unBindPhoneListener.onUnBindPhoneCompleted(false, "手机号与绑定手机不一致");
            }
            return;
        }
        unBindPhone(verifyCode);
    }

    private final class CallBackResponse extends UserJsonResponse {
        private final MCallBack callBack;

        CallBackResponse(MCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSucceed(JSONObject response, BaseResponse baseResponse) {
            // Success always reports code 0, whatever the answer holds.
            if (callBack != null) callBack.onCompleted(0, response.optString("Message", ""), AccountAnswer.dataMap(response));
        }

        @Override
        public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
            // Keeps 0 for success only: retcode 0 reaches the callback as -1, while retcode 5
            // stays 5.
            if (callBack != null) callBack.onCompleted(retcode == 0 ? -1 : retcode, retmsg, AccountAnswer.dataMap(response));
        }
    }

    /**
     * Shared by open, modify and verify; mobile is null when opensLogin is false and is then not
     * read.
     */
    private final class MobileResponse extends UserJsonResponse {
        private final String mobile;
        private final boolean opensLogin;

        MobileResponse(String mobile, boolean opensLogin) {
            this.mobile = mobile;
            this.opensLogin = opensLogin;
        }

        @Override
        public void onSucceed(JSONObject response, BaseResponse baseResponse) {
            UserProfile profile = ProfileManager.getInstance().getUserProfile();
            JSONObject data = response.optJSONObject("Data");
            // The token is stored only when present, so an answer without one leaves an earlier
            // token in the profile, such as the one verifyHadBindMobile stored for
            // modifyMobileLogin.
            if (data != null && data.has("SmsToken")) {
                profile.setSmsToken(data.optString("SmsToken"));
            }
            if (opensLogin) {
                profile.setMobile(mobile);
                ProfileManager.getInstance().getUserIdentity().setMobilePhoneBound(true);
                ProfileManager.getInstance().getUserIdentity().setMobilePhoneSignInEnabled(true);
            }
            if (mobileLoginListener != null && !ownerGone()) {
                mobileLoginListener.OnMobileCompleted(true, response.optString("Message", ""), AccountAnswer.dataMap(response));
            }
        }

        @Override
        public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
            if (mobileLoginListener != null && !ownerGone()) {
                mobileLoginListener.OnMobileCompleted(false, AccountAnswer.message(retmsg, "操作失败"), AccountAnswer.dataMap(response));
            }
        }
    }
}
