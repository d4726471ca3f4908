package com.uc108.mobile.api.gamelibrary.bean;

import java.io.Serializable;

/** The engine a template game runs on, and where to download it. */
public class CreatorEngineInfo implements Serializable {
    public String engineCode;
    public String engineVersion;
    public String packageName;
    public String url;
    public String md5;

    /** Id of the engine's download task, as for the plugin made from it (code_version). */
    public String getDownloadId() {
        return engineCode + "_" + engineVersion;
    }
}
