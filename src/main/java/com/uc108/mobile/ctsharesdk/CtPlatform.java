package com.uc108.mobile.ctsharesdk;

public class CtPlatform {
}
