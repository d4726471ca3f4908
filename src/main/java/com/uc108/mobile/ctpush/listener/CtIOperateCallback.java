package com.uc108.mobile.ctpush.listener;

public interface CtIOperateCallback {
}
