/*
 * First step of SMS login: it validates the typed phone number and decides where to go next. If a
 * countdown of type 7 is still running for that same number, it goes straight to
 * PhoneLoginStep2Activity. Otherwise it asks the server whether the number has password-free login
 * open. It then either sends a login code and opens step 2, or sends a registration code and opens
 * PhoneRegisterStep2Activity. The progress dialog shown in onNextClick is dismissed by whichever
 * callback ends the chain.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ct108.sdk.identity.UserTask;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.PhoneTextWatcher;

import java.util.HashMap;

/**
 * 手机登录步骤1
 *
 */
public class PhoneLoginStep1Activity extends PlayAbstractActivity {

	private EditText phoneNumEdit;
	
	private ImageView clearButton;
	
	private String mobile;
	private boolean hasChecked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_login_step1);
		initViews();
		StatisticsUtil.onEvent("verify_code_login_step1");
	}

	private void initViews() {
		clearButton = (ImageView) findViewById(R.id.iv_phoneNum_clear);
		phoneNumEdit =  (EditText) findViewById(R.id.et_phoneNum);
		phoneNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon is visible only while the number field has focus.
				clearButton.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
			}
		});
		phoneNumEdit.addTextChangedListener(new PhoneTextWatcher(phoneNumEdit));
	}

	public void onViewClick(View view) {
		int id = view.getId();
		if (id == R.id.ibtn_back) {
			finish();
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		} else if (id == R.id.iv_phoneNum_clear) {
			phoneNumEdit.setText("");
		} else if (id == R.id.btn_next) {
			onNextClick();
		}
	}

	private void onNextClick() {
		// Spaces are removed as well as trimmed, so 138 1234 5678 is validated and sent as
		// 13812345678.
		final String phoneNum = phoneNumEdit.getText().toString().trim().replace(" ", "");
		if (TextUtils.isEmpty(phoneNum)) {// 判空
			Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
		} else if (!Utility.isVaildPhonenumber(phoneNum)) {// 判手机号码是否合法
			Toast.makeText(mContext, getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT).show();
		} else {
			// Type 7 is the countdown type PhoneLoginStep2Activity restores, so a still-valid code
			// for this number is reused without a new request.
			Countdown countdown = Countdown.get(7);
			if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(phoneNum)) {// 上次验证码还未过期
				Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
				intent.putExtra("mobile", phoneNum);
				startActivity(intent);
				mContext.overridePendingTransition(R.anim.activity_open,
						R.anim.activity_stay);
				// Finishing removes this step from the back stack, so leaving step 2 does not
				// return here.
				finish();
			} else {
				DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
				// The dialog shown above is dismissed in the network-error branch or in the send
				// callbacks.
				checkMobileRegistered(phoneNum);
			}
		}
	}

	private void checkMobileRegistered(final String pNum) {
		// 判断是否开通过手机免密登录
		UserTask.IsOpenMobileLoginByMobile(pNum, new MCallBack() {

			@Override
			public void onCompleted(int code, String s, HashMap<String, Object> hashMap) {
				LogUtil.error("onCompleted:" + code + " s:" + s + " hashmap:" + hashMap);
				// Code 0 leads to the login code; any other code leads to registration unless the
				// message is the network error.
				if (code == 0) {// 已经开通了免密登录，发送登录验证码
					sendLoginSmsCode(pNum);
				} else if(getString(R.string.network_error_task).equals(s)){// 网络原因，省掉下面的步骤
					DialogUtil.dismissProgressDialog(mProgressDialog);
					Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
				}else {// 未开通免密登录，向后台请求下注册验证码
					sendRegisterSmsCode(pNum);
				}
			}
		});
	}

	private void sendLoginSmsCode(final String phoneNum) {
		SmsCodeSender smsCodeSender = new SmsCodeSender(null);
		smsCodeSender.setOnSendSmsLoginCodeListener(new OnSendSmsLoginListener() {

			@Override
			public void onSendSmsCodeCompleted(boolean code, String s, HashMap<String, Object> hashMap) {
				DialogUtil.dismissProgressDialog(mProgressDialog);
				if (code) {
					// The IsOpenMobileLogin flag from the response decides the step; when it is
					// false, the server message is shown and the user stays here.
					boolean supportDirectLogin = (Boolean) hashMap.get("IsOpenMobileLogin");
					if (supportDirectLogin) {// 开通了免密直接登录，跳转到登录短信验证
						Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
						// The showdialog extra is set only on this path, not on the countdown
						// shortcut in onNextClick.
						intent.putExtra("showdialog", true);
						intent.putExtra("mobile", phoneNum);
						startActivity(intent);
						mContext.overridePendingTransition(R.anim.activity_open,
								R.anim.activity_stay);
						finish();
					} else {
						Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onRequestStartSendSms() {
				
			}

			@Override
			public void onBerforSendSms() {
				
			}
		});
		// The result arrives in onSendSmsCodeCompleted above, which also closes the progress
		// dialog.
		smsCodeSender.SendMobileSmsCode(phoneNum);
	}

	private void sendRegisterSmsCode(final String phoneNum) {
		SmsCodeSender smsCodeSender = new SmsCodeSender(null);
		smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
			
			@Override
			public void onSendSmsCodeCompleted(boolean code, String s, int type) {
				DialogUtil.dismissProgressDialog(mProgressDialog);
				// A successful registration code send moves on with the same digits-only number.
				if (code) {// 验证码发送成功,跳转到注册短信验证
					Intent intent = new Intent(mContext, PhoneRegisterStep2Activity.class);
					intent.putExtra("mobile", phoneNum);
					startActivity(intent);
					mContext.overridePendingTransition(R.anim.activity_open,
							R.anim.activity_stay);
					finish();
				} else {// 验证码发送失败,停留在当前页面
					Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onRequestStartSendSms() {
				
			}
			@Override
			public void onBerforSendSms() {
				
			}
		});
		smsCodeSender.SendRegisterSmsCode(phoneNum);
	}

}
