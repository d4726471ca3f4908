/*
 * Unbinds the current profile's mobile number after SMS verification. The user requests a code,
 * types it and presses commit; commit checks only that the field is non-empty, then opens a
 * HintDialog for confirmation while hiding this layout. Confirming sends the code through
 * UserMobileHelper, whose result arrives in onUnBindPhoneCompleted: failure shows the message in
 * place, success closes, reopens the user center when started there, and shows a toast. onClick
 * passes each click id to onExcuteClick, and the handlers carry InjectHandlerEvent names matching
 * the view names wired in init().
 */
package com.ct108.sdk.identity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.common.Utility;
import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.OnAndroidBackKeyClickedListener;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnHintDialogListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnUnBindPhoneListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.InjectHandlerEvent;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.util.HashMap;

public class PhoneUnbindDialog extends BaseDialog implements View.OnClickListener, OnSendSmsCodeListener ,OnUnBindPhoneListener{

	private FrameLayout layout;
	private Dialog dialog;
	/**
	 * Cleared on the first countdown tick and set again when the countdown finishes.
	 */
	private boolean isbuttonclickable = true;
	/**
	 * Chooses where back and a successful unbind lead: when true, back passes DIALOG_USER_CENTER
	 * as the caller and success reopens the user center.
	 */
	private boolean isFromUserCenter;
	private EditText verify_code;
	private TextView errortext;
	private TextView get_verify_code;
	private TextView phone_num;
	private static boolean isShowing = false;

	public PhoneUnbindDialog(Context context, String dialogString,boolean isFromUserCenter) {
		super(context, dialogString);
		this.isFromUserCenter = isFromUserCenter;
		init();
	}

	private void init() {
		// This container is what show() wraps in the alert dialog and what the hint listener hides
		// and reveals.
		layout        = findFrameLayoutByName("ct108_phone_unbind");
                
		setOnClickListener(layout,"commit"          , this);
		setOnClickListener(layout,"shutdown_button" , this);
		setOnClickListener(layout,"back"            , this);
		// setOnClickListener returns the wired view, kept here so the countdown can write the
		// remaining time into it.
		get_verify_code = (TextView)setOnClickListener(layout,"acquire_verify", this);
		verify_code     = ((EditText)findViewByName(layout,"verifyCode"));
		phone_num       = ((TextView) findViewByName(layout, "alterPhone"));
		// The same profile mobile is displayed masked here and used as the SMS target in
		// onSendSmsCode.
		String phone = ProfileManager.getInstance().getUserProfile().getMobile();
		phone_num.setText(StringUtils.getHidePhone(phone));
		errortext       = ((TextView)findViewByName(layout,"text"));
		if(!needBackButton()){
			findViewByName(layout, "back").setVisibility(View.INVISIBLE);
		}
	}

