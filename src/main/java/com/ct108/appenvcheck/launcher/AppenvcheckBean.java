package com.ct108.appenvcheck.launcher;

/** The device environment that DeviceMonitor reports (serialized field by field). */
public class AppenvcheckBean {
    public boolean isEmulator;
    public boolean isRoot;
    public boolean isHook;
    public boolean isDebug;
    public String brand;
    public String model;
    public String fingerprint;
}
