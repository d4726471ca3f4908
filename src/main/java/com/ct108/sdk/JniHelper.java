package com.ct108.sdk;

public class JniHelper {
}
