package com.ct108.download.util;

public class StringUtil {
}
