/*
 * Static bridge between the Android activity held in MCAgent and the native game code. init reads
 * the starting Intent's extras, or a deep-link URI, as launch parameters, then registers two
 * broadcast receivers whose messages are passed to native code on the GL thread. The notify
 * methods send ordered broadcasts in the other direction. It also works out storage directories,
 * falling back to app-private external or internal folders, and wraps the channel, share-URL, H5
 * and CC SDK calls. Most native getters return defaults until MCAgent.appProtocol is set. init
 * needs MCAgent.activity to be set first, and onDestroy unregisters what init registered.
 */
package com.uc108.mobile.library.mcagent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ct108.h5game.H5GameSdk;
import com.ct108.sdk.CT108SDKManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdataprocessing.ShareDataUtil;
import com.uc108.mobile.library.mcagent.struct.LaunchParamInfo;
import com.uc108.mobileccsdk.CCSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.plugin.InterfaceAnalytics;
import org.json.JSONObject;

public class BusinessUtils {
    private static final String TAG = "BusinessUtils";
    /**
     * Folder suffixes for the Cocos2d-x writable path or the files dir; the leading and trailing
     * slashes make the joined result end with a separator.
     */
    private static final String CLOAKROOM_FOLDERNAME = "/.Cloakroom/";
    private static final String UPDATE_DIR = "/Update/";

    /**
     * Launch parameters taken from the starting Intent's extras, possibly extended by
     * setMLinkLaunchParam; cleanLaunchParam and onDestroy reset it to null, after which
     * getLaunchParamInfo reports zeros.
     */
    private static Bundle sBundle;
    public static final String LAUNCH_ABBR = "LaunchAbbr";
    private static String launchAbbr;

    /**
     * Broadcast actions built by initActionStr from the package name; they stay null until init
     * runs, and the receivers and notify methods depend on them.
     */
    private static String ACTION_PLATFORM2GAME;
    private static String ACTION_GAME2PLATFORM;
    private static String ACTION_MLINK2GAME;

    private static String ACTION_2PLATFORM_GAMEUP;

    /**
     * Starts as "" rather than null, so getFromApp yields {"fromPackage":""} until setFromApp is
     * called.
     */
    private static String fromPackage ="";

    // Creator游戏引擎版本
    private static final String ENGINE_VERSION_STRING = "1.5.20220302";
    private static final String ENGINE_VERSION_CODE = String.valueOf(34);

    private static String pluginAndEngineInfo;
    private static String enginePath;

