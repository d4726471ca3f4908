package com.uc108.mobile.commentsdk.callback;

public interface WriteCallback {
}
