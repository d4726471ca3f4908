/*
 * Template for the password setters. Save runs the shared password rule, then the subclass's
 * check, then the subclass's send with one shared response handler. Subclasses supply send and may
 * override check, and they read username, newPassword and userId directly. Every outcome,
 * including a refusal before any request, reaches the listener through onSavePwdCompleted.
 * onRequestStartSavePwd is called only when a request is actually sent.
 */
package com.ct108.sdk.identity.logic;

import android.content.Context;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import org.json.JSONObject;

/**
 * Common steps of setting a new password: the password rule is checked before any request, the
 * listener hears of the start and the result, and after a success the stored account of that
 * user keeps the new password.
 */
abstract class PasswordSetter {
    protected final Context context;
    protected String username;
    protected String newPassword;
    protected String userId;
    /**
     * Optional; with none set, Save still runs and sends but reports nothing.
     */
    private OnSetPasswordListener listener;

    PasswordSetter(Context context, String username, String newPassword) {
        this.context = context;
        this.username = username;
        this.newPassword = newPassword;
    }

    public void setOnSetPasswordListener(OnSetPasswordListener listener) {
        this.listener = listener;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

    public void Save() {
        // The password rule comes first, so a bad password is refused even when check would also
        // refuse.
        if (!StringUtils.isVaildPassword(newPassword)) {
            done(false, "密码不符合规范");
            return;
        }
        String refusal = check();
        if (refusal != null) {
            done(false, refusal);
            return;
        }
        if (listener != null) listener.onRequestStartSavePwd();
        send(new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // Marks the identity's password as changed on any setter's success, before the
                // stored account is touched.
                ProfileManager.getInstance().getUserIdentity().setPasswordIsModified(true);
                UserInfo last = Ct108UserUtils.getLastUserInfo();
                // Only the last stored account is updated, and only when its name equals username
                // ignoring case; otherwise the stored credentials stay as they are.
                if (last != null && username != null && username.equalsIgnoreCase(last.getName())) {
                    last.setPassword(newPassword);
                    Ct108UserUtils.setUserNameAndPassword(last);
                }
                done(true, response.optString("Message", ""));
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                // Failures reach the listener as a text only; the server code is not passed on.
                done(false, AccountAnswer.message(retmsg, "密码修改失败"));
            }
        });
    }

    private void done(boolean success, String message) {
        if (listener != null) listener.onSavePwdCompleted(success, message);
    }

    /** A refusal text when a field is missing, else null. */
    String check() {
        return null;
    }

    abstract void send(UserJsonResponse response);
}
