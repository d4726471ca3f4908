/*
 * Login screen that either signs in for the first time or switches the current account, depending
 * on a boolean passed through the starting intent. A text watcher on the two fields enables the
 * login button and clears the error line. The login click sends the typed credentials through
 * HallRequestManager behind a progress dialog. On success it reports the user id with a location,
 * opens the home screen in login mode only, and closes. A receiver registered in onCreate and
 * removed in onDestroy closes the screen whenever the account is modified elsewhere.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.gamecenter.bean.UserCenter;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.request.HallLocationManager;
import com.uc108.mobile.gamecenter.request.HallRequestManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.gamecenter.util.EventUtil;

public class SwitchAccountActivity extends AbstractActivity {
    /**
     * Intent extra key: showSwitchAccountActivity writes it and initData reads it, so both must
     * use this same key.
     */
    private static String BE_LOGIN = "login";

    private TextView mTvTitle;
    private ImageButton mIbtnBack;
    private EditText mEtUsername;
    private EditText mEtPassword;
    private Button mBtnLogin;
    private TextView mTvForgetPassword;
    private TextView mTvRegister;
    private TextView mTvError;

    /**
     * True in login mode, where the title reads login, stored credentials are prefilled and
     * success opens the home screen; it is also forwarded to the register screen.
     */
    private boolean mBeLogin;
    private HallBroadcastManager.AccountModifyBroadcastReceiver mBroadcastReceiver;

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only while both fields are non-empty; the setText calls in
            // initData also pass through here, so prefilled credentials enable it at once.
            if (!TextUtils.isEmpty(mEtUsername.getText()) && !TextUtils.isEmpty(mEtPassword.getText()))
                mBtnLogin.setEnabled(true);
            else
                mBtnLogin.setEnabled(false);
            // Any edit to either field hides the last error, so a stale message never stays next
            // to changed input.
            hideError();
        }
    };

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves four views and tells them apart by reference, so each new
            // clickable view needs its own branch here.
            if (v == mBtnLogin) {
                login();
            } else if (v == mTvRegister) {
                RegisterActivity.showRegisterActivity(mContext, mBeLogin);
                EventUtil.onEvent(EventUtil.EVENT_REGISTER);
            } else if (v == mTvForgetPassword) {
                ForgetPasswordActivity.showForgetPasswordActivity(mContext);
            } else if (v == mIbtnBack) {
                finish();
            }
        }
    };

    public static void showSwitchAccountActivity(Context context, boolean beLogin) {
        Intent intent = new Intent(context, SwitchAccountActivity.class);
        intent.putExtra(BE_LOGIN, beLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.activity_switch_account);
        // initUI must run before initData, because initData writes into the views that initUI
        // looks up.
        initUI();
        initData();
        registerAccountModifyBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as this
        // screen.
        unregisterAccountModifyBroadcastReceiver();
    }

    private void unregisterAccountModifyBroadcastReceiver() {
        HallBroadcastManager.getInstance().unregiterBroadcastReceiver(mBroadcastReceiver);
    }

    private void registerAccountModifyBroadcastReceiver() {
        // Closes this screen when the account changes elsewhere, e.g. after registering from the
        // register screen.
        mBroadcastReceiver = new HallBroadcastManager.AccountModifyBroadcastReceiver(new HallBroadcastManager.AccountModifyListener() {

            @Override
            public void onAccountModify() {
                finish();
            }
        });
        HallBroadcastManager.getInstance().registerAccountModifyBroadcastReceiver(mBroadcastReceiver);
    }

    private void initData() {
        // Defaults to false when the extra is missing, giving switch mode with empty fields and
        // the layout's own title.
        mBeLogin = getIntent().getBooleanExtra(BE_LOGIN, false);
        if (mBeLogin) {
            mTvTitle.setText(R.string.login);
            if (!TextUtils.isEmpty(UserCenter.getUserName()))
                mEtUsername.setText(UserCenter.getUserName());
            if (!TextUtils.isEmpty(UserCenter.getPassword()))
                mEtPassword.setText(UserCenter.getPassword());
        }
    }

    private void initUI() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIbtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        mIbtnBack.setOnClickListener(mOnClickListener);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtUsername.addTextChangedListener(mTextWatcher);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtPassword.addTextChangedListener(mTextWatcher);
        mTvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        mTvForgetPassword.setOnClickListener(mOnClickListener);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(mOnClickListener);
        mTvRegister = (TextView) findViewById(R.id.tv_regsiter);
        mTvRegister.setOnClickListener(mOnClickListener);
        mTvError = (TextView) findViewById(R.id.tv_error);
    }

    private void login() {
        // Repeats the watcher's empty checks, so an empty field shows a message instead of sending
        // a request.
        if (TextUtils.isEmpty(mEtUsername.getText())) {
            showError(R.string.username_error);
        } else if (TextUtils.isEmpty(mEtPassword.getText())) {
            showError(R.string.password_error);
        } else {
            // The dialog is shown before the request, and each of the three callbacks below
            // dismisses it.
            CommonUtil.showProgressDialog(this, mProgressDialog, R.string.logining, false);
            HallRequestManager.getInstance().login(new HallRequestManager.LoginListener() {

                @Override
                public void onResult() {
                    // Runs after login has stored the new user, so UserCenter.getUserId returns
                    // the account just signed in.
                    recordToDtWhenLogin(UserCenter.getUserId());
                    CommonUtil.dismissProgressDialog(mProgressDialog);
                    // In switch mode the screen only closes and returns to the previous one; in
                    // login mode the home screen is opened first.
                    if (mBeLogin) {
                        HallHomeActivity.showHallHomeActivity(SwitchAccountActivity.this);
                    }
                    finish();
                    EventUtil.onEvent(EventUtil.EVENT_SWITCHACCOUNTSUCCESS);
                }

                @Override
                public void onError(VolleyError error) {
                    CommonUtil.dismissProgressDialog(mProgressDialog);
                    // Transport failures show a fixed network message, while onResultError shows
                    // the server's own text.
                    showError(R.string.network_error);
                }

                @Override
                public void onResultError(String message) {
                    showError(message);
                    CommonUtil.dismissProgressDialog(mProgressDialog);
                }
            }, mEtUsername.getText().toString(), mEtPassword.getText().toString(), TAG);
        }
    }

    /**
     * 登录成功后上报userid及定位信息
     */
    private void recordToDtWhenLogin(final int userId) {
        // The report is sent only once the location listener calls back, so a location result is
        // needed before anything is recorded.
        HallLocationManager.getInstance().getDtLocation(new HallLocationManager.HallLocationListener() {

            @Override
            public void onResult(String city, String dtLocation) {
                HallRequestManager.getInstance().recordUserWhenLogin(userId, dtLocation);
            }

        });
    }

    private void showError(String message) {
        mTvError.setText(message);
        mTvError.setVisibility(View.VISIBLE);
    }

    private void showError(int resId) {
        showError(getString(resId));
    }

    private void hideError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when errors appear.
        mTvError.setVisibility(View.INVISIBLE);
    }
}
