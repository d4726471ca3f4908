package com.ct108.mobile;

public interface CtGGCallbackListener {
}
