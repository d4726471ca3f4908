package com.uc108.mobile.api.gamelibrary.bean;

import java.io.Serializable;

/** The template games' shared store package and where to download it. */
public class CreatorStore implements Serializable {
    public String packageName;
    public String url;
    public String md5;

    /** Id of the store's download task; there is one store. */
    public static String getDownloadId() {
        return "creatorStore";
    }
}
