package com.uc108.mobile.api.gamelibrary.bean;

public class PluginArea implements java.io.Serializable {
}
