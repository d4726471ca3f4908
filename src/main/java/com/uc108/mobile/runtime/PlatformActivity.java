/*
 * Runs a Cocos2d-x game screen inside a host app and connects it to advert, plugin and hall
 * services. startGame and startGameActivity check the launch arguments and build the Intent, and
 * onCreate reads those extras back into instance fields. onCreate then starts two async HTTP
 * calls. The ad-config response may re-initialize CtGGsdk. The recent-games response feeds
 * gameBeans and then initFloatData, whose advert response may show a floating view. Lifecycle
 * callbacks are forwarded to plugin SDKs, partly through reflection, and are broadcast to the host
 * package; onDestroy saves a state flag and kills the process. The static fields mActivity,
 * isRunning and typeCurrent carry state between these paths.
 */
package com.uc108.mobile.runtime;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ct108.mobile.CtGGsdk;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.TcyFriendSDK;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏activity，继承cocos2d游戏activity
 *
 */
public class PlatformActivity extends AppActivity {

	private static final String TAG = "PlatformActivity";

	// 游戏英文简写编码值
	private static String gameAbbr = null;

	private static Runnable cocosRunning;

	//获取App_Code
	private String appCode;

	/**
	 * Stays -1 until startGameActivity parses a bundle's content JSON. It becomes TYPE_RECORD
	 * (1002) when that JSON has no roomtype key and TYPE_GAME (1001) otherwise. Being static, it
	 * keeps its last value across launches in the same process.
	 */
	public static int typeCurrent = -1;

	/**
	 * Set in onCreate and read by getActivity, AdConfigListener and the lifecycle forwarding, so
	 * it is null before the first onCreate.
	 */
	private static PlatformActivity mActivity;

	public static final int TYPE_GAME = 1001;
	public static final int TYPE_RECORD = 1002;

	public static void setGameAbbr(String gameAbbr) {
		PlatformActivity.gameAbbr = gameAbbr;
	}

	public static String getGameAbbr() {
		return PlatformActivity.gameAbbr;
	}

	/**
	 * startGame returns INVALID_CONTEXT, INVALID_LAUNCH_PATH or SUCCESS.
	 */
	public enum ErrorCode {

		INVALID_CONTEXT, INVALID_LAUNCH_PATH, INVALID_LIBRARY_PATH, COCOS_RUNNING, SUCCESS
	}

	/**
	 * True between onStart and onStop; resetIsRunning lets outside code clear it.
	 */
	private static boolean isRunning = false;

	public static boolean isRunning() {
		return isRunning;
	}

	public static void resetIsRunning() {
		isRunning = false;
	}

	/**
	 * Holds the dialog last created by showLoadingDialog so destroyLoadingDialog can dismiss it.
	 */
	Dialog dialog;

	/**
	 * Created with the activity, so it is bound to that thread's looper; onDestroy removes its
	 * pending callbacks, including the 15-second auto-dismiss.
	 */
	Handler mHandler = new Handler();

	@Override
	public void showLoadingDialog() {
		Log .d("PlatshowLoadingDialog", "showLoadingDialog");
		// Builds the dialog through reflection. It takes the first nested class declared by
		// GameLoadingDialog, constructs it with this activity as Context, and calls its
		// no-argument create() to get the Dialog. A missing class, constructor or method throws
		// into the catch, and no dialog is shown.
		try {
			Class<?> clazzDialog = Class
					.forName("com.uc108.mobile.gamecenter.widget.GameLoadingDialog");
			Class<?> clazzInnerHelper = clazzDialog.getDeclaredClasses()[0];
			if (clazzInnerHelper == null)
				return;
			Constructor<?> clazzInnerDialogCtor = clazzInnerHelper
					.getDeclaredConstructor(Context.class);
			Object objInnerHelper = null;
			if (clazzInnerDialogCtor != null)
				objInnerHelper = clazzInnerDialogCtor.newInstance(this);
			Method m1 = clazzInnerHelper.getMethod("create",
					new Class[] { });
			if(m1==null)
				return;
			dialog = (Dialog)m1.invoke(objInnerHelper);
			dialog.show();

			// Dismisses the dialog after 15000 ms even if nobody calls destroyLoadingDialog.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					destroyLoadingDialog();
				}
			},15000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroyLoadingDialog() {
		// Any exception from dismiss is swallowed.
		try{
			Log .d("PlatshowLoadingDialog", "destroyLoadingDialog");
			if (dialog != null)
				dialog.dismiss();
		}catch (Exception e){

		}
	}

