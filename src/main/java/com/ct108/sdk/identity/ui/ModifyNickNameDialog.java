/*
 * Shows a modal form for changing the current user's nickname. The form is built from the
 * "ct108_modify_nickname" layout, and its views are looked up by resource name when the dialog is
 * constructed. init wires the buttons to onClick, which compares the clicked id with the stored
 * ids to close, go back to the dialog named by dialogString, clear the field, or validate and
 * submit. A submit hands the name to UserInfoHelper with this dialog as listener, and
 * onModifyNicknameCompleted later hides the loading state and either goes back or shows the error
 * inline. A static flag shared by all instances stops a second copy from opening while one is
 * visible.
 */
package com.ct108.sdk.identity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.common.Utility;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.Ct108TextChangedListener;
import com.ct108.sdk.identity.listener.OnAndroidBackKeyClickedListener;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.util.HashMap;

public class ModifyNickNameDialog extends BaseDialog implements View.OnClickListener, OnModifyNicknameListener {

	//新昵称输入框
	private EditText inputname;
	//错误提示
	private TextView errorName;
	//保存昵称按钮
	private Button saveButton;
	//View对象
	private View view;
	//清除昵称按钮
	private ImageButton buttonClear;

	/**
	 * Resource ids resolved at runtime in init; onClick matches the clicked view's id against
	 * them, so they must be set before any click arrives.
	 */
	private int Button_save ;
	private int Button_back;
	private int Button_clear;
	private int Button_shutdown_button;
	/**
	 * Static, so shared by every instance: set in show and cleared only by the dismiss listener,
	 * which close reaches through dismiss.
	 */
	private static boolean isShowing = false;//标记当前对话框是否正在显示
	/**
	 * Null until show runs and again after close, so calling close twice does nothing the second
	 * time.
	 */
	private Dialog dialog;
	
	public ModifyNickNameDialog(Context context,
			String dialogString) {
		super(context, dialogString);
		init();
	}

	/**
	 * 初始化窗口
	 */
	private void init(){
		view = LayoutInflater.from(context).inflate(
				PackageUtilsInCommon.getIdByName(context, "layout", "ct108_modify_nickname"), null);

		//保存按钮
		Button_save = PackageUtilsInCommon.getIdByName(context, "id", "save");
		saveButton = (Button) view.findViewById(Button_save);
		saveButton.setOnClickListener(this);
		//返回按钮
		Button_back = PackageUtilsInCommon.getIdByName(context, "id", "back");
		view.findViewById(Button_back).setOnClickListener(this);
		//清除昵称按钮
		Button_clear = PackageUtilsInCommon.getIdByName(context, "id", "nickname_clear");
		buttonClear = (ImageButton) view.findViewById(Button_clear);
		buttonClear.setOnClickListener(this);
		
		// INVISIBLE rather than GONE keeps the back view's space in the layout when BaseDialog
		// reports no back button.
		if(!needBackButton()) findViewByName(view, "back").setVisibility(View.INVISIBLE);
				
		final int LAYOUT_INPUTNAME = PackageUtilsInCommon.getIdByName(context, "id", "user");
		inputname = (EditText)view.findViewById(LAYOUT_INPUTNAME);

		final int LAYOUT_ERRORNAME = PackageUtilsInCommon.getIdByName(context, "id", "errorName");
		errorName = (TextView)view.findViewById(LAYOUT_ERRORNAME);

		Button_shutdown_button = PackageUtilsInCommon.getIdByName(context, "id", "shutdown_button");
		view.findViewById(Button_shutdown_button).setOnClickListener(this);
		
		// Shows the clear button only while the field has text, e.g. typing "a" reveals it and
		// emptying the field hides it again.
		inputname.addTextChangedListener(new Ct108TextChangedListener() {
			
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				if(inputname.getText().toString().equals("")){
					buttonClear.setVisibility(View.GONE);
				}else{
					buttonClear.setVisibility(View.VISIBLE);
				}

			}
		});
	}
	
	public void show() {
		if(isShowing){
			return;
		}
		isShowing = true;
		dialog = Utility.createAlertDialog(context, view);
		dialog.show();
		// Clearing the flag on dismissal rather than in close covers every way the dialog is
		// dismissed.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				isShowing = false;
			}
		});
		// With a back button, the back key closes this dialog, reopens the previous one and
		// consumes the key by returning true; otherwise it only closes and returns false.
		dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {
			@Override
			public boolean onBackKeyClicked() {
				if(needBackButton()) {
					close();
					DialogHelper.showUserDialog(dialogString);
					return true;
				}
				close();
				return false;
			}
		});
		
		// The one-change notice appears after the dialog is up, on every show, whenever the server
		// config limits the nickname to a single change.
		if (CT108SDKManager.getInstance().getServeConfig().isOnlyModifyOnce()) {
			Ct108Toast.makeText(context, "昵称只能修改一次", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		int viewid = v.getId();
		
		if (Button_shutdown_button == viewid) {// 关闭对话
			close();
		}else if (Button_back == viewid) {// 返回，显示上一个对话框
			close();
			DialogHelper.showUserDialog(dialogString);
			
		}else if(Button_save == viewid){//保存
			String username = inputname.getText().toString();
			// An empty field is rejected with the inline hint before the identity's modify flag is
			// consulted.
			if (username == null || username.equals("")) {
				showError("昵称不符合规范");
				return;
			}
			// When the identity reports the nickname can no longer be changed, the save click ends
			// here with no message.
			if(IdentityManager.getInstance().getUserIdentity().isNickNameCanModify()){
				// Both the SDK nickname rule and a UTF-8 check on the string's default-charset
				// bytes must pass; otherwise the hint is shown and nothing is sent.
				if (!StringUtils.isVaildNickName(username) || !ByteUtil.isUTF8(username.getBytes())) {
					errorName.setVisibility(View.VISIBLE);
					errorName.setText("新昵称不符合规范");
				} else {
					errorName.setVisibility(View.INVISIBLE);
					(new UserInfoHelper()).updateNickName(username,this);	
					// The request is started before the loading indicator appears;
					// onModifyNicknameCompleted hides it again.
					showLoading();
				}
			}
		}
		
		// Sits outside the chain above; because the ids differ it matches only the clear button.
		if(Button_clear == viewid){//清除昵称
			inputname.setText("");
		}
	}
	
	/**
	 * 显示上一层Dialog
	 */
	public void showBackDialog(){
		// Reopens the previous dialog only when this one uses a back button; otherwise a
		// successful save just closes.
		if(needBackButton()){
			DialogHelper.showUserDialog(dialogString);
		}
			
	}
	
	/**
	 * 错误信息提示
	 * @param ErrorMsg：错误信息
	 */
	public void showError(String ErrorMsg){
		errorName.setVisibility(View.VISIBLE);
		errorName.setText(ErrorMsg);
	}

	@Override
	public void close() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onModifyNicknameCompleted(int code, String msg,
			HashMap<String, Object> resultData) {
		hideLoading();
		// Code 0 is success; any other code keeps the form open and shows msg inline, with an
		// unknown-error text when msg is null or empty.
		if (code == 0) {
			Ct108Toast.makeText(context, "昵称修改成功", Toast.LENGTH_LONG).show();
			// The previous dialog is requested before this one is closed.
			showBackDialog();
			close();
		}else{
			if(msg == null || msg.equals("")){
				msg = "未知错误";
			}
			showError(msg);
		}	
	}
}
