// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): room notifications go to the game; there is
// no engine, so they are dropped.
package org.cocos2dx.plugin;

public final class InstantVoiceWrapper {
    private InstantVoiceWrapper() {
    }

    public static void onRoomNotification(InterfaceInstantVoice plugin, int handler, String event, Object data) {
    }
}
