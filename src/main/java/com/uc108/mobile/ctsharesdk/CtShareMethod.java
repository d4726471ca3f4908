package com.uc108.mobile.ctsharesdk;

public abstract class CtShareMethod {
}
