/*
 * Lets the signed-in user set a new password, either by confirming the old one or, for users
 * flagged as mobile-registered, without it through PasswordByHardInfo. The mobile-registered flag
 * is read once in onCreate and decides two things: whether the old-password row is hidden and
 * which request submitPassword sends. submitPassword validates the input, shows a progress dialog
 * and hands off to one of two request objects. Each request reports back through its
 * OnSetPasswordListener field, which dismisses the dialog, records a statistics event and either
 * closes the screen or toasts the returned message. Pressing the system back key asks for
 * confirmation first.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.ct108.sdk.identity.logic.PasswordByHardInfo;
import com.ct108.sdk.identity.logic.PasswordByOldPwd;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.util.HashMap;

public class ModifyPasswordActivity extends PlayAbstractActivity {
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private ImageView oldClearButton;
    private ImageView newClearButton;
    /**
     * Cached from UserData in onCreate and not refreshed, so the form mode is fixed for the life
     * of this screen.
     */
    private boolean isMobileRegUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        isMobileRegUser = UserData.getInstance().isCurrentMobileRegUser();
        bindViews();
        setListeners();
        // Hiding the row is only visual; submitPassword also checks this flag, so the empty
        // old-password field is not required.
        if (isMobileRegUser) {
            findViewById(R.id.rl_old_password).setVisibility(View.GONE);
        }
    }
    
    private void bindViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        oldClearButton = (ImageView) findViewById(R.id.iv_old_password_clear);
        newClearButton = (ImageView) findViewById(R.id.iv_new_password_clear);
    }

    private void setListeners() {
        oldPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
               // INVISIBLE rather than GONE keeps the clear icon's space in the layout while it is
               // hidden.
               oldClearButton.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
            }
        });
        
        newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                newClearButton.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
            }
        });
        
        CheckBox showOldPassword = (CheckBox) findViewById(R.id.cb_old_password_visiable);
        showOldPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the characters as typed; unchecked masks them again.
                if (isChecked) {
                    oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character.
                oldPasswordEdit.setSelection(oldPasswordEdit.getText().toString().length());
            }
        });
        
        CheckBox showNewPassword = (CheckBox) findViewById(R.id.cb_new_password_visiable);
        showNewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                
                // Same cursor reset as for the old-password field.
                newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the screen closes only if the user picks the
        // positive button, and the negative button has no listener, so it just dismisses the
        // dialog. The toolbar back button in onViewClick finishes without this prompt.
        LayoutInflater li = LayoutInflater.from(this);
        View registerShowLoginView = li.inflate(R.layout.layout_phoneregister_showlogin, null);
        TextView textTextView = (TextView) registerShowLoginView.findViewById(R.id.tv_text);
        textTextView.setText("您正在修改密码，是否放弃本次操作？");
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(mContext);
        builder.setContentView(registerShowLoginView);
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton(getString(R.string.dialog_cancel), null);
        builder.create().show();
    }

    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onViewClick(View v)
    {
        int id = v.getId();
        if (id == R.id.ibtn_back)
        {
            finish();
        } else if (id == R.id.btn_submit) {
            submitPassword();
        } else if (id == R.id.iv_old_password_clear) {
            // Clearing only empties the field; focus and the clear icon's visibility stay as they
            // were.
            oldPasswordEdit.setText("");
        } else if (id == R.id.iv_new_password_clear) {
            newPasswordEdit.setText("");
        }
        
    }

    private void submitPassword() {
        // Both values are trimmed, so surrounding spaces are neither checked nor sent.
        String oldPwd = oldPasswordEdit.getText().toString().trim();
        String newPwd = newPasswordEdit.getText().toString().trim();
        // Checks run in this order and stop at the first failure: old password present (skipped
        // for mobile-registered users), new password present, UTF-8 check on its bytes, then
        // length.
        if (!isMobileRegUser && TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(mContext, "请输入原密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (!UnicodeHelper.isUTF8(newPwd.getBytes())) {
            DialogUtil.showToast(getString(R.string.toast_tips_pwd_not_regulation), Toast.LENGTH_SHORT);
        } else if (newPwd.length() < 6 
                || newPwd.length() > 16) {
            // Reached when the trimmed new password is under 6 or over 16 Java chars: "abc12" (5)
            // or a 17-character value lands here, while lengths 6 to 16 pass.
            Toast.makeText(mContext, "密码长度应该在6到16个之间", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog stays up until a listener's onSavePwdCompleted dismisses it.
            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
            if (isMobileRegUser) {
                savePasswordByHardInfo(newPwd);
            } else {
                savePasswordByOldPwd(oldPwd, newPwd);
            }
        }
        
        
    }

    private void savePasswordByOldPwd(String oldPwd, String newPwd) {
        // The old password is set and the listener attached before Save, so the request carries
        // both and reports to oldPwdListener.
        PasswordByOldPwd psRequest = new PasswordByOldPwd(mContext, UserData.getInstance().getUserName(), newPwd);
        psRequest.setOldPwd(oldPwd);
        psRequest.setOnSetPasswordListener(oldPwdListener);
        psRequest.Save();
    }
    
    /**
     * Handles the old-password request's result. On success it logs the success event, closes the
     * screen and toasts a confirmation. On failure it records the returned text under "errorMsg",
     * toasts that same text and leaves the form open for another try.
     */
    OnSetPasswordListener oldPwdListener = new OnSetPasswordListener() {

        @Override
        public void onSavePwdCompleted(boolean result, String strResult)
        {
            DialogUtil.dismissProgressDialog(mProgressDialog);
            if(result)
            {
                StatisticsUtil.onEvent("modifypasswordsuccess");
                finish();
                Toast.makeText(mContext, "密码修改成功！", Toast.LENGTH_SHORT).show();
            }
            else
            {
                HashMap<String, String> errorMsg = new HashMap<String, String>();
                errorMsg.put("errorMsg", strResult);
                StatisticsUtil.onEventWithParams("modifypasswordfail", errorMsg);
                Toast.makeText(mContext, strResult, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStartSavePwd()
        {
            // Only logged; submitPassword has already shown the progress dialog.
            LogUtil.print("onRequestStartSavePwd");
        }
    };
    
    private void savePasswordByHardInfo(String newPwd) {
        // Unlike the old-password path, this request gets the activity itself as context and no
        // old password.
        PasswordByHardInfo psRequest = new PasswordByHardInfo(this, UserData.getInstance().getUserName(), newPwd);
        psRequest.setOnSetPasswordListener(hardInfoListener);
        psRequest.Save();
    }
    
    /**
     * Same handling as oldPwdListener, used for the mobile-registered request.
     */
    OnSetPasswordListener hardInfoListener = new OnSetPasswordListener() {

        @Override
        public void onSavePwdCompleted(boolean result, String strResult)
        {
            DialogUtil.dismissProgressDialog(mProgressDialog);
            if(result)
            {
                StatisticsUtil.onEvent("modifypasswordsuccess");
                finish();
                Toast.makeText(mContext, "密码修改成功！", Toast.LENGTH_SHORT).show();
            }
            else
            {
                HashMap<String, String> errorMsg = new HashMap<String, String>();
                errorMsg.put("errorMsg", strResult);
                StatisticsUtil.onEventWithParams("modifypasswordfail", errorMsg);
                Toast.makeText(mContext, strResult, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStartSavePwd()
        {
            LogUtil.print("onRequestStartSavePwd");
        }
    };

}
