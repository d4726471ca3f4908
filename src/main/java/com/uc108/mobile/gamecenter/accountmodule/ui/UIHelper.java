/*
 * Static helpers for moving between account-module screens. The show methods build an Intent for a
 * login, registration, password or upgrade activity and start it, or hand the request to a module
 * API from ApiManager. The finishAll methods walk BaseActivity.mActivities and finish every
 * activity of one flow's types, so that a whole flow can be closed after it completes. No state is
 * kept here beyond constant values.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;

/**
 * 登录ui切换帮助类
 * 
 */
public class UIHelper {
    
    public static final int REQUEST_CODE_NORMAL = 100;
    public static final int REQUEST_CODE_CHOOSE_AREA = 101;
    public static final int REQUEST_CODE_LOCATION_CITY = 111;
    public static final int REQUEST_CODE_LOCATION_DISTRICT = 112;
    public static final int REQUEST_CODE_TO_ADD_FRIEND = 121;
    public static final String FLAG_STR = "IS_FROM_FRIENDS_LIST";
    
    /**
     * 显示填写手机号码界面
     * 
     * @param activity
     */
    public static void showPhoneRegisterStep1Activity(Activity activity) {
        Intent intent = new Intent(activity, PhoneRegisterStep1Activity.class);
        activity.startActivity(intent);
    }
    
    /**
     * 显示找回密码界面
     *
     * @param activity
     * @param userName
     */
    public static void showFindPwdActivity(Activity activity, String userName) {
        Intent intent = new Intent(activity, FindPwdActivity.class);
        intent.putExtra(FindPwdActivity.USERNAME, userName);
        activity.startActivity(intent);
    }
    
    /**
     * 显示手机登录界面
     *
     */
    public static void showPhoneLoginStep1Activity(Context context) {
        Intent intent = new Intent(context, PhoneLoginStep1Activity.class);
        context.startActivity(intent);
    }

    /**
     * 显示注册成功后补充手机号界面
     * @param activity
     */
    public static void showUpgradeAccountActivity(Activity activity) {
        Intent intent = new Intent(activity, UpgradeAccountStep1Activity.class);
        // The isfromregister extra tells UpgradeAccountStep1Activity it was opened right after
        // registration.
        intent.putExtra("isfromregister", true);
        activity.startActivity(intent);
    }
    
    /**
     * 显示HallHome界面
     * 
     * @param activity
     */
    public static void showHallHomeActivity(Activity activity) {
        // The overloads fill in defaults one step at a time, namely tab index 0, then isNeedLoad
        // false, then isNeedDownload false, before calling the hall module.
        showHallHomeActivity(activity, 0);
    }
    
    /**
     * 显示HallHome界面
     * 
     * @param activity
     * @param index
     */
    public static void showHallHomeActivity(Activity activity, int index) {
        showHallHomeActivity(activity, index, false);
    }
    
    public static void showHallHomeActivity(Activity activity, int index, boolean isNeedLoad) {
        showHallHomeActivity(activity, index, isNeedLoad, false);
    }
    
    public static void showHallHomeActivity(Activity activity, int index, boolean isNeedLoad, boolean isNeedDownload) {
        // The hall home page belongs to another module, so it is opened through ApiManager's hall
        // API rather than by an Intent built here.
        ApiManager.getHallApi().showHallhomeActivity(activity, index, isNeedLoad, isNeedDownload);
    }
    
    /**
     * 显示登录界面
     * 
     * @param activity
     */
    public static void showLoginActivity(Activity activity) {
        // Defaults: a back button is shown, the login is not marked as a kick-out, and
        // deliverShareBean is -1.
        showLoginActivity(activity, true, false, -1);
    }
    
    /**
     * 显示登录页
     * 
     * @param activity
     * @param haveBack
     */
    public static void showLoginActivity(Activity activity, boolean haveBack, boolean isKickOut, int deliverShareBean) {
        // Every call sets isLogin to true; the other three extras carry the arguments under keys
        // that LoginActivity reads.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isLogin", true);
        intent.putExtra("haveBack", haveBack);
        intent.putExtra("isKickOut", isKickOut);
        intent.putExtra("deliverShareBean", deliverShareBean);
        activity.startActivity(intent);
    }
    
    /**
     * 显示Web方式提交反馈界面
     * 
     * @param activity
     */
    public static void showFeedbackByWebActivity(Activity activity) {
        ApiManager.getProfileApi().openFeedbackWebActivity(activity);
    }

    /**
     * 显示Web方式提交反馈界面
     * 
     * @param activity
     */
    public static void showFeedbackByWebActivityWithAccessId(Activity activity, String accessId) {
        ApiManager.getProfileApi().openFeedbackWebActivity(activity, accessId);
    }

    /**
     * 关闭所有登录和注册活动
     */
    public static void finishAllLoginActivity() {
        // Returns without effect when no activity list exists; the same guard opens each finishAll
        // method.
        if (BaseActivity.mActivities == null) {
            return;
        }
        for (Activity activity : BaseActivity.mActivities) {
            // Finishes any open screen of the login, registration, phone-login or
            // password-recovery flows, whatever order they were opened in.
            if ((activity instanceof LoginActivity)
                    || (activity instanceof PhoneRegisterStep2Activity)
                    || (activity instanceof PhoneRegisterStep1Activity)
                    || (activity instanceof UserNameRegisterActivity)
                    || (activity instanceof FindPwdActivity)
                    || (activity instanceof FindPwdByMobileActivity)
                    || (activity instanceof FindPwdByHardInfoActivity)
                    || (activity instanceof FindPwdByServiceActivity)
                    || (activity instanceof PhoneLoginStep1Activity)
                    || (activity instanceof PhoneLoginStep2Activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有升级账号页面
     */
    public static void finishAllUpgradeAccountActs() {
        if (BaseActivity.mActivities == null) {
            return;
        }
        for (Activity activity : BaseActivity.mActivities) {
            // Closes all three steps of the account upgrade flow, for example after the last step
            // succeeds.
            if ((activity instanceof UpgradeAccountStep1Activity)
                    || (activity instanceof UpgradeAccountStep2Activity)
                    || (activity instanceof UpgradeAccountStep3Activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有修改手机页面
     */
    public static void finishAllModifyPhoneActs() {
        if (BaseActivity.mActivities == null) {
            return;
        }
        for (Activity activity : BaseActivity.mActivities) {
            // Closes both steps of the change-phone flow.
            if ((activity instanceof ModifyPhoneStep2Activity)
                    || (activity instanceof ModifyPhoneStep1Activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有解绑手机页面
     */
    public static void finishAllUnbindPhoneActs() {
        if (BaseActivity.mActivities == null) {
            return;
        }
        for (Activity activity : BaseActivity.mActivities) {
            // Closes the bound-phone page and the unbind step together.
            if ((activity instanceof MyBindPhoneActivity)
                    || (activity instanceof UnbindPhoneStepActivity)) {
                activity.finish();
            }
        }
    }
}
