package com.uc108.mobile.gamecenter.accountmodule.model;

/**
 * One row of the switch-account list. A bean with userId 0 is the "add account" row or the
 * exit-button row; isEdit marks the list's edit mode.
 */
public class UserInfoBean {
    private String name;
    private String password;
    private String phoneNum;
    private int userId;
    public String nickName;
    public String userPortrait;
    public boolean isEdit;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
}
