// Stand-in for the Cocos2d-x plugin framework (org.cocos2dx.plugin): a voice plugin.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceInstantVoice {
    void configDeveloperInfo(Hashtable<String, String> devInfo);

    void joinTeamRoom(String userInfo);

    void quitTeamRoom();

    boolean enableMemberVoice(int memberId);

    boolean disableMemberVoice(int memberId);

    boolean openMicrophone();

    boolean closeMicrophone();

    boolean openSpeaker();

    boolean closeSpeaker();

    void setDebugMode(boolean debug);

    String getSDKVersion();

    String getPluginVersion();
}
