/*
 * Registers an account from a username and a password typed twice, then logs in with the new
 * credentials. While the user types, the username passes through SensitiveWord filtering. The
 * register button runs submitRegistration, which validates the fields in a fixed order and stops
 * at the first problem with a toast. registerUser then starts the Register call under a progress
 * dialog, and its success callback chains into loginAfterRegister. After a successful login the
 * screen moves on and closes the login screens.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.tools.Utility;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;

import java.util.HashMap;

public class UserNameRegisterActivity extends PlayAbstractActivity {
    private EditText mEtUsername = null;
    private EditText mEtPassword = null;
    private EditText mEtPasswordAgain = null;
    private ImageView mIvUsernameClear = null;
    private ImageView mIvPasswordClear = null;
    private ImageView mIvPasswordAgainClear = null;
    /**
     * Last username text the watcher has handled. It stops the watcher from filtering the same
     * text twice, which ends the loop started when setText on the filtered text fires the watcher
     * again.
     */
    private String lastFilteredText = "";
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence string, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable string) {
            if (UserNameRegisterActivity.this.lastFilteredText == null) {
                UserNameRegisterActivity.this.lastFilteredText = "";
            }
            // Example: raw text R that filters to F is stored, and F is written into the field.
            // That fires the watcher again with F, which differs from R, so F is stored and
            // filtered again. If F filters to itself, nothing more is written. An empty filter
            // result is never written, so the raw text stays.
            if (!UserNameRegisterActivity.this.lastFilteredText.equals(string.toString())) {
                UserNameRegisterActivity.this.lastFilteredText = string.toString();
                String filterStr = SensitiveWord.getInstance().filterInfo(string.toString());
                if (!UserNameRegisterActivity.this.lastFilteredText.equals(filterStr) && !TextUtils.isEmpty(filterStr)) {
                    UserNameRegisterActivity.this.mEtUsername.setText(filterStr);
                    // Puts the cursor after the last character of the replaced text.
                    UserNameRegisterActivity.this.mEtUsername.setSelection(filterStr.length());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_username_register);
        initViews();
    }

    private void initViews() {
        this.mIvPasswordClear = (ImageView) findViewById(R.id.iv_password_clear);
        this.mEtPassword = (EditText) findViewById(R.id.et_password);
        this.mEtUsername = (EditText) findViewById(R.id.et_username);
        this.mIvUsernameClear = (ImageView) findViewById(R.id.iv_username_clear);
        this.mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each clear icon is visible only while its field has focus. 4 is View.INVISIBLE,
                // so the hidden icon keeps its space in the layout.
                UserNameRegisterActivity.this.mIvPasswordClear.setVisibility(hasFocus ? 0 : 4);
            }
        });
        this.mEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UserNameRegisterActivity.this.mIvUsernameClear.setVisibility(hasFocus ? 0 : 4);
            }
        });
        ((CheckBox) findViewById(R.id.cb_password_visiable)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it. Either way the
                // cursor is then placed at the end of the text.
                if (isChecked) {
                    UserNameRegisterActivity.this.mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    UserNameRegisterActivity.this.mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                UserNameRegisterActivity.this.mEtPassword.setSelection(UserNameRegisterActivity.this.mEtPassword.getText().toString().length());
            }
        });
        this.mEtUsername.addTextChangedListener(this.watcher);
        this.mIvPasswordAgainClear = (ImageView) findViewById(R.id.iv_password_clear_again);
        this.mEtPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        this.mEtPasswordAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UserNameRegisterActivity.this.mIvPasswordAgainClear.setVisibility(hasFocus ? 0 : 4);
            }
        });
        ((CheckBox) findViewById(R.id.cb_password_visiable_again)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UserNameRegisterActivity.this.mEtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    UserNameRegisterActivity.this.mEtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                UserNameRegisterActivity.this.mEtPasswordAgain.setSelection(UserNameRegisterActivity.this.mEtPasswordAgain.getText().toString().length());
            }
        });
    }

    /**
     * Dispatches clicks by view id. Back closes with the slide-out animation, each clear icon
     * empties its own field, the terms link opens the service terms page through an ACTION_VIEW
     * intent, and the register button submits.
     */
    public void onViewClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (vId == R.id.iv_password_clear) {
            this.mEtPassword.setText("");
        } else if (vId == R.id.iv_username_clear) {
            this.mEtUsername.setText("");
        } else if (vId == R.id.iv_password_clear_again) {
            this.mEtPasswordAgain.setText("");
        } else if (vId == R.id.tv_service_terms) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://user.gamecenter.example/serviceitem.html")));
            overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (vId == R.id.btn_register) {
            submitRegistration();
        }
    }

    private void submitRegistration() {
        // All three fields are trimmed, so leading or trailing spaces are neither validated nor
        // sent.
        String username = this.mEtUsername.getText().toString().trim();
        String password = this.mEtPassword.getText().toString().trim();
        String passwordAgain = this.mEtPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            // 0 is Toast.LENGTH_SHORT. An empty username stops here before any password check.
            Toast.makeText(this.mContext, getString(R.string.username_can_not_be_empty), 0).show();
        } else if (checkPassword(password, passwordAgain)) {
            // Checked only after the passwords pass. A username that Utility.isVaildPhonenumber
            // accepts is not registered here; the phone registration hint is shown instead.
            if (Utility.isVaildPhonenumber(username)) {
                Toast.makeText(this.mContext, getString(R.string.phone_please_user_phoneregister), 0).show();
            } else {
                registerUser(username, password);
            }
        }
    }

    /**
     * Checks run in this order, and the first failure shows its toast and returns false: empty
     * password, length outside 6 to 16, bytes failing UnicodeHelper.isUTF8, empty confirmation,
     * then a mismatch. A 5-character password is rejected for length even if the confirmation
     * differs, while one of 16 characters passes that check.
     */
    private boolean checkPassword(String password, String passwordAgain) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this.mContext, getString(R.string.password_hint1), 0).show();
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(this.mContext, getString(R.string.toast_tips_pws_regulation), 0).show();
            return false;
        } else if (!UnicodeHelper.isUTF8(password.getBytes())) {
            Toast.makeText(this.mContext, getString(R.string.toast_tips_pwd_not_regulation), 0).show();
            return false;
        } else if (TextUtils.isEmpty(passwordAgain)) {
            Toast.makeText(this.mContext, getString(R.string.password_hint3), 0).show();
            return false;
        } else if (password.equals(passwordAgain)) {
            return true;
        } else {
            Toast.makeText(this.mContext, getString(R.string.password_hint4), 0).show();
            return false;
        }
    }

    private void registerUser(String username, String password) {
        // The dialog opened here stays up across registration and the following login. Only
        // onRegisterFailed and the login callback dismiss it.
        DialogUtil.showProgressDialog(this.mContext, this.mProgressDialog, getString(R.string.userdata_submiting), false);
        Register register = new Register(this, username, password);
        register.setRegisterCompleted(new RegisterCompleted() {
            @Override
            public void onRegisterSucceed(String userName, String password) {
                // The login uses the user name and password that Register reports back, not the
                // form fields.
                UserNameRegisterActivity.this.loginAfterRegister(userName, password);
            }

            @Override
            public void onRegisterFailed(int errorcode, String msg) {
                DialogUtil.dismissProgressDialog(UserNameRegisterActivity.this.mProgressDialog);
                Toast.makeText(UserNameRegisterActivity.this.mContext, msg, 0).show();
            }

            @Override
            public void onDestroy() {
                LogUtil.debug("ondestroy");
            }
        });
        register.register();
    }

    private void loginAfterRegister(String userName, String password) {
        UserLoginHelper userLoginHelper = new UserLoginHelper(this.mContext);
        userLoginHelper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int returncode, String flag, HashMap<String, Object> hashMap) {
                DialogUtil.dismissProgressDialog(UserNameRegisterActivity.this.mProgressDialog);
                // Return code 0 means success: move on, close the login screens and confirm with a
                // toast. Any other code shows the flag text as the message.
                if (returncode == 0) {
                    ActivityNavigator.goAfterRegister(UserNameRegisterActivity.this);
                    UserNameRegisterActivity.this.finishAllLoginActivity();
                    Toast.makeText(UserNameRegisterActivity.this.mContext, UserNameRegisterActivity.this.getString(R.string.register_success), 0).show();
                    return;
                }
                Toast.makeText(UserNameRegisterActivity.this.mContext, flag, 0).show();
            }
        });
        userLoginHelper.login(10000, userName, password, NetworkUtil.getLoginExtraInfo());
    }
}
