package com.uc108.mobile.api.profile.bean;

public class PortraitInfo implements java.io.Serializable {
}
