package com.ct108.sdk.common;

public class UnicodeHelper {
}
