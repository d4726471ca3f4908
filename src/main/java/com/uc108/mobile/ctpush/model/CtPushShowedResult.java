package com.uc108.mobile.ctpush.model;

public class CtPushShowedResult {
}
