// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): chat events for the game; there is no game,
// so no question is open and no text is an answer.
package org.cocos2dx.plugin;

import com.ct108.socialGameChatSdk.OnIsAnswerCallback;

public final class GameChatWrapper {
    private static final GameChatWrapper INSTANCE = new GameChatWrapper();

    private GameChatWrapper() {
    }

    public static GameChatWrapper getInstance() {
        return INSTANCE;
    }

    public void sdkDialogLayerClicked() {
    }

    public void sdkCheckAnswer(String text, OnIsAnswerCallback callback) {
        callback.callback(null, false);
    }
}
