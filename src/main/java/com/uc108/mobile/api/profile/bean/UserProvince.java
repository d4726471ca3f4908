package com.uc108.mobile.api.profile.bean;

public class UserProvince implements java.io.Serializable {
}
