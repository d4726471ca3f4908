package com.uc108.mobile.gamecenter.bean;

/**
 * One digit slot of the room-number keyboard; "" or null while empty.
 */
public class InputNum {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
