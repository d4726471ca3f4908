/*
 * Handles the first step of password recovery. The user types an account name or phone number, and
 * the SDK's AccountHelper decides how recovery goes on. The activity is the ForgetPwdListener, so
 * the result of forgetPwd arrives as one of its callbacks: a recovery page by phone, by hard info
 * or by service, an error, or a dialog offering phone registration. The phone path first sends an
 * SMS code guarded by Countdown.get(2) and remembers the last successful send, so a repeat tap
 * inside the countdown skips the server. The registration dialog sends its own code guarded by
 * Countdown.get(3).
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.AccountHelper;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;

/**
 * description: 页面第一步：账号昵称
 */
public class FindPwdActivity extends BaseActivity implements AccountHelper.ForgetPwdListener{

	private EditText etUsername;
	private ImageView ivUsernameClear;

	private AccountHelper accountHelper;

	/**
	 * Intent extra key for a username to prefill; read in onCreate.
	 */
	public static String USERNAME = "username";

	/**
	 * Input, account name, id and phone from the last successful SMS send in getVerifyCode. They
	 * are set nowhere else and stay null until then.
	 */
	private String lastEtContent;
	private String lastUsername;
	private String lastUserId;
	private String lastMobile;
	/**
	 * Trimmed input from the last next tap; showErrorMsg uses it to pick its message.
	 */
	private String userNameString;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		accountHelper = new AccountHelper();

