/*
 * Builds the username-and-password registration page that RegisterDialog places in its pager, and
 * checks the input before anything is sent. Views and ids are looked up by resource name at
 * runtime, and the same instance handles all clicks. A valid submit creates a RegisterPersenter
 * and passes it this object as the IRegisterDialog. That presenter's callbacks return through
 * setTextError, showRealNameDialog, showNickNameDialog and close. A name that
 * StringUtils.isPhoneNumber accepts is not registered; instead a HintDialog reports the user's
 * choice to the listener from the constructor.
 */
package com.ct108.sdk.identity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.Ct108TextChangedListener;
import com.ct108.sdk.identity.listener.OnHintDialogListener;
import com.ct108.sdk.identity.logic.RealNameHelper;
import com.ct108.sdk.identity.logic.UserInfoVerifyHelper;
import com.ct108.sdk.identity.presenter.RegisterPersenter;
import com.ct108.sdk.identity.view.IRegisterDialog;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.util.HashMap;

public class RegisterByUsernameTabView extends BaseDialog implements View.OnClickListener, IRegisterDialog, View.OnFocusChangeListener {
	private EditText eTxt_User, eTxt_Pwd;
	private View registerbyusernameLayout;
	private TextView user_protocol;
	private TextView txtView_ErrMsg;// 信息错误提示
	private CheckBox readed; // 接受服务协议复选框
	private ImageView showpasswordimg; // 显示密码
	/**
	 * Kept as fields because onClick tells views apart by comparing view.getId() against these
	 * values.
	 */
	private int id_btn_register, id_tv_protocol, readed_text, id_showpassword, id_clearusername;
	private RegisterPersenter registerPersenter;
	private ImageButton username_clear;
	/**
	 * Host dialog (the RegisterDialog). close() delegates to it, so the presenter's close
	 * dismisses the whole register window.
	 */
	private BaseDialog dialog;
	/**
	 * Given to every HintDialog created here, so the host can hide or restore its frame and react
	 * to the two buttons.
	 */
	private OnHintDialogListener hintDialogListener;

	public RegisterByUsernameTabView(Context leftActContext, BaseDialog dialog, OnHintDialogListener hintDialogListener) {
		// Passes a null dialogString; this view never uses BaseDialog's return-to-dialog
		// behaviour.
		super(leftActContext, null);
		this.dialog = dialog;
		this.hintDialogListener = hintDialogListener;
		init();
	}

	private void init() {
		// The layout is inflated without a parent; the caller gets it through getLinearLayout and
		// attaches it. Every name looked up here must exist in the host package's resources, or
		// findViewById returns null and the later casts and listener calls fail.
		registerbyusernameLayout = LayoutInflater.from(context).inflate(PackageUtilsInCommon.getIdByName(context, "layout", "ct108_register_by_user"), null);
		int id_eTxt_User = PackageUtilsInCommon.getIdByName(context, "id", "user");
		int id_eTxt_Pwd = PackageUtilsInCommon.getIdByName(context, "id", "password");

		id_btn_register = PackageUtilsInCommon.getIdByName(context, "id", "register");
		int id_txtMsg = PackageUtilsInCommon.getIdByName(context, "id", "errorRegisterText");

		int id_readed = PackageUtilsInCommon.getIdByName(context, "id", "register_checkbox");
		id_tv_protocol = PackageUtilsInCommon.getIdByName(context, "id", "user_protocol");
		id_clearusername = PackageUtilsInCommon.getIdByName(context, "id", "register_username_clear");
		eTxt_User = (EditText) registerbyusernameLayout.findViewById(id_eTxt_User);
		eTxt_Pwd = (EditText) registerbyusernameLayout.findViewById(id_eTxt_Pwd);
		txtView_ErrMsg = (TextView) registerbyusernameLayout.findViewById(id_txtMsg);
		readed = (CheckBox) registerbyusernameLayout.findViewById(id_readed);
		user_protocol = (TextView) registerbyusernameLayout.findViewById(id_tv_protocol);
		user_protocol.setOnClickListener(this);
		user_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		registerbyusernameLayout.findViewById(id_btn_register).setOnClickListener(this);
		readed_text = PackageUtilsInCommon
				.getIdByName(context, "id", "readedtext");
		View readedtxt = registerbyusernameLayout
				.findViewById(readed_text);
		// Tapping the text beside the checkbox is handled in onClick and toggles the checkbox too.
		readedtxt.setOnClickListener(this);
		id_showpassword = PackageUtilsInCommon
				.getIdByName(context, "id", "show_password");
		showpasswordimg = (ImageView) registerbyusernameLayout
				.findViewById(id_showpassword);
		showpasswordimg.setOnClickListener(this);
		username_clear = (ImageButton) registerbyusernameLayout
				.findViewById(id_clearusername);
		username_clear.setOnClickListener(this);
		// The focus listener and the text watcher both set the clear button's visibility, each by
		// its own rule.
		eTxt_User.setOnFocusChangeListener(this);
		eTxt_User.addTextChangedListener(textWatcher);

	}

	public View getLinearLayout() {
		return registerbyusernameLayout;
	}
	
