package com.uc108.mobile.api.gamelibrary.bean;

public class InstallGame implements java.io.Serializable {
}
