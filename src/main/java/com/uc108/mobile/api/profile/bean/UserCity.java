package com.uc108.mobile.api.profile.bean;

public class UserCity implements java.io.Serializable {
}
