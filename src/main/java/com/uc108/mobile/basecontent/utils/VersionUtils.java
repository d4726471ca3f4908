package com.uc108.mobile.basecontent.utils;

public class VersionUtils {
}
