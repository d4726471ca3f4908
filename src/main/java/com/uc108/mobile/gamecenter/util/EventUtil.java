/*
 * Holds the analytics event names and forwards events to the analytics agent with the
 * application's global context. One overload sends a bare event, one attaches a single key-value
 * attribute, and one adds the last segment of a package name to the event name.
 */
package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.gamecenter.application.HallApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class EventUtil {

    /**
     * These strings are sent as event ids; CTEventUtil.logEvent also compares five of them to pick
     * its stat fields.
     */
    public static final String EVENT_PROFILECLICK = "profileclick";
    public static final String EVENT_AVATARCLICK = "avatarclick";
    public static final String EVENT_MODIFYUSERNAME = "modifyusername";
    public static final String EVENT_MODIFYUSERNAMESUCCESS = "modifyusernamesuccess";
    public static final String EVENT_SWITCHACCOUNT = "switchaccount";
    public static final String EVENT_SWITCHACCOUNTSUCCESS = "switchaccountsuccess";
    public static final String EVENT_ONEKEYREGISTER = "onekeyregister";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_REGISTERSUCCESS = "registersuccess";
    public static final String EVENT_REGISTER_FAIL = "register_fail";

    public static final String EVENT_GAMECENTERCLICK = "gamecenterclick";
    public static final String EVENT_HOMEPAGECLICK = "homepageclick";
    public static final String EVENT_STARTDOWNLOAD = "startdownload";
    public static final String EVENT_DOWNLAODSUCCESS = "downloadsuccess";
    public static final String EVENT_INSTALL = "startinstall";
    public static final String EVENT_INSTALLSUCCESS = "installsuccess";
    public static final String EVENT_UPGRADE = "upgrade";
    public static final String EVENT_UPGRADESUCCESS = "upgradesuccess";
    public static final String EVENT_UNINSTALL = "uninstall";
    public static final String EVENT_UNINSTALLSUCCESS = "uninstallsuccess";
    public static final String EVENT_LAUNCH = "launch";
    public static final String EVENT_CHECKGAMEDETAIL = "checkgamedetail";

    public static final String EVENT_FEEDBACKCLICK = "feedbackclick";
    public static final String EVENT_NETWORKERROR = "networkerror";
    
    public static final String EVENT_SHAREWXTIMELINEFAIL = "sharewxtimelinefail";
    public static final String EVENT_SHAREWXTIMELINESUCCESS = "sharewxtimelinesuccess";
    public static final String EVENT_SHAREWXSESSIONFAIL = "sharewxsessionfail";
    public static final String EVENT_SHAREWXSESSIONSUCCESS = "sharewxsessionsuccess";

    public static final String EVENT_GAMEMANAGEMENTCLICK = "gamemanagementclick";
    
    public static final String EVENT_MODIFYCITY = "modify_city";
    public static final String EVENT_MODIFYCITYSUCCESS = "modify_city_success";
    
    public static final String EVENT_MODIFYSUPERIORSUCCESS = "modifysuperiorsuccess";
    
    /**
     * The int value is sent as a string inside a one-entry map under the given key.
     */
    public static void onEvent(String event, String key, int value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, String.valueOf(value));
        MobclickAgent.onEvent(HallApplication.getGlobalContext(), event, map);
    }

    public static void onEvent(String event) {
        MobclickAgent.onEvent(HallApplication.getGlobalContext(), event);
    }

    /**
     * Example: event "launch" with package "a.b.game" sends "launch_game"; a name without a dot
     * gives index -1, so the whole name is used, and a null package name throws.
     */
    public static void onEvent(String event, String packagename) {
        onEvent(event + "_" + packagename.substring(packagename.lastIndexOf(".") + 1));
    }

}
