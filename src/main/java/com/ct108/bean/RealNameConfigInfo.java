package com.ct108.bean;

import org.json.JSONObject;

/** Real-name rule of a scene: whether verification is asked for, and whether it may be skipped. */
public class RealNameConfigInfo {
    private boolean open;
    private boolean force;

    public static RealNameConfigInfo fromJson(JSONObject data) {
        RealNameConfigInfo info = new RealNameConfigInfo();
        if (data != null) {
            info.open = data.optBoolean("IsOpen", false);
            info.force = data.optBoolean("IsForce", false);
        }
        return info;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isForce() {
        return force;
    }
}
