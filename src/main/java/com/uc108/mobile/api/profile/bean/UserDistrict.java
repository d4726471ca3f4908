package com.uc108.mobile.api.profile.bean;

public class UserDistrict implements java.io.Serializable {
}
