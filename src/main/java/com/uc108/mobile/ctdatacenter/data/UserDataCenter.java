package com.uc108.mobile.ctdatacenter.data;

public class UserDataCenter {
}