    /**
     * Creates the directory when missing, trying mkdir and then mkdirs; returns "" if both fail,
     * otherwise the path exactly as given, with no separator added.
     */
    private static String checkPath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdir() && !dir.mkdirs()) {
                return "";
            }
        }
        return path;
    }

    /**
     * Prefers the app-specific external files dir and uses the internal files dir when
     * getExternalFilesDir returns null, for example when external storage is unavailable; "temp"
     * becomes "<dir>/temp/" with a trailing slash, or "" if it can't be created. Needs
     * MCAgent.activity to be non-null.
     */
    private static String checkDir(String path) {
        String dir;
        Context context = MCAgent.activity;
        File file = context.getExternalFilesDir(path);
        if (file == null) {
            file = new File(context.getFilesDir(), path);
        }
        if (!file.exists()) {
            if (!file.mkdir() && !file.mkdirs()) {
                return "";
            }
        }
        dir = file.getAbsolutePath();
        return dir + "/";
    }

    /**
     * Prefixing the package name keeps the actions distinct per app; package "a.b" gives
     * "a.b.tcyNotification", "a.b.gameNotification" and so on.
     */
    private static void initActionStr() {
        ACTION_PLATFORM2GAME = MCAgent.activity.getPackageName() + ".tcyNotification";
        ACTION_GAME2PLATFORM = MCAgent.activity.getPackageName() + ".gameNotification";
        ACTION_MLINK2GAME = MCAgent.activity.getPackageName() + ".mLinkNotification";

        ACTION_2PLATFORM_GAMEUP = MCAgent.activity.getPackageName() + ".gameUpdate";

        Log.d("initActionString", "action_tcy2game:" + ACTION_PLATFORM2GAME);
        Log.d("initActionString", "action_game2tcy:" + ACTION_GAME2PLATFORM);
        Log.d("initActionString", "action_mlink2game:" + ACTION_MLINK2GAME);
        Log.d("initActionString", "action_2tcy_gameupdate:" + ACTION_2PLATFORM_GAMEUP);
    }

    public static void init() {
        Activity activity = MCAgent.activity;
        ShareDataUtil.init(MCAgent.activity, isGameDebugMode());
        checkDir("temp");

        // Extras are read before the deep-link check, so a deep link overwrites only type,
        // subtype, source, destination and content and keeps the other extras, including
        // LaunchAbbr.
        sBundle = activity.getIntent().getExtras();
        launchAbbr = sBundle != null ? sBundle.getString(LAUNCH_ABBR) : null;
        if(isMLinkLaunched()){
            setMLinkLaunchParam();
        }
        logBundle(sBundle);
        CtChannelInfoSDK.getInstance().init(activity, isGameDebugMode());
        // Must run before registerReceiver, because the IntentFilters are built from these action
        // strings.
        initActionStr();
        // On API 33 and later the receivers are registered as not exported, so only broadcasts
        // from this app or the system reach them.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(mPlatformReceiver, new IntentFilter(ACTION_PLATFORM2GAME), Context.RECEIVER_NOT_EXPORTED);
            activity.registerReceiver(mMLinkReceiver, new IntentFilter(ACTION_MLINK2GAME), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(mPlatformReceiver, new IntentFilter(ACTION_PLATFORM2GAME));
            activity.registerReceiver(mMLinkReceiver, new IntentFilter(ACTION_MLINK2GAME));
        }
    }

    public static void setFromApp (String packageName){
        fromPackage = packageName;
    }

    /**
     * Wraps the stored package in JSON, e.g. setFromApp("x.y") gives {"fromPackage":"x.y"}; a null
     * package gives "".
     */
    private static String getFromApp () {
        if(fromPackage != null) {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("fromPackage",fromPackage);
                return jsonData.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * A URI counts as a deep-link launch only if it has a scheme and a "data" query parameter.
     */
    private static boolean isMLinkLaunched() {
        Uri uri = MCAgent.activity.getIntent().getData();
        return uri != null && uri.getScheme() != null && uri.getQueryParameter("data") != null;
    }

    /**
     * Fixed type, subtype, source and destination codes mark the launch as a deep link, and the
     * whole URI string becomes the content; a bundle is created when the Intent had no extras.
     */
    private static void setMLinkLaunchParam() {
        if (sBundle == null) {
            sBundle = new Bundle();
        }

        sBundle.putInt("type", 1);
        sBundle.putInt("subtype", 3);
        sBundle.putInt("source", 2);
        sBundle.putInt("destination", 2);
        Uri uri = MCAgent.activity.getIntent().getData();
        if (uri != null) {
            sBundle.putString("content", uri.toString());
        }
    }

    public static void showLoadingDialog() {
        if(sBundle != null) {
            // A missing source counts as 1. Extras with subtype 5 and no source show the dialog;
            // deep-link launches set source 2 and so never do.
            int sourceType = sBundle.getInt("source", 1);
            if(sourceType == 1 && (sBundle.getInt("subtype", 0) == 4
                    || sBundle.getInt("subtype", 0) == 5
                    || sBundle.getInt("subtype", 0) == 6)) {
                MCAgent.showLoadingDialog();
            }
        }
    }

    public static void destroyLoadingDialog() {
        MCAgent.destroyLoadingDialog();
    }

    /**
     * Unregistering needs the activity that registered the receivers, so MCAgent.onDestroy calls
     * this before it clears MCAgent.activity.
     */
    public static void onDestroy() {
        sBundle = null;
        if (MCAgent.activity != null) {
            MCAgent.activity.unregisterReceiver(mPlatformReceiver);
            MCAgent.activity.unregisterReceiver(mMLinkReceiver);
        }
    }

    public static String getCommonDirectory() {
        // Below Android 10 this uses a public external "tcy" folder; on Android 10 and later, or
        // if that folder can't be created, it uses the app-specific "tcy" folder from checkDir.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dir = Environment.getExternalStoragePublicDirectory("tcy");
            if (dir != null && (dir.exists() || dir.mkdir() || dir.mkdirs())) {
                return dir.getAbsolutePath() + "/";
            }
        }

        return checkDir("tcy");
    }

    public static String getTempDirectory() {
        return checkDir("temp");
    }


    public static String getDownloadDirectory() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The public path includes the app code, e.g. code "abc" gives
            // ".../tcy/download/abc/"; in the fallback, alone mode drops the app code.
            File dir = Environment.getExternalStoragePublicDirectory("tcy/download/" + getAppCode());
            if (dir != null && (dir.exists() || dir.mkdir() || dir.mkdirs())) {
                return dir.getAbsolutePath() + "/";
            }
        }
        return checkDir(isModeAlone() ? "download" : "download/" + getAppCode());
    }

    public static String getUpdateDirectory() {
        // When an activity exists, the internal path plus "/Update/" is returned without being
        // created; only the Cocos2d-x fallback goes through checkPath.
        if (MCAgent.activity != null) {
            return MCAgent.activity.getFilesDir().getAbsolutePath() + UPDATE_DIR;
        }
        return checkPath(Cocos2dxHelper.getCocos2dxWritablePath() + UPDATE_DIR);
    }

    public static String getCloakroomDirectory() {
        return checkPath(Cocos2dxHelper.getCocos2dxWritablePath() + CLOAKROOM_FOLDERNAME);
    }

    public static String getUpdateDirectory(Context context) {
        return checkPath(context.getFilesDir().getAbsolutePath() + UPDATE_DIR);
    }

    /**
     * One folder per app code under the writable path; it calls the native getter directly,
     * without the appProtocol check that getAppCode makes.
     */
    public static String getRecommendInfoPath() {
        return checkPath(Cocos2dxHelper.getCocos2dxWritablePath() + "/" + BusinessUtils.nativeGetAppCode() + "/");
    }

    /**
     * Ordered broadcast with no required receiver permission; the action is null until
     * initActionStr has run.
     */
    public static void notifyPlatformToUpdateGame(String gamePackageName) {
        if (MCAgent.activity != null) {
            Log.d(TAG, "notify Tcyapp UpdateGame");
            Intent intent = new Intent(ACTION_2PLATFORM_GAMEUP);
            intent.putExtra("gamePackageName", gamePackageName);
            MCAgent.activity.sendOrderedBroadcast(intent, null);
        }
    }

    /**
     * Uses the same code, msg and extra keys that mPlatformReceiver reads from incoming
     * broadcasts.
     */
    public static void notifyPlatform(int code, String msg, String extra) {
        if (MCAgent.activity != null) {
            Log.d(TAG, "notify Tcyapp");
            Intent intent = new Intent();
            intent.setAction(ACTION_GAME2PLATFORM);
            intent.putExtra("code", code);
            intent.putExtra("msg", msg);
            intent.putExtra("extra", extra);
            MCAgent.activity.sendOrderedBroadcast(intent, null);
        }
    }

    /**
     * Checks the action, then hands the extras to native code on the GL thread. If appProtocol is
     * null, runOnGLThread only logs and the message is dropped; a missing "code" arrives as 0.
     */
    private static BroadcastReceiver mPlatformReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MCAgent.activity != null && intent != null && ACTION_PLATFORM2GAME.equals(intent.getAction())) {
                    final Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        MCAgent.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                nativeOnPlatformNotify(bundle.getInt("code" ), bundle.getString("msg"), bundle.getString("extra"));
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same flow as mPlatformReceiver, for deep-link messages forwarded to nativeOnMLinkNotify.
     */
    private static BroadcastReceiver mMLinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MCAgent.activity != null && intent != null && ACTION_MLINK2GAME.equals(intent.getAction())) {
                    final Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        MCAgent.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                nativeOnMLinkNotify(bundle.getInt("code" ), bundle.getString("msg"), bundle.getString("extra"));
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static boolean isGameDebugMode() {
        // A launch debug mode other than -1 overrides the SDK's dev flag; only the value 1 means
        // debug.
        if(Cocos2dxHelper.sLaunchDebugMode != -1) {
            return Cocos2dxHelper.sLaunchDebugMode == 1;
        }
        return CT108SDKManager.getInstance().getConfigurator().isDev();
    }

    /**
     * With no bundle it returns zeros, an empty content and the fromApp JSON; with a bundle,
     * missing ints default to 0 and content may be null.
     */
    public static Object getLaunchParamInfo() {
        if(sBundle == null) {
            return new LaunchParamInfo(0, 0, 0, 0, "", BusinessUtils.getFromApp());
        }
        return new LaunchParamInfo(sBundle.getInt("type", 0), sBundle.getInt("subtype", 0), sBundle.getInt("source", 0), sBundle.getInt("destination", 0), sBundle.getString("content"), BusinessUtils.getFromApp());
    }

    public static void cleanLaunchParam() {
        sBundle = null;
    }

    public static void gotoTcyApp(final String packageName) {
        // Acts only in alone mode; if the target package has no launch intent, nothing happens.
        if (Cocos2dxHelper.sLaunchMode == 1) {
            final Activity activity = MCAgent.activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        // Passes this app's package name as the "package" extra, then ends the
                        // game process right after starting the other app.
                        intent.putExtra("package", activity.getPackageName());
                        activity.startActivity(intent);
                        System.exit(0);
                    }
                }
            });
        }
    }

    /**
     * Returns "" when encoding throws UnsupportedEncodingException.
     */
    public static String encodeShareUrl(String title) {
        String base64Data = "";
        try {
            base64Data = ShareDataUtil.getThirdPartyInvitationShareUrl(title);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64Data;
    }

    public static String encodeShareUrl(String title, String description) {
        String base64Data = "";
        try {
            // The description goes in as the first argument and the title as the second.
            base64Data = ShareDataUtil.getThirdPartyInvitationShareUrl(description, title);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64Data;
    }

    public static String decodeShareUrl(String base64Data) {
        String data = "";
        try {
            data = ShareDataUtil.getDataFromThirdPartyInvitationData(base64Data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String getTcyChannel() {
        return CtChannelInfoSDK.getInstance().getTcyChannel();
    }

    public static String getTcyPromoter() {
        return CtChannelInfoSDK.getInstance().getTcyPromoter();
    }

    public static String getTcyUmengChannel() {
        return CtChannelInfoSDK.getInstance().getTcyUmengChannel();
    }

    public static String getTcyPayChannel() {
        return CtChannelInfoSDK.getInstance().getTcyPayChannel();
    }

    public static String getAppClientID(){
       return String.valueOf(CT108SDKManager.getInstance().getConfigurator().getPayAppClientId());
    }


    /**
     * Forwards to appProtocol first, then starts the CC SDK; if the SDK class is absent,
     * Class.forName throws and the catch skips the start.
     */
    public static void onPluginReady(InterfaceAnalytics analytics) {
        MCAgent.appProtocol.onPluginReady(analytics);
        // new cc sdk
        try {
            Class.forName("com.uc108.mobileccsdk.CCSDK");
            JSONObject gameInfoJson = new JSONObject();
            int appId = nativeGetGameID();
            String appCode = getAppCode();
            gameInfoJson.put(CCSDK.GAMEINFO_GAMEID, appId);
            gameInfoJson.put(CCSDK.GAMEINFO_GAMECODE,appCode);
            gameInfoJson.put(CCSDK.GAMEINFO_GAMEVERSION, getAppVersion());
            //推荐来源游戏id和code
            JSONObject extraJson;
            // The launch extra "extra" is parsed as JSON for the source game id and code. A null
            // bundle or non-JSON text falls back to an empty object, so optInt gives 0 and
            // optString gives "".
            try {
                extraJson = new JSONObject(sBundle.getString("extra"));
            } catch (Exception e) {
                extraJson = new JSONObject();
            }
            gameInfoJson.put(CCSDK.GAMEINFO_recommendGameId, extraJson.optInt("sourceid"));
            gameInfoJson.put(CCSDK.GAMEINFO_recommendGameCode, extraJson.optString("sourcecode"));
            //game渠道id
            gameInfoJson.put("gameChannelId", Integer.valueOf(nativeGetClientChannelID()));
            CCSDK.getInstance().start(appCode,gameInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one log line, e.g. a bundle holding type=1 logs "Bundle{ type => 1; }Bundle".
     */
    public static void logBundle(Bundle bundle) {
        if (bundle == null) {
            Log.d(TAG, "Bundle(null)");
        } else {
            String str = "Bundle{";
            for (String key : bundle.keySet()) {
                str += " " + key + " => " + bundle.get(key) + ";";
            }
            str += " }Bundle";
            Log.d(TAG, str);
        }
    }

    /**
     * Native getters are called only once readyCocos has set appProtocol; before that these return
     * "" or defaults.
     */
    public static String getAppCode() {
        return MCAgent.appProtocol == null ? "" : nativeGetAppCode();
    }
    public static String getAppID() {
        // App id is the game id plus 1880000, e.g. game id 12 gives "1880012"; the default
        // "1880000" matches game id 0.
        return MCAgent.appProtocol == null ? "1880000" : String.valueOf(nativeGetGameID() + 1880000);
    }
    public static String getGameID() {return MCAgent.appProtocol == null ? "0" : String.valueOf(nativeGetGameID());}
    public static String getAppVersion() {
        return MCAgent.appProtocol == null ? "" : nativeGetAppVersion();
    }



    public static String getUmengAppKey() {
        return MCAgent.appProtocol == null ? "" : nativeGetUmengAppKey();
    }


    public static String getUmengChannelID() {
        return MCAgent.appProtocol == null ? "" : nativeGetUmengChannelID();
    }


    public static boolean isUmengGame() {
        return MCAgent.appProtocol == null ? false : nativeIsUmengGame();
    }


    public static boolean isSupportTcyLogSDK() {
        return MCAgent.appProtocol == null ? false : nativeIsSupportTcyLogSDK();
    }


    public static boolean isTcyLogSDKSupportGPS() {
        return MCAgent.appProtocol == null ? false : nativeIsTcyLogSDKSupportGPS();
    }

    public static boolean isModeAlone() {
        return Cocos2dxHelper.sLaunchMode == 1;
    }

    /**
     * 启动网页游戏
     *
     * @param appid   网页游戏平台id
     * @param appcode 网页游戏code
     * @param appvers 网页游戏版本
     * @param url     H5游戏资源URL
     */
    public static void startH5Game(final int appid, final String appcode, final String appvers, final String url) {
        // Holds the target H5 game's id, code, version and URL, plus the current game's values
        // under the recome_ keys.
        Map<String, Object> extra = new HashMap<>();
        extra.put("appid", appid);
        extra.put("appcode", appcode);
        extra.put("appvers", appvers);
        extra.put("recome_appid", getGameID());
        extra.put("recome_appcode", getAppCode());
        extra.put("recome_appvers", getAppVersion());
        extra.put("url", url);
        H5GameSdk.getInstance().startH5Game(extra);
    }

    /**
     * Instance method, unlike the rest; ApplicationInfo.metaData is null when the manifest
     * declares no meta-data.
     */
    public Bundle applicationMetaData() {
        try {
            ApplicationInfo info = MCAgent.activity.getPackageManager().getApplicationInfo(MCAgent.activity.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    public static String getGameEntry(){
        // Set from the LaunchAbbr extra in init; null when there were no extras or no such key.
        return launchAbbr;
    }

    public static void initCCSdk() {
        // Runs only in alone mode; describes this APK by code, channel, id and versionName before
        // the SDK's own init.
        if (isModeAlone()) {
            try {
                // new cc sdk
                Class.forName("com.uc108.mobileccsdk.CCSDK");
                int appId = nativeGetGameID();
                String appCode = getAppCode();
                String packageName = DeviceUtils.getPackageName();
                String versionName = DeviceUtils.getAppVersion(packageName); // versionName
                JSONObject intial = new JSONObject();
                intial.put(CCSDK.PACKAGE_TYPE, CCSDK.PACKAGE_TYPE_GAME_APK);
                intial.put(CCSDK.PACKAGE_CODE,appCode);
                intial.put(CCSDK.PACKAGE_CHANNELID, BusinessUtils.getTcyChannel());
                intial.put(CCSDK.PACKAGE_ID,appId);
                intial.put(CCSDK.PACKAGE_VERSION, versionName);
                CCSDK.getInstance().init(MCAgent.activity, intial);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" when the CC SDK class is missing or getCuid throws.
     */
    public static String getTcyCUID() {
        String cuid = "";
        try {
            Class.forName("com.uc108.mobileccsdk.CCSDK");
            cuid = CCSDK.getInstance().getCuid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cuid;
    }

    public static void setPluginAndEngineInfo(String jsonData) {
        pluginAndEngineInfo = jsonData;
    }

    public static String getPluginAndEngineInfo() {
        // Null or empty values come back as "".
        if (TextUtils.isEmpty(pluginAndEngineInfo)) {
            return "";
        } else {
            return pluginAndEngineInfo;
        }
    }

    public static void setCreatorEnginePath(String path) {
        enginePath = path;
    }

    public static String getCreatorEnginePath() {
        if (TextUtils.isEmpty(enginePath)) {
            return "";
        } else {
            return enginePath;
        }
    }

    public static boolean is64bit() {
        boolean is64Bit = false;
        // API 21 and later count any listed 64-bit ABI; older devices check whether the first
        // /proc/cpuinfo line mentions "aarch64", and an IOException leaves the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            is64Bit = (Build.SUPPORTED_64_BIT_ABIS.length > 0);
        } else {
            try {
                BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));
                String arch = br.readLine();
                is64Bit = arch.contains("aarch64");
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return is64Bit;
    }

    public static String getEngineVersion() {
        return ENGINE_VERSION_STRING;
    }

    public static String getInstallGameListToJson() {
        return "";
    }

    public static String getRequestHeaderInfoToJson() {
        return "";
    }

    /**
     * Implemented in the game's native library; the public getters above wrap these.
     */
    private static native int nativeGetGameID();

    private static native String nativeGetAppCode();

    private static native String nativeGetAppVersion();

    private static native String nativeGetUmengAppKey();

    private static native String nativeGetUmengChannelID();

    private static native String nativeGetClientChannelID();

    private static native boolean nativeIsUmengGame();

    private static native boolean nativeIsSupportTcyLogSDK();

    private static native boolean nativeIsTcyLogSDKSupportGPS();

    /**
     * Called on the GL thread by the two receivers with a message's code, msg and extra.
     */
    private static native void nativeOnPlatformNotify(int code, String arg, String extra);

    private static native void nativeOnMLinkNotify(int code, String arg, String extra);



}
