// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): a push plugin.
package org.cocos2dx.plugin;

import java.util.ArrayList;
import java.util.Hashtable;

public interface InterfacePush {
    void configDeveloperInfo(Hashtable<String, String> cpInfo);

    void setDebugMode(boolean debug);

    void startPush();

    void closePush();

    void setAlias(String alias);

    void delAlias(String alias);

    void setTags(ArrayList<String> tags);

    void delTags(ArrayList<String> tags);

    String getSDKVersion();

    String getPluginVersion();
}
