package com.uc108.mobile.ctsharesdk.tools;

public class ShareJsonReader {
}
