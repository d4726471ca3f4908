// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the engine's activity, a plain Activity (no engine runs).
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    /** Loads the engine's native libraries: there are none here; answers how many were loaded (0). */
    protected int onLoadNativeLibraries() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
    }
}
