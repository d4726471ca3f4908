/*
 * Runs the runtime permission flow for one activity. It merges the callback's necessary and
 * optional permissions and asks only for those not yet granted. It then sorts the denial results
 * into four cases and reports them back through PermissionCallback. Results can reach it directly
 * through onRequestPermissionsResult, or as a local broadcast built by sendPermissionResult; the
 * receiver registered in the constructor turns that broadcast back into the same call. That
 * receiver is registered only for activities of two named runtime classes and is dropped when the
 * activity is destroyed. The default request paths show a tips dialog and wrap the callback in
 * DefaultPermissionsAdapter before requesting.
 */
package com.uc108.mobile.ctpermission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 权限工具
 */
public class PermissionHelper {
    //项目为CocosActivity
    private String                activityName=     "com.uc108.mobile.runtime.AppActivity";
    private String                activityCreator=  "com.uc108.mobile.runtime.PlatformCreatorActivity";
    private BroadcastReceiver     receiver;
    /**
     * Activity the helper serves; the constructor rejects null, so later calls use it without
     * checks.
     */
    private Activity              mActivity;
    /**
     * May be null, in which case the request and result paths return early; the default request
     * paths replace it with a wrapping adapter.
     */
    private PermissionCallback    mCallback;
    /**
     * Action shared by sendPermissionResult and the receiver filter; both sides must use this same
     * string or results are never delivered.
     */
    private static  String        ACTION_REQUESTPERMISSION="ACTION_REQUESTPERMISSION";
    public static  String         KEY_GRANTRESULTS="KEY_GRANTRESULTS";
    public static  String         KEY_REQUESTCODE="KEY_REQUESTCODE";
    public static  String         KEY_PERMISSIONS="KEY_PERMISSIONS";
    private String                SP_PERMISSION="SP_PERMISSION";
    private String                KEY_FIRST  ="KEY_FIRST";


    /**
     * Registers the result receiver immediately, so broadcasts sent after construction can already
     * reach this helper.
     */
    public PermissionHelper(Activity activity, PermissionCallback callback) {
        if(activity==null){
            throw new RuntimeException("Activity can't be null");
        }
        mActivity=activity;
        mCallback = callback;
        registerReceiver();
    }

