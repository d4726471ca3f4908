package com.uc108.mobile.ctpush_xg;

public class CtXGPush extends com.uc108.mobile.ctpush.CtPushMethod {
}
