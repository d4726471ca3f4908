package com.uc108.mobile.api.gamelibrary.bean;

public class AppBeanData implements java.io.Serializable {
}
