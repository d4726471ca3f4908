// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): push results go to the game; there is
// no engine, so they are dropped.
package org.cocos2dx.plugin;

public final class PushWrapper {
    private PushWrapper() {
    }

    public static void onActionResult(InterfacePush obj, int ret, String msg) {
    }
}
