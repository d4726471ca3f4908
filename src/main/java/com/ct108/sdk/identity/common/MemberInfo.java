package com.ct108.sdk.identity.common;

/** A stored account: login name, password (or login token) and user id. */
public class MemberInfo {
    private String name = "";
    private String password = "";
    private int userId;

    public MemberInfo() {
    }

    public MemberInfo(String name, String password, int userId) {
        this.name = name;
        this.password = password;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public int getUserId() {
        return userId;
    }
}
