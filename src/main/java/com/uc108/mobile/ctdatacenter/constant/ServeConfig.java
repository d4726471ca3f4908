/*
 * Holds server-supplied settings for login pages, third-party authorisation, registration and
 * package checks, and writes them to the private "ServeConfig" shared preferences. Callers fill it
 * through the setters and then call save. setTimeStamp also derives diffTime, the offset between
 * the device clock and the server timestamp. diffTime is the only field save does not write; it is
 * derived again whenever setTimeStamp runs.
 */
package com.uc108.mobile.ctdatacenter.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.ct108.sdk.profile.ProfileManager;

import java.util.Set;

/**
 * 服务器配置
 */
public class ServeConfig {
    /**
     * Server time in seconds, since setTimeStamp compares it against
     * System.currentTimeMillis()/1000.
     */
    private long timeStamp;
    /**
     * Device seconds minus server seconds, positive when the device clock is ahead.
     */
    private long diffTime;
    /**
     * Starts true, unlike the other flags, which stay false until a setter runs.
     */
    private boolean onlyModifyOnce = true;
    private boolean isShowPageAfterLogon;
    private boolean allowPageClose;
    private boolean allowDefault;
    private boolean isOpenThirdAuth;
    private int thirdUserInfoExpiresIn;
    private int timeOutDays;
    private boolean allowUsernameReg;
    private boolean allowRootDeviceReg;

    /**
     * Stays null if setCheckPackages is never called, and save passes it to putStringSet as it is.
     */
    private Set<String> checkPackages;

    public boolean isOpenThirdAuth() {
        return isOpenThirdAuth;
    }

    public void setOpenThirdAuth(boolean isOpenThirdAuth) {
        this.isOpenThirdAuth = isOpenThirdAuth;
    }

    public int getTimeOutDays() {
        return timeOutDays;
    }

    public void setTimeOutDays(int timeOutDays) {
        this.timeOutDays = timeOutDays;
    }

    public int getThirdUserInfoExpiresIn() {
        return thirdUserInfoExpiresIn;
    }

    public void setThirdUserInfoExpiresIn(int thirdUserInfoExpiresIn) {
        this.thirdUserInfoExpiresIn = thirdUserInfoExpiresIn;
    }

    public long getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }

    public boolean isOnlyModifyOnce() {
        return onlyModifyOnce;
    }

    public void setOnlyModifyOnce(boolean onlyModifyOnce) {
        this.onlyModifyOnce = onlyModifyOnce;
    }

    public boolean isAllowDefault() {
        return allowDefault;
    }

    public void setAllowDefault(boolean allowDefault) {
        this.allowDefault = allowDefault;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Also recomputes diffTime from the current device time; for example, a device at 1000 s and a
     * server at 990 s give diffTime 10. A later setDiffTime call overrides this value.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        setDiffTime(System.currentTimeMillis()/1000 - timeStamp);
    }

    public boolean isShowPageAfterLogon() {
        return isShowPageAfterLogon;
    }

    public void setShowPageAfterLogon(boolean isShowPageAfterLogon) {
        this.isShowPageAfterLogon = isShowPageAfterLogon;
    }

    public boolean isAllowPageClose() {
        return allowPageClose;
    }

    public void setAllowPageClose(boolean allowPageClose) {
        this.allowPageClose = allowPageClose;
    }

    public boolean isAllowUsernameReg() {
        return allowUsernameReg;
    }

    public void setAllowUsernameReg(boolean allowUsernameReg) {
        this.allowUsernameReg = allowUsernameReg;
    }

    public boolean isAllowRootDeviceReg() {
        return allowRootDeviceReg;
    }

    public void setAllowRootDeviceReg(boolean allowRootDeviceReg) {
        this.allowRootDeviceReg = allowRootDeviceReg;
    }

    public Set<String> getCheckPackages() {
        return checkPackages;
    }

    public void setCheckPackages(Set<String> checkPackages) {
        this.checkPackages = checkPackages;
    }

    /**
     * Writes synchronously with commit, so the values are stored when save returns. Key names
     * differ from field names: allowUsernameReg, for example, is stored under "AllowRegChannel",
     * and any reader must use these exact keys.
     */
    public void save() {
        SharedPreferences.Editor editor = ProfileManager.getInstance().getApplicationContext()
                .getSharedPreferences("ServeConfig", Context.MODE_PRIVATE).edit();
        editor.putLong("TimeStamp", timeStamp);
        editor.putBoolean("OnlyModifyOnce", onlyModifyOnce);
        editor.putBoolean("IsShowPageAfterLogon", isShowPageAfterLogon);
        editor.putBoolean("AllowPageClose", allowPageClose);
        editor.putBoolean("AllowDefault", allowDefault);
        editor.putInt("ThirdUserInfoExpiresIn", thirdUserInfoExpiresIn);
        editor.putInt("TimeOutDays", timeOutDays);
        editor.putBoolean("OpenThirdAuth", isOpenThirdAuth);

        editor.putStringSet("CheckPackages", checkPackages);
        editor.putBoolean("AllowRegChannel", allowUsernameReg);
        editor.putBoolean("AllowRootDeviceReg", allowRootDeviceReg);

        editor.commit();
    }
}
