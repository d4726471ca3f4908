package com.uc108.hallcommonutils.utils;

public class LogUtil {
}
