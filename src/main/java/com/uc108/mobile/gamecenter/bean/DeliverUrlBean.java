package com.uc108.mobile.gamecenter.bean;

/** A delivered (shared) link split into its base64 data and its sign. */
public class DeliverUrlBean {
    public String data;
    public String sign;

    public DeliverUrlBean(String data, String sign) {
        this.data = data;
        this.sign = sign;
    }
}
