/*
 * Each send method first runs mayStart, which notifies the listeners and refuses while the type's
 * countdown still runs for the same phone. Otherwise mayStart announces the request, and the send
 * method then makes the matching request with a CodeResponse bound to that type and phone. A
 * success starts the countdown for that phone and reports the default seconds. Any failure, before
 * or after the request, goes through fail. Either listener, both or none may be set; each set one
 * hears every event, with the login listener getting the answer's data where the code listener
 * gets seconds.
 */
package com.ct108.sdk.identity.logic;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.tools.Countdown;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.basicexperience.EventType;

import org.json.JSONObject;

/**
 * Sends SMS codes of one type (3 register, 7 login, 13 find password, 16 open phone login, ...).
 * A code is refused while the type's countdown runs for the same phone; after a sent code the
 * countdown starts and ticks to the listener given here.
 */
public class SmsCodeSender {
    public static final int TYPE_REGISTER = 3;
    public static final int TYPE_LOGIN = 7;

    /**
     * Attached to the type's countdown on each successful send.
     */
    private final OnCountdownListener countdownListener;
    private OnSendSmsCodeListener smsCodeListener;
    private OnSendSmsLoginListener smsLoginListener;

    public SmsCodeSender(OnCountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void setOnSendSmsCodeListener(OnSendSmsCodeListener listener) {
        this.smsCodeListener = listener;
    }

    public void setOnSendSmsLoginCodeListener(OnSendSmsLoginListener listener) {
        this.smsLoginListener = listener;
    }

    /** Registration code for mobile. */
    public void SendRegisterSmsCode(String mobile) {
        SendRegisterSmsCode(mobile, null);
    }

    /** eventType ties the request to the caller's statistics event. */
    public void SendRegisterSmsCode(String mobile, EventType eventType) {
        if (!mayStart(TYPE_REGISTER, mobile)) {
            return;
        }
        // eventType is passed through as given and may be null from the one-argument overload.
        IdentityManager.getInstance().registerSendSmsCode(mobile, new CodeResponse(TYPE_REGISTER, mobile), eventType);
    }

    /** Login (or register) code for mobile; the answer's data reach the login listener. */
    public void SendMobileSmsCode(String mobile) {
        SendMobileSmsCode(mobile, null);
    }

    public void SendMobileSmsCode(String mobile, EventType eventType) {
        if (!mayStart(TYPE_LOGIN, mobile)) {
            return;
        }
        // Guarded by the type-7 countdown, whether the server treats the phone as login or
        // register.
        IdentityManager.getInstance().sendLoginOrRegisterSmsCode(mobile, new CodeResponse(TYPE_LOGIN, mobile), eventType);
    }

    /** A code of verifyCodeType for the account userId (isLogin: the user is signed in). */
    public void sendSmsCode(boolean isLogin, int verifyCodeType, String mobile, String userId) {
        if (!mayStart(verifyCodeType, mobile)) {
            return;
        }
        // userId and isLogin go to the server as given; the countdown checked before this is the
        // one for verifyCodeType.
        IdentityManager.getInstance().sendSmsCode(userId, verifyCodeType, mobile, isLogin,
                new CodeResponse(verifyCodeType, mobile));
    }

    private boolean mayStart(int type, String mobile) {
        // onBerforSendSms reaches the listeners even when the send is then refused.
        if (smsCodeListener != null) smsCodeListener.onBerforSendSms();
        if (smsLoginListener != null) smsLoginListener.onBerforSendSms();
        Countdown countdown = Countdown.get(type);
        // A refusal reports the remaining seconds in the text and to the code listener; no request
        // is made and onRequestStartSendSms is not called.
        if (!countdown.isOverTime() && !countdown.isChangeOperator(mobile)) {
            fail("验证码已发送，请" + countdown.getRemainingSeconds() + "秒后再试", countdown.getRemainingSeconds());
            return false;
        }
        if (smsCodeListener != null) smsCodeListener.onRequestStartSendSms();
        if (smsLoginListener != null) smsLoginListener.onRequestStartSendSms();
        return true;
    }

    private void fail(String message, int seconds) {
        // On failure the login listener gets no data.
        if (smsCodeListener != null) smsCodeListener.onSendSmsCodeCompleted(false, message, seconds);
        if (smsLoginListener != null) smsLoginListener.onSendSmsCodeCompleted(false, message, null);
    }

    private final class CodeResponse extends UserJsonResponse {
        private final int type;
        private final String mobile;

        CodeResponse(int type, String mobile) {
            this.type = type;
            this.mobile = mobile;
        }

        @Override
        public void onSucceed(JSONObject response, BaseResponse baseResponse) {
            // The countdown starts only after the server accepts, so a failed send leaves the type
            // free for an immediate retry.
            Countdown countdown = Countdown.get(type);
            countdown.setOnCountDownListener(countdownListener);
            countdown.start(mobile, Countdown.DEFAULT_SECONDS);
            String message = response.optString("Message", "");
            if (smsCodeListener != null) {
                smsCodeListener.onSendSmsCodeCompleted(true, message, Countdown.DEFAULT_SECONDS);
            }
            if (smsLoginListener != null) {
                smsLoginListener.onSendSmsCodeCompleted(true, message, AccountAnswer.dataMap(response));
            }
        }

        @Override
        public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
            // Server failures report 0 seconds, unlike a countdown refusal, which reports the
            // seconds left.
            fail(AccountAnswer.message(retmsg, "验证码发送失败"), 0);
        }
    }
}
