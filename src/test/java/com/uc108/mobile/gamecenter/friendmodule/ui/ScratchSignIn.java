package com.uc108.mobile.gamecenter.friendmodule.ui;

import com.ct108.sdk.profile.ProfileManager;

import java.util.Map;

import standin.Servers;
import standin.Store;

/** TEMPORARY until StandIn.signIn lands: the account signed in, as if its sign-in had answered. */
final class ScratchSignIn {
    static void as(Servers servers, long userId) {
        Map<String, Object> a = servers.store.account(userId);
        String token = servers.store.newToken(a);
        ProfileManager.getInstance().getUserProfile().setUserId((int) userId);
        ProfileManager.getInstance().getUserProfile().setUsername(Store.str(a.get("UserName")));
        ProfileManager.getInstance().getUserProfile().setNickName(Store.str(a.get("NickName")));
        ProfileManager.getInstance().getUserIdentity().setAccessToken(token);
    }
}
