package com.ct108.socialGameChatSdk;

/** Whether a chat text answers the game's open question (answer: the recognised answer). */
public interface OnIsAnswerCallback {
    void callback(String answer, boolean isAnswer);
}
