// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the writable path and the launch modes (none set: -1, 0).
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    public static int sLaunchDebugMode = -1;
    public static int sLaunchMode = 0;
    private static String sFileDirectory;

    static void init(Activity activity) {
        sFileDirectory = activity.getFilesDir().getAbsolutePath();
    }

    public static String getCocos2dxWritablePath() {
        return sFileDirectory;
    }
}
