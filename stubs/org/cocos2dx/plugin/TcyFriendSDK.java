// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): the friend plugin's activity hook; no plugin
// is loaded, so it has nothing to resume.
package org.cocos2dx.plugin;

import android.app.Activity;

public final class TcyFriendSDK {
    private TcyFriendSDK() {
    }

    public static void onResume(Activity activity) {
    }
}
