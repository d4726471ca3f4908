/*
 * Lets the signed-in user turn on password-free phone login for the mobile number stored in
 * UserData. It shows that number, requests an SMS code for it, and submits the typed code to open
 * the feature. On entry it resumes any live countdown for the same number so the resend button
 * stays disabled. Ticks arrive through onCount and onCountDownFinished. onDestroy detaches the
 * listener so a countdown that outlives the screen no longer updates its views.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnMobileLoginListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import java.util.HashMap;

/**
 * 开通手机免密登录
 *
 */
public class OpenMobileLoginActivity extends PlayAbstractActivity implements OnCountdownListener {

	/**
	 * Holds whatever Countdown.get returned, even an expired one; onDestroy clears its listener
	 * whenever it is not null.
	 */
	private Countdown countdown;// 验证码倒计时
	private TextView getVerifyCodeView;// 获取验证码按钮
	private EditText verifyCodeEdit;// 验证码编辑框
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_mobile_login);
		// Read once here; the label, the SMS request, the countdown check and the open call all
		// use this copy.
		mobile = UserData.getInstance().getMobile();
		// initViews must run before restoreCountdown, which may disable the button that initViews
		// looks up.
		initViews();
		restoreCountdown();
		StatisticsUtil.onEvent("account_upgrade_account_step2");
	}

	private void initViews() {
		getVerifyCodeView = (TextView) findViewById(R.id.tv_getVerifyCode);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verifyCode);
		String phoneNum = mobile;
		// An 11-digit value such as 13812345678 becomes 138 1234 5678; a shorter or null value
		// throws, is caught, and is shown unformatted.
		try {// 分隔手机号
			phoneNum = phoneNum.substring(0, 3) + " " + phoneNum.substring(3, 7) + " " + phoneNum.substring(7, 11);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tv_getCodeTip)).setText(getString(R.string.text_forphone) + phoneNum + getString(R.string.text_sendmessage_pleasecheck));
	}

	private void restoreCountdown() {
		// Built from the same value, 16, that sendSmsCode passes, so a countdown started by an
		// earlier send for this purpose is found again.
		countdown = Countdown.get(NetworkUtil.toCountdownType(16));
		// Resumes only a countdown that is still running and belongs to this same number;
		// otherwise the button stays enabled.
		if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(mobile)) {
			disableResendButton();
			countdown.setOnCountDownListener(this);
		}
	}

	public void onViewClick(View view) {
		int id = view.getId();
		if (id == R.id.ibtn_back) {
			finish();
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		} else if (id == R.id.tv_getVerifyCode) {
			sendSmsCode();
		} else if (id == R.id.btn_openMobileLogin) {
			submitVerifyCode();
		}
	}

	private void submitVerifyCode() {
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		// A code that is empty after trimming is rejected before any progress dialog or request.
		if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
			return;
		}
		// Dismissed only in the failure branch of the callback; on success the screen finishes
		// without dismissing it here.
		DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
		UserMobileHelper userMobileHelper = new UserMobileHelper(OpenMobileLoginActivity.this, null);
		userMobileHelper.setOnMobileLoginListener(new OnMobileLoginListener() {

			@Override
			public void OnMobileCompleted(boolean successed, String msg, HashMap<String, Object> hashMap) {
				LogUtil.error("OnBindPhoneCompleted: successed:" + successed + " msg:" + msg);
				if (successed) {// 开通成功，关闭当前页面
					Toast.makeText(mContext, getString(R.string.toast_subscribe_phone_login), Toast.LENGTH_SHORT).show();
					finish();
				} else {
					DialogUtil.dismissProgressDialog(mProgressDialog);
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The result arrives later through the listener set above.
		userMobileHelper.openMobileLogin(mobile, verifyCode);
	}

	/**
	 * 发送开通手机免密登录的验证码
	 */
	private void sendSmsCode() {
		DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
		SmsCodeSender smsCodeSender = new SmsCodeSender(OpenMobileLoginActivity.this);
		smsCodeSender.setOnSendSmsCodeListener(smsCodeListener);
		// The numeric user id is turned into a String by appending an empty string.
		smsCodeSender.sendSmsCode(true, 16, mobile, AppProtocol.getInstance().getUserId() + "");
	}

	/**
	 * 禁用获取验证码按钮
	 */
	private void disableResendButton() {
		getVerifyCodeView.setTextColor(getResources().getColor(R.color.text_color_grey));
		getVerifyCodeView.setEnabled(false);
		getVerifyCodeView.setClickable(false);
	}

	/**
	 * Shared by every send; both outcomes first dismiss the progress dialog shown in sendSmsCode.
	 */
	OnSendSmsCodeListener smsCodeListener = new OnSendSmsCodeListener() {

		@Override
		public void onSendSmsCodeCompleted(boolean code, String s, int arg2) {
			DialogUtil.dismissProgressDialog(mProgressDialog);
			if (code) {
				Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
				disableResendButton();
			} else {
				Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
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



	@Override
	public void onCount(int second, String mobile) {
		// For second 42 the label reads 42 followed by the resend suffix string.
		getVerifyCodeView.setText(second + getString(R.string.text_second_resend));
	}

	@Override
	public void onCountDownFinished() {
		// Restores the label, theme color and clickability that disableResendButton removed.
		getVerifyCodeView.setText(getString(R.string.get_verify_code));
		getVerifyCodeView.setTextColor(getResources().getColor(R.color.theme_color));
		getVerifyCodeView.setEnabled(true);
		getVerifyCodeView.setClickable(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches so later ticks no longer reach this destroyed screen's views.
		if (countdown != null) {
			countdown.setOnCountDownListener(null);
		}
	}

}
