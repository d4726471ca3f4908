package com.uc108.mobile.gamecenter.accountmodule.model;

public class UserInfoBean {
}
