/*
 * A mutable holder of six device identifier strings, each with a plain getter and setter that do
 * no checking. Every field is null until its setter is called, so readers must allow null for any
 * identifier that was never filled in.
 */
package com.uc108.mobile.ctdatacenter.constant;

/** The device's identifiers, as the account SDK reports them. */
public class HardInfo {
    private String imei;
    private String imsi;
    private String wifiID;
    private String systemId;
    private String simSerialNumber;
    private String hardID;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getWifiID() {
        return wifiID;
    }

    public void setWifiID(String wifiID) {
        this.wifiID = wifiID;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public String getHardID() {
        return hardID;
    }

    public void setHardID(String hardID) {
        this.hardID = hardID;
    }
}
