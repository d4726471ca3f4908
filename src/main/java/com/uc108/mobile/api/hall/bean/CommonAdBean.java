package com.uc108.mobile.api.hall.bean;

public class CommonAdBean implements java.io.Serializable {
}
