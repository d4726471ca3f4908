/*
 * Static entry point that game activities call to set up the SDK plugin and forward lifecycle
 * events to it. Every init call registers the caller's listener and activity with two wrapper
 * singletons and reapplies the recommender argument. Only the first init call creates the
 * main-thread Handler, records the top context and runs the plugin's activity-level setup.
 * onDestroy removes the per-activity registration, and the other lifecycle methods delegate to
 * TcyPluginActivityWrapper. The plugin and the top context are held by CT108SDKManager, whose
 * initializeSDK is what creates the plugin.
 */
package com.ct108.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.profile.ProfileManager;

import java.util.Hashtable;

public class TcyPluginWrapper {
	private static final String TAG = "PluginWrapper";
	/**
	 * Set through setGLSurfaceView; while it is null, runOnGLThread runs tasks on the caller's
	 * thread instead.
	 */
	protected static GLSurfaceView sGLSurfaceView;
	/**
	 * Created inside init with no Looper argument, so it posts to the Looper of the thread that
	 * first called init. It stays null until then, and runOnMainThread drops tasks in the
	 * meantime.
	 */
	protected static Handler sMainThreadHandler;

	/**
	 * Guards the one-time part of init. Nothing here resets it, onDestroy included.
	 */
	static private boolean isInit = false;
	public static String recommenderid = null;

	public synchronized static void init(Context context,
			final TcySDKListener listener) {
		init(context, listener, null);
	}

	public synchronized static void init(Context context,
			final TcySDKListener listener, Hashtable<String, String> hashmap) {
		TcyListenerWrapper.getInstance().addListener(context, listener);
		TcyPluginActivityWrapper.getInstance().addPluginActivity(context);
		initArgs(hashmap);
		if (!isInit) {
			isInit = true;
			if (null == sMainThreadHandler) {
				sMainThreadHandler = new Handler();
			}
			CT108SDKManager.getInstance().setTopContext(context);

			// isInit is already true at this point, so if the plugin's activity setup throws, the
			// exception is only printed and no later init call retries it.
			try {
				CT108SDKManager.getInstance().getPlugin().InitInActivity(context, ConfigInfo.getInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public synchronized static void onDestroy(Context context) {
		TcyPluginActivityWrapper.getInstance().onDestroy(context);
		TcyListenerWrapper.getInstance().removeListener(context);
	}

	private static void initArgs(Hashtable<String, String> hashmap) {
		// recommenderid is cleared on every call, so an init without a RecommenderID key leaves it
		// null. The profile's recommender id is only ever written here, never cleared.
		initargs();
		if (hashmap != null && !hashmap.isEmpty()) {
			if (hashmap.containsKey("RecommenderID")) {
				recommenderid = hashmap.get("RecommenderID");
				if (recommenderid != null) {
					ProfileManager.getInstance().getAppInfo()
							.setRecommenderId(recommenderid);
				}
			}
		}
	}

	private static void initargs() {
		recommenderid = null;
	}

	public static PluginProtocol getPlugin() {
		return CT108SDKManager.getInstance().getPlugin();
	}

	public static void setGLSurfaceView(GLSurfaceView glSurface) {
		sGLSurfaceView = glSurface;
	}

	public static Context getTopContext() {
		return CT108SDKManager.getInstance().getTopContext();
	}

	public static void runOnGLThread(Runnable r) {

		if (TcyPluginWrapper.sGLSurfaceView != null) {
			sGLSurfaceView.queueEvent(r);
		} else {
			Log.i(TAG, "runOnGLThread sGLSurfaceView is null");
			// With no GL view, the task runs synchronously before this method returns.
			r.run();
		}

	}

	public static void runOnMainThread(Runnable r) {
		if (TcyPluginWrapper.sMainThreadHandler == null) {
			return;
		}
		sMainThreadHandler.post(r);
	}

	public static void SwitchToGameActivity(Activity activity) {
		String gameactivity = CT108SDKManager.getInstance().getAppInfo()
				.getGameActivity();
		// An empty name means no game activity is configured, so the current activity stays open.
		if ("".equals(gameactivity)) {
			Log.d(TAG, "未设置gameactivity");
			return;
		}
		try {
			// The configured name must be a fully qualified class. If it can't be loaded, the
			// error is logged and the current activity is not finished.
			Class<?> designClass = Class.forName(gameactivity);
			Intent intent = new Intent(activity, designClass);
			activity.startActivity(intent);
			activity.finish();// 关闭掉当前的activity界面

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
	}
	
	public static void onResume(Context context) {
	    // The resumed activity becomes the top context, so later calls through getTopContext see
	    // the foreground activity.
	    CT108SDKManager.getInstance().setTopContext(context);
		TcyPluginActivityWrapper.getInstance().onResume(context);
	}
	
	public static void onPause(Context context) {
	    TcyPluginActivityWrapper.getInstance().onPause(context);
	}
	
	public static void onStop(Context context) {
	    TcyPluginActivityWrapper.getInstance().onStop(context);
	}
	
	public static void finish(Context context) {
	    TcyPluginActivityWrapper.getInstance().finish(context);
	}


	public static void onNewIntent(Context context, Intent intent) {
	    TcyPluginActivityWrapper.getInstance().onNewIntent(context, intent);
	}


	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
	    TcyPluginActivityWrapper.getInstance().onActivityResult(context, requestCode, resultCode, data);
	}


	public static void onRestart(Context applicationContext) {
		TcyPluginActivityWrapper.getInstance().onRestart(applicationContext);
	}


	public static void onStart(Context applicationContext) {
		TcyPluginActivityWrapper.getInstance().onStart(applicationContext);
	}
}
