/*
 * Settings bean handed to EventHandle.init; it is filled through setters, and appcode is the only
 * field read back.
 */
package tcy.log.sdk.model.beans;

/**
 * 日志SDK的初始化信息：应用、渠道和设备标识
 */
public class InitInfo {
    /**
     * EventHandle.saveCustomLog copies this into an event only when the event's own appcode is
     * null, so a null here leaves such events without one.
     */
    private String appcode;
    private String appvers;
    /**
     * Unset values keep Java defaults: 0 for promchann, false for the three flags below, null for
     * the strings.
     */
    private int promchann;
    private String hardid;
    private String tcyimei;
    private String tcyimsi;
    private String tcyandid;
    private String tcymac;
    private String tcysim;
    private boolean geoEnable;
    private boolean release;
    private boolean needCrashListener;

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setAppvers(String appvers) {
        this.appvers = appvers;
    }

    public void setPromchann(int promchann) {
        this.promchann = promchann;
    }

    public void setHardid(String hardid) {
        this.hardid = hardid;
    }

    public void setTcyimei(String tcyimei) {
        this.tcyimei = tcyimei;
    }

    public void setTcyimsi(String tcyimsi) {
        this.tcyimsi = tcyimsi;
    }

    public void setTcyandid(String tcyandid) {
        this.tcyandid = tcyandid;
    }

    public void setTcymac(String tcymac) {
        this.tcymac = tcymac;
    }

    public void setTcysim(String tcysim) {
        this.tcysim = tcysim;
    }

    public void setGeoEnable(boolean geoEnable) {
        this.geoEnable = geoEnable;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    public void setNeedCrashListener(boolean needCrashListener) {
        this.needCrashListener = needCrashListener;
    }
}
