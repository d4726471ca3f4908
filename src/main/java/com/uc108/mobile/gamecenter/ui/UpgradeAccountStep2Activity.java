/*
 * Runs the second step of an account upgrade: the user types the SMS code sent to the number
 * passed in the "mobile" extra, and the code goes to UserMobileHelper.openMobileLogin. On success
 * the activity either closes the whole upgrade flow or asks UserInfoHelper whether the nickname
 * may change, and nicknameListener then opens UpgradeAccountStep3Activity or closes the flow.
 * Resending goes through SmsCodeSender with type 16, and the Countdown stored under the key for
 * that same type drives the get-code button through the OnCountdownListener callbacks until
 * onDestroy detaches them. Back opens a give-up dialog that is routed through DialogQueueUtil
 * under CANCEL_BIND_PHONE.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnMobileLoginListener;
import com.ct108.sdk.identity.listener.OnNicknameCanUpdateListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.cache.AccountStateManager;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.storage.CacheManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.util.HashMap;

public class UpgradeAccountStep2Activity extends PlayAbstractActivity implements OnCountdownListener {

	private EditText verifyCodeEdit;
	private TextView getCodeView;
	private Countdown countdown;
	/**
	 * The number from the "mobile" extra: it is shown in the tip, checked against the running
	 * countdown, sent with the SMS request and submitted with the code.
	 */
	private String phoneNumber;
	/**
	 * A new dialog is built on every back press, and the queue listener always shows or dismisses
	 * the latest one; it stays null until the first back press.
	 */
	private HallAlertDialog cancelDialog ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_account_step2);
		// Read before initViews and initCountdown, because both of them use the number.
		phoneNumber = getIntent().getStringExtra("mobile");
		initViews();
		initCountdown();
		StatisticsUtil.onEvent("account_upgrade_account_step2");
		// Both callbacks ignore every dialog type except CANCEL_BIND_PHONE, so the queue can show
		// this activity's give-up dialog later or take it down.
		mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
			@Override
			public void onDialogShow(DialogBean bean) {
				if (bean != null && bean.getDialogType() == DialogBean.DialogType.CANCEL_BIND_PHONE) {
					if (cancelDialog != null) {
						cancelDialog.show();
					}
				}
			}

			@Override
			public void onDialogDismiss(DialogBean bean) {
				if (bean != null && bean.getDialogType() == DialogBean.DialogType.CANCEL_BIND_PHONE) {
					if (cancelDialog != null) {
						cancelDialog.dismiss();
					}
				}
			}
		};
	}

	private void initViews() {
		getCodeView = (TextView) findViewById(R.id.tv_getVerifyCode);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verifyCode);

		String viewMobile = phoneNumber;
		try {
			// Groups an 11-digit number as 3-4-4, so "13812345678" becomes "138 1234 5678"; a
			// shorter or null value throws, the exception is caught and the value is shown
			// unchanged.
			viewMobile = viewMobile.substring(0, 3) + " " + viewMobile.substring(3, 7) + " " + viewMobile.substring(7, 11);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView tipView = (TextView) findViewById(R.id.tv_getCodeTip);
		tipView.setText(getString(R.string.text_forphone) + viewMobile + getString(R.string.text_sendmessage_pleasecheck));
	}

	private void initCountdown() {
		// Looks up the countdown under the key built from type 16, the same type sendSmsCode
		// sends, so a countdown already running for that key carries over into this screen.
		countdown = Countdown.get(NetworkUtil.getCountdownKey(16));
		// The button stays disabled only while that countdown has time left and isChangeOperator
		// returns false for this number; in every other case it stays enabled.
		if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(phoneNumber)) {
			disableGetCodeButton();
			// With this listener set, onCount rewrites the button label each tick and
			// onCountDownFinished enables the button again.
			countdown.setOnCountDownListener(this);
		}
	}

	@Override
	public void onBackPressed() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.layout_phoneregister_showlogin, null);
		TextView text = (TextView) contentView.findViewById(R.id.tv_text);
		text.setText(getString(R.string.toast_in_bind_cancel));
		// Giving up reports a confirm to the queue and finishes. Cancel, a touch outside the
		// dialog and the back key each report a cancel.
		cancelDialog = new HallAlertDialog.Builder(mContext)
				.setContentView(contentView)
				.setPositiveButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Tells the queue before finish() so that the queue's record of this
						// dialog ends along with the activity.
						DialogQueueUtil.onConfirm(DialogBean.DialogType.CANCEL_BIND_PHONE);

						  finish();
					}
				}).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DialogQueueUtil.onCancel(DialogBean.DialogType.CANCEL_BIND_PHONE);
					}
				})
				.setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
					@Override
					public void onTouchOutside() {
						DialogQueueUtil.onCancel(DialogBean.DialogType.CANCEL_BIND_PHONE);
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				}).create();
		cancelDialog.setOnKeyListener(new
				DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
										 KeyEvent event) {
						// The back key is handled here so the queue hears about the cancel before
						// the dialog closes; other keys are left unconsumed.
						boolean onKeyConsumed = false;
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							DialogQueueUtil.onCancel(DialogBean.DialogType.CANCEL_BIND_PHONE);
							dialog.dismiss();
							onKeyConsumed = true;
						}
						return onKeyConsumed;
					}
				});
		// The dialog appears at once only if enqueue returns true; otherwise showing it is left to
		// onDialogShow.
		DialogBean dialogBean = new DialogBean(DialogBean.DialogType.CANCEL_BIND_PHONE, 5, mContext);
		if (DialogQueueUtil.enqueue(dialogBean)) {
			cancelDialog.show();
		}
	}

	/**
	 * Sends each click to back, resend or submit according to the view id; any other id does
	 * nothing.
	 */
	public void onViewClick(View v) {
		if (R.id.ibtn_back == v.getId()) {
			onBackPressed();
		} else if (R.id.tv_getVerifyCode == v.getId()) {
			sendSmsCode();
		} else if (R.id.btn_next == v.getId()) {
			submitVerifyCode();
		}
	}

	private void submitVerifyCode() {
		// Surrounding spaces are trimmed, so input made only of spaces counts as empty and gets
		// the toast without a request being sent.
		String code = verifyCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
		} else {
			DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
			UserMobileHelper userMobile = new UserMobileHelper(this, null);
			// The listener is set before openMobileLogin is called so the completion callback is
			// already in place.
			userMobile.setOnMobileLoginListener(new OnMobileLoginListener() {

				@Override
				public void OnMobileCompleted(boolean isSuccessed, String msg, HashMap<String, Object> result) {
					DialogUtil.dismissProgressDialog(mProgressDialog);
					LogUtil.e("OnBindPhoneCompleted: successed:" + isSuccessed + " msg:" + msg);
					// On success, a task-state broadcast goes out only when tasks are enabled, and
					// then shouldSkipNicknameStep decides whether the flow ends here.
					if (isSuccessed) {
						if (ConfigManager.getInstance().isTaskEnabled()) {
							Intent intent = new Intent();
							intent.setAction("ACTION_TASK_STATE_CHANGED");
							mContext.sendBroadcast(intent);
						}
						if (AccountStateManager.getInstance().shouldSkipNicknameStep()) {
							finishAllUpgradeAccountActs();
						} else {
							final UserInfoHelper userInfoHelper = new UserInfoHelper();
							userInfoHelper.canUpdateNickName(nicknameListener);
						}
					} else {
						// A failure records the server message under "errorMsg" for statistics and
						// also shows it as a toast.
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("errorMsg", msg);
						StatisticsUtil.onEventWithParams("account_upgrade_account_fail", map);
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
			userMobile.openMobileLogin(phoneNumber, code);
		}
	}

	/**
	 * The result code is passed on to step 3 as "canUpdateNickname", and step 3 shows the nickname
	 * editor only when that value is 0.
	 */
	OnNicknameCanUpdateListener nicknameListener = new OnNicknameCanUpdateListener() {

		@Override
		public void onModifyNickinameCompleted(int result, String msg, HashMap<String, Object> arg2) {
			DialogUtil.dismissProgressDialog(mProgressDialog);
			// 当用户没有头像时，进入第三步
			if (result == 0 || "".equals(CacheManager.getInstance().getUserAvatar("" + UserDataCenter.getInstance().getUserID()))) {
				StatisticsUtil.onEvent("account_upgrade_account_success");
				Intent intent = new Intent(mContext, UpgradeAccountStep3Activity.class);
				intent.putExtra("canUpdateNickname", result);
				startActivity(intent);
				mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
				finish();
			} else {
				finishAllUpgradeAccountActs();
				overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			}
		}
	};

	OnSendSmsCodeListener smsCodeListener = new OnSendSmsCodeListener() {

		@Override
		public void onSendSmsCodeCompleted(boolean isSuccessed, String msg, int leftseconds) {
			DialogUtil.dismissProgressDialog(mProgressDialog);
			// On success the button is greyed out at once; on failure the server message is shown
			// and the button stays usable.
			if (isSuccessed) {
				Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
				disableGetCodeButton();
			} else {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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

	private void sendSmsCode() {
		DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
		SmsCodeSender smsCodeSender = new SmsCodeSender(this);
		smsCodeSender.setOnSendSmsCodeListener(smsCodeListener);
		// Type 16 must match the key used in initCountdown so that both refer to the same
		// countdown; the user id is sent as a string.
		smsCodeSender.sendSmsCode(true, 16, phoneNumber, "" + AppProtocol.getInstance().getUserId());
	}

	/**
	 * Sets text colour, enabled and clickable together; onCountDownFinished sets all three back.
	 */
	private void disableGetCodeButton() {
		getCodeView.setTextColor(getResources().getColor(R.color.text_color_grey));
		getCodeView.setEnabled(false);
		getCodeView.setClickable(false);
	}

	@Override
	public void onCount(int leftSeconds, String mobile) {
		// The label is the remaining seconds followed by a suffix, so 45 seconds left shows "45"
		// plus text_second_resend.
		getCodeView.setText(leftSeconds + getString(R.string.text_second_resend));
	}

	@Override
	public void onCountDownFinished() {
		getCodeView.setText(getString(R.string.get_verify_code));
		getCodeView.setTextColor(getResources().getColor(R.color.theme_color));
		getCodeView.setEnabled(true);
		getCodeView.setClickable(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listener so the countdown stops writing to this activity's views once the
		// activity is destroyed.
		if (countdown != null) {
			countdown.setOnCountDownListener(null);
		}
	}
}
