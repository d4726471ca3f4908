package com.uc108.mobile.api.gamelibrary.bean;

public class PluginInfo implements java.io.Serializable {
}
