package com.uc108.mobile.gamecenter.profilemodule.utils;

public class LocationUtils {
}
