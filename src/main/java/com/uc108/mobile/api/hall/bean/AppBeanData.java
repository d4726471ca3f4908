package com.uc108.mobile.api.hall.bean;

public class AppBeanData implements java.io.Serializable {
}
