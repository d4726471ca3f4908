package com.uc108.mobile.gamecenter.profilemodule.db;

public class ProfileDBManager {
}
