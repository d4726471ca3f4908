/*
 * Completes phone-number registration. The number arrives in the "mobile" extra, and the user
 * enters the SMS code and a password. submitRegister sends them through Register, passing the
 * locally stored tourist account when one exists. registerListener either retries certain server
 * codes through registerAccount or, on success, logs in through loginWithAccount, after which
 * loginListener opens PhoneRegisterStep3Activity. The get-code text stays disabled while a
 * Countdown runs, and back presses go through a confirmation dialog that DialogQueueUtil shows.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.util.HashMap;

public class PhoneRegisterStep2Activity extends PlayAbstractActivity implements OnCountdownListener
{
    /**
     * Together with accountExistCode, these are the register failure codes for which
     * onRegisterFailed fetches a tourist account again and retries instead of showing the error.
     */
    private static final int accountRegisteredCode = 20229;
    private static final int accountExistCode = 20230;
    /**
     * 验证码
     */
    private EditText verifyCodeEdit;
    /**
     * 密码
     */
    private EditText passwordEdit;
    /**
     * 清除密码
     */
    private ImageView clearPasswordButton;
    /**
     * 放弃提示框
     */
    private HallAlertDialog cancelDialog;
    /**
     * 手机号码
     */
    private String phoneNumber;
    /**
     * 密码
     */
    private String password;
    /**
     * 验证码
     */
    private String smsCode;
    /**
     * 获取验证码
     */
    private TextView getCodeText;
    /**
     * 倒计时
     */
    private Countdown countdown;
    private UserInfoHelper userInfoHelper = new UserInfoHelper();
    /**
     * 游客账号,默认为空
     */
    private String touristAccount;
    /**
     * 注册游客账户置重的次数
     */
    private int retryCount;
    /**
     * 注册游客账户置重的最大次数
     */
    private int maxRetryCount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_phone_register_step2);
    	
    	Intent intent = getIntent();
    	phoneNumber = intent.getStringExtra("mobile");
    	
    	initViews();
    	initCountdown();
    	StatisticsUtil.onEvent("phone_register_step2");
    	
    	// The dialog queue calls back here when the cancel-register entry reaches its turn or is
    	// dismissed. The null check on cancelDialog matters because the dialog exists only after
    	// onBackPressed has built it.
    	this.mDialogQueueListener = new HallBroadcastManager.DialogQueueListener(){

            @Override
            public void onDialogShow(final DialogBean dialogBean) {
                if (null != dialogBean && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT
                        && null != cancelDialog) {
                    cancelDialog.show();
                }

            }

            @Override
            public void onDialogDismiss(final DialogBean dialogBean) {
                if (null != dialogBean && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT
                        && null != cancelDialog) {
                    cancelDialog.dismiss();
                }

            }

        };
    	
    }
    
    
    private void initViews(){
    	clearPasswordButton = (ImageView)findViewById(R.id.iv_password_clear);
    	passwordEdit = (EditText)findViewById(R.id.et_password);
    	getCodeText = (TextView)findViewById(R.id.tv_getVerifyCode);
    	verifyCodeEdit = (EditText)findViewById(R.id.et_verifyCode);
    	
    	// Shows the clear button only while the password field has focus. INVISIBLE, unlike GONE,
    	// keeps the button's space in the layout.
    	passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				clearPasswordButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
			}
		});
    	
    	CheckBox visiableCheckBox = (CheckBox)findViewById(R.id.cb_password_visiable);
        visiableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
				{
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else
				{
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Puts the cursor after the last character, so editing continues at the end after
				// switching between plain and masked text.
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
			}
		});
        
        /*** 手机号码 3 4 4 格式化 ***/
    	String phone = phoneNumber;
		// Formats an 11-digit number as 3-4-4, so "12345678901" becomes "123 4567 8901". A shorter
		// or null number makes this throw, and the catch then leaves phone unformatted.
		try {
			phone = phone.substring(0, 3) + " " + phone.substring(3,7) + " " + phone.substring(7,11);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView forphone = (TextView) findViewById(R.id.tv_getCodeTip);
		forphone.setText(getString(R.string.text_forphone) + phone + getString(R.string.text_sendmessage_pleasecheck));
    }
    
    /**
     * 初始化倒计时信息
     */
    private void initCountdown() {
		// The button is disabled, and this activity receives ticks through onCount and
		// onCountDownFinished, only when a Countdown is returned, has not run out, and
		// isChangeOperator is false for this number.
		countdown = Countdown.get(3);
		if (null != countdown && !countdown.isOverTime() && !countdown.isChangeOperator(phoneNumber))
		{
			disableGetCodeButton();
			countdown.setOnCountDownListener(this);
		}
	}

    @Override
	public void onBackPressed() {
		// A new cancelDialog is built on every back press, and it replaces the reference that the
		// queue listener shows and dismisses.
		final LayoutInflater inflater = LayoutInflater.from(this);
        final View dialog_content = inflater.inflate(R.layout.layout_phoneregister_showlogin, null);
        TextView dialog_contentinfo = (TextView) dialog_content.findViewById(R.id.tv_text);
        dialog_contentinfo.setText(R.string.phoneregister_cancel);
		
        cancelDialog = new HallAlertDialog.Builder(this)
            .setCancelable(true)
            .setContentView(dialog_content)
            .setPositiveButton(getString(R.string.giveup), new android.content.DialogInterface.OnClickListener() {
            	@Override
                public void onClick(DialogInterface dialog, int which) {
                    // Giving up marks the queue entry complete rather than dismissed, then
                    // finishes with the closing animation.
                    DialogQueueUtil.completeDialog(DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT);
                    
                    finish();
                    overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);  
                }
            })
            .setNegativeButton(getString(R.string.dialog_cancel), new  android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogQueueUtil.dismissDialog(DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT);
                }
            })
            .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                @Override
                public void onTouchOutside() {
                    DialogQueueUtil.dismissDialog(DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT);
                }
            })
            .setOnDismissListener(new DialogInterface.OnDismissListener(){

                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            })
            .create();
        //设置返回键监听
        cancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogQueueUtil.dismissDialog(DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // A true result means the dialog may appear now. Otherwise showing it is left to the
        // queue, which later reaches onDialogShow set in onCreate.
        if (DialogQueueUtil.enqueueDialog(new DialogBean(DialogBean.DialogType.CANCEL_REGISTER_ACCOUNT, 5, mContext))) {
            cancelDialog.show();
        }
	}
    
    /**
     * Dispatches clicks by view id. The on-screen back button goes through the same confirmation
     * as the hardware key.
     */
    public void onViewClick(View v) {
    	int id = v.getId();
    	if (id == R.id.ibtn_back) {
    		onBackPressed();
    	} else if (id == R.id.iv_password_clear) {
    		passwordEdit.setText("");
    	} else if (id == R.id.tv_getVerifyCode) {
    		sendSmsCode();
    	} else if (id == R.id.btn_register) {
    		submitRegister();
    	}
    }
    
    @SuppressWarnings("deprecation")
	private void submitRegister()
	{
		// Both inputs are trimmed, so leading or trailing spaces never become part of the
		// password. The checks stop at the first failure: empty code, empty password, a length
		// outside 6..16 (5 characters fail, 16 pass), then the UTF-8 check. Toast duration 0 is
		// LENGTH_SHORT.
		smsCode = verifyCodeEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(smsCode))
		{
			Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), 0).show();
		} else if (TextUtils.isEmpty(password))
		{
			Toast.makeText(mContext, getString(R.string.password_hint1), 0).show();
		} else if (password.length() < 6 || password.length() > 16)
		{
			Toast.makeText(mContext, getString(R.string.toast_tips_pws_regulation), 0).show();
		} else if(!(UnicodeHelper.isUTF8(password.getBytes()))){
			Toast.makeText(mContext, getString(R.string.toast_tips_pwd_not_regulation), 0).show();
		}else {
			
			/** 游客账号取本地，有则升级，无则用手机作为登录名*/
			touristAccount = DialogUtil.getTouristAccount();
			// Each submission starts a fresh retry budget for onRegisterFailed.
			retryCount = 0;
            
            // The progress dialog stays up through both registration and login. It is dismissed by
            // the failure branch of registerListener or by loginListener.
            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
            Register register;
            
            // An empty or null tourist account registers with null, so the phone number becomes
            // the login name, and that case is counted in statistics.
            if(TextUtils.isEmpty(touristAccount)){
            	register =  new Register(this, phoneNumber, password,null, 0 , NetworkUtil.getDeviceInfo());
            	
            	StatisticsUtil.onEvent("event_num_nickname_touristaddnum");
            }else{
            	register =  new Register(this, phoneNumber, password,touristAccount, 0 , NetworkUtil.getDeviceInfo());
            }
		
			register.setRegisterCompleted(registerListener);
			register.regMobileSmsCode(smsCode);
		}
	}
    
    private void loginWithAccount(String account, String password) {
        UserLoginHelper loginHelper = new UserLoginHelper(mContext);
        loginHelper.setLoginCompleted(loginListener);
        // The result arrives in loginListener, which also dismisses the progress dialog opened in
        // submitRegister.
        loginHelper.login(10000, account, password, NetworkUtil.getDeviceInfo());
    }

    /**
     * 注册完成后，自动触发登录，跳转到完善资料页面 PhoneRegisterStep3Activity.
     */
    OnLoginCompletedListener loginListener = new OnLoginCompletedListener() {

        @Override
        public void onLoginCompleted(int result, String resultTip,
                HashMap<String, Object> data) {
            DialogUtil.dismissProgressDialog(mProgressDialog);

            // Result 0 is success: open step 3, record the event, then close the login activities.
            // Any other result logs resultTip under phone_register_fail and shows it.
            if (result == 0) {
                Intent intent = new Intent(mContext, PhoneRegisterStep3Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                
                StatisticsUtil.onEvent("phone_register_success");
                finishAllLoginActivity();
            } else {
            	HashMap<String, String> map = new HashMap<String, String>();
            	map.put("errorMsg", resultTip);
            	StatisticsUtil.onEvent("phone_register_fail", map);
            	
                Toast.makeText(mContext, resultTip, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    RegisterCompleted registerListener = new RegisterCompleted() {

        @SuppressWarnings("deprecation") 
        @Override
        public void onRegisterSucceed(String username, String result) {
            // The second value reported by Register is passed on as the password for the automatic
            // login. The progress dialog remains shown until loginListener runs.
            loginWithAccount(username, result);
        }

        @SuppressWarnings("deprecation") 
        @Override
        public void onRegisterFailed(int result, String resultTip) {
            // retryCount starts at 0 and registerAccount increments it, so with maxRetryCount 2
            // this branch runs at counts 0, 1 and 2. That allows up to three retries after the
            // first request, and the third one goes out without a tourist account. A fourth
            // matching failure, at count 3, is reported like any other code.
            if ((result == accountExistCode || result == accountRegisteredCode) && retryCount <= maxRetryCount) {
                	// 已经是注册账号，则再用本地生成
                	touristAccount = DialogUtil.getTouristAccount();
                	registerAccount();
            } else {
            	HashMap<String, String> map = new HashMap<String, String>();
            	map.put("errorMsg", resultTip);
            	StatisticsUtil.onEvent("phone_register_fail", map);
            	
                DialogUtil.dismissProgressDialog(mProgressDialog);
                Toast.makeText(mContext, resultTip, 0).show();
            }
        }

        @Override
        public void onDestroy() {
            LogUtil.debug("onDestroy");
        }
    };

    @Override
    protected void onDestroy() {
        // Detaches this activity from the Countdown, so later ticks or its finish callback no
        // longer touch this activity's views.
        if (countdown != null) {
            countdown.setOnCountDownListener(null);
        }
        super.onDestroy();
    }
    
    /**
     * 注册游客账户
     */
    private void registerAccount() {
    	// The three branches differ only in the tourist account they pass and the statistics
    	// event. An empty account, or a count that has reached maxRetryCount, sends null so the
    	// phone number is the login name. Otherwise the newly fetched tourist account is tried
    	// again. Every branch increments retryCount before sending.
    	if("".equals(touristAccount)){//默认游客账号为空时，再用手机号作为登录名
    		retryCount++;
            StatisticsUtil.onEvent("event_num_nickname_touristaddnum");
    		Register register =  new Register(this, phoneNumber, password,null, 0 , NetworkUtil.getDeviceInfo());
        	
            register.setRegisterCompleted(registerListener);
            register.regMobileSmsCode(smsCode);
    	}else if(retryCount>=maxRetryCount){//重试次数用完后不再传游客账号，直接传null,用手机号作为登录名
    		retryCount++;
            StatisticsUtil.onEvent("event_num_nickname_touristaddnum");
    		Register register =  new Register(this, phoneNumber, password,null, 0 , NetworkUtil.getDeviceInfo());
        	
            register.setRegisterCompleted(registerListener);
            register.regMobileSmsCode(smsCode);
    	}else{
    		retryCount++;
    		Register register = new Register(this, phoneNumber, password, touristAccount, 0, NetworkUtil.getDeviceInfo());
    		register.setRegisterCompleted(registerListener);
    		register.regMobileSmsCode(smsCode);
    	}
    }

    /**
     * 发送注册验证码
     */
    private void sendSmsCode() {
        // The progress dialog is dismissed in smsCodeListener on both outcomes.
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading),
                false);
        SmsCodeSender sender = new SmsCodeSender(this);
        sender.setOnSendSmsCodeListener(smsCodeListener);
        sender.SendRegisterSmsCode(phoneNumber);
    }

    /**
     * 获取SmsCode监听器
     */
    OnSendSmsCodeListener smsCodeListener = new OnSendSmsCodeListener() {

        @Override
        public void onSendSmsCodeCompleted(boolean result, String message,
                int remainTime) {
            DialogUtil.dismissProgressDialog(mProgressDialog);
            // On success the get-code text is disabled, and only onCountDownFinished enables it
            // again. On failure the sender's message is shown as is.
            if (result) {
                Toast.makeText(mContext, getString(R.string.toast_message_send_success), 0).show();
                disableGetCodeButton();
            } else {
                Toast.makeText(mContext, message, 0).show();
            }
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.debug("onRequestStartSendSms");
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.debug("onBerforSendSms");
        }
    };

    /**
     * 禁用获取验证码
     */
    private void disableGetCodeButton() {
    	// Greys out and blocks the get-code text; onCountDownFinished reverses all three settings.
    	getCodeText.setTextColor(getResources().getColor(R.color.text_color_grey));
        getCodeText.setEnabled(false);
        getCodeText.setClickable(false);
    }

    @Override
    public void onCount(int remainTime, String operateType) {
    	// For example, remainTime 45 shows "45" followed by the resend suffix string.
    	getCodeText.setText(remainTime + getString(R.string.text_second_resend));
    }

    @Override
    public void onCountDownFinished() {
    	getCodeText.setText(getString(R.string.get_verify_code));
    	getCodeText.setTextColor(getResources().getColor(R.color.theme_color));
        getCodeText.setEnabled(true);
        getCodeText.setClickable(true);
    }
}
