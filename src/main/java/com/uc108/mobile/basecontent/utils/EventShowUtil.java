package com.uc108.mobile.basecontent.utils;

/** One flag per show event: true until the event has been reported once in this process. */
public class EventShowUtil {
    public static boolean homeLocationChangedSignShow = true;
    public static boolean homePukeCardGameShow = true;
    public static boolean homeMajiangCardGameShow = true;
    public static boolean homeXiuxianCardGameShow = true;
    public static boolean memberNameChangeCardShow = true;
    public static boolean memberMimeEnterShow = true;
}
