/*
 * Handles a VIEW intent carrying a link: it may parse an open-app request from the link and start
 * SplashActivity with it, and every path finishes this activity without showing any UI. Nothing is
 * started when a game-loading activity is open, when a game is running, or when other activities
 * exist and the link has no positive uritype. Private helpers build the log SDK and Umeng
 * configuration maps for CtStatistics.init.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.ctstatistics.CtStatistics;
import com.uc108.mobile.gamecenter.bean.OpenAppFunction;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.DeviceUtils;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.mdevicebase.Identification;

import java.util.HashMap;

import tcy.log.sdk.model.beans.InitInfo;

public class PlaytogetherShareActivity extends Activity{

	private OpenAppFunction function;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplication.setIsDestroyed(false);
		Intent intent = getIntent();
		String action = intent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (uri != null) {

				// Any open BaseGameLoadingActivity among the tracked activities ends the request
				// here.
				for (Activity activity : BaseActivity.mActivities) {
					if(activity instanceof BaseGameLoadingActivity){
						finish();
						return;
					}
				}

				String uriString = uri.toString();
				if (uriString.contains("uritype")) {
					parseFunctionUri(uriString);
				}
				Intent gameIntent = new Intent(this, SplashActivity.class);

				// With no tracked activities the link goes on to the running-game check; otherwise
				// only a parsed function with a uritype above 0 does.
				if (BaseActivity.mActivities.size() == 0) {
				} else {
					if (function != null && function.uritype > 0) {
					} else {
						finish();
						return;
					}
				}
				if(GameUtils.gameIsRunning){
					finish();
					return;
				}
				// function is null when the link contains no "uritype", and it is still put as the
				// extra.
				gameIntent.putExtra(FUNCTION_OPENAPP, function);
				startActivity(gameIntent);

			}
		}

		finish();
	}

	public static final String FUNCTION_OPENAPP = "openAppFunction";
	/**
	 * Splits the whole URI on '&' and, matching keys by substring, reads the text after the first
	 * '=' of each piece. So "a?uritype=2&gamecode=x" gives uritype 2 and gameCode "x". A parse
	 * failure stops parsing silently and keeps the fields set so far.
	 */
	private void parseFunctionUri(String uri){
		function = new OpenAppFunction();
		try {
			String[] strArray = uri.split("&");
			for(int i = 0; i < strArray.length; i++){
				if (strArray[i].contains("uritype")) {
					function.uritype = Integer.parseInt(strArray[i].split("=")[1]);
				} else if (strArray[i].contains("gamecode")) {
					function.gameCode = strArray[i].split("=")[1];
				} else if (strArray[i].contains("extdata")) {
					function.extString = strArray[i].split("=")[1];
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Registers both configurations with CtStatistics under the library's LOGSDK and UMENG keys.
	 */
	private void initStatistics() {
		HashMap<String, HashMap> configMap = new HashMap<String, HashMap>();
		configMap.put(CtStatistics.LOGSDK, buildLogSdkConfig());
		configMap.put(CtStatistics.UMENG, buildUmengConfig());
		CtStatistics.init(getApplication(), configMap);
	}

	private HashMap<String, String> buildUmengConfig() {
		HashMap<String, String> config = new HashMap<String, String>();
		config.put("appkey", ChannelUtils.getUmengKey(this.getApplication()));
		config.put("channelId", ChannelUtils.getUmengChannel());
		return config;
	}

	/**
	 * Fills an InitInfo with the app code, version, channel and several device identifiers, and
	 * returns it under the "InitInfo" key.
	 */
	private HashMap<String, Object> buildLogSdkConfig() {
		InitInfo initInfo = new InitInfo();
		initInfo.setAppcode("tcyapp");
		initInfo.setAppvers(ApkInstaller.getVersionName(true));
		initInfo.setPromchann(Integer.parseInt(String.valueOf(ChannelUtils.getTcyChannel())));
		initInfo.setHardid(DeviceUtils.getUniqueDeviceId(this.getApplication()));
		initInfo.setTcyimei(new Identification(this.getApplication()).getDeviceId());
		initInfo.setTcyimsi(new Identification(this.getApplication()).getImsi());
		initInfo.setTcyandid(new Identification(this.getApplication()).getAndroidId());
		initInfo.setTcymac(new Identification(this.getApplication()).getMacAddess());
		initInfo.setTcysim(new Identification(this.getApplication()).getSimSerialNumber());
		initInfo.setGeoEnable(true);
		initInfo.setRelease(true);
		initInfo.setNeedCrashListener(false);
		HashMap<String, Object> config1 = new HashMap<String, Object>();
		config1.put("InitInfo", initInfo);
		return config1;
	}

}
