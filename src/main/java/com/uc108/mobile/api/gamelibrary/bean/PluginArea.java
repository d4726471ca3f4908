package com.uc108.mobile.api.gamelibrary.bean;

import java.io.Serializable;

/** An area (rule set) a plugin covers. */
public class PluginArea implements Serializable {
    public String areaCode;
    public int sort;
}
