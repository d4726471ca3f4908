package com.uc108.mobile.api.gamelibrary.bean;

import java.io.Serializable;
import java.util.List;

/** A plugin a template game needs (or the engine, or the store), and where to download it. */
public class PluginInfo implements Serializable {
    public String pluginCode;
    public String pluginVersion;
    public String packageName;
    public String url;
    public String md5;
    public String ext;
    /** 1 when the game can't run without it. */
    public int need;
    public boolean isEngine;
    public boolean isCreatorStore;
    public List<PluginArea> pluginAreaList;

    /** Id of this plugin's download task: one per code and version. */
    public String getDownloadId() {
        if (isCreatorStore) {
            return CreatorStore.getDownloadId();
        }
        return pluginCode + "_" + pluginVersion;
    }
}
