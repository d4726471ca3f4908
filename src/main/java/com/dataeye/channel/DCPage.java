/*
 * Reports page-view start and end events for page duration statistics, with both under one shared
 * event id. onEntry sends the page name with the login and resume timestamps through
 * EventReporter.report, and onExit closes it through EventReporter.reportExit with the same id and
 * name, so calls must come in matching pairs. Before the SDK is initialized both only log a
 * warning.
 */
package com.dataeye.channel;

import com.dataeye.core.AgentState;
import com.dataeye.core.EventReporter;
import com.dataeye.core.EventTracker;
import com.dataeye.core.SdkLogger;
import com.dataeye.core.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @category
 * 页面分析
 * 
 */
public class DCPage {

    /**
     * 页面开始被浏览
     * 
     * @param visitPageName
     *            页面名称  
     */
    public static void onEntry(String visitPageName) {
        if (!AgentState.initialized) {
            SdkLogger.warn("Invoke DCPage.onEntry fail , DataEye SDK need init first!");
        } else {
            Map<String, String> eventParams = new HashMap<String, String>();
            eventParams.put("pageName", visitPageName);
            eventParams.put("loginTime", String.valueOf(AgentState.getLoginTime()));
            eventParams.put("resumeTime", String.valueOf(TimeUtil.getResumeTime()));

            // The page name is passed twice, once inside the params and once as its own argument;
            // onExit later hands that same value to reportExit.
            EventReporter.report("_DESelf_Channel_PageNavigation", eventParams, visitPageName);

            /* 数据统计  */
            EventTracker.track("DCPage_onEntry");
        }
    }

    /**
     * 页面结束被浏览
     * 
     * @param visitPageName
     *            页面名称  
     */
    public static void onExit(String visitPageName) {
        if (!AgentState.initialized) {
            SdkLogger.warn("Invoke DCPage.onEntry fail , DataEye SDK need init first!");
        } else {
            EventReporter.reportExit("_DESelf_Channel_PageNavigation", visitPageName);
            /* 数据统计  */
            EventTracker.track("DCPage_onExit");
        }
    }
}