	/**
	 * Shows the clear button whenever the field holds text, whether focused or not. After the
	 * clear button empties the field, this hides the button again.
	 */
	private Ct108TextChangedListener textWatcher = new Ct108TextChangedListener() {

        @Override
        public void afterTextChanged(Editable arg0) {
            if (eTxt_User.getText().toString().equals("")) {
                username_clear.setVisibility(View.GONE);
            } else {
                username_clear.setVisibility(View.VISIBLE);
            }
        }
    };
  //清空错误提示
    private void hideErrMsg() {
        txtView_ErrMsg.setText("");
    }
	//当前焦点状态
	@Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On losing focus the button is hidden even when text remains.
        if (hasFocus == true && !eTxt_User.getText().toString().equals("")) {
            username_clear.setVisibility(View.VISIBLE);
        } else {
            username_clear.setVisibility(View.GONE);
        }
    }

	@Override
	public void onClick(View view) {
		// Checks run in a fixed order and stop at the first failure, which leaves exactly one
		// message in the error text.
		if (view.getId() == id_btn_register) {
			hideErrMsg();
			// The terms checkbox is checked first; while it is unticked, no field is examined.
			if (readed.isChecked()) {
				// Both values are trimmed, so input made only of spaces counts as empty.
				String userName = eTxt_User.getText().toString().trim();
				String passworld = eTxt_Pwd.getText().toString().trim();
				if (userName.equals("")) {
					txtView_ErrMsg.setText("登录名不符合规范");
				} else if (passworld.equals("")) {
					txtView_ErrMsg.setText("密码不符合规范");
				}else {
					if(!StringUtils.isVaildName(userName) || !ByteUtil.isUTF8(userName.getBytes())) {
						txtView_ErrMsg.setText("登录名不符合规范");
					}else if(!StringUtils.isPhoneNumber(userName) && StringUtils.isPureNumber(userName)) {
						txtView_ErrMsg.setText("登录名不符合规范");
					}else if(!StringUtils.isVaildPassword(passworld) || !ByteUtil.isUTF8(passworld.getBytes())) {
						txtView_ErrMsg.setText("密码不符合规范");
					}else {
						// A phone-shaped name is never sent for registration. The hint dialog
						// offers to continue or to switch to phone registration, and the error
						// text is set as well.
						if (StringUtils.isPhoneNumber(userName)) {
							HintDialog hintDialog = new HintDialog(context, hintDialogListener);
							hintDialog
									.setContent("登录名不能为纯数字，如果您想用手机号注册，请点击去手机注册");
							hintDialog.setLeftButtonString("继续注册");
							hintDialog.setRightButtonString("去手机注册");
							hintDialog.show();
							txtView_ErrMsg.setText("登录名不能为纯数字");
						} else {
							// A new presenter is built for every valid attempt, and this view is
							// passed as its IRegisterDialog.
							showLoading();
							registerPersenter = new RegisterPersenter(context, this);
							registerPersenter.register(userName, passworld);
						} 
					}
				}
				
			} else {
				txtView_ErrMsg.setText("请阅读并接受《同城游服务条款》");
			}
		}

		else if (id_tv_protocol == view.getId()) {// 协议
			Uri uri = Uri.parse("http://user.service-portal.example/serviceitem.html");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);

		}

		else if (readed_text == view.getId()) {
			if (readed.isChecked()) {
				readed.setChecked(false);
			} else {
				readed.setChecked(true);
			}
		} else if (id_showpassword == view.getId()) {
			// The type must match masked text exactly to be unmasked; any other value, including a
			// different initial type from the layout, falls to the branch that masks it.
			if (eTxt_Pwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				eTxt_Pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				int showPasswordResId = PackageUtilsInCommon.getIdByName(context, "drawable", "ct108_password_show");
				showpasswordimg.setBackgroundDrawable(context.getResources().getDrawable(showPasswordResId));
				// Puts the cursor back at the end after the input type changes, in both branches.
				eTxt_Pwd.setSelection(eTxt_Pwd.length());
			} else {
				
				eTxt_Pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				int hidePasswordResId = PackageUtilsInCommon.getIdByName(context, "drawable", "ct108_password_hide");
				showpasswordimg.setBackgroundDrawable(context.getResources().getDrawable(hidePasswordResId));
				eTxt_Pwd.setSelection(eTxt_Pwd.length());
			}
		} else if (id_clearusername == view.getId()) {
			eTxt_User.setText("");
		}
	}

	@Override
	public void setTextError(String eText) {
		txtView_ErrMsg.setText(eText);
	}

	@Override
	public void showRealNameDialog() {
		// Flags the login as following a registration on the shared UserInfoVerifyHelper instance,
		// then starts real-name registration.
		UserInfoVerifyHelper.getInstance().setIsLoginAfterRegister(true);
		RealNameHelper.realNameRegister();
		
	}

	@Override
	public void showNickNameDialog() {
		DialogHelper.showUserDialog("DIALOG_USER_SET_NICKNAME");
	}

	@Override
	public void close() {
		dialog.close();
	}

	/**
	 * Trimmed the same way as in onClick. RegisterDialog reads it to pre-fill the phone tab.
	 */
	public String getRegisteringUserName() {
		return eTxt_User.getText().toString().trim();
	}

	private HashMap<String, Object> getDialogHashMap() {
		HashMap<String, Object> dialogHash = new HashMap<String, Object>();
		dialogHash.put("DialogString", "DIALOG_USER_REGISTER_NORMAL");
		return dialogHash;
	}
}
