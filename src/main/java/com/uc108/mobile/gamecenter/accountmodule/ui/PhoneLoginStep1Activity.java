/*
 * Collects a phone number, checks it, and decides which verification-code screen comes next.
 * doNext first looks for a countdown that is still running for this same number: slot 7 opens
 * PhoneLoginStep2Activity and slot 3 opens PhoneRegisterStep2Activity, with no new SMS request.
 * Otherwise a progress dialog goes up and hasOpenMobileLogin asks the server about the number. A
 * zero result chains to getVerifyCode, which sends a login-or-register code and opens step two
 * with type 1. Any other result, except the network-error message, chains to getRegVerifyCode,
 * which sends a registration code and opens step two with type 2.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.PhoneTextWatcher;

import java.util.HashMap;

/**
 * 输入手机，获取验证码页面
 */
public class PhoneLoginStep1Activity extends BaseActivity {

    /**
     * Phone-number input. Its raw text is trimmed and all spaces are removed in doNext before any
     * check, so spaces the user or the watcher adds never reach validation.
     */
    private EditText etPhoneNum;

    private String regMobileNum;
    private boolean isChooseReg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login_step1);
        initUi();
        EventUtil.onEvent("verify_code_login_step1");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initUi() {
        etPhoneNum = (EditText) findViewById(R.id.et_phoneNum);
        etPhoneNum.addTextChangedListener(new PhoneTextWatcher(etPhoneNum, null));
        etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * Dispatches clicks by view id. Back finishes with the closing animation, the clear icon
     * empties the input, and the next button runs the whole check-and-send flow in doNext.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (id == R.id.iv_phoneNum_clear) {
            etPhoneNum.setText("");
        } else if (id == R.id.btn_next) {
            doNext();
        }
    }

    /**
     * 输入手机号后，跳转到下一步
     */
    private void doNext() {
        // Example: " 138 0013 8000 " is trimmed and loses its inner spaces, giving "13800138000".
        // That value is what is validated, compared against the countdowns and passed on as the
        // "mobile" extra.
        final String mobile = etPhoneNum.getText().toString().trim()
                .replace(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(mContext,
                    getString(R.string.tips_pleaseinputphone),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utility.isVaildPhonenumber(mobile)) {
            Toast.makeText(mContext,
                    getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            // Slot 7 is the countdown this flow treats as login (step two also reads it for type
            // 1). If it is unexpired and isChangeOperator(mobile) is false, the user goes straight
            // to step two without another request, and this screen finishes.
            Countdown countdown = Countdown.get(7);
            if (countdown != null && !countdown.isOverTime()
                    && !countdown.isChangeOperator(mobile)) { // 手机登录
                Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open,
                        R.anim.activity_stay);
                finish();
                return;
            }

            // Same shortcut for the slot the code marks as registration (3), but it targets
            // PhoneRegisterStep2Activity and puts no "type" extra.
            countdown = Countdown.get(3);
            if (countdown != null && !countdown.isOverTime()
                    && !countdown.isChangeOperator(mobile)) {// 手机注册
                Intent intent = new Intent(mContext, PhoneRegisterStep2Activity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open,
                        R.anim.activity_stay);
                finish();
                return;
            }

            // The dialog stays up across both chained requests. It is dismissed by the final send
            // callback on each path, or on the network-error branch.
            mContext.showProgressDialog(getString(R.string.loading), false);

            hasOpenMobileLogin(mobile);
        }
    }

    /**
     * Brackets the server check with two analytics points on the same URL: one before the request,
     * and one in the callback that maps code 0 to 200 and any other code to 1000.
     */
    private void hasOpenMobileLogin(final String mobile){
        CommonData data = new CommonData();
        data.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "User/IsOpenMobileLoginByMobile";
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_VERIFYPHONE,data);
        UserMobileHelper userMobileHelper = new UserMobileHelper();
        userMobileHelper.isOpenMobileLoginByMobile(mobile, new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> extraInfo) {
                BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_VERIFYPHONE,code == 0 ? 200 : 1000,message, RequestHelper.getInstance().getSdkBaseUrl() + "User/IsOpenMobileLoginByMobile");
                if(code == 0){
                    getVerifyCode(mobile);
                }else {
                    String networkErrorTips = getString(R.string.network_error_task);
                    // Only a message equal to the network-error string ends the flow here, with a
                    // toast. Every other non-zero code goes to the registration-code path, so the
                    // progress dialog is still showing when getRegVerifyCode starts.
                    if(networkErrorTips.equals(message)){
                        dismissProgressDialog();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }else {
                        getRegVerifyCode(mobile);
                    }

                }
            }
        },EventType.SENDREQUEST_FOR_VERIFYPHONE);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(final String mobile) {

        CommonData data = new CommonData();
        data.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "User/SendLoginOrRegisterSmsCode";
        // Request point for the login-or-register send. The callback's result point maps success
        // to 200 and failure to -1, unlike the 200/1000 mapping used above.
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_GETVERIFYCODE_FOR_LOGIN,data);

        SmsCodeSender smsCodeSender = new SmsCodeSender(null);
        smsCodeSender.setOnSendSmsLoginCodeListener(new OnSendSmsLoginListener() {
            @Override
            public void onSendSmsCodeCompleted(boolean success, String msg, HashMap<String, Object> extraInfo) {
                BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_GETVERIFYCODE_FOR_LOGIN, success?200:-1, msg,RequestHelper.getInstance().getSdkBaseUrl() + "User/SendLoginOrRegisterSmsCode");
                dismissProgressDialog();
                if (success) {
                    //发送成功
                    if((boolean)extraInfo.get("IsOpenMobileLogin")){

                        Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                        intent.putExtra("showdialog", true);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.activity_open,
                                R.anim.activity_stay);
                        finish();

                    }else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestStartSendSms() {

            }

            @Override
            public void onBerforSendSms() {

            }
        });

        smsCodeSender.SendMobileSmsCode(mobile, EventType.SENDREQUEST_FOR_GETVERIFYCODE_FOR_LOGIN);

    }

    /**
     * Sends a registration code and records no analytics points. On success it opens step two with
     * type 2 (TYPE_REGISTER), so a completed code there triggers registration instead of login; on
     * failure it toasts the message and stays.
     */
    private void getRegVerifyCode(final String mobile) {

        SmsCodeSender smsCodeSender = new SmsCodeSender(null);
        smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onRequestStartSendSms() {

            }

            @Override
            public void onBerforSendSms() {

            }

            @Override
            public void onSendSmsCodeCompleted(boolean success, String msg, int runningTime) {
                dismissProgressDialog();
                if (success) {
                    //发送成功
                    Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open,
                            R.anim.activity_stay);
                    finish();

                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        smsCodeSender.SendRegisterSmsCode(mobile);
    }

}
