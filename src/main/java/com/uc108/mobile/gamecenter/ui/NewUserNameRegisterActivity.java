/*
 * Registration screen for a username and a password entered twice, which hands each action to a
 * shared RegisterHelper. onCreate takes the helper from AppSession and attaches this activity, and
 * onDestroy detaches it. Back, terms and register taps are sent as messages 1, 2 and 3 obtained
 * from the helper, while getInputText, openUri and completeRegistration are public for other
 * callers. Each field shows its clear icon only while focused, the two checkboxes toggle password
 * masking, and the username runs through a sensitive-word filter as it is typed.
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

import com.ct108.tcysdk.tools.SensitiveWord;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.EnumActivity;
import com.uc108.mobile.gamecenter.login.ActivityTracker;
import com.uc108.mobile.gamecenter.login.AppSession;
import com.uc108.mobile.gamecenter.session.RegisterHelper;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;

public class NewUserNameRegisterActivity extends PlayAbstractActivity {

    private EditText etUsername;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private ImageView ivPasswordClearAgain;
    private ImageView ivUsernameClear;
    private ImageView ivPasswordClear;

    /**
     * Last text seen by usernameWatcher; it lets the watcher skip calls where the text did not
     * change, including the one caused by its own setText.
     */
    private String lastUsername = "";

    RegisterHelper registerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_register);

        // The helper is shared through AppSession; attaching here pairs with detach in onDestroy.
        registerHelper = AppSession.getInstance().registerHelper;
        registerHelper.attach(this);

        // The screen is recorded in ActivityTracker only when a login context exists.
        if (AppSession.getInstance().loginContext != null) {
            ActivityTracker.record(EnumActivity.USER_NAME_REGISTER);
        }

        initViews();
    }

    private void initViews() {
        ivPasswordClearAgain = (ImageView) findViewById(R.id.iv_password_clear_again);
        ivPasswordClear = (ImageView) findViewById(R.id.iv_password_clear);
        etPassword = (EditText) findViewById(R.id.et_password);
        etUsername = (EditText) findViewById(R.id.et_username);
        etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        ivUsernameClear = (ImageView) findViewById(R.id.iv_username_clear);

        // Each clear icon is visible only while its field has focus; INVISIBLE keeps the icon's
        // layout space.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPasswordClear.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        etPasswordAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPasswordClearAgain.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivUsernameClear.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        CheckBox cbPasswordVisiable = (CheckBox) findViewById(R.id.cb_password_visiable);
        cbPasswordVisiable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, unchecked masks it; setSelection then
                // keeps the cursor at the end of the text.
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        });
        CheckBox cbPasswordVisiableAgain = (CheckBox) findViewById(R.id.cb_password_visiable_again);
        cbPasswordVisiableAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same toggle as above for the confirm field, again keeping the cursor at the end.
                if (isChecked) {
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPasswordAgain.setSelection(etPasswordAgain.getText().toString().length());
            }
        });
        
        etUsername.addTextChangedListener(usernameWatcher);

    }

    // 过滤用户名中的敏感词
    TextWatcher usernameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Guards the equals call below against a null lastUsername.
            if (null == lastUsername) {
                lastUsername = "";
            }
            // When the text differs, it is stored and filtered; a different non-empty result is
            // set into the field, which fires this watcher again, and the repeat stops once
            // filterInfo returns its input unchanged.
            if (!lastUsername.equals(s.toString())) {
                lastUsername = s.toString();

                String content = SensitiveWord.getInstance().filterInfo(s.toString());
                // An empty filter result never replaces the field, so text the filter would blank
                // out stays as typed.
                if (!lastUsername.equals(content) && !TextUtils.isEmpty(content)) {
                    etUsername.setText(content);
                    etUsername.setSelection(content.length());
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not call super; the helper decides what happens, the same as the back button
        // in onViewClick.
        sendMessage(registerHelper.obtainMessage(1));
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_back) {
            // 返回
            sendMessage(registerHelper.obtainMessage(1));
        } else if (id == R.id.iv_password_clear) {
            // 清空密码
            etPassword.setText("");
        } else if (id == R.id.iv_username_clear) {
            // 清空用户名
            etUsername.setText("");
        } else if (id == R.id.iv_password_clear_again) {
            // 清空密码
            etPasswordAgain.setText("");
        } else if (id == R.id.tv_service_terms) {
            // 服务条款
            sendMessage(registerHelper.obtainMessage(2));
        } else if (id == R.id.btn_register) {
            // 注册
            sendMessage(registerHelper.obtainMessage(3));
        }
    }

    // 1: 用户名, 2: 密码, 3: 确认密码
    public String getInputText(int preType) {
        String strUserName = null;
        // Before initViews runs, the fields are null and an empty string is returned for any type.
        if (null == etUsername || null == etPassword) {
            LogUtil.error("setEtContent editPwd == null || null == editTel ");
            strUserName = "";
            return strUserName;
        }

        // Each known type returns its field's text with spaces trimmed from both ends.
        if (1 == preType && null != etUsername) {
            strUserName = etUsername.getText().toString().trim();
        } else if (2 == preType && null != etUsername) {
            strUserName = etPassword.getText().toString().trim();
        } else if (3 == preType && null != etUsername) {
            strUserName = etPasswordAgain.getText().toString().trim();
        } else {
            // Unknown types log and return null, unlike the empty string above.
            LogUtil.error("getEtContent no=" + preType + "unknow!!");
            strUserName = null;
        }
        return strUserName;
    }

    public void openUri(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    public void completeRegistration() {
        // Navigates with the helper's account and the current network state, then closes every
        // login activity.
        ActivityNavigator.navigateAfterLogin(AppSession.getInstance().registerHelper.getAccount(), NetworkUtil.getNetworkState(), 0, false, false);
        finishAllLoginActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching pairs with attach in onCreate.
        registerHelper.detach();
    }

}
