/*
 * Shows a form that resets the login password with an SMS code sent to the profile's mobile
 * number, which is displayed masked. The user first requests a code: onSendCode creates the
 * PasswordByMobile helper, registers this dialog for both the save and SMS callbacks, and starts a
 * countdown reported to OnCountDownEvent. onCommit reuses that helper, setting username, new
 * password and code before calling Save, and the listener callbacks then drive the loading state,
 * the inline error and the return to the user center. The fromUserCetner flag decides whether the
 * back view is visible and where back and success lead. A static flag shared by all instances
 * stops a second copy from opening.
 */
package com.ct108.sdk.identity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.common.Utility;
import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.OnAndroidBackKeyClickedListener;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.ct108.sdk.identity.logic.PasswordByMobile;
import com.ct108.sdk.identity.tools.InjectHandlerEvent;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

public class ModifyPasswordByPhoneDialog extends BaseDialog implements View.OnClickListener, OnSetPasswordListener,OnSendSmsCodeListener {

	//输入新密码
	private EditText inputpassword;
	//验证码按钮
	private TextView acquirebutton;
	private EditText verifycode;
	private TextView errortext;
	private View view;
	/**
	 * Cleared by the first countdown tick and set again when the countdown finishes.
	 */
	private boolean isbuttonclickable = true;//标记验证码能否重发
	private ImageView showpasswordimg;
	/**
	 * Static, so shared by every instance; cleared by the dismiss listener registered in show.
	 */
	private static boolean isShowing = false;//标记当前对话框是否正在显示
	private Dialog dialog;
	/**
	 * 从用户中心登录显示Dialog
	 */
	private boolean mIsFromUserCetner = false;
	/**
	 * Stays null until the first code request and is replaced by a new helper on every later
	 * request.
	 */
	PasswordByMobile pwdByMobile = null;

	public ModifyPasswordByPhoneDialog(Context context, String dialogString, boolean fromUserCetner) {
		super(context, dialogString);
		
		mIsFromUserCetner = fromUserCetner;
		init();
	}
	
	/**
	 * 初始化窗口
	 */
	private void init(){
		view = findFrameLayoutByName("ct108_modify_password_by_phone");

		setOnClickListener(view, "alterPassword", this);
		setOnClickListener(view, "back", this);
		
		// Here the back view's visibility follows the user-center flag rather than needBackButton.
		if(!mIsFromUserCetner) findViewByName(view, "back").setVisibility(View.INVISIBLE);
		
		setOnClickListener(view, "shutdown_button", this);
		
		showpasswordimg = (ImageView)setOnClickListener(view, "show_password", this);
		acquirebutton   = (TextView)setOnClickListener(view, "acuqire_verify_again", this);
		inputpassword   = (EditText)findViewByName(view, "password");
		verifycode      = (EditText)findViewByName(view, "verifycode");
		errortext       = (TextView)findViewByName(view, "errortext");
		
		// Read once at construction; the view shows the masked form returned by getHidePhone.
		String mobile = ProfileManager.getInstance().getUserProfile().getMobile();
		mobile = StringUtils.getHidePhone(mobile);
		TextView textViewPhone = (TextView)findViewByName(view, "phonenum");
		textViewPhone.setText(mobile);
	}
	
