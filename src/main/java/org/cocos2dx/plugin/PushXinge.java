/*
 * Wraps a push-notification library for the plugin layer. The constructor initialises the library,
 * installs a global listener and publishes this object as sInstance. Text messages with non-empty
 * custom content go to PushWrapper as action 0 through sInstance; the listener's other events are
 * ignored. The access id and key from configDeveloperInfo are passed to the library only while
 * debug mode is on, and both configDeveloperInfo and setDebugMode re-apply them, so they reach the
 * library whichever of the two calls comes last. Alias and tag calls map directly onto library
 * calls.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import com.uc108.mobile.ctpush.CtPush;
import com.uc108.mobile.ctpush.listener.CtPushListener;
import com.uc108.mobile.ctpush.model.CtPushClickedResult;
import com.uc108.mobile.ctpush.model.CtPushRegisterResult;
import com.uc108.mobile.ctpush.model.CtPushShowedResult;
import com.uc108.mobile.ctpush.model.CtPushTextMessage;

import java.util.ArrayList;
import java.util.Hashtable;

public class PushXinge implements InterfacePush {
	protected static String TAG = "PushXinge";
	private static boolean isDebug = false;
	/**
	 * -1 here and null for the key mean "not configured", which the debug checks test before
	 * passing values on.
	 */
	private long    XG_V2_ACCESS_ID = -1;
	private String	XG_V2_ACCESS_KEY = null;

	/**
	 * Last constructed instance; the listener reads it, so messages go to the most recently
	 * created plugin.
	 */
	public static PushXinge sInstance = null;
	private Context mContext;
	
	public static void LogE(String msg, Exception e) {
		Log.e(TAG, msg, e);
		e.printStackTrace();
	}
	
	public static void LogD(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}
	
	public PushXinge(Context context) {
		this.mContext = context;
		CtPush.init(context);
		CtPush.setGlobalListener(ctPushListener);
		sInstance = this;
	}
	
	/**
	 * Field initialisers run before the constructor body, so this listener already exists when the
	 * constructor passes it to setGlobalListener.
	 */
	private CtPushListener ctPushListener = new CtPushListener() {  
		@Override
		public void onTextMessage(Context context, CtPushTextMessage message){
			PushXinge p = sInstance;
			String actionMessage = message.getCustomContent();
			LogD(actionMessage);
			// Null or empty custom content is dropped, and so is any message that arrives while
			// sInstance is null.
			if (actionMessage != null && actionMessage.length() != 0 && p != null) {
				int actionPush = 0;
				PushWrapper.onActionResult(p, actionPush, actionMessage);
			}
		}  
		@Override
		public void onNotifactionClickedResult(Context context, CtPushClickedResult message){
			
		}
		
		@Override
		public void onNotifactionShowedResult(Context context, CtPushShowedResult message){
			
		}
		
		@Override
		public void onRegisterResult(Context context, int errorCode, CtPushRegisterResult message){
			
		}
		
		@Override
		public void onUnregisterResult(Context context, int errorCode){
			
		}
		
		@Override
		public void onSetTagResult(Context context, int errorCode,String tagName){
			
		}
		
		@Override
		public void onDeleteTagResult(Context context, int errorCode,String tagName){
			
		}
		
	};
	
	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		if (cpInfo.containsKey("XG_V2_ACCESS_ID")){
			// Long.valueOf throws NumberFormatException on a non-numeric id, and that exception
			// reaches the caller.
			this.XG_V2_ACCESS_ID = Long.valueOf(cpInfo.get("XG_V2_ACCESS_ID"));
		}
		if (cpInfo.containsKey("XG_V2_ACCESS_KEY")){
			this.XG_V2_ACCESS_KEY = cpInfo.get("XG_V2_ACCESS_KEY");
		}
		
		// When debug is off, the values are only stored; a later setDebugMode(true) applies them.
		if (this.isDebug && this.XG_V2_ACCESS_ID != -1) {
			CtPush.setAccessId(mContext, this.XG_V2_ACCESS_ID);
		}
		
		if (this.isDebug && this.XG_V2_ACCESS_KEY != null) {
			CtPush.setAccessKey(mContext, this.XG_V2_ACCESS_KEY);
		}
	}

	@Override
	public void setDebugMode(boolean debug) {
		isDebug = debug;
		
		if (isDebug && this.XG_V2_ACCESS_ID != -1) {
			CtPush.setAccessId(mContext, this.XG_V2_ACCESS_ID);
		}
		
		if (isDebug && this.XG_V2_ACCESS_KEY != null) {
			CtPush.setAccessKey(mContext, this.XG_V2_ACCESS_KEY);
		}
	}

	@Override
	public void startPush() {
		CtPush.registerPush(mContext);
	}

	@Override
	public void closePush() {
		CtPush.unregisterPush(mContext);
	}

	@Override
	public void setAlias(String strAlias) {
		CtPush.registerPush(mContext, strAlias);
	}

	@Override
	public void delAlias(String strAlias) {
		CtPush.registerPush(mContext, "*");
	}

	@Override
	public void setTags(ArrayList<String> tags) {
		// Makes one library call per tag; an empty list does nothing, and a null list throws
		// NullPointerException.
		for (String tag : tags) {
			CtPush.setTag(mContext, tag);
		}	
	}

	@Override
	public void delTags(ArrayList<String> tags) {
		for (String tag : tags) {
			CtPush.deleteTag(mContext, tag);
		}	
	}

	@Override
	public String getSDKVersion() {
		return "0.1.0";
	}

	@Override
	public String getPluginVersion() {
		return "1.1.201707070";
	}

}
