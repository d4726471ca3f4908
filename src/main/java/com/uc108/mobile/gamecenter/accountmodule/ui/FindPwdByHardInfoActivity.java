/*
 * Lets a user set a new password for an account registered by one-key device registration, then
 * signs in with it. onCreate reads the "username" and "userId" extras before it binds the views
 * and sets the listeners. A submit click runs validateAndSubmit, which checks the password, shows
 * the progress dialog and calls savePassword. savePassword sends the password through
 * PasswordByHardInfo, and on success loginWithNewPassword logs in with the device's hardware info.
 * The progress dialog stays open across both network calls and closes on save failure or when
 * login completes.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.ct108.sdk.identity.logic.PasswordByHardInfo;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.tools.Utility;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import java.util.HashMap;

/**
 * 通过硬注册信息找回密码
 */
public class FindPwdByHardInfoActivity extends PlayAbstractActivity{

	private EditText newPasswordInput;
	private ImageView clearNewPasswordIcon;

	/**
	 * Both come from the launching intent's extras; getStringExtra gives null for a missing key.
	 */
	private String accountName, userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd_by_hardinfo);

		accountName = getIntent().getStringExtra("username");
		userId = getIntent().getStringExtra("userId");
		bindViews();
		setupListeners();
	}

	private void bindViews(){
		newPasswordInput = (EditText) findViewById(R.id.et_new_password);
		clearNewPasswordIcon = (ImageView) findViewById(R.id.iv_new_password_clear);
	}

	private void setupListeners(){
		newPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon is visible only while the password field has focus.
				clearNewPasswordIcon.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
			}
		});

		((CheckBox)findViewById(R.id.cb_new_password_visiable)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Checked shows the password as plain text, unchecked masks it again.
					newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else{
					newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// After the display mode changes, the cursor is moved to the end of the current
				// text.
				newPasswordInput.setSelection(newPasswordInput.getText().toString().length());
			}
		});
	}

	public void onViewClick(View v){
		// Only the back, submit and clear-icon ids are handled; any other id falls through and
		// does nothing.
		switch (v.getId()){
			case R.id.ibtn_back:
				finish();
				overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
				break;
			case R.id.btn_submit:
				validateAndSubmit();
				break;
			case R.id.iv_new_password_clear:
				newPasswordInput.setText("");
				break;
		}
	}

	private void validateAndSubmit() {
		// The checks below all apply to the trimmed text, so "  abc123  " is tested as "abc123",
		// length 6.
		final String password = newPasswordInput.getText().toString().trim();
		if(TextUtils.isEmpty(password)){
			Toast.makeText(mContext,getString(R.string.new_password_hint1),Toast.LENGTH_SHORT).show();
		} else if(password.length()<6||password.length()>16){
			Toast.makeText(mContext, getString(R.string.toast_tips_pws_regulation), Toast.LENGTH_SHORT).show();
		} else if(!Utility.isVaildPassword(password)){
			Toast.makeText(mContext,getString(R.string.toast_tips_pwd_not_regulation_new),Toast.LENGTH_SHORT).show();
		}else if(!UnicodeHelper.isUTF8(password.getBytes())){
			Toast.makeText(mContext,getString(R.string.toast_tips_pwd_not_regulation_new),Toast.LENGTH_SHORT).show();
		}else{
			// The dialog opened here is dismissed either in the save-failure branch or in the
			// login callback.
			DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.submiting), false);
			savePassword(password);
		}
	}

	private void savePassword(final String password){
		PasswordByHardInfo pwdByHardInfo = new PasswordByHardInfo(this, accountName, password);
		pwdByHardInfo.setUserID(userId);
		pwdByHardInfo.setOnSetPasswordListener(new OnSetPasswordListener() {
			@Override
			public void onSavePwdCompleted(boolean isSuccess, String message) {
				// On success the dialog is left open while the login request runs.
				if(isSuccess){
					loginWithNewPassword(accountName, password);
				} else {
					HashMap<String, String> properties = new HashMap<String, String>();
					properties.put("errorMsg", message);
					// The same event name is recorded for save failures and login failures, told
					// apart only by errorMsg.
					StatisticsUtil.recordEvent("find_pwd_username_fail", properties);
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					DialogUtil.dismissProgressDialog(mProgressDialog);
				}
			}

			@Override
			public void onRequestStartSavePwd() {
				LogUtil.debug("onRequestStartSavePwd");
			}
		});
		// The outcome arrives asynchronously through the listener set above.
		pwdByHardInfo.Save();
	}

	private void loginWithNewPassword(final String username, final String password){
		UserLoginHelper loginHelper = new UserLoginHelper(mContext);
		loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
			@Override
			public void onLoginCompleted(int result, String message, HashMap<String, Object> params) {
				// Dismissed first so that it closes on both the success and the failure path.
				DialogUtil.dismissProgressDialog(mProgressDialog);
				// Only result 0 counts as success; any other value shows the returned message.
				if (result == 0) {
					ActivityNavigator.openLogin(FindPwdByHardInfoActivity.this);
					StatisticsUtil.recordEvent("find_pwd_username_success");
					Toast.makeText(mContext, getString(R.string.toast_mofifypsw_success), Toast.LENGTH_SHORT).show();
					finishAllLoginActivity();
				} else {
					HashMap<String, String> properties = new HashMap<String, String>();
					properties.put("errorMsg", message);
					StatisticsUtil.recordEvent("find_pwd_username_fail", properties);
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
		loginHelper.login(10000, username, password, NetworkUtil.getHardInfo());
	}
}
