package com.ct108.sdk.util;

public class SystemUtil {
}
