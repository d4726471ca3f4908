/*
 * Builds custom analytics events for the current user and hands them to EventHandle. It also keeps
 * one shared static stopwatch: setStartTime marks the start, and getTimeConsuming returns the
 * milliseconds since then as a string.
 */
package com.ct108.sdk.util;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.profile.ProfileManager;

import java.util.HashMap;

import tcy.log.sdk.EventHandle;
import tcy.log.sdk.model.events.CustomEvent;

public class LogSDkUtil {


    private static long startTime = 0;
    private static long timeConsuming = 0;

    /**
     * Any Exception while building or saving the event is printed and not rethrown, so a failed
     * report does not reach the caller; a null map leaves the event without extra fields.
     */
    public static void reportData(String eventName, HashMap<String, String> map) {


        try {

            CustomEvent customEvent = new CustomEvent();
            customEvent.setUid(ProfileManager.getInstance().getUserProfile().getUserId());
            customEvent.setEvent(eventName);
            customEvent.setPromchann(getChannelId());
            customEvent.setAppcode("tcyapp");

            if (map != null) {
                customEvent.setMap(map);
            }

            EventHandle.saveCustomLog(customEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * If setStartTime was never called, startTime is 0, so the result is the full epoch time in
     * milliseconds.
     */
    public static String getTimeConsuming() {
        timeConsuming = System.currentTimeMillis() - startTime;
        return String.valueOf(timeConsuming);
    }

    /**
     * An ext-info "ChannelID" entry wins over the recommender id; either value must parse as an
     * integer or Integer.valueOf throws.
     */
    public static int getChannelId() {
        int channelId = 0;
        if (CT108SDKManager.getInstance().getAppInfo().getExtInfo().containsKey("ChannelID")) {
            channelId = Integer.valueOf(CT108SDKManager.getInstance().getAppInfo().getExtInfo().get("ChannelID").toString());
        } else {
            channelId = Integer.valueOf(CT108SDKManager.getInstance().getAppInfo().getRecommenderId());
        }
        return channelId;
    }


}
