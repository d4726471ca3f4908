package com.ct108.sdk.identity.logic;

import android.content.Context;

import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;

/** New password verified by this device's hardware info (the device the account uses). */
public class PasswordByHardInfo extends PasswordSetter {

    public PasswordByHardInfo(Context context, String username, String newPassword) {
        super(context, username, newPassword);
    }

    @Override
    void send(UserJsonResponse response) {
        IdentityManager.getInstance().updatePasswordByHardInfo(username, newPassword, userId, response);
    }
}
