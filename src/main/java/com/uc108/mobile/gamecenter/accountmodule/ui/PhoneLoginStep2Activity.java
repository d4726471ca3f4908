/*
 * Takes the SMS code for the number passed from step one and either logs in or registers and then
 * logs in, chosen by the "type" extra. Type 2 registers; 1 logs in, and so does the default 0 when
 * the extra is absent. On creation the activity picks the countdown slot for its type; if that
 * countdown is still running for this number, it greys out the resend button and listens for ticks
 * until onCountDownFinished re-enables it. A completed code from CodeEditView goes to login or
 * phoneRegister, and a successful registration chains into login(address, account). Success closes
 * the other tracked activities and the login screens and opens the hall home screen.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.CodeEditView;

import java.util.HashMap;

/**
 * 验证码 登录/注册页面,登录时用到的type=1;注册时用到的type=2
 */
public class PhoneLoginStep2Activity extends BaseActivity implements OnCountdownListener {
    /**
     * Extra key and its values, shared with step one. Step one puts 1 after the login-or-register
     * send and 2 after the registration send.
     */
    public static final String TYPE = "type";
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_REGISTER = 2;
    private TextView tvGetVerifyCode;
    private CodeEditView etVerifyCode;
    /**
     * Countdown for the current flow, or null. This activity becomes its listener only if it is
     * running at creation. Both onDestroy methods clear that listener so ticks stop reaching this
     * screen.
     */
    private Countdown countdown;
    private String mobileNum;
    /**
     * Stays 0 when the extra is missing. Every branch in this class tests only for TYPE_REGISTER,
     * so 0 follows the login path.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login_step2);
        mobileNum = getIntent().getStringExtra("mobile");
        type = getIntent().getIntExtra(TYPE, 0);
        initUi();
        initVerifyCode();
        EventUtil.onEvent("verify_code_login_step2");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    /**
     * 获取验证码时间默认显示逻辑
     */
    private void initVerifyCode() {
        // Slot 3 for registration and slot 7 for everything else. These match the slots step one
        // checks for its shortcuts.
        if (type == TYPE_REGISTER) {
            countdown = Countdown.get(3);
        } else {
            countdown = Countdown.get(7);
        }

        // Only a countdown that is unexpired and for which isChangeOperator(mobileNum) is false
        // disables the resend button and subscribes for ticks. Otherwise the button stays enabled
        // until the user requests a code.
        if (countdown != null && !countdown.isOverTime()
                && !countdown.isChangeOperator(mobileNum)) {
            onGetVerifyCode();
            countdown.setOnCountDownListener(this);
        }
    }

