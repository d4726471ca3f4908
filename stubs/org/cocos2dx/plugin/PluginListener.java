// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): activity events for a plugin.
package org.cocos2dx.plugin;

import android.content.Intent;

public interface PluginListener {
    void onResume();

    void onPause();

    void onDestroy();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
