package com.uc108.mobile.api.profile.bean;

public class GiftBean implements java.io.Serializable {
}
