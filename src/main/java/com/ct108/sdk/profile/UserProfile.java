/*
 * Holds the signed-in user's account fields, each starting as "" (or 0 or -1) so getters never
 * return null until a setter stores null. clear() puts every field back to those starting values.
 * setNickName also saves the name per user id in the SDK preferences, which needs the user id and
 * the application context to be set first. getDcUniqueCode and getRegisteTime turn text into a
 * hash code and a number, and both return a neutral value ("" or 0) instead of throwing.
 */
package com.ct108.sdk.profile;

import android.text.TextUtils;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.usercenter.UserArea;
import com.ct108.sdk.usils.Ct108sdkSharedPreferencesHelper;

import java.security.MessageDigest;

/** The signed-in user's account data, as the login answer gives it. */
public class UserProfile {
    private int userId;
    private String username = "";
    private String account = "";
    private String nickName = "";
    private String token = "";
    private String thirdUserToken = "";
    private String smsToken = "";
    private String oldPassword = "";
    /**
     * -1 is the value before any login answer fills it and again after clear().
     */
    private int gender = -1;
    private int userType;
    private String cardID = "";
    private String realName = "";
    private String mobile = "";
    private String email = "";
    private String birthday = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String registeTime = "";
    /**
     * Never null unless setUserArea is given null; clear() replaces the object instead of emptying
     * it, so a UserArea fetched earlier keeps its old codes.
     */
    private UserArea userArea = new UserArea();

    public void clear() {
        userId = 0;
        // Chained assignment stores the same "" in every listed field, matching their declared
        // starting values.
        username = account = nickName = token = thirdUserToken = smsToken = oldPassword = "";
        cardID = realName = mobile = email = birthday = province = city = district = registeTime = "";
        gender = -1;
        userType = 0;
        userArea = new UserArea();
    }

    /** Real-name verified: the server gave both a true name and an ID card. */
    public boolean isRealNameAuthention() {
        // TextUtils.isEmpty is true for both null and "", so a null name or card id counts as not
        // verified.
        return !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(cardID);
    }

    /** A stable code of the login name (MD5 of the lower-cased name), sent with the login statistics. */
    public String getDcUniqueCode(String loginName) {
        // A null name yields "" rather than a hash, so callers can't tell it from a hashing
        // failure.
        if (loginName == null) {
            return "";
        }
        try {
            // Lower-casing first makes "Alice" and "alice" give the same code; the 16-byte MD5
            // becomes 32 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(loginName.toLowerCase().getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops sign extension, so byte -1 prints as "ff" rather than
                // "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Reached only if MD5 or UTF-8 is unavailable, which leaves the caller with "".
            return "";
        }
    }

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getNickName() { return nickName; }
    /** Also kept per user in the SDK preferences, where the account switcher reads it. */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        // Stored only once a nonzero user id is set, so setUserId must come before setNickName;
        // e.g. user 12345 writes key "nickname12345". A null name updates the field but is not
        // stored, and the context check guards the helper, which reads that context.
        if (userId != 0 && nickName != null && CT108SDKManager.getInstance().getApplicationContext() != null) {
            Ct108sdkSharedPreferencesHelper.getInstance().putStringValue("nickname" + userId, nickName);
        }
    }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getThirdUserToken() { return thirdUserToken; }
    public void setThirdUserToken(String thirdUserToken) { this.thirdUserToken = thirdUserToken; }
    public String getSmsToken() { return smsToken; }
    public void setSmsToken(String smsToken) { this.smsToken = smsToken; }
    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public String getCardID() { return cardID; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    /** Registration time as the digits yyyyMMddHHmmss of the login answer, 0 when unknown. */
    public long getRegisteTime() {
        // Every non-digit is stripped, so "1-2 3" becomes "123" and parses to 123; text without
        // digits gives "" and so 0.
        String digits = registeTime == null ? "" : registeTime.replaceAll("\\D", "");
        try {
            return digits.length() == 0 ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            // Also catches more than 19 digits, which overflow long and make parseLong throw, so
            // such a value reads as 0.
            return 0;
        }
    }
    public void setRegisteTime(String registeTime) { this.registeTime = registeTime; }
    public UserArea getUserArea() { return userArea; }
    public void setUserArea(UserArea userArea) { this.userArea = userArea; }
}
