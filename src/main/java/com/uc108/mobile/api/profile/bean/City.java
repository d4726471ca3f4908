package com.uc108.mobile.api.profile.bean;

public class City implements java.io.Serializable {
}
