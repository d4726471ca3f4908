package com.uc108.mobile.gamecenter.profilemodule.bean;

/** A game archive found on the device for the built-in game loader: its name and file path. */
public class ZipBean {
    public String name;
    public String fileName;

    public ZipBean(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }
}
