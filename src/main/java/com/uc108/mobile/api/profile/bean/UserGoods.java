package com.uc108.mobile.api.profile.bean;

public class UserGoods implements java.io.Serializable {
}
