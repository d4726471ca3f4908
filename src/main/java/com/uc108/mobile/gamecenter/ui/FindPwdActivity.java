/*
 * Runs the first step of password recovery: it takes a user name or phone number, looks up the
 * account and sends the user to the matching recovery screen. Input that passes the phone check is
 * looked up as a phone, and an SMS code is sent before FindPwdByMobileActivity opens. Any other
 * input is looked up by name, and handleUserInfo chooses the bound-mobile SMS path, the
 * hardware-info reset screen or the customer-service screen. A phone lookup that fails but still
 * returns data builds a phone-registration dialog, which DialogQueueUtil gates and the queue
 * listener shows or hides. The verified* fields remember the last account that received an SMS
 * code, so a repeat click while the SMS countdown runs skips the lookup.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.UserTask;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnGetUserInfoListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.GetUserInfoByUserName;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.util.HashMap;

public class FindPwdActivity extends PlayAbstractActivity {

	private EditText usernameInput;
	private ImageView clearUsernameIcon;

	private String extraKeyMobile = "mobile", extraKeyUserId = "userid",
			extraKeyUserName = "username", showDialogKey = "showdialog";

	/**
	 * Set only after an SMS code is sent successfully; verifiedAccount holds the trimmed input
	 * text at that moment.
	 */
	private String verifiedAccount, verifiedUserName, verifiedUserId, verifiedMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);

		// 关联文本输入框，清除按钮
		usernameInput = (EditText) findViewById(R.id.et_username);
		clearUsernameIcon = (ImageView) findViewById(R.id.iv_username_clear);

		usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon is visible only while the account field has focus.
				clearUsernameIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
			}
		});

		//对话框队列监听器
		mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
			// Reacts only to PHONE_REGISTER_TIP events and does nothing until
			// showPhoneNotBoundDialog has built phoneBindDialog.
			@Override
			public void onDialogShow(DialogBean dialog) {
				if (null != dialog && dialog.getDialogType() == DialogBean.DialogType.PHONE_REGISTER_TIP) {
					if (null != phoneBindDialog) {
						phoneBindDialog.show();
					}
				}
			}

			@Override
			public void onDialogDismiss(DialogBean dialog) {
				if (dialog.getDialogType() == DialogBean.DialogType.PHONE_REGISTER_TIP) {
					if (null != phoneBindDialog) {
						phoneBindDialog.dismiss();
					}
				}
			}
		};
	}

	/**
	 * 按钮点击事件处理
	 */
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			break;

		case R.id.iv_username_clear: // 清空当前账号输入框
			usernameInput.setText("");
			break;

		case R.id.btn_next: // 查找账号
			// Trimmed input; an all-space entry becomes empty and gets the prompt toast.
			String strAccount = usernameInput.getText().toString().trim();
			if (TextUtils.isEmpty(strAccount)) {
				Toast.makeText(mContext, getString(R.string.toast_pleaseinput_usernameorphone), Toast.LENGTH_SHORT).show();
			} else {
				// Looks up the countdown for SMS key 13, the key that sendSmsCodeForMobile also
				// checks.
				Countdown countdown = Countdown.get(NetworkUtil.getSmsCountdownKey(13));
				// A new lookup runs when the input differs from verifiedAccount or no countdown is
				// running. If the input equals the last verified account and its countdown is
				// still running, the cached values open the mobile screen directly.
				if (!strAccount.equals(verifiedAccount) || (null == countdown || countdown.isOverTime())) {
					// Spaces are removed for both the phone check and the phone lookup; the
					// user-name path keeps inner spaces.
					if (Utility.isVaildPhonenumber(strAccount.replace(" ", ""))) { // 假如是合法的手机号，就以手机号寻找账号
						findAccountByPhone(strAccount.replace(" ", ""));
					} else { // 否则，当成用户名来寻找
						findAccountByUsername(strAccount);
					}
				} else {
					Intent intent = new Intent(mContext, FindPwdByMobileActivity.class);
					intent.putExtra(extraKeyMobile, verifiedMobile);
					intent.putExtra(extraKeyUserId, verifiedUserId);
					intent.putExtra(extraKeyUserName, verifiedUserName);
					startActivity(intent);
					mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
					finish();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 根据手机号查找账号
	 * @param phoneNumber
	 */
	private void findAccountByPhone(String phoneNumber) {
		// Dismissed at the end of the callback on every branch.
		DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
		final String phone = phoneNumber;
		new GetUserInfoByUserName(phoneNumber, new OnGetUserInfoListener() {

			@Override
			public void OnGetUserInfoCompleted(boolean isSuccess, String message,
					HashMap<String, Object> hashMap) {
				if (isSuccess) {
					// Concatenating with "" turns a missing entry into the text "null".
					String userId = hashMap.get("UserID") + "";
					String username = hashMap.get("UserName") + "";
					sendSmsCodeForMobile(phone, userId, username);
				} else {
					// A failure with no map shows the returned message, while a failure that still
					// carries a map opens the phone-not-bound dialog.
					if (null == hashMap) {
						Toast.makeText(FindPwdActivity.this, message, Toast.LENGTH_SHORT)
								.show();
					} else {
						showPhoneNotBoundDialog(phone);
					}
				}
				DialogUtil.dismissProgressDialog(mProgressDialog);
			}
		});

	}

	/**
	 * 检查是否已开通手机登录
	 * @param mobile
	 */
	private void checkMobileLoginEnabled(String mobile) {
		DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
		final String phone = mobile;
		UserTask.IsOpenMobileLoginByMobile(mobile, new MCallBack() {
			@Override
			public void onCompleted(int i, String s, HashMap<String, Object> map) {
				LogUtil.error("i:" + i + " s:" + s + " map:" + map);
				// Only code 0 counts as success and goes on to send the SMS code.
				if (i == 0) {
					String userId = map.get("UserID") + "";
					String username = map.get("UserName") + "";
					sendSmsCodeForMobile(phone, userId, username);
				} else {
					if (null == map) {
						DialogUtil.dismissProgressDialog(mProgressDialog);
						// With no map, a toast appears only when the message matches this exact
						// text; other failures just close the progress dialog.
						if ("该手机号未开通手机登录".equals(s)) {
							Toast.makeText(mContext, getString(R.string.toast_tips_account_not_with_phone), Toast.LENGTH_SHORT).show();
						}
					} else {
						DialogUtil.dismissProgressDialog(mProgressDialog);
						showPhoneNotBoundDialog(phone);
					}
				}
			}
		});
	}

	/**
	 * Rebuilt on every showPhoneNotBoundDialog call; the queue listener acts on the latest
	 * instance.
	 */
	private Dialog phoneBindDialog;

	/**
	 * 弹出手机号未绑定警告
	 */
	private void showPhoneNotBoundDialog(String phoneNumber) {
		final String phone = phoneNumber;
		phoneBindDialog = new HallAlertDialog.Builder(FindPwdActivity.this)
				.setCancelable(true)
				.setDescription(getString(R.string.dialog_tips_phonelogin_because_phone_not_bound))
				.setPositiveButton(getString(R.string.dialog_button_phonelogin),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The positive button marks the tip as shown, then starts
								// registration with the user id from UserData.
								DialogQueueUtil.markShown(DialogBean.DialogType.PHONE_REGISTER_TIP);
								openPhoneRegisterStep2(phone, UserData.getInstance().getUserId() + "");
							}
						})
				.setNegativeButton(getString(R.string.dialog_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancel, an outside touch and the back key each mark the tip as
								// dismissed in the queue.
								DialogQueueUtil.markDismissed(DialogBean.DialogType.PHONE_REGISTER_TIP);
							}
						})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				}).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
			@Override
			public void onTouchOutside() {
				DialogQueueUtil.markDismissed(DialogBean.DialogType.PHONE_REGISTER_TIP);
			}
		}).create();
		phoneBindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					DialogQueueUtil.markDismissed(DialogBean.DialogType.PHONE_REGISTER_TIP);
					dialogInterface.dismiss();
					// Returning true consumes the back key, so the explicit dismiss above is the
					// only way it closes the dialog.
					return true;
				}
				return false;
			}
		});
		// Shown at once only when the queue allows it; otherwise it appears only if onDialogShow
		// later reports this type.
		if (DialogQueueUtil.shouldShow(new DialogBean(DialogBean.DialogType.PHONE_REGISTER_TIP, 5, mContext))) {
			phoneBindDialog.show();
		}
	}

	/**
	 * 根据账号查找账号
	 * @param username
	 */
	private void findAccountByUsername(String username) {
		DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
		final String username_temp = username;
		new GetUserInfoByUserName(username, new OnGetUserInfoListener() {
			@Override
			public void OnGetUserInfoCompleted(boolean isSuccess, String message,
					HashMap<String, Object> hashMap) {
				// Logs the raw lookup result before branching.
				LogUtil.error("onCompleted:"+isSuccess+" s:"+message+" hashmap:"+hashMap);
				if (isSuccess) {
					handleUserInfo(username_temp, hashMap);
				} else {
					// A null map means the lookup itself failed; a non-null map on failure means
					// the account was not found.
					if (null == hashMap) { // 查找账号信息失败
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					} else { // 未找到该账号信息
						Toast.makeText(mContext, getString(R.string.toast_username_not_exit), Toast.LENGTH_SHORT).show();
					}
				}
				DialogUtil.dismissProgressDialog(mProgressDialog);
			}
		});
	}

	/**
	 * Routes a successful user-name lookup: a bound mobile with a non-empty user id goes to SMS, a
	 * one-key hardware registration goes to the hardware-info screen, and any other account goes
	 * to customer service.
	 */
	private void handleUserInfo(String username, HashMap<String, Object> hashMap) {
		boolean isOneKeyRegHardInfo = false;
		boolean isBindMobile = false;
		String userId = "", mobile = "";
		try {
			// parseBoolean is true only for "true" in any case, so a missing flag gives "null" and
			// counts as false. If hashMap is null, the exception is caught, both flags stay false
			// and the service screen opens.
			isOneKeyRegHardInfo = Boolean.parseBoolean("" + hashMap.get("IsOneKeyRegHardInfo"));
			isBindMobile = Boolean.parseBoolean("" + hashMap.get("IsBindMobile"));
			// String.valueOf turns a missing UserID into "null", which TextUtils.isEmpty does not
			// treat as empty.
			userId = String.valueOf(hashMap.get("UserID"));
			mobile = String.valueOf(hashMap.get("MobilePhone"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isBindMobile && !TextUtils.isEmpty(userId)) { // 绑定了手机号
			sendSmsCodeForMobile(mobile, userId, username);
		} else if (isOneKeyRegHardInfo) { // 使用硬件号一键注册
			openFindPwdByHardInfo(username, userId);
		} else {
			openFindPwdByService();
		}
	}

	/**
	 * 通过查找硬注册密码
	 *
	 * @param username 用户名
	 */
	private void openFindPwdByHardInfo(String username, String userId) {
		// These extras are the ones FindPwdByHardInfoActivity reads; this screen is not finished,
		// so back returns here.
		Intent intent = new Intent(mContext, FindPwdByHardInfoActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("userId", userId);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
	}

	/**
	 * 找回密码，通过联系客服
	 */
	private void openFindPwdByService() {
		Intent intent = new Intent(mContext, FindPwdByServiceActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
	}

	/**
	 * 找回密码，通过绑定手机号码
	 *
	 * @param mobile 手机号
	 * @param userId 用户ID
	 */
	private void sendSmsCodeForMobile(final String mobile,
			final String userId, final String username) {

		// A new code is sent only if no countdown exists, it has run out or
		// isChangeOperator(userId) is true; otherwise the mobile screen opens without sending.
		Countdown countdown = Countdown.get(NetworkUtil
				.getSmsCountdownKey(13));
		if (countdown == null || countdown.isOverTime()
				|| countdown.isChangeOperator(userId)) {
			SmsCodeSender sender = new SmsCodeSender(null);
			sender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {

						@Override
						public void onSendSmsCodeCompleted(boolean state,
								String message, int countDownSeconds) {
							LogUtil.error("userId:"+userId+" username:"+username+" mobile:"+mobile+" "+state+" "+message);
							DialogUtil
									.dismissProgressDialog(mProgressDialog);
							if (state) {
								// The verified values are recorded only after a successful send,
								// so the cache in onViewClick never points at a failed attempt.
								verifiedAccount = usernameInput.getText().toString().trim();
								verifiedUserName = username;
								verifiedUserId = userId;
								verifiedMobile = mobile;
								openFindPwdByMobile(mobile, userId, username);
								// openFindPwdByMobile does not finish this screen, so it is
								// finished here.
								finish();
							} else {
								Toast.makeText(mContext, message,
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onRequestStartSendSms() {
							LogUtil.debug("onrequeststartsendsms");
						}

						@Override
						public void onBerforSendSms() {
							LogUtil.debug("onberforsendsms");
						}
					});
			// A mobile value containing "*" is not sent; an empty string goes in its place,
			// leaving only the user id.
			if (mobile.contains("*")) {
				sender.sendSmsCode(false,
						13, "", userId);
			} else {
				sender.sendSmsCode(false,
						13, mobile,
						userId);
			}
		} else {

			// Closes any progress dialog left open by the lookup before the screen changes.
			DialogUtil.dismissProgressDialog(mProgressDialog);
			Intent intent = new Intent(mContext,
					FindPwdByMobileActivity.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("userId", userId);
			intent.putExtra("username", username);
			startActivity(intent);
			mContext.overridePendingTransition(R.anim.activity_open,
					R.anim.activity_stay);
			finish();
		}
	}

	/**
	 * 找回密码，通过绑定手机号码
	 *
	 * @param mobile 手机号
	 * @param userId 用户ID
	 */
	private void openFindPwdByMobile(final String mobile,
			final String userId, final String username) {
		Intent intent = new Intent(mContext,
				FindPwdByMobileActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("userId", userId);
		intent.putExtra("username", username);
		startActivity(intent);
		mContext.overridePendingTransition(R.anim.activity_open,
				R.anim.activity_stay);
	}

	/**
	 * 新用户手机注册第二步
	 *
	 * @param mobile 手机号
	 * @param userId 用户ID
	 */
	private void openPhoneRegisterStep2(final String mobile, final String userId) {

		// Uses countdown 3, separate from the key-13 countdown used for password recovery.
		Countdown countdown = Countdown.get(3);
		if (countdown == null || countdown.isOverTime()
				|| countdown.isChangeOperator(userId)) {
			DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
			SmsCodeSender sender = new SmsCodeSender(null);
			sender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {

				@Override
				public void onSendSmsCodeCompleted(boolean isSuccess,
						String message, int second) {
					// Closed before branching, so success and failure both leave no dialog.
					DialogUtil.dismissProgressDialog(mProgressDialog);
					if (isSuccess) {
						Intent intent = new Intent(mContext,
								PhoneRegisterStep2Activity.class);
						intent.putExtra("mobile", mobile);
						startActivity(intent);
						mContext.overridePendingTransition(R.anim.activity_open,
								R.anim.activity_stay);
						finish();
					} else {
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						LogUtil.debug("abc " + message);
					}
					DialogUtil.dismissProgressDialog(mProgressDialog);
				}

				@Override
				public void onRequestStartSendSms() {
				}

				@Override
				public void onBerforSendSms() {
				}
			});

			// The result comes back through the listener above, which opens step 2 only on
			// success.
			sender.SendRegisterSmsCode(mobile);
		} else {
			DialogUtil.dismissProgressDialog(mProgressDialog);
			// While a countdown for the same operator is still running, no new code is sent and
			// step 2 opens directly; unlike the success branch, this screen stays open.
			Intent intent = new Intent(mContext, PhoneRegisterStep2Activity.class);
			intent.putExtra("mobile", mobile);
			startActivity(intent);
			mContext.overridePendingTransition(R.anim.activity_open,
					R.anim.activity_stay);
		}
	}
}
