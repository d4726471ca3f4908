package com.uc108.gamecenter.commonutils.utils;

public class NetUtils {
}
