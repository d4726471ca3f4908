/*
 * Holds one saved account as a serializable bean. Its String fields start as "" and its setters
 * turn null into "", so getName, getPassword and getPhoneNum never return null; UserApi relies on
 * this when it compares names.
 */
package com.uc108.mobile.tcy.userlibrary;

import java.io.Serializable;

/** One saved account of the user library: name, password (or login token), id and phone. */
public class UserInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String name = "";
    private String password = "";
    private int userId;
    private String phoneNum = "";
    private boolean remember;

    public String getName() { return name; }
    public void setName(String name) { this.name = name == null ? "" : name; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password == null ? "" : password; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum == null ? "" : phoneNum; }
    public boolean isRemember() { return remember; }
    public void setRemember(boolean remember) { this.remember = remember; }
}
