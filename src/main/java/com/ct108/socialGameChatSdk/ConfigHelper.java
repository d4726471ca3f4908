package com.ct108.socialGameChatSdk;

/** Settings of the chat room view: sending allowed, answers checked by the game, the system's name. */
public class ConfigHelper {
    private static final ConfigHelper instance = new ConfigHelper();
    private boolean canSendMsg = true;
    private boolean needFilterAnswer = false;
    private String systemUserName = "系统";

    public static ConfigHelper getInstance() {
        return instance;
    }

    public boolean isCanSendMsg() {
        return canSendMsg;
    }

    public boolean isNeedFilterAnswer() {
        return needFilterAnswer;
    }

    public String getSystemUserName() {
        return systemUserName;
    }
}
