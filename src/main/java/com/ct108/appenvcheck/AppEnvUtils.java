package com.ct108.appenvcheck;

public class AppEnvUtils {
}
