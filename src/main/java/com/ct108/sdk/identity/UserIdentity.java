/*
 * Holds the signed-in session's tokens and account flags as plain fields, which login and account
 * code set and read through the accessors. It also keeps a set of login names that need a
 * verification code. clear() resets the tokens, the account flags, lastLoginSucceed, the login
 * time and canUpdateState. It leaves backgroundLoginFailed, passwordIsModified and the verify-code
 * names as they were.
 */
package com.ct108.sdk.identity;

import java.util.HashSet;
import java.util.Set;

/** Session state of the signed-in user: tokens and the account's security flags. */
public class UserIdentity {
    /**
     * Null until set, and null again after clear(); getAccessTokenByGameID returns this same
     * value.
     */
    private String accessToken;
    private String signInToken;
    private boolean mobilePhoneBound;
    private boolean registeredByOneKey;
    private boolean mobilePhoneSignInEnabled;
    private boolean emailBound;
    private boolean nickNameCanModify;
    private boolean hasSecuredPassword;
    private boolean allowModifyUsername;
    private boolean newUser;
    private boolean needCallBack = true;
    private boolean lastLoginSucceed;
    private boolean backgroundLoginFailed;
    private boolean passwordIsModified;
    private long lastLoginTimeMillis;
    private int canUpdateState;
    /**
     * Names are stored lowercased, so "Player" and "player" are one entry; the set survives
     * clear().
     */
    private final Set<String> needVerifyCodeUsers = new HashSet<String>();

    public void clear() {
        accessToken = null;
        signInToken = null;
        mobilePhoneBound = registeredByOneKey = mobilePhoneSignInEnabled = emailBound = false;
        nickNameCanModify = hasSecuredPassword = allowModifyUsername = newUser = false;
        lastLoginSucceed = false;
        lastLoginTimeMillis = 0;
        canUpdateState = 0;
    }

    /** One token serves every game of the signed-in user. */
    public String getAccessTokenByGameID(int gameId) {
        // gameId is not read, so every id, 0 and unknown ones included, gets the same token.
        return accessToken;
    }

    /**
     * A null name is ignored rather than stored; lowercasing here and in remove makes both
     * case-insensitive.
     */
    public void addNeedVerifyCodeUser(String userName) {
        if (userName != null) needVerifyCodeUsers.add(userName.toLowerCase());
    }

    /**
     * Removing a null name, or one not in the set, does nothing.
     */
    public void removeNeedVerifyCodeUser(String userName) {
        if (userName != null) needVerifyCodeUsers.remove(userName.toLowerCase());
    }

    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public void setSignInToken(String signInToken) { this.signInToken = signInToken; }
    public boolean isMobilePhoneBound() { return mobilePhoneBound; }
    public void setMobilePhoneBound(boolean b) { mobilePhoneBound = b; }
    public boolean isRegisteredByOneKey() { return registeredByOneKey; }
    public void setRegisteredByOneKey(boolean b) { registeredByOneKey = b; }
    public boolean isMobilePhoneSignInEnabled() { return mobilePhoneSignInEnabled; }
    public void setMobilePhoneSignInEnabled(boolean b) { mobilePhoneSignInEnabled = b; }
    public boolean isEmailBound() { return emailBound; }
    public void setEmailBound(boolean b) { emailBound = b; }
    public boolean isNickNameCanModify() { return nickNameCanModify; }
    public void setNickNameCanModify(boolean b) { nickNameCanModify = b; }
    public boolean isHasSecuredPassword() { return hasSecuredPassword; }
    public void setHasSecuredPassword(boolean b) { hasSecuredPassword = b; }
    public boolean isAllowModifyUsername() { return allowModifyUsername; }
    public void setAllowModifyUsername(boolean b) { allowModifyUsername = b; }
    public boolean isNewUser() { return newUser; }
    public void setNewUser(boolean b) { newUser = b; }
    public boolean isNeedCallBack() { return needCallBack; }
    public void setLastLoginSucceed(boolean b) { lastLoginSucceed = b; }
    public void setBackgroundLoginFailed(boolean b) { backgroundLoginFailed = b; }
    public void setPasswordIsModified(boolean b) { passwordIsModified = b; }
    public long getLastLoginTimeMillis() { return lastLoginTimeMillis; }
    public void setLastLoginTimeMillis(long t) { lastLoginTimeMillis = t; }
    public void setCanUpdateState(int s) { canUpdateState = s; }
}
