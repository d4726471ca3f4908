package com.uc108.mobile.ctsharesdk.listener;

public interface CtShareListener {
}
