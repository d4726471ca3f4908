/*
 * Supplies the phone, user id and SMS code for the SMS-verified password change, and sends the
 * code through SmsCodeSender. The setters let a form change fields after construction. send falls
 * back to the signed-in profile's mobile and user id when none were set. Save in PasswordSetter
 * runs check before send, so a missing code stops the change before any request.
 */
package com.ct108.sdk.identity.logic;

import android.content.Context;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.profile.ProfileManager;

/** New password verified by an SMS code (type 13) sent to the account's phone. */
public class PasswordByMobile extends PasswordSetter {
    /**
     * Verify-code type given to SmsCodeSender, which also keys its resend countdown by it.
     */
    public static final int SMS_TYPE = 13;
    private String mobile;
    private String code;

    public PasswordByMobile(Context context, String username, String newPassword) {
        super(context, username, newPassword);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** Sends the code to the phone of userName's account. */
    public void sendSmsCodeByName(String userName, OnSendSmsCodeListener listener, OnCountdownListener countdownListener) {
        SmsCodeSender sender = new SmsCodeSender(countdownListener);
        sender.setOnSendSmsCodeListener(listener);
        // The phone sent is always the signed-in profile's, not the mobile field; userName goes in
        // sendSmsCode's userId place, with isLogin false.
        sender.sendSmsCode(false, SMS_TYPE, ProfileManager.getInstance().getUserProfile().getMobile(), userName);
    }

    @Override
    String check() {
        // Runs after the password rule in Save; a missing or empty code is refused with the
        // enter-code text.
        return code == null || code.length() == 0 ? "请输入验证码" : null;
    }

    @Override
    void send(UserJsonResponse response) {
        // Only null counts as unset; an empty string from a setter is sent as is.
        String m = mobile != null ? mobile : ProfileManager.getInstance().getUserProfile().getMobile();
        String id = userId != null ? userId : String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId());
        IdentityManager.getInstance().updatePasswordByMobile(newPassword, m, id, code, response);
    }
}