	@Override
	public void onStart() {
		Log.e("zzh","onstart");
		isRunning = true;
		super.onStart();
		// Passes the static mActivity, which onCreate has already set to this instance.
		TcyPluginWrapper.onStart(mActivity);
		CtGGsdk.onActivityStart(mActivity);
	}

	public String getCurrentProcessName() {
		// Looks for this pid in the running-process list. It returns the literal string "null"
		// when the list is unavailable and an empty string when no entry matches.
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
		if (processList == null) {
			return "null";
		}
		for (ActivityManager.RunningAppProcessInfo process : processList) {
			if (process.pid == pid) {
				return process.processName;
			}
		}
		return "";
	}

	private List<GameBean> gameBeans;
	private String mUserid;
	private String mAccesstoken;
	private List<AdvertisementBean> advertisements = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These extras are put by startGameActivity and may be null if the activity is started
		// another way; they go straight into the request URLs and the SDK setup below.
		mUserid = getIntent().getStringExtra("userid");
		mAccesstoken = getIntent().getStringExtra("accessToken");
		appCode = getIntent().getStringExtra("appCode");
		mActivity = this;
		CT108SDKManager.getInstance().setTopContext(getContext());
		Ct108UserUtils.refreshUserInfoList();
		FloatUtil.getInstance().addActivity(mActivity);
		// The recent-games callback calls initFloatData, so the advert request is sent only after
		// that response. gameBeans is therefore already filled, or still null, when the float view
		// is built.
		getMyGameList();
		// Initializes CtGGsdk with TYPE_GDT at once; the getAdConfig listener may initialize it
		// again with the server's ad type.
		CtGGsdk.initSDk(getActivity(),CtGGsdk.TYPE_GDT,appCode,mUserid);
		getAdConfig();
	}

	public void getAdConfig(){
		String mergeDomain = "http://config.example";
		// Produces .../api/Ad/GetConfigs?GameCode=<appCode>&tcyPromoter=<channel>;
		// appendQueryParameter encodes both values.
		String url = Uri.parse(mergeDomain).buildUpon().appendEncodedPath("api/Ad/GetConfigs")
				.appendQueryParameter("GameCode",appCode)
				.appendQueryParameter("tcyPromoter", CtChannelInfoSDK.getInstance().getTcyChannel()).build().toString();

		// Both overrides are left empty; the real work is in AdConfigListener.onSuccess.
		JsonListener listener = new JsonListener<>(new AdConfigListener() {
			@Override
			public void onError(String errorMsg) {

			}

			@Override
			public void onResult() {

			}
		});

		JsonRequest<JSONObject> request = new JsonRequest<>(url, listener);
		RequestManager.getInstance().sendAsyncRequest(request);
	}



	private void getMyGameList() {
		String mergeDomain = "http://games.example";
		// UserId and AccessToken are sent as query parameters of a GET request.
		String url = Uri.parse(mergeDomain).buildUpon().appendEncodedPath("api/splitscreen/recentlyplaygames")
				.appendQueryParameter("UserId",mUserid).appendQueryParameter("AccessToken",mAccesstoken).build().toString();
		JsonListener listener = new JsonListener(new BaseListener.Listener<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result, BaseResponse response) {
				// A null body returns without calling initFloatData, so no advert request follows.
				if (result == null)
					return;
				int code = result.optInt("StatusCode");
				// A non-zero StatusCode or a missing Data key still goes on to the advert request,
				// with gameBeans unchanged.
				if (code != 0) {
					initFloatData();
					return;
				}
				if (!result.has("Data")) {
					initFloatData();
					return;
				}
				JSONArray games = null;
				games = result.optJSONArray("Data");
				// An absent or empty array leaves gameBeans unchanged, which is null on the first
				// load.
				if (games == null || games.length() == 0){

				}else {
					// Gson maps each element onto GameBean; the TypeToken keeps the generic List
					// type.
					gameBeans = new Gson().fromJson(games.toString(), new TypeToken<List<GameBean>>() {
					}.getType());
				}
				initFloatData();
			}

			@Override
			public void onError(int code, Exception e, BaseResponse response) {
				// A request failure also goes on to the advert request.
				initFloatData();
			}
		});
		JsonRequest<JSONObject> request = new JsonRequest<>(url, listener);
		request.setRequestMethod("GET");
		RequestManager.getInstance().sendAsyncRequest(request);
	}

	/**
	 * An inner class, so it writes the enclosing activity's advertisements and reads its
	 * gameBeans. It parses the advert response and may show the floating view; subclasses only
	 * supply onError(String).
	 */
	public abstract class CommonAdvertisementListener implements BaseListener.Listener<JSONObject> {

		/**
		 * Deletes rows of the advertisement table whose AdvertPositionType equals id.
		 */
		private void deleteOldAdvertisement(String id) {
			CommonDaoSupportImpl.getInstance().delete("advertisement", "AdvertPositionType=?", new String[]{id});
		}

		@Override
		public void onSuccess(JSONObject result, BaseResponse response) {
			// A null body, a non-zero StatusCode and a missing Data key each go to onError(String)
			// with an empty message.
			if (result == null) {
				onError("");
				return;
			}
			int code = result.optInt("StatusCode");
			if (code != 0) {
				onError("");
				return;
			}
			if (!result.has("Data")) {
				onError("");
				return;
			}
			JSONArray array = result.optJSONArray("Data");
			// Reset to an empty list on each success. If no usable 30004 entry arrives, the float
			// view gets an empty list, not the previous one.
			advertisements = new ArrayList<>();
			JSONObject centerBanner = null;
			JSONObject leftSuspension = null;
			// If several entries share a position type, the last one wins.
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.optJSONObject(i);
				if (jsonObject.has("AdvertPositionType") && ("30003").equals(jsonObject.optString("AdvertPositionType"))) {
					leftSuspension = jsonObject;
				} else if (jsonObject.has("AdvertPositionType") && ("30004").equals(jsonObject.optString("AdvertPositionType"))) {
					centerBanner = jsonObject;
				}
			}
			// The 30004 entry's AdvertList replaces advertisements; that list is what the float
			// view receives.
			if (centerBanner != null) {
				JSONArray advertList = centerBanner.optJSONArray("AdvertList");
				if (advertList != null) {
					advertisements = new Gson().fromJson(advertList.toString(), new TypeToken<List<AdvertisementBean>>() {
					}.getType());
				}
			}
			// The view is shown only when a 30003 entry exists, its first bean has a non-empty
			// advertList, and that list's first element has a non-empty imgUrl. For example, an
			// inner list holding one item with imgUrl "a.png" shows the view with a.png, while an
			// empty inner list shows nothing.
			if (leftSuspension != null) {
				JSONArray advertList = leftSuspension.optJSONArray("AdvertList");
				if (advertList == null || advertList.length() == 0) {

				} else {
					List<AdvertisementBean> advertLeftSuspBean = new Gson().fromJson(advertList.toString(), new TypeToken<List<AdvertisementBean>>() {
					}.getType());
					if(advertLeftSuspBean == null || advertLeftSuspBean.isEmpty() || advertLeftSuspBean.get(0).advertList == null || advertLeftSuspBean.get(0).advertList.isEmpty() || TextUtils.isEmpty(advertLeftSuspBean.get(0).advertList.get(0).imgUrl)){

					}else{
						// Uses the Cocos2dx static context, not this listener's enclosing
						// instance.
						FloatUtil.getInstance().showFloatView(Cocos2dxActivity.getContext(),advertisements,gameBeans,advertLeftSuspBean.get(0).advertList.get(0).imgUrl);
					}
				}
			}
		}

		@Override
		public void onError(int code, Exception e, BaseResponse response) {
			// Transport errors are only logged; onError(String) is not called on this path.
			Log.d("cdh oneeror","dd");
		}

		public abstract void onError(String msg);
	}

	/**
	 * Asks for both position types, 30003 and 30004, in one request, and the listener ignores
	 * errors.
	 */
	private void initFloatData() {
		List<String> list = new ArrayList<>();
		list.add("30003");
		list.add("30004");
		getAds(list, new CommonAdvertisementListener() {
			@Override
			public void onError(String msg) {
			}
		});
	}

	public static final String AD_POSITION_TYPE = "AdvertPositionType";

	public static final String AD_POSITION_TYPE_ID = "AdvertPositionTypeId";

	public static final String CLIENT_AD_TYPE = "ClientAdvertType";

	public static final String AD_POSITION_TYPE_LIST = "AdvertPositionTypeList";

	public static final String SDK_APPCODE = "SdkAppCode";

	public static final String AD_IS_SPILT_TIME = "IsSplitTime";

	public static final String DEBUG_ADVERTISE_URL = "http://adsvc.example";

	/**
	 * Posts a JSON body such as
	 * {"AdvertPositionTypeList":[{"AdvertPositionTypeId":"30003","ClientAdvertType":3},
	 * ...],"SdkAppCode":appCode,"IsSplitTime":1} with the hall API's request headers. The parsed
	 * response goes to listener.
	 */
	public void getAds(List<String> id,CommonAdvertisementListener listener) {
		String mMergeDomain = DEBUG_ADVERTISE_URL;
		Uri.Builder builder = Uri.parse(mMergeDomain).buildUpon();
		String url = builder.appendEncodedPath("api/Advert/CommonAdvert").build().toString();
		//广告参数 我们的数据
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// An empty id list still sends a request, with an empty position list.
		for (String s: id ) {
			JSONObject jsonObject1 = new JSONObject();
			try {
				jsonObject1.put(AD_POSITION_TYPE_ID,s);
				jsonObject1.put(CLIENT_AD_TYPE,3);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject1);
		}
		JSONArray adArray = jsonArray;
		JSONObject adObject = jsonObject;
		try {
			adObject.put(AD_POSITION_TYPE_LIST,adArray);
			adObject.put(SDK_APPCODE,appCode);
			adObject.put(AD_IS_SPILT_TIME, 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonListener jsonListener = new JsonListener(listener);
		JsonRequest<JSONObject> request = new JsonRequest<>(url, jsonListener);
		request.setRequestHeaders(ApiManager.getHallApi().getRequestHeader());
		request.setRequestData(adObject);
		request.setRequestMethod("POST");
		RequestManager.getInstance().sendAsyncRequest(request);
	}

	@Override
	public void onStop() {
		Log.e("zzh","onstop");
		// Cleared before super.onStop, mirroring onStart.
		isRunning = false;
		super.onStop();
		TcyPluginWrapper.onStop(mActivity);
	}

    @Override
    public void onResume() {
        super.onResume();
		Log.e("zzh","onresume");
		 TcyFriendSDK.onResume(this);
		noticeGameOnResume();
		// The Method is invoked with the Class object as receiver, which Java ignores for static
		// methods, so these calls only succeed for static methods. A missing class or method is
		// logged and skipped.
		try{
			Class<?> sdkclass = Class.forName("com.ct108.plugin.TcyPluginWrapper");
			Method onResumeMethod = sdkclass.getMethod(
					"onResume", new Class<?> []{Context.class });
			onResumeMethod.invoke(sdkclass,new Object[]{this});
		}catch(Exception ee){
			Log.d(TAG,ee.getMessage());
		}
		try{
			Class<?> sdkclass = Class.forName("com.uc108.mobile.library.mcagent.DeviceUtils");
			Method onResumeMethod = sdkclass.getMethod(
					"onResume", new Class<?> []{});
			onResumeMethod.invoke(sdkclass,new Object[]{});
		}catch(Exception ee){
			Log.d(TAG,ee.getMessage());
		}
       // One second after resume, clears the clipboard if its text passes isOurCopyText or
       // isRadioText; other text is left alone. This Handler is not mHandler, so onDestroy does
       // not cancel it.
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
               if (!TextUtils.isEmpty(cmb.getText())) {
                   try {
                       if (isOurCopyText(cmb.getText().toString()) || isRadioText(cmb.getText().toString())) {
                           cmb.setText("");
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
           }
       }, 1000);
        CtGGsdk.onActivityResume(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
		Log.e("zzh","onpause");
		// Broadcasts code 3 before the plugins are paused.
		noticeGameOnPause();
		try{
			Class<?> sdkclass = Class.forName("com.ct108.plugin.TcyPluginWrapper");
			Method onPauseMethod = sdkclass.getMethod(
					"onPause", new Class<?> []{ Context.class });
			onPauseMethod.invoke(sdkclass,new Object[]{this});
		}catch(Exception ee){
			Log.d(TAG,ee.getMessage());
		}
		try{
			Class<?> sdkclass = Class.forName("com.uc108.mobile.library.mcagent.DeviceUtils");
			Method onPauseMethod = sdkclass.getMethod(
					"onPause", new Class<?> []{});
			onPauseMethod.invoke(sdkclass,new Object[]{});
		}catch(Exception ee){
			Log.d(TAG,ee.getMessage());
		}
        CtGGsdk.onActivityPause(mActivity);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG,"onDestory");
		// Drops the pending 15-second dialog dismissal.
		mHandler.removeCallbacksAndMessages(null);
		CtGGsdk.onActivityDestory(mActivity);
		try{
			Class<?> sdkclass = Class.forName("com.ct108.plugin.TcyPluginWrapper");
			Method onDestoryMethod = sdkclass.getMethod(
					"onDestroy", new Class<?> []{ Context.class});
			onDestoryMethod.invoke(sdkclass,new Object[]{this});
		}catch(Exception ee){
			Log.d(TAG,ee.getMessage());
		}
		Log.e(TAG, "terminateProcess");
		// commit() writes synchronously and reports success, which matters because the process is
		// killed a few lines later. MODE_MULTI_PROCESS lets other processes that reopen
		// plugin_game_state read the stored 2.
		SharedPreferences sp = getSharedPreferences(
				"plugin_game_state", MODE_MULTI_PROCESS);
		if (!sp.edit().putInt("game_state", 2)
				.commit()) {
			Log.e(TAG, "plugin_game_state.game_state=2; save failed!");
		}
		noticeAppGameDeid();
		// Ends the whole process, which is why the state flag and the broadcast are sent first.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * The three notice methods share the action <package>.gameNotification and differ only in
	 * mcruntime_code: 1 on destroy, 2 on resume and 3 on pause.
	 */
	private void noticeAppGameDeid() {
		try {
			Intent intent = new Intent();
			intent.setAction(getPackageName() + ".gameNotification");
			intent.putExtra("mcruntime_code", 1); // 游戏销毁(关闭游戏)
			sendBroadcast(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void noticeGameOnResume() {
		try {
			Intent intent = new Intent();
			intent.setAction(getPackageName() + ".gameNotification");
			intent.putExtra("mcruntime_code", 2); // 游离前台(resume到游戏)
			sendBroadcast(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void noticeGameOnPause() {
		try {
			Intent intent = new Intent();
			intent.setAction(getPackageName() + ".gameNotification");
			intent.putExtra("mcruntime_code", 3); // 到后台
			sendBroadcast(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void destoryRuntime() {
		super.destoryRuntime();
		sendGameQuitBroadcast();
	}

	@Override
	protected int onLoadNativeLibraries() {
		return super.onLoadNativeLibraries();
	}

	/**
	 * Checks only context and launchPath, then delegates the rest. SUCCESS means the start was
	 * requested, not that the game is running.
	 */
	public static ErrorCode startGame(Context context, String launchPath, String dynamicLibraryPath,
									  String friendUserId, String friendUserName, String fromJsonStr, Bundle bundle,String token,String userid) {
		if (context == null) {
			return ErrorCode.INVALID_CONTEXT;
		}

		if (launchPath == null || launchPath.isEmpty()) {
			return ErrorCode.INVALID_LAUNCH_PATH;
		}



		PlatformActivity.startGameActivity(context, launchPath, dynamicLibraryPath,
				friendUserId, friendUserName, fromJsonStr, bundle,token,userid);
		return ErrorCode.SUCCESS;
	}

	public static void startGameActivity(Context context, String launchPath, String dynamicLibraryPath,
										 String friendUserId, String friendUserName, String fromJsonStr, Bundle bundle,String token,String userid) {
		if (context != null && launchPath != null) {
			// Defaults to this class. A non-null bundle selects PlatformActivityV when its
			// vertical flag is true and PlatformActivityH otherwise, and the flag is removed
			// before the bundle is copied into the extras.
			Intent intent = new Intent(context, PlatformActivity.class);
			if(bundle != null){
				if(bundle.getBoolean("vertical")){
					intent = new Intent(context, PlatformActivityV.class);
				} else {
					intent = new Intent(context, PlatformActivityH.class);
				}
				bundle.remove("vertical");
			}
			// A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra("LaunchPath", launchPath);
			intent.putExtra("LaunchMode", 0x2);
			intent.putExtra("userid",userid);
			intent.putExtra("accessToken",token);
			// appCode is launchPath with every copy of the update directory removed and all
			// slashes stripped. For example, directory /data/upd/ and launch path /data/upd/abc/
			// give abc.
			String path = BusinessUtils.getUpdateDirectory(context);
			String pa=launchPath.replace(path,"");
			intent.putExtra("appCode",pa.replace("/",""));
			// Only one extra source is used: a bundle wins over friendUserId, which wins over
			// fromJsonStr.
			if (bundle != null) {
				intent.putExtras(bundle);
				// If content is missing or is not JSON, the exception is swallowed and typeCurrent
				// keeps its previous value.
				String content = bundle.getString("content");
				try {
					JSONObject jsonMsg = new JSONObject(content);
					if(!jsonMsg.has("roomtype")){
						typeCurrent = 1002;
					}else {
						typeCurrent = 1001;
					}
				}catch (Exception e){

				}
			} else if (!TextUtils.isEmpty(friendUserId)) {
				addUserIdExtra(intent, friendUserId, friendUserName);
			} else if (!TextUtils.isEmpty(fromJsonStr)) {
				addInviteJson(intent, fromJsonStr);
			}

			// 如果配置了动态链接库则传递
			if (dynamicLibraryPath != null && !TextUtils.isEmpty(dynamicLibraryPath)) {
				intent.putExtra("DynamicLibraryPath", dynamicLibraryPath);
			}

			context.startActivity(intent);
		}
	}

	/**
	 * Builds a message bundle with subtype 2 whose content is {"userID":...,"userName":...}.
	 * JSONObject escapes special characters, and a null friendUserName becomes the string "null"
	 * through String.valueOf.
	 */
	private static void addUserIdExtra(Intent intent, String friendUserId, String friendUserName) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putInt("subtype", 2);
		bundle.putInt("source", 1);
		bundle.putInt("destination", 1);
		// 用JSONObject生成，保证特殊字符被正确转义
		JSONObject content = new JSONObject();
		try {
			content.put("userID", friendUserId);
			content.put("userName", String.valueOf(friendUserName));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bundle.putString("content", content.toString());
		bundle.putString("extra", "");
		intent.putExtras(bundle);
	}

	/**
	 * Uses the same envelope with subtype 1 and passes fromJsonStr through unchanged as content.
	 */
	private static void addInviteJson(Intent intent, String fromJsonStr) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putInt("subtype", 1);
		bundle.putInt("source", 1);
		bundle.putInt("destination", 1);
		bundle.putString("content", fromJsonStr);
		bundle.putString("extra", "");
		intent.putExtras(bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Null until the first onCreate.
	 */
	public static PlatformActivity getActivity() {
		return mActivity;
	}

	/**
	 * 发送游戏退出的广播
	 */
	public void sendGameQuitBroadcast() {
		Intent gameKilledIntent = new Intent();
		gameKilledIntent.setAction("TAG_SETGAME_QUIT");
		sendBroadcast(gameKilledIntent);
	}

	public static Hashtable<String, String> getCrashInfo() {
		return getCrashExtraInfo();
	}

	/**
	 * 检验是否属于我们规定的复制口令
	 * @param content 复制口令内容
	 * @return true:属于  false:不属于
     */
	public boolean isOurCopyText(String content) {
		if (TextUtils.isEmpty(content)) {
			return false;
		}
		// Splits on '#' and accepts only when the second piece is 6 to 9 characters, all digits.
		// For example, "x#1234567#y" is true and "x#12345" is false, since it has only 5 digits.
		String[] textArray = content.split("#");
		Pattern pattern = Pattern.compile("[0-9]*");
		if (textArray.length >= 2 && textArray[1].length() > 5 && textArray[1].length() < 10 && pattern.matcher(textArray[1]).matches()) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isRadioText(String content){
		if (TextUtils.isEmpty(content)){
			return false;
		}
		// Runs the same test split on '$', escaped because split takes a regex, and allows 6 to 12
		// digits. For example, "a$123456789012" is true.
		String[] contentArray = content.split("\\$");
		Pattern pattern = Pattern.compile("[0-9]*");
		if (contentArray.length >= 2 && contentArray[1].length() > 5 && contentArray[1].length() < 13 && pattern.matcher(contentArray[1]).matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 通过该方法获取广告配置信息并初始化该配置下的广告平台
	 */
	public static abstract class AdConfigListener implements BaseListener.Listener<JSONObject> {

		@Override
		public void onSuccess(JSONObject result, BaseResponse response) {
			if (result == null)
				return;
			if (result.optInt("Code") != 0)
				return;
			JSONObject data = result.optJSONObject("Data");
			if (data == null)
				return;
			int adType = data.optInt("AdType");
			JSONArray infos = data.optJSONArray("Infos");
			Map<Integer, String> positionMap = new HashMap<>();
			if (infos != null) {
				for (int i = 0; i < infos.length(); i++) {
					JSONObject jsonObject;
					try {
						jsonObject = infos.getJSONObject(i);
						positionMap.put(jsonObject.optInt("PositionType"), jsonObject.optString("Position"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
			// An ad type outside TYPE_GDT..TYPE_PANGOLIN keeps the SDK as onCreate set it and
			// discards the position map.
			if (adType > CtGGsdk.TYPE_PANGOLIN || adType < CtGGsdk.TYPE_GDT)
				return;
			// Reads appCode and mUserid from the static activity, so onCreate must have run first.
			// The SDK is re-initialized before the positions are set.
			CtGGsdk.initSDk(PlatformActivity.getActivity(), adType, mActivity.appCode, PlatformActivity.getActivity().mUserid);
			CtGGsdk.setAdPosition(positionMap);
		}

		@Override
		public void onError(int code, Exception e, BaseResponse response) {
			// Forwards the numeric code in string form, so 500 becomes "500".
			onError(code + "");
		}

		/**
		 * on errors, return with error code
		 *
		 * @param errorMsg errorMsg
		 */
		public abstract void onError(String errorMsg);

		/**
		 * on success after getting ad config
		 */
		public abstract void onResult();
	}
}