	public void show()
	{
		if(isShowing)return;
		isShowing = true;
		dialog = Utility.createAlertDialog(context, view);
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				isShowing = false;
			}
		});
		
		// The back key calls onBack and consumes the key when needBackButton is true; otherwise it
		// closes and returns false.
		dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {
			
			@Override
			public boolean onBackKeyClicked() {
				if(needBackButton()) {
					onBack();
					return true;
				}else{					
					close();
					return false;
				}	
			}
		});
	}
	
	/**
	 * 错误提示
	 * @param bool：是否显示错误信息
	 * @param errortext1：错误信息
	 */
	private void SetErrorHint(boolean bool,String errortext1){
		// true sets and shows the message; false clears the text and hides the hint, so null is
		// accepted for errortext1.
		if(bool){
			errortext.setText(errortext1);
			errortext.setVisibility(View.VISIBLE);
		}else{
			errortext.setText("");
			errortext.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 显示密码
	 */
	@InjectHandlerEvent(name = "show_password")
	private void onShowPassword() {
		// Only the exact text-plus-password type counts as hidden; any other type becomes hidden,
		// and the cursor is moved back to the end of the text either way.
		if(inputpassword.getInputType() == (InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD))	{
			inputpassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			int imgid = PackageUtilsInCommon.getIdByName(context, "drawable", "ct108_password_show");
			showpasswordimg.setBackgroundDrawable(context.getResources().getDrawable(imgid));
			inputpassword.setSelection(inputpassword.length());
		}
		else{
			inputpassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			int imgid = PackageUtilsInCommon.getIdByName(context, "drawable", "ct108_password_hide");
			showpasswordimg.setBackgroundDrawable(context.getResources().getDrawable(imgid));
			inputpassword.setSelection(inputpassword.length());
		}
	}
	
	@InjectHandlerEvent(name = "shutdown_button") //关闭对话框
	private void onShutDown(){
		close();
	}

	@InjectHandlerEvent(name = "alterPassword") //修改密码提交
	private void onCommit() {
		String username = ProfileManager.getInstance().getUserProfile().getUsername();
		String newPassword = inputpassword.getText().toString(); //输入的新密码
		String verifycodeStr = verifycode.getText().toString();
		// The checks run in order: the new password rule and a UTF-8 check, then whether a code
		// was requested, then an empty code. Each failure shows its own hint and sends nothing.
		if (!StringUtils.isVaildPassword(newPassword) || !ByteUtil.isUTF8(newPassword.getBytes())) { //新密码规范控制
			SetErrorHint(true, "密码不符合规范");
		} else {
			if(pwdByMobile == null){
				SetErrorHint(true, "请先获取短信验证码");
				return;
			}
			if(verifycodeStr.equals("")){
				SetErrorHint(true, "验证码不符合规范");
				return;
			}else{
				SetErrorHint(false, null);
				// The helper was built with an empty password in onSendCode; the real values are
				// set on it here, just before Save.
				pwdByMobile.setUsername(username);
				pwdByMobile.setNewPassword(newPassword);
				pwdByMobile.setCode(verifycodeStr);
				pwdByMobile.Save();
			}
		}
	}

	@InjectHandlerEvent(name="acuqire_verify_again") //重新获取验证码
	private void onSendCode() {
		// Clears any earlier hint and builds a fresh helper, so a later commit uses the one from
		// the most recent request.
		SetErrorHint(false, null);
		String userName = ProfileManager.getInstance().getUserProfile().getUsername();
		pwdByMobile = new PasswordByMobile(context, userName, "");
		pwdByMobile.setOnSetPasswordListener(this);
		// Progress and results come back through onRequestStartSendSms, onBerforSendSms and
		// onSendSmsCodeCompleted, while countdown ticks go to OnCountDownEvent.
		pwdByMobile.sendSmsCodeByName(userName, this, new OnCountDownEvent());
	}

	@InjectHandlerEvent(name="back") //返回，显示上一个对话框
	private void onBack(){
		close();
		// From the user center, back always returns to the user-center dialog. Otherwise it
		// returns to dialogString, unless that is "OPEN_MOBILE_LOGIN", in which case it only
		// closes.
		if(mIsFromUserCetner) {
			DialogHelper.showUserDialog("DIALOG_USER_CENTER");
		}else{
			if("OPEN_MOBILE_LOGIN".equals(dialogString)) return;
			DialogHelper.showUserDialog(this.dialogString);
		}
	}

	@Override
	public void onRequestStartSavePwd() {
		showLoading();
	}
	

	@Override
	public void onClick(View v) {
		onExcuteClick(this, v.getId());		
	}

	@Override
	public void onSavePwdCompleted(boolean bool, String msg) {
		hideLoading();
		// On success the user-center dialog is reopened only when this dialog came from there; on
		// failure the form stays open with msg as the hint.
		if(bool){
			close();
			Ct108Toast.makeText(context, "登录密码修改成功", Toast.LENGTH_LONG).show();

			if(this.mIsFromUserCetner) {
				DialogHelper.showUserDialog("DIALOG_USER_CENTER");
			}
		}else{
			SetErrorHint(true, msg);
		}		
	}

	@Override
	public void onSendSmsCodeCompleted(boolean bool, String msg, int remainSeconds) {
		// Loading is hidden on both outcomes; only a failure shows a hint, with an unknown-error
		// text for a null or empty msg.
		hideLoading();
		
		if(!bool){
			if(msg == null || msg.equals("")){
				msg = "未知错误";
			}
			
			SetErrorHint(true, msg);
		}
	}

	/**
	 * 监听验证码按钮显示
	 */
	private final class OnCountDownEvent implements OnCountdownListener {
		@Override
		public void onCount(int BtnHint, String waitSeconds) {
			// The resend view shows the waitSeconds text supplied by the countdown; BtnHint is not
			// read.
			acquirebutton.setText(waitSeconds);
			// Only the first tick changes the flag, because later ticks find it already false.
			if(isbuttonclickable){
				setButtonClickable(false);
			}
		}

		@Override
		public void onCountDownFinished() {
			setButtonClickable(true);
		}
	}

	@Override
	public void onRequestStartSendSms() {
		showLoading();
	}
	
	private void setButtonClickable(boolean isEnable){
		isbuttonclickable = isEnable;
	}

	@Override
	public void onBerforSendSms() {
		// Hides the loading state started by onRequestStartSendSms.
		hideLoading();
	}
	
	@Override
	public void close() {
		// dismiss also fires the listener from show, which clears the static isShowing flag.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
