package com.ct108.mobile;

/** The ad placement the app was set up with; ads shown by configuration need one. */
public class CtGGConfigManager {
    private static final CtGGConfigManager instance = new CtGGConfigManager();
    private String pid = "";
    private String cid = "";

    public static CtGGConfigManager getInstance() {
        return instance;
    }

    public void initConfig(String pid, String cid) {
        this.pid = pid == null ? "" : pid;
        this.cid = cid == null ? "" : cid;
    }

    public boolean isNeedToShowAd() {
        return pid.length() > 0;
    }

    public String getCid() {
        return cid;
    }
}
