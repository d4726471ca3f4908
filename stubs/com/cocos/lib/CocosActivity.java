// Stand-in for the Cocos Creator engine (com.cocos.lib): the engine's activity, a plain Activity (no engine runs).
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
