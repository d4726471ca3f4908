/*
 * Hosts a game inside a Cocos activity that startGame launches, passing the launch abbreviation
 * and the creator engine path and plugin/engine info as intent extras, which onCreate reads back
 * and hands to BusinessUtils. Lifecycle callbacks are forwarded to SDKWrapper, and start, stop,
 * resume, pause and destroy also go to TcyPluginWrapper, partly through reflection. Static fields
 * hold the current instance, the game abbreviation and a running flag so that other code can reach
 * the activity. Resume, pause and destroy broadcast codes 2, 3 and 1 on the package's
 * gameNotification action, and destroy records game_state 2 before killing its own process.
 */
package com.uc108.mobile.runtime;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.uc108.mobile.ctpermission.PermissionHelper;
import com.uc108.mobile.library.mcagent.BusinessUtils;
import com.uc108.mobile.library.mcagent.IPluginCallback;
import com.uc108.mobile.library.mcagent.MCAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

import org.cocos2dx.plugin.InterfaceAnalytics;
import org.cocos2dx.plugin.PluginWrapper;

public class PlatformCreatorActivity extends CocosActivity {
    private static final String TAG = "PlatformActivity";

    public static final String CLIENT_AD_TYPE = "ClientAdvertType";

    public static final String SDK_APPCODE = "SdkAppCode";
    public static final int TYPE_GAME = 1001;
    public static final int TYPE_RECORD = 1002;

    public static int typeCurrent = -1;
    /**
     * True from onStart until onStop or resetIsRunning, so it reports whether an instance is
     * currently started.
     */
    private static boolean isRunning = false;
    /**
     * Created with the activity, so the 20-second auto-dismiss posted by showLoadingDialog runs on
     * the thread that built the activity.
     */
    Handler mHandler = new Handler();
    Dialog dialog;
    /**
     * Static, so it keeps the last LaunchAbbr extra across instances until the next onCreate or
     * setGameAbbr overwrites it.
     */
    private static String gameAbbr;

    public static void setGameAbbr(String gameAbbr) {
        PlatformCreatorActivity.gameAbbr = gameAbbr;
    }

    /**
     * 游戏的缩写
     */
    public static String getGameAbbr() {
        return gameAbbr;
    }

    public static boolean isRunning() {
        return isRunning;
    }

    public static void resetIsRunning() {
        isRunning = false;
    }

    /**
     * Assigned at the start of onCreate and never cleared here, so getActivity can return a
     * finished instance after onDestroy.
     */
    private static PlatformCreatorActivity mActivity = null;
    /**
     * Both fields are copied from the launch intent in onCreate and reused by setEnginePath and
     * setCreatorEngineAndPluginInfo.
     */
    private String creatorEnginePath;
    private String creatorPluginAndEngineInfo;

    /**
     * 显示loading
     */
    public void showLoadingDialog() {
        Log.d("PlatshowLoadingDialog", "showLoadingDialog");
        try {
            // The dialog is built by reflection: the first nested class of the named class is
            // constructed with this activity, and its create() method returns the Dialog that is
            // shown.
            Class c = Class.forName("com.uc108.mobile.gamecenter.widget.GameLoadingDialog");

            Class[] classes = c.getDeclaredClasses();
            // An empty array throws ArrayIndexOutOfBoundsException here, which the catch below
            // swallows, so no dialog appears.
            Class class1 = classes[0];
            if (class1 == null) {
                return;
            }
            Constructor con1 = class1.getDeclaredConstructor(Context.class);
            Object instance = null;
            if (con1 != null) {
                instance = con1.newInstance(PlatformCreatorActivity.this);
            }
            Method m1 = class1.getMethod("create");
            if(m1 ==  null){
                return;
            }
            dialog = (Dialog) m1.invoke(instance);
            dialog.show();
            // Dismisses the dialog after 20000 ms even if onDestroyLoadingDialog never arrives
            // from the plugin callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    destroyLoadingDialog();
                }
            }, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁loading
     */
    public void destroyLoadingDialog() {
        // Safe to call more than once or before any dialog exists: a null dialog is skipped and
        // any exception from dismiss is ignored.
        try {
            Log.d("PlatshowLoadingDialog", "destroyLoadingDialog");
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks up this process by pid in the running-process list and returns its name.
     */
    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList == null) {
            // The literal string "null" is returned when the list is unavailable, and an empty
            // string when no entry has this pid.
            return "null";
        }
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }

    /**
     * Result of startGame, which returns only INVALID_CONTEXT, INVALID_LAUNCH_PATH or SUCCESS.
     */
    public enum ErrorCode {
        INVALID_CONTEXT,
        INVALID_LAUNCH_PATH,
        INVALID_LIBRARY_PATH,
        COCOS_RUNNING,
        SUCCESS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        if (mActivity == null) {
            return;
        }
        showLoadingDialog();
        // The extras written by startGameActivity and addCustomJson are read here before
        // super.onCreate runs.
        creatorEnginePath = getIntent().getStringExtra("creatorEnginePath");
        creatorPluginAndEngineInfo = getIntent().getStringExtra("creatorPluginAndEngineInfo");
        PlatformCreatorActivity.setGameAbbr(getIntent().getStringExtra("LaunchAbbr"));

