package com.uc108.mobile.gamecenter.bean;

import java.io.Serializable;

/**
 * The hot patch the server offers ("api/patch/get").
 */
public class PatchUpgradeResponse implements Serializable {
    public int patchType;
    public String patchVersion;
    public String patchUrl;
    public String patchFileMd5;
}
