/*
 * Second step of phone-number registration: it takes the number passed in the "mobile" intent
 * extra, collects an SMS code and a password, checks them locally and submits them through the SDK
 * Register call. The flow is chained through callbacks: phoneRegister starts the request,
 * registerCompleted logs in on success, and onLoginCompletedListener opens
 * PhoneRegisterStep3Activity and closes the login screens. A progress dialog is shown before each
 * request and dismissed by the callback that ends it; after a register success it stays up until
 * login finishes. The resend button's state follows a shared SDK Countdown, which this activity
 * listens to as its OnCountdownListener and detaches from on destroy.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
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

import java.util.HashMap;

public class PhoneRegisterStep2Activity extends BaseActivity implements OnCountdownListener {

    private EditText etVerifyCode;// 手机验证码

    private EditText etPassword;

    private ImageView ivPasswordClear;

    private TextView tvGetVerifyCode;

    /**
     * Number read from the launching intent; it is shown in the tip text, used to request SMS
     * codes and passed to Register.
     */
    private String mobileNum;

    /**
     * Together with password below, holds the trimmed input captured by phoneRegister when the
     * register button is pressed.
     */
    private String verifyCode;

    private String password;

    private UserInfoHelper userInfoHelper = new UserInfoHelper();
    /** 验证码倒计时 */
    private Countdown countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register_step2);
        // Read before initUi and initVerifyCode, since both use mobileNum.
        mobileNum = getIntent().getStringExtra("mobile");
        initUi();
        initVerifyCode();
        EventUtil.onEvent("phone_register_step2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != countdown) {
            // Detaching stops later onCount and onCountDownFinished calls from touching this
            // activity's views after it is destroyed.
            countdown.setOnCountDownListener(null);
        }
    }

    /**
     * 初始化验证码的状态
     */
    private void initVerifyCode() {
        // The returned handle may be null, which the next check allows for.
        countdown = Countdown.get(3);
        // If a countdown is still running and was started for this same number, the button is
        // disabled and this activity subscribes so the remaining seconds are shown; if it has run
        // out, or the number differs, the button stays enabled.
        if (null != countdown && !countdown.isOverTime()) {
            if (!countdown.isChangeOperator(mobileNum)) {
                onGetVerifyCode();
                countdown.setOnCountDownListener(this);
            }
        }
    }

    private void initUi() {
        ivPasswordClear = (ImageView) findViewById(R.id.iv_password_clear);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvGetVerifyCode = (TextView) findViewById(R.id.tv_getVerifyCode);
        etVerifyCode = (EditText) findViewById(R.id.et_verifyCode);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text, so leaving
                // the field hides it.
                ivPasswordClear.setVisibility(hasFocus && etPassword.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the text with the icon also hides the icon.
                ivPasswordClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        CheckBox ckvisiable = (CheckBox) this.findViewById(R.id.cb_password_visiable);
        ckvisiable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    // Plain text when checked, masked when unchecked.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPassword.setSelection(etPassword.getText().toString().length());

            }
        });

        // Kept as the raw number if the split below throws.
        String mobileNumTemp = mobileNum;
        try {
            // Groups an 11-character number as 3-4-4, e.g. "12345678901" becomes "123 4567 8901";
            // a shorter number makes substring throw, which is caught so the raw number is shown
            // instead.
            mobileNumTemp = mobileNumTemp.substring(0, 3) + " " + mobileNumTemp.substring(3, 7) + " " + mobileNumTemp.substring(7, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvGetCodeTip = (TextView) this.findViewById(R.id.tv_getCodeTip);
        tvGetCodeTip.setText(getString(R.string.text_forphone) + mobileNumTemp + getString(R.string.text_sendmessage_pleasecheck));
    }

    @Override
    public void onBackPressed() {

        // The dialog is built lazily in createDialog and wrapped in a DialogBean of type
        // CANCEL_REGISTER_ACCOUNT so DialogUtil decides whether it may be shown.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT, 5, mContext) {

            @Override
            public Dialog createDialog() {
                LayoutInflater layoutInflater = LayoutInflater.from(PhoneRegisterStep2Activity.this);
                View viewContent = layoutInflater.inflate(R.layout.layout_phoneregister_showlogin, null);
                ((TextView) viewContent.findViewById(R.id.tv_text)).setText(R.string.phoneregister_cancel);
                Dialog dialog = new HallAlertDialog.Builder(PhoneRegisterStep2Activity.this).setCancelable(true).setContentView(viewContent)
                        .setPositiveButton(PhoneRegisterStep2Activity.this.getString(R.string.giveup), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing to give up leaves the registration screen with the
                                // close animation.
                                PhoneRegisterStep2Activity.this.finish();
                                PhoneRegisterStep2Activity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                            }
                        }).setNegativeButton(PhoneRegisterStep2Activity.this.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                            @Override
                            public void onTouchOutside() {
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Tells DialogUtil this dialog type has closed.
                                DialogUtil.dialogDismissDelay(DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT);
                            }
                        }).create();

                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back closes the dialog and the event is consumed; other keys get default
                        // handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            return true;
                        } else {
                            return false; // 默认返回 false
                        }
                    }
                });
                return dialog;
            }
        };
        // Pressing back only leaves the screen through the dialog's give-up button, and only if
        // DialogUtil allows the dialog to show.
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }

    }

    /**
     * Routes clicks by view id; ids not listed are ignored.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            onBackPressed();
        } else if (id == R.id.iv_password_clear) {
            etPassword.setText("");
        } else if (id == R.id.tv_getVerifyCode) {
            getVerifyCode();
        } else if (id == R.id.btn_register) {
            phoneRegister();
        }
    }

    /**
     * 
     * <li>说明：手机注册的逻辑。
     */
    private void phoneRegister() {
        BasicEventUtil.onPoint(EventType.CLICK_PHONE_REGITER_BUTTON);
        verifyCode = etVerifyCode.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        // Checks run in order (empty code, empty password, length, encoding); the first failure
        // shows its toast and returns, so no request is sent.
        if (TextUtils.isEmpty(verifyCode)) { // ——验证码
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(password)) // ——密码
        {
            Toast.makeText(mContext, getString(R.string.password_hint1), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Length is counted on the trimmed text, inclusive: 6 to 16 characters pass, so 5 or
            // 17 are rejected.
            if (password.length() < 6 || password.length() > 16) {
                Toast.makeText(mContext, getString(R.string.toast_tips_pws_regulation), Toast.LENGTH_SHORT).show();

                return;
            }
            // getBytes uses the platform default charset; ByteUtil.isUTF8 then decides whether
            // those bytes are accepted.
            if (!ByteUtil.isUTF8(password.getBytes())) {
                Toast.makeText(mContext, getString(R.string.toast_tips_pwd_not_regulation), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Dismissed in onRegisterFailed or, after a register success, in onLoginCompletedListener.
        mContext.showProgressDialog(getString(R.string.userdata_submiting), false);

        // 3.手机注册
        Register register = new Register(this, mobileNum, password, null, 0, CommonUtilsInHall.getSdkLoginExtInfo());
        EventUtil.onEvent("event_num_nickname_touristaddnum");

        CommonData commonData = new CommonData();
        // Analytics point carrying the register endpoint URL built from the SDK base URL.
        commonData.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "Register/Register";
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_PHONEREGISTER, commonData);

        // The callback is attached before the request is started so its result reaches
        // registerCompleted.
        register.setRegisterCompleted(registerCompleted);
        register.regMobileSmsCode(verifyCode, EventType.SENDREQUEST_FOR_PHONEREGISTER);
    }

    private void login(String username, String password) {
        UserLoginHelper userLogin = new UserLoginHelper(mContext);

        userLogin.setLoginCompleted(onLoginCompletedListener);
        // The result arrives in onLoginCompletedListener, which dismisses the progress dialog left
        // open by phoneRegister.
        userLogin.login(10000, username, password, CommonUtilsInHall.getSdkLoginExtInfo());
    }

    /**
     * 
     * <li>说明：获取手机验证码
     */
    private void getVerifyCode() {
        // Dismissed by onSendSmsCodeListener when the send attempt ends.
        mContext.showProgressDialog(getString(R.string.loading), false);
        SmsCodeSender sender = new SmsCodeSender(this);
        sender.setOnSendSmsCodeListener(onSendSmsCodeListener);
        sender.SendRegisterSmsCode(mobileNum);
    }

    private void onGetVerifyCode() {
        // Greys and disables the resend button; onCountDownFinished is what enables it again.
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_grey));
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setClickable(false);
    }

    /**
     * 
     * <li>说明：获取验证码监听
     */
    OnSendSmsCodeListener onSendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onSendSmsCodeCompleted(boolean success, String message, int tryTime) {
            PhoneRegisterStep2Activity.this.dismissProgressDialog();
            // On success the button is disabled; on failure the SDK's message is shown and the
            // button is left as it was.
            if (success) {
                Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
                onGetVerifyCode();
            } else {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.d("onBerforSendSms");
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.d("onRequestStartSendSms");
        }
    };

    /**
     * 
     * <li>说明：手机登录完成的回调
     */
    OnLoginCompletedListener onLoginCompletedListener = new OnLoginCompletedListener() {
        @Override
        public void onLoginCompleted(int respCode, String message, HashMap<String, Object> params) {
            PhoneRegisterStep2Activity.this.dismissProgressDialog();
            // Response code 0 is success: Step 3 opens and UIHelper closes the login screens; any
            // other code is logged with its message and toasted.
            if (respCode == 0) {
                Intent intent = new Intent(mContext, PhoneRegisterStep3Activity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);

                EventUtil.onEvent("phone_register_success");

                UIHelper.finishAllLoginActivity();
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("errorMsg", message);
                EventUtil.onEventCustom("phone_register_fail", map);

                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 
     * <li>说明：手机注册的监听。
     */
    RegisterCompleted registerCompleted = new RegisterCompleted() {
        @Override
        public void onDestroy() {
            LogUtil.d("onDestroy");
            // Same detach as in the activity's onDestroy, run when the SDK register object reports
            // its own destruction.
            if (null != countdown) {
                countdown.setOnCountDownListener(null);
            }
        };

        @Override
        public void onRegisterSucceed(String mobile, String smsCode) {
            CommonData commonData = new CommonData();
            commonData.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "Register/Register";
            // Records the same analytics point as the one sent before the request.
            BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_PHONEREGISTER, commonData);

            // Logs in with the mobile and code values the SDK passes to this callback; the
            // progress dialog stays up until that login completes.
            login(mobile, smsCode);
        }

        @Override
        public void onRegisterFailed(int value, String message) {
            // The failure point carries the SDK's code and message along with the endpoint URL.
            BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_PHONEREGISTER, value, message, RequestHelper.getInstance().getSdkBaseUrl() + "Register/Register");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("errorMsg", message);
            EventUtil.onEventCustom("phone_register_fail", map);

            PhoneRegisterStep2Activity.this.dismissProgressDialog();
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

        }
    };

    /*
     * (non-Javadoc)
     * @see com.ct108.sdk.identity.listener.OnCountdownListener#onCount(int,
     * java.lang.String)
     */
    @Override
    public void onCount(int time, String text) {
        // The label is the remaining seconds followed by the resend suffix, e.g. time 45 gives
        // "45" plus that string; the text argument is not used.
        tvGetVerifyCode.setText(time + getString(R.string.text_second_resend));

    }

    /*
     * (non-Javadoc)
     * @see
     * com.ct108.sdk.identity.listener.OnCountdownListener#onCountDownFinished()
     */
    @Override
    public void onCountDownFinished() {
        // Restores the label, theme colour and clickability that onGetVerifyCode removed.
        tvGetVerifyCode.setText(getString(R.string.get_verify_code));
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.theme_color));
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setClickable(true);
    }
}
