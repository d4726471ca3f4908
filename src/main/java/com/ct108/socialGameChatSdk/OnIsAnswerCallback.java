package com.ct108.socialGameChatSdk;

public interface OnIsAnswerCallback {
}
