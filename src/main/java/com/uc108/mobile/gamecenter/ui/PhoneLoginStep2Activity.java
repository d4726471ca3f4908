/*
 * Second step of SMS login: the user types the code sent to the number in the mobile extra and
 * logs in. It resumes a running countdown of type 7 for that number and lets the user request a
 * new code. On login success it finishes the login and upgrade screens. Leaving goes through a
 * confirm dialog enqueued in DialogQueueUtil as CANCEL_LOGIN. The queue listener set in onCreate
 * shows or hides that dialog, and the dialog's buttons report confirmation or cancellation back to
 * the queue.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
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

/**
 * 手机登录第二步
 * 
 */
public class PhoneLoginStep2Activity extends PlayAbstractActivity implements OnCountdownListener {

	private Countdown countdown;// 验证码倒计时
	private TextView getVerifyCodeView;// 获取验证码按钮
	private EditText codeInput;// 验证码编辑框
	private Button loginButton;
	private String mobile;
	/**
	 * Built anew on each back press and null before the first one, which is why the queue listener
	 * checks it.
	 */
	private Dialog exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_login_step2);
		// Digits only, as step 1 strips the spaces before passing it.
		mobile = getIntent().getStringExtra("mobile");
		initViews();
		restoreCountdown();
		StatisticsUtil.onEvent("verify_code_login_step2");
		// The queue calls this for whatever DialogBean it dispatches; only CANCEL_LOGIN beans
		// touch this screen's exit dialog.
		mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {

			@Override
			public void showDialog(DialogBean dialogBean) {
				if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_LOGIN && exitDialog != null) {
					exitDialog.show();
				}
			}

			@Override
			public void dismissDialog(DialogBean dialogBean) {
				if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_LOGIN && exitDialog != null) {
					exitDialog.dismiss();
				}
			}
		};

	}

	/**
	 * 恢复倒计时，如果上一次验证码发送成功，那么在本页面会接着上次的倒计时继续
	 */
	private void restoreCountdown() {
		// Same type that PhoneLoginStep1Activity checks and that smsLoginListener fetches again
		// after a successful send.
		countdown = Countdown.get(7);
		// Resumes only a countdown that is still running and belongs to this number; otherwise the
		// resend button stays enabled.
		if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(mobile)) {
			disableResendButton();
			countdown.setOnCountDownListener(this);
		}
	}

	private void initViews() {
		getVerifyCodeView = (TextView) findViewById(R.id.tv_getVerifyCode);
		codeInput = (EditText) findViewById(R.id.et_verifyCode);
		String phoneNum = mobile;
		try {// 分隔手机号
			// An 11-digit value such as 13812345678 becomes 138 1234 5678; a shorter or null value
			// throws, is caught, and is shown unformatted.
			phoneNum = phoneNum.substring(0, 3) + " " + phoneNum.substring(3, 7) + " " + phoneNum.substring(7, 11);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tv_getCodeTip)).setText(getString(R.string.text_forphone) + phoneNum
				+ getString(R.string.text_sendmessage_pleasecheck));
		loginButton = (Button) findViewById(R.id.btn_login);
	}

	@Override
	public void onBackPressed() {
		// Each press inflates new content and replaces exitDialog, so the queue listener always
		// acts on the latest dialog.
		View contentView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
		((TextView) contentView.findViewById(R.id.tv_text)).setText(R.string.phonemessagelogin_cancel);
		exitDialog = new HallAlertDialog.Builder(PhoneLoginStep2Activity.this).setCancelable(true)
				.setContentView(contentView).setPositiveButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Reports confirmation to the queue before this screen closes.
						DialogQueueUtil.onDialogConfirmed(DialogBean.DialogType.CANCEL_LOGIN);
						finish();
						overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
					}
				}).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel, an outside touch and the back key all report cancellation to the
						// queue.
						DialogQueueUtil.onDialogCancelled(DialogBean.DialogType.CANCEL_LOGIN);
					}
				}).setOnDismissListener(new DialogInterface.OnDismissListener() {
					

					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				}).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {

					@Override
					public void onTouchOutside() {
						DialogQueueUtil.onDialogCancelled(DialogBean.DialogType.CANCEL_LOGIN);
					}
				}).create();
		exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the back key is consumed; it reports cancellation and closes the dialog
				// itself, so the default cancel handling does not also run.
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					flag = true;
					DialogQueueUtil.onDialogCancelled(DialogBean.DialogType.CANCEL_LOGIN);
					dialog.dismiss();
				}
				return flag;
			}
		});
		// The dialog is shown at once only when enqueue returns true; otherwise the listener from
		// onCreate can show it when the queue dispatches a CANCEL_LOGIN bean.
		if (DialogQueueUtil.enqueue(new DialogBean(DialogBean.DialogType.CANCEL_LOGIN, 5, mContext))) {
			exitDialog.show();
		}

	}

	public void onViewClick(View view) {
		int id = view.getId();
		if (id == R.id.ibtn_back) {
			// The header back button takes the same confirm path as the system back key.
			onBackPressed();
		} else if (id == R.id.tv_getVerifyCode) {
			sendSmsCode();
		} else if (id == R.id.btn_login) {
			submitVerifyCode();
		}
	}

	private void submitVerifyCode() {
		String verifyCode = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
		} else {
			UserLoginHelper userLoginHelper = new UserLoginHelper(mContext);
			userLoginHelper.setLoginCompleted(new OnLoginCompletedListener() {

				@Override
				public void onLoginCompleted(int code, String s, HashMap<String, Object> hashMap) {
					// Closes the dialog that showProgressDialog opened right after the login call.
					dismissProgressDialog();
					if (code == 0) {
						StatisticsUtil.onEvent("verify_code_login_success");
						ActivityNavigator.onLoginSuccess(PhoneLoginStep2Activity.this);
						Toast.makeText(PhoneLoginStep2Activity.this,
								getString(R.string.toast_tips_login_success), Toast.LENGTH_SHORT).
								show();
						// Closes the whole login and account-upgrade flow, not only this screen.
						finishAllLoginActivity();	
						finishAllUpgradeAccountActs();
					} else {
						// The failure message is sent to statistics under the errorMsg key before
						// it is toasted.
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("errorMsg", s);
						StatisticsUtil.onEventWithParams("verify_code_login_fail",params);
						Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Only the mobile, the typed code and the login extra are passed; the other arguments
			// are 0 or null.
			userLoginHelper.login(0, mobile, null, verifyCode, null, NetworkUtil.getLoginExtra());
			// Shown after the request starts and dismissed when onLoginCompleted runs.
			showProgressDialog();
		}
	}

	OnSendSmsLoginListener smsLoginListener = new OnSendSmsLoginListener() {

		@Override
		public void onSendSmsCodeCompleted(boolean code, String s, HashMap<String, Object> hashMap) {
			DialogUtil.dismissProgressDialog(mProgressDialog);
			if (code) {
				Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
				// Fetched again after a send, so the countdown started by this send drives the
				// button; when none is found, the button stays enabled.
				countdown = Countdown.get(7);
				if (countdown != null) {
					countdown.setOnCountDownListener(PhoneLoginStep2Activity.this);
					disableResendButton();
				}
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

	/**
	 * 发送登录验证码
	 */
	private void sendSmsCode() {
		DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
		SmsCodeSender smsCodeSender = new SmsCodeSender(this);
		smsCodeSender.setOnSendSmsLoginCodeListener(smsLoginListener);
		// The result arrives in smsLoginListener, which dismisses the progress dialog shown above.
		smsCodeSender.SendMobileSmsCode(mobile);
	}

	/**
	 * 禁用获取验证码按钮
	 */
	private void disableResendButton() {
		getVerifyCodeView.setTextColor(getResources().getColor(R.color.text_color_grey));
		getVerifyCodeView.setEnabled(false);
		getVerifyCodeView.setClickable(false);
	}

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
		if (countdown != null) {
			// Detaches so a countdown that outlives this screen no longer calls into its views.
			countdown.setOnCountDownListener(null);
		}
	}

}
