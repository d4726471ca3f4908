package com.uc108.mobile.api.profile.bean;

public class FoundModule implements java.io.Serializable {
}