        // Empty or missing values leave BusinessUtils unchanged instead of overwriting it with
        // null.
        if (!TextUtils.isEmpty(creatorEnginePath)) {
            BusinessUtils.setCreatorEnginePath(creatorEnginePath);
        }
        if (!TextUtils.isEmpty(creatorPluginAndEngineInfo)) {
            BusinessUtils.setPluginAndEngineInfo(creatorPluginAndEngineInfo);
        }
        PluginWrapper.init(this);
        MCAgent.init(this);
        // pluginCallback is an instance field initialiser, so it is already built when it is
        // registered here.
        MCAgent.readyCocos(pluginCallback);
        super.onCreate(savedInstanceState);

        // getActivity returns the mActivity set above, so the SDK sees this instance as its top
        // context.
        CT108SDKManager.getInstance().setTopContext(getActivity());
        Ct108UserUtils.refreshUserInfoList();

        // sdk
        SDKWrapper.shared().init(this);
    }

    @Override
    public void onStop() {
        Log.e("zzh", "onstop");
        // Cleared before super.onStop, mirroring onStart, which sets it before super.onStart.
        isRunning = false;
        super.onStop();
        TcyPluginWrapper.onStop(mActivity);
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("zzh", "onresume");
        // Broadcasts code 2 on the package's gameNotification action, the same action used for
        // pause and destroy.
        noticeGameOnResume();
        SDKWrapper.shared().onResume();
        try {
            Class cl = Class
                    .forName("com.ct108.plugin.TcyPluginWrapper");
            Method m = cl.getMethod("onResume", new Class[]{Context.class});
            // The target is static, so the Class passed as receiver is ignored; a missing class or
            // method is only logged.
            m.invoke(cl, new Object[]{this});
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }


        try {
            Class cl = Class.forName("com.uc108.mobile.library.mcagent.DeviceUtils");
            Method m = cl.getMethod("onResume");
            m.invoke(cl);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        //清除剪贴板
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); //得到剪切板管理器
                if (!TextUtils.isEmpty(cmb.getText())) {
                    try {
                        // Runs one second after resume and clears the clipboard only if its text
                        // matches one of the two number patterns below; other text is left alone.
                        if (isOurCopyText(cmb.getText().toString()) || isRadioText(cmb.getText().toString())) {
                            cmb.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);

        /**
         * 这个代表的是 在游戏显示的过程中保持屏幕常亮不灭
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("zzh", "onpause");
        // Broadcasts code 3 before the plugin wrappers are paused.
        noticeGameOnPause();
        SDKWrapper.shared().onPause();
        try {
            Class cl = Class
                    .forName("com.ct108.plugin.TcyPluginWrapper");
            Method m = cl.getMethod("onPause", new Class[]{Context.class});
            m.invoke(cl, new Object[]{this});
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        try {
            Class cl = Class.forName("com.uc108.mobile.library.mcagent.DeviceUtils");
            Method m = cl.getMethod("onPause");
            m.invoke(cl);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        /***
         * 这个代表的是当游戏离开后，屏幕可以灭掉
         */
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    @Override
    public void onDestroy() {
        // Every step below must run before killProcess at the end, because nothing after that line
        // executes.
        super.onDestroy();
        Log.d(TAG, "onDestory");
        try {
            Class cl = Class
                    .forName("com.ct108.plugin.TcyPluginWrapper");
            Method m = cl.getMethod("onDestroy", new Class[]{Context.class});
            m.invoke(cl, new Object[]{this});
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        Log.e(TAG, "terminateProcess");
        // MODE_MULTI_PROCESS lets another process that reads this file see the stored game_state
        // value.
        SharedPreferences prefs = getSharedPreferences("plugin_game_state", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("game_state", 2);
        // commit writes synchronously and returns success, which matters because the process is
        // killed a few lines later, before an asynchronous apply could finish.
        if (!editor.commit()) {
            Log.e(TAG, "plugin_game_state.game_state=2; save failed!");
        }
        // Broadcasts code 1 on the gameNotification action once the state has been saved.
        noticeAppGameDeid();

        // sdk
        SDKWrapper.shared().onDestroy();

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void noticeAppGameDeid() {
        try {
            Intent intent = new Intent();
            // The action is derived from the package name, so only receivers registered for this
            // app's action string get the code.
            intent.setAction(getPackageName() + ".gameNotification");
            intent.putExtra("mcruntime_code", 1);
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noticeGameOnResume() {
        try {
            Intent intent = new Intent();
            intent.setAction(getPackageName() + ".gameNotification");
            intent.putExtra("mcruntime_code", 2);
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noticeGameOnPause() {
        try {
            Intent intent = new Intent();
            intent.setAction(getPackageName() + ".gameNotification");
            intent.putExtra("mcruntime_code", 3);
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates only for null; an empty launch path still succeeds and starts the activity.
     */
    public static ErrorCode startGame(Context context, String pszLaunchPath, String creatorPluginAndEngineInfo, String creatorEnginePath) {
        if (context == null) {
            return ErrorCode.INVALID_CONTEXT;
        }

        if (pszLaunchPath == null) {
            return ErrorCode.INVALID_LAUNCH_PATH;
        }

        startGameActivity(context, pszLaunchPath, creatorPluginAndEngineInfo, creatorEnginePath);

        return ErrorCode.SUCCESS;
    }

    public static void startGameActivity(Context context, String pszLaunchPath, String creatorPluginAndEngineInfo, String creatorEnginePath) {
        if (context != null && pszLaunchPath != null) {
            Intent intent = new Intent(context, PlatformCreatorActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an Application or Service.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // onCreate reads this value back as the game abbreviation through setGameAbbr.
            intent.putExtra("LaunchAbbr", pszLaunchPath);
            intent.putExtra("LaunchMode", 2);//增加启动模式
            // Adds the type fields and the two creator strings; onCreate reads the strings back
            // with getStringExtra under the same keys.
            addCustomJson(intent, creatorPluginAndEngineInfo, creatorEnginePath);
            context.startActivity(intent);
        }
    }

    /**
     * 写入启动参数：type、subtype、source、destination 以及创作者平台的插件、引擎信息
     */
    private static void addCustomJson(Intent intent, String creatorPluginAndEngineInfo, String creatorEnginePath) {
        // The four type fields are always 1; putExtras merges the bundle into the intent's
        // existing extras.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("subtype", 1);
        bundle.putInt("source", 1);
        bundle.putInt("destination", 1);
        bundle.putString("creatorPluginAndEngineInfo", creatorPluginAndEngineInfo);
        bundle.putString("creatorEnginePath", creatorEnginePath);
        intent.putExtras(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class so SDKWrapper sees results the base class also received.
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取Activity实例
     */
    public static PlatformCreatorActivity getActivity() {
        // Static accessor for the instance set in onCreate; null before the first onCreate.
        return mActivity;
    }


    public void sendGameQuitBroadcast() {
        // 发送游戏退出广播
        Intent it = new Intent();
        // A fixed action string, unlike the package-derived gameNotification action used by the
        // lifecycle notices.
        it.setAction("TAG_SETGAME_QUIT");
        this.sendBroadcast(it);
    }

    /**
     * Splits on '#' and accepts when the second piece is 6 to 9 digits; for example "abc#1234567"
     * gives "1234567", which has 7 digits and returns true.
     */
    public boolean isOurCopyText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String[] strIdArray = text.split("#");
        // matches() requires the whole piece to be digits; "[0-9]*" also accepts an empty piece,
        // but the length check rejects it.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (strIdArray.length >= 2 && strIdArray[1].length() > 5 && strIdArray[1].length() < 10 && pattern.matcher(strIdArray[1]).matches()) {
            return true;
        }
        return false;
    }

    private boolean isRadioText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // '$' is a regex metacharacter, so it is escaped to split on the literal sign.
        String[] strIdArray = text.split("\\$");
        Pattern pattern = Pattern.compile("[0-9]*");
        // Same rule as isOurCopyText but allows 6 to 12 digits; "x$123456789012" has 12 digits and
        // returns true, while 13 digits return false.
        if (strIdArray.length >= 2 && strIdArray[1].length() > 5 && strIdArray[1].length() < 13 && pattern.matcher(strIdArray[1]).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Handed to MCAgent.readyCocos in onCreate; only the dismiss and end callbacks do anything
     * here.
     */
    private IPluginCallback pluginCallback = new IPluginCallback() {
        @Override
        public void onShowLoadingDialog() {

        }

        @Override
        public void onDestroyLoadingDialog() {
            // Lets the plugin dismiss the loading dialog before the 20-second fallback fires.
            destroyLoadingDialog();
        }

        @Override
        public void runOnGLThread(Runnable runnable) {

        }

        @Override
        public void endCocos() {
            Log.e("cocos", "endCocos");
            // finish is posted to the UI thread because this callback may run on another thread;
            // the finish leads to onDestroy, which kills the process.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @Override
        public void onPluginReady(InterfaceAnalytics analytics) {

        }
    };

    /**
     * Unlike onCreate, this pushes the stored value even if it is null or empty.
     */
    public void setCreatorEngineAndPluginInfo() {
        BusinessUtils.setPluginAndEngineInfo(creatorPluginAndEngineInfo);
    }

    /**
     * Pushes the stored engine path to BusinessUtils with no empty check, so null is passed
     * through as is.
     */
    public void setEnginePath() {
        BusinessUtils.setCreatorEnginePath(creatorEnginePath);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onStart() {
        Log.e("zzh", "onstart");
        // Set before any SDK or super call so that isRunning already reports true while those
        // calls run.
        isRunning = true;
        SDKWrapper.shared().onStart();
        super.onStart();
        // Called after super.onStart and passes the static instance rather than this.
        TcyPluginWrapper.onStart(mActivity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }
    /**
     * 权限请求回调
     *
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go only to PermissionHelper; super is not called here.
        PermissionHelper.sendPermissionResult(this, requestCode, permissions, grantResults);
    }
    
}