	private void showErrorText(String error){
		errortext.setText(error);
		errortext.setVisibility(View.VISIBLE);
	}
	private void hideErrorText(){
		errortext.setText("");
		// INVISIBLE rather than GONE keeps the error line's space in the layout.
		errortext.setVisibility(View.INVISIBLE);
	}
	public void show() {
		if(isShowing)  return ;
		isShowing = true;

		dialog = Utility.createAlertDialog(context,layout);
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				isShowing = false;
			}
		});
		dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {
			@Override
			public boolean onBackKeyClicked() {
				// With a back button wanted, the key runs the same path as the back button and
				// returns true; otherwise it only closes and returns false, without navigating.
				if(needBackButton()){
					onBack();
					return true;
				}
				close();
				return false;
			}
		});
		// The warning toast appears only when a dialog is actually created, after the
		// duplicate-show check.
		Ct108Toast.makeText(context, "解绑后，无法使用此手机号登录", Toast.LENGTH_LONG).show();
	}

	@InjectHandlerEvent(name="acquire_verify")
	private void onSendSmsCode(){
		// Clears any earlier error before a new request.
		hideErrorText();
		SmsCodeSender smsCodeSender = new SmsCodeSender(
				new OnCountdownListener() {
					@Override
					public void onCountDownFinished() {
						setButtonClickable(true);
					}

					@Override
					public void onCount(int millisUntilFinished, String reservedTime) {
						// Each tick writes the remaining-time text into the code button.
						get_verify_code.setText(reservedTime);
						if(isbuttonclickable){
							setButtonClickable(false);
						}
					}
                
				});
		smsCodeSender.setOnSendSmsCodeListener(this);
		// The user id is turned into a String by appending an empty string.
		smsCodeSender.sendSmsCode(true, 4,
				ProfileManager.getInstance().getUserProfile().getMobile(),
				ProfileManager.getInstance().getUserProfile().getUserId()+"");

        }

	private void setButtonClickable(boolean isclickable) {
		isbuttonclickable = isclickable;
	}
	@InjectHandlerEvent(name="commit")
	private void onCommit() {
		// Only an empty field is rejected here; any non-empty text goes on to confirmation.
		if(TextUtils.isEmpty(verify_code.getText().toString())){
			showErrorText("验证码不符合规范");
			return;
		}
		hideErrorText();
		// The unbind request is not sent here; it waits for the right button of this hint dialog.
		HintDialog hintDialog = new HintDialog(context, onGoUnbindHintDialogListener);
		hintDialog.setContent("解绑后，当前账号只能以登录名密码登录，是否确定解绑？");
		hintDialog.setLeftButtonString("不解绑了");
		hintDialog.setRightButtonString("确定解绑");
		hintDialog.setSecondLineText("当前账号登录名：", ProfileManager.getInstance().getUserProfile().getUsername());
		hintDialog.show();
	}
	private OnHintDialogListener onGoUnbindHintDialogListener = new OnHintDialogListener() {
		@Override
		public void hintDialogToShow() {
			// Hides this layout while the hint is up; each hint exit path below makes it visible
			// again.
			layout.setVisibility(View.INVISIBLE);
		}

		@Override
		public void hintDialogBackButtonClicked() {
			layout.setVisibility(View.VISIBLE);
		}

		@Override
		public void hintDialogLeftButtonClicked() {
			layout.setVisibility(View.VISIBLE);
		}

		@Override
		public void hintDialogRightButtonClicked() {
			layout.setVisibility(View.VISIBLE);
			// The code is read at confirm time, so the field's current text is what gets sent.
			String code = verify_code.getText().toString();
			showLoading();
			// The helper gets this dialog as well as the context; its result comes back through
			// onUnBindPhoneCompleted.
			UserMobileHelper mobileHelper = new UserMobileHelper(context,dialog);
			mobileHelper.setOnUnBindPhoneListener(PhoneUnbindDialog.this);
			mobileHelper.unBindPhone(code);
		}
	};
	@InjectHandlerEvent(name="shutdown_button")
	private void onShutDown() {
		close();
	}
	@InjectHandlerEvent(name="back")
	private void onBack() {
		// Back reopens the screen named by dialogString, that is, the one that opened this dialog;
		// when launched from the user center it also passes DIALOG_USER_CENTER as that screen's
		// DialogString.
		close();
		if(isFromUserCenter){
			HashMap<String ,Object> hashMap = new HashMap<String, Object>();
			hashMap.put("DialogString", "DIALOG_USER_CENTER");
			DialogHelper.showUserDialog(dialogString, hashMap);
		}else{
			DialogHelper.showUserDialog(dialogString);
		}
	}
	@Override
	public void onClick(View v) {
		onExcuteClick(this, v.getId());
	}

	/**
	 * 发送短信验证码以后的回调
	 */
	@Override
	public void onSendSmsCodeCompleted(boolean success,String retMsg, int timerDistance) {
		hideLoading();
		if(!success){
			// A null or empty message falls back to a generic unknown-error text.
			showErrorText(retMsg == null || retMsg.equals("")? "未知错误" : retMsg);
		}
	}

	/**
	 * 发送短信验证码的请求开始
	 */
	@Override
	public void onRequestStartSendSms() {
		showLoading();
	}

	/**
	 * 发送短信验证码请求结束
	 */
	@Override
	public void onBerforSendSms() {
		hideLoading();
	}

	@Override
	public void onUnBindPhoneCompleted(boolean success, String errMsg) {
		// Loading started on confirmation ends here on both outcomes; on failure the dialog stays
		// open with the message so the user can try again.
		hideLoading();
		if(!success){
			showErrorText(errMsg==null||errMsg.equals("")?"未知错误":errMsg);
			return;
		}
		close();
		if(isFromUserCenter){
			DialogHelper.showUserDialog("DIALOG_USER_CENTER");
		}
		// The success toast shows whether or not the user center is reopened.
		Ct108Toast.makeText(context, "解绑成功，未绑定的账号只能登录名登录", Toast.LENGTH_LONG).show();
	}

	@Override
	public void close() {
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
	}

}
