/*
 * Static entry points the host app calls to drive the analytics SDK: initialization, activity
 * lifecycle hooks, upload control, configuration switches and user id lookup. onResume starts a
 * session and page timing, and onPause stops the pending upload, starts an UploadTask on the
 * context and ends page timing, so they are called as a pair per activity. Most calls also record
 * their own use through EventTracker. setUploadInterval and closeAppMonitor take effect only
 * before initialization and only log a warning after it.
 */
package com.dataeye.channel;

import android.content.Context;

import com.dataeye.core.AgentState;
import com.dataeye.core.EventTracker;
import com.dataeye.core.SdkLogger;
import com.dataeye.core.UploadTask;
import com.dataeye.core.SessionManager;
import com.dataeye.core.UidProvider;

/**
 * @category
 * 数据集成接口
 */
public class DCChannelAgent {


    /**
     * 初始化参数配置
     *
     * @param context  上下文
     * @param appId    DataEye平台分配的appid
     * @param channelId 归属渠道  
     */
    public static void initConfig(Context context, String appId, String channelId) {
        try{
            // A failed init is only logged; the usage event below is tracked either way.
            AgentState.init(context, appId, channelId);
        }catch(Exception e){
            SdkLogger.info("DataEye SDK init error , reason:" + e.getMessage(), e);
        }
        EventTracker.track("DCAgent_initConfig");
    }
    
    /**
     * 复写Activity的onResume进行resume session统计  
     * @param context Activity class
     */
    public static void onResume(Context context) {
        try{
            SdkLogger.debug("onResume context-------------"+context);
            // Called with null ids on every resume; the outcome is read from
            // AgentState.initialized just after, not from a return value.
            AgentState.init(context, null, null);
            if (AgentState.initialized){
                AgentState.flush();
                SessionManager.begin();
            }

            /* 数据统计  */
            EventTracker.track("DCAgent_onResume");
        }catch(Throwable ignored){}
        
        //页面时长统计
        if (AgentState.initialized && AgentState.pageTrackEnabled) {
            // Page timing is keyed by the activity's simple class name, so onPause must get the
            // same activity for DCPage.onExit to match it. This runs outside the try above, so it
            // still happens if that block throws.
            DCPage.onEntry(context.getClass().getSimpleName());
        }
    }

    /**
     * 复写Activity的onPause函数进行pause session统计 
     */
    public static void onPause(Context context) {
	    if (AgentState.initialized) {
	    	// The pending upload is stopped before a new UploadTask is created on this context and
	    	// started.
	    	AgentState.stopUpload();
	    	UploadTask t = new UploadTask(context);
	    	t.start();
	    }
        
        //页面时长统计
        if (AgentState.initialized && AgentState.pageTrackEnabled) {
            DCPage.onExit(context.getClass().getSimpleName());
        }

        /* 数据统计  */
        EventTracker.track("DCAgent_onPause");
    }


    /**
     * 获取DataEye用户标识 
     *
     * @return 用户标识
     */
    public static String getUID() {

         /* 数据统计  */
        EventTracker.track("DCAgent_getUid");

        if (AgentState.initialized) {
			return UidProvider.getUid();
		} else {
			SdkLogger.warn("Invoke DCAgent.getUID() fail \uff0creturn empty string , DataEye SDK need init first!"); 
		}
		
		// Before initialization callers get an empty string, not null.
		return "";
    }
	
	/**
	 * 设置手动上传间隔，须大于30秒且小于12小时
	 *
	 * @param gapSecond 时间间隔，单位秒
	 */
	public static void setUploadInterval(int gapSecond) {
		if (!AgentState.initialized) {
			// Both bounds are exclusive, so 30 and 43200 seconds are rejected; 60 is accepted and
			// stored as 60000 milliseconds.
			if(gapSecond>30 && gapSecond<12*60*60) {
				AgentState.uploadInterval = gapSecond*1000;

                /* 数据统计  */
                EventTracker.track("DCAgent_setUploadInterval");
			} else {
				SdkLogger.info("Warring: Upload Interval must be greater than 30 seconds and less than 12 hours ");
			}
		} else {
			SdkLogger.warn("Invoke DCChannelAgent.setUploadInterval() must before DataEye SDK init");
		}
	}
	
	/**
	 * 手动触发一次数据上传
	 *
	 */
	public static void uploadNow() {
		if (!AgentState.initialized) {
			SdkLogger.info("Invoke DCChannelAgent.uploadNow() Ignored,  DataEye SDK need init first");
			return;
		}
        if (AgentState.initialized) {
			SdkLogger.info("Invoke DCAgent.uploadNow success,  at\uff1a"+System.currentTimeMillis());
			// Passes false here, whereas onKillProcessOrExit passes true when UidProvider reports
			// the app is not in the foreground.
			AgentState.upload(false);
		}

        /* 数据统计  */
        EventTracker.track("DCAgent_uploadNow");
    }

    /**
     * 是否开启DataEye App监听功能<br>
     * <STRONG> 必须在初始化SDK前调用</STRONG>
     * @param isClose 是否关闭
     */
	public static void closeAppMonitor(boolean isClose) {
		if (AgentState.initialized) {
	    	SdkLogger.warn("Invoke DCChannelAgent.closeAppMonitor() must before DataEye SDK init");
    	} else {
    	    AgentState.appMonitorClosed = isClose;
            /* 数据统计  */
            EventTracker.track("DCAgent_closeAppMonitor");
    	}
	}


    /**
     * 开启 或关闭 页面时长统计功能，传false则关闭功能
     *
     * @param enabled 是否开启
     */
    public static void openPageTrack(boolean enabled) {
        // Unlike the other switches this one works at any time, because onResume and onPause read
        // it on every call.
        AgentState.pageTrackEnabled = enabled;
    }
    

	 /**在App退出时或进程结束时调用<br>
     */
    public static void onKillProcessOrExit() {
        // Ends the session opened by onResume before the final upload is requested.
        SessionManager.end();
        AgentState.upload(!UidProvider.isForeground());
        /* 数据统计  */
        EventTracker.track("DCAgent_onKillProcessOrExit");
    }

    /**
     * 设置是否为DEBUG Log模式
     * 
     * @param isDebug
     *            是否为DEBUG模式
     */
	public static void setDebugMode(boolean isDebug) {
		SdkLogger.debugMode = isDebug;
	}
}
