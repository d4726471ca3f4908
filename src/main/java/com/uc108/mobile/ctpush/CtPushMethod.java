package com.uc108.mobile.ctpush;

public abstract class CtPushMethod {
}
