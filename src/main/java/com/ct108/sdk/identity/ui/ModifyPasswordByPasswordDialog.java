/*
 * Shows a form that changes the login password by entering the old and new passwords. The form is
 * built from the "ct108_modify_password_by_password" layout. init registers this dialog as click
 * listener on views found by name, and onClick forwards each clicked id to
 * BaseDialog.onExcuteClick. The handler methods here carry InjectHandlerEvent names equal to those
 * view names. onCommit validates both fields locally and, when they pass, starts a
 * PasswordByOldPwd save with this dialog as listener, after which onRequestStartSavePwd and
 * onSavePwdCompleted drive the loading state and the outcome. A static flag shared by all
 * instances stops a second copy from opening while one is showing.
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
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.ct108.sdk.identity.logic.PasswordByOldPwd;
import com.ct108.sdk.identity.tools.InjectHandlerEvent;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

public class ModifyPasswordByPasswordDialog extends BaseDialog implements View.OnClickListener, OnSetPasswordListener {

	private View view;
	private TextView errortext;
	private EditText inputpassword;
	private EditText inputnewpassword;
	private ImageView showpasswordimg;
	private ImageView shownewpasswordimg;

	/**
	 * Static and shared across instances; set in show and cleared by the dismiss listener
	 * registered there.
	 */
	private static boolean isShowing = false;//标记当前对话框是否正在显示
	/**
	 * Null before show and after close, so close is a no-op the second time.
	 */
	private Dialog dialog;
	
	public ModifyPasswordByPasswordDialog(Context context, String dialogString) {
		super(context, dialogString);
		
		init();
	}

	/**
	 * 初始化窗口
	 */
	private void init(){
		view = findFrameLayoutByName("ct108_modify_password_by_password");
		
		setOnClickListener(view, "alterPassword2_save", this);
		inputpassword        = (EditText)findViewByName(view, "password");
		inputnewpassword     = (EditText)findViewByName(view, "new_password");
		errortext            = (TextView)findViewByName(view, "errortext");
		// The close button is made visible here whatever visibility the layout gives it.
		setOnClickListener(view, "shutdown_button", this).setVisibility(View.VISIBLE);
		setOnClickListener(view, "back", this);
		
		if(!needBackButton()) findViewByName(view, "back").setVisibility(View.INVISIBLE);
		
		// setOnClickListener returns the view it wired, so the two eye icons are kept for swapping
		// their drawables later.
		showpasswordimg      = (ImageView)setOnClickListener(view, "show_password", this);
		shownewpasswordimg   = (ImageView)setOnClickListener(view, "show_new_password", this);
	}
	
	public void show() {
		if(isShowing){
			return;
		}
		isShowing = true;
		dialog = Utility.createAlertDialog(context, view);
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				isShowing = false;
			}
		});
		
		// The back key reuses onBack and consumes the key when a back button is wanted; otherwise
		// it closes and returns false.
		dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {
			@Override
			public boolean onBackKeyClicked() {
				if(needBackButton()) {
					onBack();
					return true;
				}
				close();
				return false;
			}
		});
	}
	
	/**
	 * 密码错误提示
	 * @param bool：是否显示
	 * @param errortext1：错误信息
	 */
	private void SetErrorHint(boolean bool,String errortext1){
		// true sets the message and shows it; false clears the text and hides the hint, and
		// ignores errortext1, so null is accepted there.
		if(bool){
			errortext.setText(errortext1);
			errortext.setVisibility(View.VISIBLE);
		}else{			
			errortext.setText("");
			errortext.setVisibility(View.INVISIBLE);
		}
	}

	//密码可视
	@InjectHandlerEvent(name = "show_password")
	private void onShowPassword() {
		// Only the exact text-plus-password type counts as hidden; any other input type falls into
		// the else branch and becomes hidden. Each branch then puts the cursor at the end of the
		// text.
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
	
	//新密码可视
	@InjectHandlerEvent(name = "show_new_password")
	private void onShowNewPassword() {
		// Same toggle as onShowPassword, applied to the new-password field and its own icon.
		if(inputnewpassword.getInputType() == (InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD))	{
			inputnewpassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);	
			int imgid = PackageUtilsInCommon.getIdByName(context, "drawable", "ct108_password_show");
			shownewpasswordimg.setBackgroundDrawable(context.getResources().getDrawable(imgid));
			inputnewpassword.setSelection(inputnewpassword.length());
		}
		else{
			inputnewpassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			int imgid = PackageUtilsInCommon.getIdByName(context, "drawable", "ct108_password_hide");
			shownewpasswordimg.setBackgroundDrawable(context.getResources().getDrawable(imgid));
			inputnewpassword.setSelection(inputnewpassword.length());
		}
	}

	@InjectHandlerEvent(name="shutdown_button") //关闭对话框
	private void onShutDown(){
		close();
	}
	
	@InjectHandlerEvent(name="back") //返回，显示上一个对话框
	private void onBack(){
		close();
		DialogHelper.showUserDialog(this.dialogString);
	}
	
	@InjectHandlerEvent(name = "alterPassword2_save") //修改密码提交
	private void onCommit() {
		// The username comes from the cached profile, not from the form.
		String username = ProfileManager.getInstance().getUserProfile().getUsername();//username从缓存中获取
		String oldPassWord = inputpassword.getText().toString();
		String newPassWord = inputnewpassword.getText().toString();
				
		// The old password is checked first, so when both are invalid only the old-password hint
		// appears; each must pass the SDK password rule and a UTF-8 check.
		if(!StringUtils.isVaildPassword(oldPassWord) || !ByteUtil.isUTF8(oldPassWord.getBytes())){ //密码规范控制
			SetErrorHint(true,"原密码不符合规范");
		}
		else if (!StringUtils.isVaildPassword(newPassWord) || !ByteUtil.isUTF8(newPassWord.getBytes())) { //密码规范控制
			SetErrorHint(true,"新密码不符合规范");
		} else {
			// Clears any earlier hint before the request so it does not stay visible while the
			// save runs.
			SetErrorHint(false,null);
			
			// The constructor takes the new password; the old one is supplied through setOldPwd
			// before Save is called.
			PasswordByOldPwd pwduseroldpasswd = new PasswordByOldPwd(context, username, newPassWord);
			pwduseroldpasswd.setOldPwd(oldPassWord);
			pwduseroldpasswd.setOnSetPasswordListener(this);
			pwduseroldpasswd.Save();
		}
	}

	@Override
	public void onClick(View v) {
		onExcuteClick(this, v.getId());
	}

	@Override
	public void onSavePwdCompleted(boolean bool, String msg) {
		// The loading state was started by onRequestStartSavePwd and is hidden here on both
		// outcomes.
		hideLoading();
		if(bool){
			close();
			Ct108Toast.makeText(context, "登录密码修改成功", Toast.LENGTH_LONG).show();	

			// After a successful change the previous user dialog is reopened only when a back
			// button applies.
			if(needBackButton()) DialogHelper.showUserDialog(dialogString);
		}else{
			// The server's wrong-current-password message is reworded to point at the old-password
			// field; any other failure text is shown as received.
			if("当前密码输入有误".equals(msg)){
				SetErrorHint(true,"原密码输入不正确");
			}else{
				SetErrorHint(true, msg);
			}
		}
		
	}

	@Override
	public void onRequestStartSavePwd() {
		showLoading();
	}
	
	@Override
	public void close() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
