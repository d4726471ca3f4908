/*
 * Login screen that serves as the view for the LoginPresenter kept in the AppSession singleton.
 * Button clicks and back presses are not handled here; they are turned into numbered action or
 * page messages built by the presenter and passed to sendMessage. Public methods read the input
 * fields, show a verification image and navigate to related screens. The presenter must already
 * exist in AppSession before onCreate, because attachView is called on it without a null check.
 */
package com.uc108.mobile.gamecenter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.EnumActivity;
import com.uc108.mobile.gamecenter.login.ActivityTracker;
import com.uc108.mobile.gamecenter.login.AppSession;
import com.uc108.mobile.gamecenter.login.LoginPresenter;
import com.uc108.mobile.basecontent.utils.LogUtil;

/**
 * 登录
 */
public class NewLoginActivity extends PlayAbstractActivity {

    LoginPresenter presenter;
    private EditText usernameEdit, passwordEdit, verifyCodeEdit;
    private ImageView usernameClearButton, passwordClearButton, verifyImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_register);
        // The presenter is shared through the session rather than created here, and attachView
        // hands it this activity.
        presenter = AppSession.getInstance().loginPresenter;
        presenter.attachView(this);
        // The LOGIN entry is recorded only when a login listener is registered on the session.
        if (AppSession.getInstance().loginListener != null) {
            ActivityTracker.record(EnumActivity.LOGIN);
        }
        initViews();
    }

    private void initViews() {
        passwordClearButton = (ImageView) findViewById(R.id.iv_password_clear);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        usernameEdit = (EditText) findViewById(R.id.et_username);
        usernameClearButton = (ImageView) findViewById(R.id.iv_username_clear);
        verifyImageView = (ImageView) findViewById(R.id.verifyImageIv);
        verifyCodeEdit = (EditText) findViewById(R.id.verifyImageCodeEt);
        // Each clear button is visible only while its field has focus; INVISIBLE keeps the
        // button's layout space, so the field does not shift.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordClearButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                usernameClearButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never closes the screen directly; it sends
        // action 1, the same message as the on-screen back button.
        sendMessage(presenter.obtainActionMessage(1));
    }

    /**
     * Dispatches by view id: back, login and pull-down send action messages 1, 2 and 3;
     * forgot-password and register send page messages 2 and 3; the two clear buttons empty their
     * fields locally.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            sendMessage(presenter.obtainActionMessage(1));
        } else if (id == R.id.loginBtn) {
            sendMessage(presenter.obtainActionMessage(2));
        } else if (id == R.id.pullDownIv) {
            sendMessage(presenter.obtainActionMessage(3));
        } else if (id == R.id.iv_password_clear) {
            passwordEdit.setText("");
        } else if (id == R.id.iv_username_clear) {
            usernameEdit.setText("");
        } else if (id == R.id.forgetPasswordTv) { //忘记密码
            sendMessage(presenter.obtainPageMessage(2));
        } else if (id == R.id.regPhoneTv) { //免费注册
            sendMessage(presenter.obtainPageMessage(3));
        }
    }

    /**
     * Field selector: 1 is the username, 2 the password and 3 the verification code. Any other
     * number, or a missing field, logs an error and returns null. The first check only logs and
     * does not return.
     */
    public String getEtContent(int no) {
        String result = null;
        if (null == usernameEdit || null == passwordEdit || null == verifyCodeEdit) {
            LogUtil.e("setEtContent editPwd == null || null == editTel ");
        }
        if (1 == no && null != usernameEdit) {
            result = usernameEdit.getText().toString();
        } else if (2 == no && null != passwordEdit) {
            result = passwordEdit.getText().toString();
        } else if (3 == no && null != verifyCodeEdit) {
            result = verifyCodeEdit.getText().toString();
        } else {
            LogUtil.e("getEtContent no=" + no + "unknow!!");
        }
        return result;
    }

    public void showVerifyImage(Bitmap bitmap) {
        // The verification container becomes visible before the bitmap is set, and nothing here
        // hides it again.
        View view = findViewById(R.id.rl_verify_image);
        view.setVisibility(View.VISIBLE);
        verifyImageView.setImageBitmap(bitmap);
    }

    public void finishToLogin() {
        // Navigation away happens first, then every login-related activity is finished, not just
        // this one.
        ActivityNavigator.leaveLogin(this);
        finishAllLoginActivity();
    }

    public void openRegister() {
        ActivityNavigator.openRegister(this);
    }

    public void openForgotPassword() {
        ActivityNavigator.openForgotPassword(this);
    }

    public void openPhoneRegister() {
        ActivityNavigator.openPhoneRegister(this);
    }
}
