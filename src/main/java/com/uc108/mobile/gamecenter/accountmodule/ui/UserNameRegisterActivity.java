/*
 * Collects a login name and a password typed twice, checks them locally, registers the account
 * through the SDK's Register, and then logs in with the two strings the registration returns.
 * onViewClick is the click entry point: the register button runs check, which runs checkPassword
 * and then register, and register's success callback calls login. A nickname from the hall API is
 * attached to the registration. When the server answers with either nickname error code, the same
 * callback fetches another nickname and retries, falling back to no nickname, with getNicknameNum
 * and errorNum as the shared retry counters. The progress dialog opened in register stays up
 * across retries and closes on a non-nickname failure or when login completes.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Activity;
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

import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.accountmodule.R;

import java.util.HashMap;

/**
 * 用户名注册
 *
 */
public class UserNameRegisterActivity extends BaseActivity {

    /**
     * Both this code and nickRep make onRegisterFailed fetch another nickname and retry instead of
     * showing the server's error.
     */
    private static final int NICKNAME_ERROR = 20229;
    private int nickRep = 20230;// 昵称重复

    private EditText etPassword, etPasswordAgain, etUsername;
    private ImageView ivPasswordClear, ivUsernameClear, ivPasswordClearAgain;
    /**
     * Counts retries made with a fresh nickname. register does not reset it, so the limit in
     * maxErrorNum applies across all register presses while this activity lives; once reached,
     * registration goes on without a nickname.
     */
    private int errorNum;
    private int maxErrorNum = 3;
    private String nickName;
    /**
     * Sequence number passed to getMyNickname. register resets it to 0 and pre-increments it, so
     * the first request asks for 1 and each nickname retry asks for the next number.
     */
    private int getNicknameNum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_register);
        initUi();

        // The keyboard is requested 100 ms later, after setContentView and initUi have run, rather
        // than directly inside onCreate.
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AndroidInputBoard.showInputMethod(etUsername);
            }
        }, 100);

    }

    private void initUi() {
        ivPasswordClear = (ImageView) findViewById(R.id.iv_password_clear);
        etPassword = (EditText) findViewById(R.id.et_password);
        etUsername = (EditText)findViewById(R.id.et_username);
        ivUsernameClear = (ImageView) findViewById(R.id.iv_username_clear);
        // Each clear icon shows only while its field has focus and holds text; the text watcher
        // below then updates it on every change, whatever the focus.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPasswordClear.setVisibility(hasFocus && etPassword.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivPasswordClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivUsernameClear.setVisibility(hasFocus && etUsername.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        etUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivUsernameClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_password_visiable);
        // Switches between plain and masked display; moving the selection to the end keeps the
        // cursor after the last character, since changing the transformation method can move it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        });

        etUsername.addTextChangedListener(textWatcher);

        // The repeat-password field is wired the same way as the first password field, with its
        // own clear icon and visibility checkbox.
        ivPasswordClearAgain = (ImageView) findViewById(R.id.iv_password_clear_again);
        etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        etPasswordAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPasswordClearAgain.setVisibility(hasFocus && etPasswordAgain.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        etPasswordAgain.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivPasswordClearAgain.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        CheckBox checkBoxAgain = (CheckBox) findViewById(R.id.cb_password_visiable_again);
        checkBoxAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPasswordAgain.setSelection(etPasswordAgain.getText().toString().length());
            }
        });
    }

    /**
     * Dispatches by view id; any id not listed here is ignored.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (id == R.id.iv_password_clear) {
            etPassword.setText("");
        } else if (id == R.id.iv_username_clear) {
            etUsername.setText("");
        } else if (id == R.id.iv_password_clear_again) {
            etPasswordAgain.setText("");
        } else if (id == R.id.tv_service_terms) {
            // Opens the service terms through a chooser, so the user picks the browser each time.
            Uri uri = Uri.parse("http://user.service.example/serviceitem.html");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(Intent.createChooser(it, "请选择浏览器"));
            overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (id == R.id.btn_register) {
            check();
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast: a non-empty login name, a
     * length of 4 to 16, the password pair, and finally that the name is not a phone number.
     * Inputs are trimmed first, so "  abc  " counts as 3 characters and fails the length check.
     */
    private void check() {
        String etUserameStr = etUsername.getText().toString().trim();
        String etPasswordStr = etPassword.getText().toString().trim();
        String etPasswordAgainStr = etPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(etUserameStr)) {
            Toast.makeText(mContext, getString(R.string.username_can_not_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        if(etUserameStr.length() < 4 || etUserameStr.length() > 16) {
            ToastUtils.showToast("请将登录名长度控制在4到16位", Toast.LENGTH_SHORT);
            return;
        }

        if (!checkPassword(etPasswordStr, etPasswordAgainStr)) {
            return;
        }

        // Names that look like phone numbers are turned away here with a message pointing to phone
        // registration.
        if (StringUtils.isPhoneNumber(etUserameStr)) {
            Toast.makeText(mContext, getString(R.string.phone_please_user_phoneregister), Toast.LENGTH_SHORT).show();
            return;
        }

        register(etUserameStr, etPasswordStr);
    }

    /**
     * Returns true only when the trimmed password is 6 to 16 characters, its default-charset bytes
     * pass ByteUtil.isUTF8, and the repeat field is non-empty and equal to it; each failing case
     * shows its own toast. Example: "abc12" fails on length 5 before the repeat field is looked
     * at.
     */
    private boolean checkPassword(String etPasswordStr, String etPasswordAgainStr) {
        if (TextUtils.isEmpty(etPasswordStr)) {
            Toast.makeText(mContext, getString(R.string.password_hint1), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etPasswordStr.length() < 6 || etPasswordStr.length() > 16) {
            Toast.makeText(mContext, getString(R.string.toast_tips_pws_regulation), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!ByteUtil.isUTF8(etPasswordStr.getBytes())) {
                Toast.makeText(mContext, getString(R.string.toast_tips_pwd_not_regulation), Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        if (TextUtils.isEmpty(etPasswordAgainStr)) {
            Toast.makeText(mContext, getString(R.string.password_hint3), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!etPasswordStr.equals(etPasswordAgainStr)) {
            Toast.makeText(mContext, getString(R.string.password_hint4), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Opens the progress dialog, asks the hall API for nickname number 1, and registers with it,
     * or with a null nickname when none comes back. The anonymous callback set below is reused for
     * every retry Register.
     */
    private void register(final String userName, final String password) {
        getNicknameNum = 0;
        mContext.showProgressDialog(getString(R.string.userdata_submiting), false);
        nickName = ApiManager.getHallApi().getMyNickname(++getNicknameNum);
        Register register;
        if (TextUtils.isEmpty(nickName)) {
            register = new Register(this, userName, password, null,
                    0,CommonUtilsInHall.getSdkLoginExtInfo());
            // Recorded each time registration proceeds without a nickname.
            EventUtil.onEvent("event_num_nickname_touristaddnum");
        } else {
            register = new Register(this, userName, password, nickName,
                    0,CommonUtilsInHall.getSdkLoginExtInfo());
        }
        register.setRegisterCompleted(new RegisterCompleted() {
            @Override
            public void onDestroy() {
            }

            @Override
            public void onRegisterSucceed(String userId, String sessionId) {
                // The user id and session id from registration are handed to login as its two
                // credentials.
                login(userId, sessionId);
                EventUtil.onEvent("registersuccess");
            }

            @Override
            public void onRegisterFailed(int errorCode, final String errorMessage) {
                // Trace: the first attempt with nickname 1 is rejected, so nickname 2 is fetched.
                // An empty string means retry without a nickname. Otherwise the code retries with
                // the new nickname while errorNum is below 3, and after three such retries
                // registers without one. Any other error code closes the dialog and shows the
                // server's message.
                if (errorCode == nickRep || errorCode == NICKNAME_ERROR) {
                    nickName = ApiManager.getHallApi().getMyNickname(++getNicknameNum);
                    if ("".equals(nickName)) {
                        EventUtil.onEvent("event_num_nickname_touristaddnum");
                        Register register = new Register(mContext, userName, password,
                                null, 0,CommonUtilsInHall.getSdkLoginExtInfo());
                        register.setRegisterCompleted(this);
                        register.register();
                    } else {
                        if (errorNum < maxErrorNum) {
                            errorNum++;
                            Register register = new Register(mContext, userName, password,
                                    nickName, 0,CommonUtilsInHall.getSdkLoginExtInfo());
                            register.setRegisterCompleted(this);
                            register.register();
                        } else {
                            EventUtil.onEvent("event_num_nickname_touristaddnum");
                            Register register = new Register(mContext, userName, password,
                                    null, 0,CommonUtilsInHall.getSdkLoginExtInfo());
                            register.setRegisterCompleted(this);
                            register.register();
                        }
                    }
                } else {
                    mContext.dismissProgressDialog();
                    ToastUtils.showToast(errorMessage, Toast.LENGTH_SHORT);
                }
                // Recorded on every failure, including those followed by a retry.
                EventUtil.onEvent("register_fail");
            }
        });
        register.register();
    }

    /**
     * Finishes every activity in mActivities except instances of this class, so this screen
     * remains to open the hall home.
     */
    private void finishOtherActivities() {
        for (Activity activity : mActivities) {
            if (!(activity instanceof UserNameRegisterActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Dismisses the dialog from register whatever the result. On error code 0 it clears the other
     * activities, opens the hall home, closes the login screens and toasts success; otherwise it
     * shows the SDK's message and leaves the user on this screen.
     */
    private void login(String username, String password) {
        UserLoginHelper mUserLoginHelper = new UserLoginHelper(mContext);
        mUserLoginHelper.setLoginCompleted(new OnLoginCompletedListener() {

            @Override
            public void onLoginCompleted(final int errCode, final String errMsg, final HashMap<String, Object> hst) {
                dismissProgressDialog();
                if (errCode == 0) {
                    finishOtherActivities();
                    UIHelper.showHallHomeActivity(UserNameRegisterActivity.this);
                    UIHelper.finishAllLoginActivity();
                    Toast.makeText(mContext, getString(R.string.register_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mUserLoginHelper.login(10000, username, password, CommonUtilsInHall.getSdkLoginExtInfo());
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
