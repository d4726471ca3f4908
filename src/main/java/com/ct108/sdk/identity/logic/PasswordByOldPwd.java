/*
 * Requires setOldPwd before Save: check refuses a missing or empty old password. send passes only
 * the new and old passwords, so username matters only when the stored account is updated after a
 * success.
 */
package com.ct108.sdk.identity.logic;

import android.content.Context;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;

/** New password of the signed-in user, verified by the old one. */
public class PasswordByOldPwd extends PasswordSetter {
    private String oldPwd;

    public PasswordByOldPwd(Context context, String username, String newPassword) {
        super(context, username, newPassword);
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    @Override
    String check() {
        return oldPwd == null || oldPwd.length() == 0 ? "请输入原密码" : null;
    }

    @Override
    void send(UserJsonResponse response) {
        IdentityManager.getInstance().updatePasswordByUserInfo(newPassword, oldPwd, response);
    }
}