    private void initUi() {
        tvGetVerifyCode = (TextView) findViewById(R.id.tv_getVerifyCode);
        etVerifyCode = (CodeEditView) findViewById(R.id.et_verifyCode);
        String phoneNum = mobileNum;
        ((TextView) findViewById(R.id.tv_getCodeTip))
                .setText("已发送至手机" + CommonUtilsInHall.hidePhoneNum(phoneNum));
        // input delivers the finished code and submits it at once, registering for TYPE_REGISTER
        // and logging in otherwise. afterTextChanged hides the bind-phone tip again on each edit,
        // for example after a failed attempt.
        etVerifyCode.setOnInputEndCallBack(new CodeEditView.inputEndListener() {


            @Override
            public void input(String s) {
                if(type == TYPE_REGISTER){
                    phoneRegister();
                }else {
                    login();
                }
            }

            @Override
            public void afterTextChanged(String s) {
                findViewById(R.id.tv_bindphone_tips).setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Back, including the on-screen back button, asks for confirmation instead of leaving. The
     * dialog is wrapped in a CANCEL_LOGIN DialogBean and shown only if DialogUtil.needShowDialog
     * allows it. Give up finishes with the closing animation, Cancel just closes the dialog, and
     * every dismissal reports to DialogUtil.dialogDismissDelay.
     */
    @Override
    public void onBackPressed() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
        final TextView tv = (TextView) contentView.findViewById(R.id.tv_text);
        tv.setText(R.string.phonemessagelogin_cancel);

        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.CANCEL_LOGIN, 5, mContext) {
            @Override
            public Dialog createDialog() {
                return new HallAlertDialog.Builder(PhoneLoginStep2Activity.this)
                        .setCancelable(true)
                        .setContentView(contentView)
                        .setPositiveButton(
                                getString(R.string.giveup),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                                    }
                                })
                        .setNegativeButton(getString(R.string.dialog_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {

                                    }
                                })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogUtil.dialogDismissDelay(DialogBean.DialogType.CANCEL_LOGIN);
                            }
                        })
                        .create();
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            onBackPressed();
        } else if (id == R.id.tv_getVerifyCode) {
            getVerifyCode();
        }
    }

    /**
     * Result of a resend in the login flow. Success shows a non-repeating toast and disables the
     * resend button; failure toasts the server message. The two pre-send callbacks only log.
     */
    OnSendSmsLoginListener onSendSmsLoginListener = new OnSendSmsLoginListener() {
        @Override
        public void onSendSmsCodeCompleted(boolean isSendSuccessed,
                                           String errorMsg, HashMap<String, Object> extraInfo) {
            dismissProgressDialog();
            if (isSendSuccessed) {
                ToastUtils.showToastNoRepeat(R.string.toast_message_send_success);
                onGetVerifyCode();
            } else {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.d("onRequestStartSendSms");
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.d("onBerforSendSms");
        }
    };

    /**
     * Finishes every activity in mActivities that is not a PhoneLoginStep2Activity. It runs before
     * the home screen is opened on each login success.
     */
    private void finishOtherActivities() {
        for (Activity activity : mActivities) {
            if (!(activity instanceof PhoneLoginStep2Activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 手机登录
     */
    private void login() {
        //用于统计点击验证码登录的次数，数据中心
        BasicEventUtil.onPoint(EventType.CLICK_VERIFYCODE_LGOIN);
        String verifyCode = etVerifyCode.getText().toString().trim();
        // An empty code stops here with a toast before any analytics request point or network call
        // is made.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
            return;
        }

        CommonData data = new CommonData();
        data.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "login/authorizeandcurrentuser";
        // Request point for the SMS login. The listener's result point maps resultCode 0 to 200
        // and any other code to 1000.
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_LOGINBYPHONE,data);
        UserLoginHelper userLoginHelper = new UserLoginHelper(mContext);
        userLoginHelper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int resultCode, String errorMsg, HashMap<String, Object> extraInfo) {
                BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_LOGINBYPHONE,resultCode == 0 ? 200 : 1000,errorMsg,RequestHelper.getInstance().getSdkBaseUrl() + "login/authorizeandcurrentuser");
                dismissProgressDialog();
                if (resultCode == 0) {
                    // Success order: close the other tracked activities, record the success event,
                    // open the hall home screen, toast, then finish all login and upgrade-account
                    // activities through UIHelper.
                    finishOtherActivities();
                    EventUtil.onEvent("verify_code_login_success");
                    UIHelper.showHallHomeActivity(PhoneLoginStep2Activity.this);
                    Toast.makeText(PhoneLoginStep2Activity.this, getString(R.string.toast_tips_login_success),
                            Toast.LENGTH_SHORT).show();
                    UIHelper.finishAllLoginActivity();
                    UIHelper.finishAllUpgradeAccountActs();
                } else {
                    // Failure marks the code field as wrong, records the server message in a
                    // custom event and toasts it. This screen stays open so the user can retry.
                    etVerifyCode.verifyCodeError();
                    HashMap<String,String> errorInfo = new HashMap<>();
                    errorInfo.put("errorMsg",errorMsg);
                    EventUtil.onEventCustom("verify_code_login_fail",errorInfo);
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Logs in with the phone number and the entered code. The progress dialog shown right
        // after this call is dismissed by the listener above in both outcomes.
        userLoginHelper.login(0, mobileNum, null,
                verifyCode, null, CommonUtilsInHall.getSdkLoginExtInfo(),EventType.SENDREQUEST_FOR_LOGINBYPHONE);
        // 显示the progress dialog.
        showProgressDialog();
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Resend shows a progress dialog and then, depending on type, sends either a registration
        // code or a login code to the same number. The matching listener field dismisses the
        // dialog. This sender gets this activity, whereas step one passes null.
        mContext.showProgressDialog(getString(R.string.loading), false);

        SmsCodeSender smsCodeSender = new SmsCodeSender(this);
        if (type == TYPE_REGISTER) {//注册
            smsCodeSender.setOnSendSmsCodeListener(onSendSmsCodeListener);
            smsCodeSender.SendRegisterSmsCode(mobileNum);
        } else {//登录
            smsCodeSender.setOnSendSmsLoginCodeListener(onSendSmsLoginListener);
            smsCodeSender.SendMobileSmsCode(mobileNum);
        }


    }

    /**
     * Greys out and disables the resend button. Only onCountDownFinished restores its colour,
     * bordered background and clickability.
     */
    private void onGetVerifyCode() {
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_grey));
        tvGetVerifyCode.setBackgroundResource(0);
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setClickable(false);
    }

    /**
     * Result of a resend in the registration flow. It behaves like the login listener, except that
     * success uses a plain toast that may repeat.
     */
    OnSendSmsCodeListener onSendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onRequestStartSendSms() {
            LogUtil.d("onRequestStartSendSms");
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.d("onBerforSendSms");
        }

        @Override
        public void onSendSmsCodeCompleted(boolean isSendSuccessed, String errorMsg, int runningTime) {
            dismissProgressDialog();
            if (isSendSuccessed) {
                Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
                onGetVerifyCode();
            } else {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCount(int totalTime, String timeFormat) {
        // Each tick shows the number in the button label; for example, totalTime 45 gives
        // "重新发送(45)".
        tvGetVerifyCode.setText("重新发送" + "(" + totalTime + ")");
    }

    @Override
    public void onCountDownFinished() {
        // Countdown over: the label loses its number and the button regains theme colour, border
        // and clickability, so the user can request a new code.
        tvGetVerifyCode.setText("重新发送");
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.theme_color));
        tvGetVerifyCode.setBackgroundResource(R.drawable.shape_border_pressed);
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the tick listener so the shared countdown no longer calls into this destroyed
        // activity.
        if (countdown != null) {
            countdown.setOnCountDownListener(null);
        }
    }

    /**
     * 手机注册
     */
    private void phoneRegister() {
        //用于统计注册页面点击注册按钮的次数，数据中心
        BasicEventUtil.onPoint(EventType.CLICK_PHONE_REGITER_BUTTON);
        // Takes the code as typed and registers the number through Register, with
        // registerCompleted receiving the result. The progress dialog opened here is dismissed in
        // onRegisterFailed, or after a successful registration by onLoginCompletedListener.
        String verifyCode = etVerifyCode.getText().toString().trim();

        mContext.showProgressDialog(getString(R.string.userdata_submiting), false);
        Register register = new Register(this, mobileNum, "", null, 0,
                CommonUtilsInHall.getSdkLoginExtInfo());
        EventUtil.onEvent("event_num_nickname_touristaddnum");
        CommonData data = new CommonData();
        data.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "Register/Register";
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_PHONEREGISTER,data);
        register.setRegisterCompleted(registerCompleted);
        register.regMobileSmsCode(verifyCode,EventType.SENDREQUEST_FOR_PHONEREGISTER);
    }

    RegisterCompleted registerCompleted = new RegisterCompleted() {
        @Override
        public void onRegisterSucceed(String address, String account) {
            CommonData data = new CommonData();
            data.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "Register/Register";
            BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_PHONEREGISTER,data);
            login(address, account);
        }

        @Override
        public void onRegisterFailed(int errorCode, String errorMsg) {
            BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_PHONEREGISTER,errorCode,errorMsg,RequestHelper.getInstance().getSdkBaseUrl() + "Register/Register");
            HashMap<String, String> eventData = new HashMap<String, String>();
            etVerifyCode.verifyCodeError();
            EventUtil.onEventCustom("phone_register_fail", eventData);
            dismissProgressDialog();
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDestroy() {
            LogUtil.d("onDestroy");
            if (countdown != null) {
                countdown.setOnCountDownListener(null);
            }
        }
    };

    /**
     * 登陆
     */
    private void login(String address, String account) {
        UserLoginHelper userLoginHelper = new UserLoginHelper(mContext);
        userLoginHelper.setLoginCompleted(onLoginCompletedListener);
        userLoginHelper.login(10000, address,
                account, CommonUtilsInHall.getSdkLoginExtInfo());
    }

    /**
     * Login result after registration. Success mirrors the SMS login but also applies the open
     * animation and records phone_register_success; it does not finish the upgrade-account
     * activities. Failure records phone_register_fail with the message and toasts it, without
     * marking the code field.
     */
    OnLoginCompletedListener onLoginCompletedListener = new OnLoginCompletedListener() {
        @Override
        public void onLoginCompleted(int errorCode, String errorMsg, HashMap<String, Object> extraInfo) {
            dismissProgressDialog();
            if (errorCode == 0) { // success
                finishOtherActivities();
                UIHelper.showHallHomeActivity(PhoneLoginStep2Activity.this);
                Toast.makeText(PhoneLoginStep2Activity.this, getString(R.string.toast_tips_login_success),
                        Toast.LENGTH_SHORT).show();
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                EventUtil.onEvent("phone_register_success");
                UIHelper.finishAllLoginActivity();
            } else {
                HashMap<String, String> eventData = new HashMap<String, String>();
                eventData.put("errorMsg", errorMsg);
                EventUtil.onEventCustom("phone_register_fail", eventData);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
