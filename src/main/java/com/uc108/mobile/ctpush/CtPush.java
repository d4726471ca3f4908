/*
 * Static front end over one push backend, created by init as a CtXGPush and kept in a static
 * field. Every other method forwards only when that backend exists, so calls made before a
 * successful init do nothing and the getters return null. isInited is set before construction and
 * reset in the catch, so a failed init can be tried again.
 */
package com.uc108.mobile.ctpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.uc108.mobile.ctpush.listener.CtIOperateCallback;
import com.uc108.mobile.ctpush.listener.CtPushListener;
import com.uc108.mobile.ctpush.model.CtPushClickedResult;
import com.uc108.mobile.ctpush_xg.CtXGPush;

public class CtPush {
	
	private static CtPushMethod ctPushMethod;
	private static boolean isInited = false;
	private CtPush() {
	}
	/**
	 * Same as the two-argument form with a null listener.
	 */
	public static void init(Context context) {
		init(context,null);
	}
	public static void init(Context context,CtPushListener ctPushListener) {
		Log.d("CtPush", "start");
		if(!isInited) {
			isInited = true;
			try {
				ctPushMethod = new CtXGPush();
				// Any exception from the constructor or these two calls undoes the init, clearing
				// both the flag and the backend.
				ctPushMethod.enableDebug(context);
				ctPushMethod.setGlobalListener(ctPushListener);
			} catch (Exception e) {
				isInited = false;
				ctPushMethod = null;
				e.printStackTrace();
			}
		}
	}

	public static void setAccessId(Context context, long accessID) {
		if (ctPushMethod != null){
			ctPushMethod.setAccessId(context, accessID);
		}
	}

	/**
	 * Has no effect before init; a listener can also be given at init.
	 */
	public static void setGlobalListener(CtPushListener listener) {
		if (ctPushMethod != null){
			ctPushMethod.setGlobalListener(listener);
		}
	}

	/**
	 * set the access key of the push service
	 * 
	 * @param accessKey
	 *            the access key assigned to the app
	 */
	public static void setAccessKey(Context context, String accessKey) {
		if (ctPushMethod != null) {
			ctPushMethod.setAccessKey(context, accessKey);
		}
	}

	/**
	 * register receive message
	 *
	 * @param ctIOperateCallback
	 *            the callback of the registration result
	 */
	public static void registerPush(Context context, CtIOperateCallback ctIOperateCallback) {
		if (ctPushMethod != null) {
			ctPushMethod.registerPush(context, ctIOperateCallback);
		}
	}

	/**
	 * register to receive message
	 */
	public static void registerPush(Context context) {
		if (ctPushMethod != null) {
			ctPushMethod.registerPush(context);
		}
	}

	/**
	 * register receipt of message
	 *
	 * @param alias
	 *            alias to register with
	 */
	public static void registerPush(Context context, String alias) {
		if (ctPushMethod != null) {
			ctPushMethod.registerPush(context, alias);
		}
	}

	public static void unregisterPush(Context context) {
		if (ctPushMethod != null) {
			ctPushMethod.unregisterPush(context);
		}
	}

	/**
	 * bind the tag
	 */
	public static void setTag(Context context, String tags) {
		if (ctPushMethod != null) {
			ctPushMethod.setTag(context, tags);
		}
	}

	/**
	 * delete tag
	 */
	public static void deleteTag(Context context, String tags) {
		if (ctPushMethod != null) {
			ctPushMethod.deleteTag(context, tags);
		}
	}

	public static void onActivityStoped(Activity activity) {
		if (ctPushMethod != null) {
			ctPushMethod.onActivityStoped(activity);
		}
	}

	/**
	 * Returns null when there is no backend, so callers must handle a null result.
	 */
	public static CtPushClickedResult onActivityStarted(Activity activity) {
		return ctPushMethod == null ? null : ctPushMethod.onActivityStarted(activity);
	}
	
	/**
	 * Null before a successful init, otherwise whatever the backend reports.
	 */
	public static String getToken(Context context){
		return ctPushMethod == null ? null : ctPushMethod.getToken(context);
		
	}
}
