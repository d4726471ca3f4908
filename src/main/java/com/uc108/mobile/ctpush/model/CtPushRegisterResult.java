package com.uc108.mobile.ctpush.model;

/** The result of registering with the push service: this device's token. */
public class CtPushRegisterResult {
    private final String token;

    public CtPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