    /**
     * 在权限回调中发送一个透传数据的广播
     */
    public static  void sendPermissionResult(Activity activity, int requestCode,String[]permissions,int[]grantResults){
        Intent intent = new Intent();

        intent.setAction(ACTION_REQUESTPERMISSION);
        intent.putExtra(KEY_GRANTRESULTS,grantResults);
        intent.putExtra(KEY_PERMISSIONS,permissions);
        intent.putExtra(KEY_REQUESTCODE,requestCode);
        // Sent through LocalBroadcastManager, so only receivers registered in this process for the
        // same action, such as the one from registerReceiver, get it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    public  void unRegisterReceiver(){
        // Does nothing if no receiver was created; on API 14 and above the lifecycle callback also
        // unregisters it when the activity is destroyed.
        if(receiver==null)return ;
        if(mActivity==null)return;
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
    }
    /**
     * 注册广播 透传权限回调
     */
    private void registerReceiver(){
        receiver =new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                int[]grantResults=intent.getIntArrayExtra(KEY_GRANTRESULTS);
                // A missing request code reads as 0, which only matches a callback whose request
                // code is 0.
                int requestCode=intent.getIntExtra(KEY_REQUESTCODE,0);
                String[]permissions=intent.getStringArrayExtra(KEY_PERMISSIONS);
                onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        };
        // 注册广播
        IntentFilter filter =new IntentFilter();
        filter.addAction(ACTION_REQUESTPERMISSION);
        try {
            // Each class is looked up on its own. A class that is absent simply does not match.
            boolean cocosClz=isActivityOf(activityName);
            boolean creatorClz=isActivityOf(activityCreator);
            // Only activities that are, or extend, one of the two named classes get the receiver
            // and lifecycle hook; other activities must pass results to onRequestPermissionsResult
            // themselves.
            if(cocosClz||creatorClz){
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver,filter);
                // Activity lifecycle callbacks exist only from API 14, so older devices keep the
                // receiver until unRegisterReceiver is called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    mActivity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecircleWrapper() {
                        @Override
                        public void onActivityDestroyed(Activity activity) {
                            super.onActivityDestroyed(activity);
                            // The callback fires for every activity in the application, so the
                            // identity check limits cleanup to this helper's activity, and the
                            // callback removes itself so the cleanup runs once.
                            if(activity==mActivity){
                                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                                try{
                                    LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestPermissions(){
        requestPermissions(null);
    }
    /**
     * The fragment, which may be null, is handed on to CtPermissionUtil.requestPermissions
     * unchanged.
     */
    public void requestPermissions(Fragment fragment){
        if(mCallback==null)
            return;
        ApplicationInfo info=CtGlobalDataCenter.applicationContext.getApplicationInfo();
        //6.0以前 targetSdkVersion 默认申请
        if(info.targetSdkVersion<Build.VERSION_CODES.M){
            mCallback.requestPermissionsSuccess();
        }else{
            //过滤没有授权的权限
            String []permissions = CtPermissionUtil.getDeniedPermissions(mActivity, getPermissions());

            // A null or empty filtered array means nothing is left to ask for, so success is
            // reported without a system request.
            if (permissions != null && permissions.length > 0) {
                CtPermissionUtil.requestPermissions(mActivity,permissions,mCallback.getPermissionsRequestCode(), fragment);
            }else{
                mCallback.requestPermissionsSuccess();
            }
        }
    }

    /**
     * Static path that bypasses PermissionCallback and hands the request to XXPermissions,
     * forwarding onGranted and onDenied to the given callback when it is not null; a null context
     * does nothing.
     */
    public static void requestPermissions(Context activity, String[]permissions, final OnPermissionCallback permissionCallback){
        if(activity==null)
            return;
         XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if(permissionCallback!=null)
                    permissionCallback.onGranted(permissions,all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if(permissionCallback!=null)
                    permissionCallback.onDenied(permissions,never);
            }
        });

    }
    /**
     * 检查权限返回结果
     *
     * @param requestCode must be Activity constant PermissionCallback.getPermissionsRequestCode()
     * @return true if handle request permissions result
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCallback == null) {
            return false;
        }

        // Denied permissions are sorted into four buckets: necessary or optional, and permanently
        // denied or merely denied. Only the first non-empty bucket in priority order is reported.
        List<String> requestNecssaryPermissionRationale = new ArrayList<>();
        List<String> requestNecssaryPermissionsFail = new ArrayList<>();
        List<String> requestUnNecssaryPermissionRationale = new ArrayList<>();
        List<String> requestUnNecssaryPermissionsFail = new ArrayList<>();

        List<String> denyPermissions = new ArrayList<>();
        //需要判断下requestCode
        if (requestCode == mCallback.getPermissionsRequestCode()) {
            boolean success = true;
            // Walks grantResults and permissions as parallel arrays, so index i in one must
            // describe index i in the other.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denyPermissions.add(permissions[i]);
                    success = false;
                }
            }
            if (!success) {
                //“不在询问”只能通过手动修改权限才能正常运行
                for (String permission : denyPermissions) {
                    //拒绝并不再询问
                    if (!CtPermissionUtil.hasPermission(mActivity, permission) &&
                            !CtPermissionUtil.shouldShowRequestPermissionRationale(mActivity, permission)) {
                        //必须拒绝
                        if (inGroup(mCallback.getNecessaryPermissions(), permission)) {
                            requestNecssaryPermissionRationale.add(permission);
                        } else {
                            requestUnNecssaryPermissionRationale.add(permission);
                        }
                    } else {
                        //不是拒绝，有拒绝的权限，但是没到“不在提示”
                        if (inGroup(mCallback.getNecessaryPermissions(), permission)) {
                            requestNecssaryPermissionsFail.add(permission);
                        } else if (inGroup(mCallback.getUnNecessaryPermissions(), permission)) {
                            requestUnNecssaryPermissionsFail.add(permission);
                        }
                    }
                }
                if (!isEmpty(requestNecssaryPermissionRationale)) {
                    String[]necssaryPermission=new String[requestNecssaryPermissionRationale.size()];
                    String[]necssaryFailPermission=new String[requestNecssaryPermissionsFail.size()];
                    // Necessary rationale wins and also passes the necessary fail list, so the
                    // callback sees both kinds at once; for example, CAMERA permanently denied and
                    // STORAGE just denied both arrive here.
                    mCallback.requestNecessaryPermissionRationale(requestNecssaryPermissionRationale.toArray(necssaryPermission),
                            requestNecssaryPermissionsFail.toArray(necssaryFailPermission));
                    return true;
                } else if (!isEmpty(requestNecssaryPermissionsFail)) {
                    String[]necssaryPermission=new String[requestNecssaryPermissionsFail.size()];
                    mCallback.requestNecessaryPermissionsFail(requestNecssaryPermissionsFail.toArray(necssaryPermission));
                    return true;
                } else if (!isEmpty(requestUnNecssaryPermissionRationale)) {
                    String[]unNecssaryPermission=new String[requestUnNecssaryPermissionRationale.size()];
                    mCallback.requestUnNecessaryPermissionRationale(requestUnNecssaryPermissionRationale.toArray(unNecssaryPermission));
                    return true;
                } else if (!isEmpty(requestUnNecssaryPermissionsFail)) {
                    String[]unNecssaryPermission=new String[requestUnNecssaryPermissionsFail.size()];
                    mCallback.requestUnNecessaryPermissionsFail(requestUnNecssaryPermissionsFail.toArray(unNecssaryPermission));
                    return true;
                }
            } else {
                mCallback.requestPermissionsSuccess();
                return true;
            }
        }
        return false;
    }
    private boolean isActivityOf(String className){
        try{
            return Class.forName(className).isAssignableFrom(mActivity.getClass());
        }catch (ClassNotFoundException e){
            return false;
        }
    }
    private boolean isEmpty(Collection collection){
        if(collection==null){
            return true;
        }else{
            return collection.isEmpty();
        }
    }
    private boolean inGroup(String[]permisions,String permiion){
        if(permisions==null||permisions.length==0)return false;
        for (String permison:permisions)
            if(TextUtils.equals(permison,permiion)){
                return true;
            }
        return false;
    }

    /**
     * 打开系统设置界面
     */
    public void openSystemSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // Targets this app's own details page in system settings, where denied permissions can be
        // switched on by hand.
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * Concatenates necessary then optional permissions, treating a null array as empty; with two
     * necessary and one optional the result has length 3, with the optional one at index 2.
     * Duplicates across the lists are kept.
     */
    private String[] getPermissions() {
        if (mCallback == null) {
            return null;
        }
        String[] necessryPermissions = mCallback.getNecessaryPermissions();
        String[] unNecessryPermissions = mCallback.getUnNecessaryPermissions();

        int necessaryLength = (necessryPermissions == null ? 0 : necessryPermissions.length);
        int unNecessaryLength = (unNecessryPermissions == null ? 0 : unNecessryPermissions.length);
        String[] permissions = new String[necessaryLength + unNecessaryLength];

        if (necessryPermissions != null) {
            System.arraycopy(necessryPermissions, 0, permissions, 0, necessaryLength);
        }
        if (unNecessryPermissions != null) {
            System.arraycopy(unNecessryPermissions, 0, permissions, necessaryLength, unNecessaryLength);
        }

        return permissions;
    }

    /**
     * 显示必须权限不可获取的对话框说明
     */
    public void showNecessaryRationaleDialog(String title) {
        showPermissionDialog(DialogType.NECESSARY_RATIONALE, title);
    }

    /**
     * 显示必须权限不可获取的对话框说明
     */
    public void showNecessaryFailDialog(String title) {
        showPermissionDialog(DialogType.NECESSARY_FAIL, title);
    }

    /**
     * 显示可选权限不可获取的对话框说明
     */
    public void showUnNecessaryRationaleDialog(String title) {
        showPermissionDialog(DialogType.UNNECESSARY_RATIONALE, title);
    }

    /**
     * 显示可选权限不可获取的对话框说明
     */
    public void showUnNecessaryFailDialog(String title) {
        showPermissionDialog(DialogType.UNNECESSARY_FAIL, title);
    }


    /**
     * 显示权限说明的dialog
     */
    private void showPermissionDialog(DialogType dialogType, String title) {
        PermissionDialogUtil.getInstance(mActivity).showPermissionDialog(dialogType, title);
    }

    /**
     * 权限申请简版，
     * 先显示申请权限的提示对话框，再申请权限
     */
    public void requestDefaultPermissions() {
        requestDefaultPermissions(null);
    }

    public void requestDefaultPermissions(final Fragment fromFragment) {
        // Replaces the callback with a DefaultPermissionsAdapter built around the current one
        // before the tips dialog, so the request started from the dialog, and its results, go
        // through the adapter.
        mCallback = new DefaultPermissionsAdapter(mActivity, mCallback);
        // The request runs only when the dialog invokes its callback; the listed permissions are
        // read from the new adapter at this point.
        PermissionDialogUtil.getInstance(mActivity).showFirstPermissionTips(mActivity, null, new PermissionDialogUtil.Callback() {
            @Override
            public void onCallback() {
                requestPermissions(fromFragment);
            }
        }, getPermissions());
    }

    /**
     * Same as requestDefaultPermissions, with rejectCallback also passed to the tips dialog.
     */
    public void requestDefaultPermissionsWithTipRejectCallback(final Fragment fromFragment, PermissionDialogUtil.RejectCallback rejectCallback) {
        mCallback = new DefaultPermissionsAdapter(mActivity, mCallback);
        PermissionDialogUtil.getInstance(mActivity).showFirstPermissionTips(mActivity, null, new PermissionDialogUtil.Callback() {
            @Override
            public void onCallback() {
                requestPermissions(fromFragment);
            }
        }, getPermissions(), rejectCallback);
    }

    /**
     * Selects which of the four explanation dialogs showPermissionDialog displays; each constant
     * pairs with one show method.
     */
    public enum DialogType {
        //必须权限没有同意
        NECESSARY_FAIL,
        //可选权限没有同意
        UNNECESSARY_FAIL,
        //必须权限拒绝
        NECESSARY_RATIONALE,
        //可选权限拒绝
        UNNECESSARY_RATIONALE;
    }
}
