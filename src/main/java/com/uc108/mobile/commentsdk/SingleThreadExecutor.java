package com.uc108.mobile.commentsdk;

public class SingleThreadExecutor {
}