		etUsername = (EditText) findViewById(R.id.et_username);
		// A missing extra leaves the field empty; the cursor then moves to the end of any
		// prefilled text.
		etUsername.setText(getIntent().getStringExtra(USERNAME));
		etUsername.setSelection(etUsername.getText().length());
		ivUsernameClear = (ImageView) findViewById(R.id.iv_username_clear);
		// Set by hand because the watcher below is added after setText and only fires on later
		// edits.
		ivUsernameClear.setVisibility(etUsername.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
		etUsername.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				ivUsernameClear.setVisibility(charSequence.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		setFixStatusBarStyle(false, false);
	}

	/**
	 * Handles the back, clear and next views by id.
	 */
	public void onViewClick(View v){
		int viewId = v.getId();
		if(viewId == R.id.ibtn_back){
			finish();
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		}else if(viewId == R.id.iv_username_clear){
			etUsername.setText("");
		}else if(viewId == R.id.btn_next){
			userNameString = etUsername.getText().toString().trim();
			// Blank or whitespace-only input shows a toast and sends no request.
			if(TextUtils.isEmpty(userNameString)){
				ToastUtils.showToastNoRepeat(R.string.toast_pleaseinput_usernameorphone);
				return;
			}

			Countdown countdown = Countdown.get(2);
			// If the trimmed input equals the last successful send and Countdown.get(2) exists and
			// isn't over time, the saved phone, id and name are reused. The code page then opens
			// with no new request or SMS.
			if(userNameString.equals(lastEtContent) && countdown != null && !countdown.isOverTime()){
				startFindPwdByMobileActivity(lastMobile, lastUserId, lastUsername);
			}else{
				accountHelper.forgetPwd(userNameString, this);
			}
		}
	}


	@Override
	public void showErrorMsg(int i, String s){
		// For error 20110 the SDK's text is replaced. Input that StringUtils takes for a phone
		// number gets the not-bound-to-phone message, and anything else gets the account-not-found
		// message. Other codes show the SDK's text.
		if(20110 == i){
			if(StringUtils.isPhoneNumber(userNameString)){
				s = getString(R.string.toast_tips_account_not_with_phone);
			}else{
				s = getString(R.string.toast_username_not_exit);
			}
		}
		ToastUtils.showToastNoRepeat(s);
	}

	@Override
	public void showChoosePhoneRegisterDialog(String s){
		showPhoneLoginDialog(s);
	}

	@Override
	public void showLoading(){
		showProgressDialog(getString(R.string.loading), false);
	}

	@Override
	public void hideLoading(){
		dismissProgressDialog();
	}

	@Override
	public void showModifyPwdByPhonePage(String userId, String username, String mobile){
		// The phone path doesn't open the page directly: a code is sent first, and the page opens
		// from getVerifyCode.
		getVerifyCode(mobile, userId, username);
	}

	@Override
	public void showModifyPwdDirectPage(String userId, String username){
		Intent intent = new Intent(mContext, FindPwdByHardInfoActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("userId", userId);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
	}

	@Override
	public void showModifyPwdByThirdPage(String s){
		startActivity(new Intent(mContext, FindPwdByServiceActivity.class));
		overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
	}

	/**
	 * 显示手机号临时注册弹窗
	 */
	private void showPhoneLoginDialog(final String mobile){
		// createDialog runs only when the bean is shown. The dismiss listener tells DialogUtil
		// that the PHONE_REGISTER_TIP dialog has closed.
		DialogBean dialogBean = new DialogBean(DialogBean.DialogType.PHONE_REGISTER_TIP, 5, mContext) {
			@Override
			public Dialog createDialog(){
				return new HallAlertDialog.Builder(FindPwdActivity.this).setCancelable(true)
						.setDescription(FindPwdActivity.this.getString(R.string.dialog_tips_phonelogin_because_phone_not_bound))
						.setPositiveButton(FindPwdActivity.this.getString(R.string.dialog_button_phonelogin)
								, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){
										// The positive button sends a registration code to the
										// mobile number given to this method.
										getVerifyCodeToPhoneRegister(mobile);
									}
								}).setNegativeButton(FindPwdActivity.this.getString(R.string.dialog_cancel)
								, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which){

									}
								}).setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog){
								DialogUtil.dialogDismissDelay(DialogBean.DialogType.PHONE_REGISTER_TIP);
							}
						}).show();
			}
		};

		// DialogUtil decides whether this dialog may be shown now; if not, nothing appears.
		if(DialogUtil.needShowDialog(dialogBean)){
			dialogBean.showDialog();
		}
	}

	private void getVerifyCode(final String mobile, final String userId, final String username){
		// Both branches below call hideLoading; the send path does so only once its callback
		// fires.
		showLoading();
		Countdown countdown = Countdown.get(2);
		// A new code is sent when there is no countdown, when it is over time, or when
		// isChangeOperator is true for this user id. Otherwise the page opens at once without
		// sending.
		if(countdown == null || (countdown.isOverTime() || countdown.isChangeOperator(userId))){
			SmsCodeSender smsCodeSender = new SmsCodeSender(null);
			smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
				@Override
				public void onRequestStartSendSms(){

				}

				@Override
				public void onBerforSendSms(){

				}

				@Override
				public void onSendSmsCodeCompleted(boolean b, String s, int i){
					hideLoading();
					if(b){
						// Saved only after a successful send, so the shortcut in onViewClick never
						// reuses a failed attempt.
						lastEtContent = etUsername.getText().toString().trim();
						lastUsername = username;
						lastUserId = userId;
						lastMobile = mobile;
						startFindPwdByMobileActivity(mobile, userId, username);//打开验证码界面
					}else{
						ToastUtils.showToastNoRepeat(s);
					}
				}
			});
			smsCodeSender.sendSmsCode(false, 13, "", userId);
		}else{
			hideLoading();
			startFindPwdByMobileActivity(mobile, userId, username);
		}
	}

	private void getVerifyCodeToPhoneRegister(final String phone){
		showLoading();
		// Same check as getVerifyCode with Countdown.get(3), keyed by the phone number instead of
		// the user id.
		Countdown countdown = Countdown.get(3);
		if(countdown == null || countdown.isOverTime() || countdown.isChangeOperator(phone)){
			mContext.showProgressDialog(getString(R.string.loading), false);
			SmsCodeSender smsCodeSender = new SmsCodeSender(null);
			smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
				@Override
				public void onRequestStartSendSms(){

				}

				@Override
				public void onBerforSendSms(){

				}

				@Override
				public void onSendSmsCodeCompleted(boolean b, String s, int i){
					hideLoading();
					if(b){
						startPhoneRegisterStep2Activity(phone);
					}else{
						ToastUtils.showToastNoRepeat(s);
					}
				}
			});
			smsCodeSender.SendRegisterSmsCode(phone);
		}else{
			hideLoading();
			startPhoneRegisterStep2Activity(phone);
		}
	}

	/**
	 * Finishes this activity after starting the next one, so back from the code page doesn't
	 * return to this step.
	 */
	private void startFindPwdByMobileActivity(String mobile, String userId, String username){
		Intent intent = new Intent(mContext, FindPwdByMobileActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("userId", userId);
		intent.putExtra("username", username);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
		finish();
	}

	/**
	 * Passes the phone and a type of 2 to PhoneLoginStep2Activity, then finishes this activity as
	 * well.
	 */
	private void startPhoneRegisterStep2Activity(String phone){
		Intent intent2 = new Intent(mContext, PhoneLoginStep2Activity.class);
		intent2.putExtra("mobile", phone);
		intent2.putExtra("type", 2);
		startActivity(intent2);
		overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
		finish();
	}

}
