/*
 * Creates an account from a username and a password typed twice. It keeps the register button
 * enabled only while the input is valid and checks the input again on submit. After the server
 * registers the account, the activity stores the new uid locally and reports the register
 * location. It then logs in with the credentials the server returned, reports the login location
 * and sends TAG_ACCOUNT_MODIFY so account listeners such as ProfileFragment refresh. Finally it
 * closes itself and opens the hall home screen when it was started with the login flag.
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
import com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.db.HallDbManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.request.HallLocationManager;
import com.uc108.mobile.gamecenter.request.HallRequestManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.gamecenter.util.EventUtil;

public class RegisterActivity extends AbstractActivity {
    /**
     * Intent extra key for the flag that showRegisterActivity writes and initData reads.
     */
    private static String BE_LOGIN = "login";
    private ImageButton mIbtnBack;
    private EditText mEtUsername;
    private EditText mEtPassword;
    private EditText mEtPasswordAgain;
    private Button mBtnRegister;
    private TextView mTvError;
    private boolean mBeLogin; // 是否是点击登陆按钮后跳转来的

    /**
     * Only path shown that puts the login flag in the intent; an intent without the extra reads as
     * false in initData.
     */
    public static void showRegisterActivity(Context context, boolean beLogin) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(BE_LOGIN, beLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.activity_register);
        initUI();
        initData();
    }

    private void initData() {
        mBeLogin = getIntent().getBooleanExtra(BE_LOGIN, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initUI() {
        mIbtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        mIbtnBack.setOnClickListener(mOnClickListener);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        // The same watcher is attached to all three fields, so an edit to any of them re-checks
        // the whole form.
        mEtUsername.addTextChangedListener(mTextChangeListener);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtPassword.addTextChangedListener(mTextChangeListener);
        mEtPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        mEtPasswordAgain.addTextChangedListener(mTextChangeListener);
        mBtnRegister = (Button) findViewById(R.id.btn_register);
        mBtnRegister.setOnClickListener(mOnClickListener);
        mTvError = (TextView) findViewById(R.id.tv_error);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBtnRegister) {
                register();
            } else if (v == mIbtnBack) {
                finish();
            }
        }
    };

    private TextWatcher mTextChangeListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Example: username "a", password "xy" and confirmation "xy" enable the button; a
        // confirmation of "x" or an empty username disables it. Any edit also hides a shown error.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mEtUsername.getText())
                    && !TextUtils.isEmpty(mEtPassword.getText())
                    && mEtPassword.getText().toString().equals(mEtPasswordAgain.getText().toString())) {
                mBtnRegister.setEnabled(true);
            } else {
                mBtnRegister.setEnabled(false);
            }
            hideError();
        }
    };

    /**
     * Repeats the watcher's checks, so invalid input shows an error instead of sending a request.
     * The progress dialog stays open on success, because login reuses it and closes it.
     */
    private void register() {
        String username = mEtUsername.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showError(R.string.username_error);
            return;
        }
        String password = mEtPassword.getText().toString();
        String passwordAgain = mEtPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain) || !password.equals(passwordAgain)) {
            showError(R.string.password_error);
            return;
        }
        CommonUtil.showProgressDialog(mContext, mProgressDialog, R.string.registering, true);
        HallRequestManager.getInstance().register(username, password, new HallRequestManager.RegisterListener() {

            @Override
            public void onResultError(String message) {
                showError(message);
                CommonUtil.dismissProgressDialog(mProgressDialog);
            }

            @Override
            public void onResult(int userId, String username, String password) {
                // Location reporting runs asynchronously; login starts at once without waiting for
                // it.
                recordToDtWhenRegister(userId);
                // Logs in with the username and password from the server response, not the text in
                // the fields.
                login(userId, username, password);
                EventUtil.onEvent("registersuccess");
            }

            @Override
            public void onError(VolleyError error) {
                showError(R.string.network_error);
                CommonUtil.dismissProgressDialog(mProgressDialog);
            }
        }, TAG);

    }

    private void recordToDtWhenRegister(final int userId) {
        // The uid is written to the database before the location lookup, so it is stored even if
        // the lookup never calls back. The city argument of the callback is ignored.
        HallDbManager.getInstance().addDTRecordUid(userId);
        HallLocationManager.getInstance().getDtLocation(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String city, String dtLocation) {
                HallRequestManager.getInstance().recordUserWhenRegister(userId, dtLocation);
            }
        });
    }

    private void login(final int userId, String username, String password) {
        CommonUtil.showProgressDialog(mContext, mProgressDialog, R.string.logining, false);
        HallRequestManager.getInstance().login(new HallRequestManager.LoginListener() {

            @Override
            public void onResultError(String message) {
                showError(message);
                CommonUtil.dismissProgressDialog(mProgressDialog);
            }

            @Override
            public void onResult() {
                // Order: report the location, tell account listeners to refresh, close the dialog,
                // finish this screen, then open the home screen only if the login flag was set.
                recordToDtWhenLogin(userId);
                HallBroadcastManager.getInstance().sendBroadcast(HallBroadcastManager.TAG_ACCOUNT_MODIFY);
                CommonUtil.dismissProgressDialog(mProgressDialog);
                finish();
                if (mBeLogin) {
                    UIHelper.showHallHomeActivity(mContext);
                }
            }

            @Override
            public void onError(VolleyError error) {
                showError(R.string.network_error);
                CommonUtil.dismissProgressDialog(mProgressDialog);
            }
        }, username, password, TAG);
    }

    /**
     * Same asynchronous lookup as at registration, but it reports through recordUserWhenLogin and
     * writes nothing to the database.
     */
    private void recordToDtWhenLogin(final int userId) {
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

    /**
     * Resolves the string resource and shows it through the String overload.
     */
    private void showError(int resId) {
        showError(getString(resId));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the error line keeps its space and the form does not
     * shift while typing.
     */
    private void hideError() {
        mTvError.setVisibility(View.INVISIBLE);
    }
}
