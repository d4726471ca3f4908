/*
 * Screen where the user enters a username and a new password twice, then submits them through
 * HallRequestManager.retrievePassword. One TextWatcher enables the retrieve button only when the
 * username and first password are non-empty and both passwords match, and it clears the error
 * label on every edit. retrievePassword checks the same rules again before sending. Success shows
 * a toast and closes the screen. A server message or a network failure appears in the error label
 * and dismisses the progress dialog.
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
import com.uc108.mobile.gamecenter.request.HallRequestManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;

public class ForgetPasswordActivity extends AbstractActivity {
    EditText mEtUsername;
    EditText mEtPassword1;
    EditText mEtPassword2;
    Button mBtnRetrieve;
    TextView mTvError;
    Button mBtnConfirm;
    ImageButton mIbtnBack;
    
    public static void showForgetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // initUI must follow setContentView, because findViewById needs the inflated layout.
        initUI();
    }

    private void initUI(){
        mIbtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        mIbtnBack.setOnClickListener(mOnClickListener);
        
        mEtUsername = (EditText) findViewById(R.id.et_username);
        // All three fields share one watcher, so any edit re-evaluates the whole form.
        mEtUsername.addTextChangedListener(mTextWatcher);

        mEtPassword1 = (EditText) findViewById(R.id.et_password);
        mEtPassword1.addTextChangedListener(mTextWatcher);

        mEtPassword2 = (EditText) findViewById(R.id.et_password_again);
        mEtPassword2.addTextChangedListener(mTextWatcher);

        mBtnRetrieve = (Button) findViewById(R.id.btn_retrieve);
        mBtnRetrieve.setOnClickListener(mOnClickListener);

        mTvError = (TextView) findViewById(R.id.tv_error);
    }
    
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: username "u" with passwords "ab" and "ab" enables the button, while "ab"
            // and "a" disables it. Two empty passwords also disable it, because the first one must
            // be non-empty.
            if (!TextUtils.isEmpty(mEtUsername.getText()) && !TextUtils.isEmpty(mEtPassword1.getText()) && mEtPassword1.getText().toString().equals(mEtPassword2.getText().toString())) {
                mBtnRetrieve.setEnabled(true);
            } else {
                mBtnRetrieve.setEnabled(false);
            }
            // Any edit hides the message left by a previous attempt.
            hideError();
        }
    };

    /**
     * Checks the username first and the passwords second, so only the first failing rule's message
     * is shown.
     */
    private void retrievePassword() {
        String username = mEtUsername.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showError(R.string.username_error);
        } else {
            String password1 = mEtPassword1.getText().toString();
            String password2 = mEtPassword2.getText().toString();
            if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2) || !password1.equals(password2)) {
                showError(R.string.password_error);
            } else {
                // The progress dialog stays up while the request runs. TAG is passed as the
                // request tag.
                CommonUtil.showProgressDialog(mContext, mProgressDialog, R.string.retrieving_password, true);
                HallRequestManager.getInstance().retrievePassword(
                        username, 
                        password1, 
                        new HallRequestManager.RetrievePasswordListener() {
                    @Override
                    public void onResultError(String errorMsg) {
                        // The server's message is shown as sent, and the dialog is dismissed so
                        // the user can edit and retry.
                        showError(errorMsg);
                        CommonUtil.dismissProgressDialog(mProgressDialog);
                    }

                    @Override
                    public void onResult() {
                        CommonUtil.showShortToast(mContext, R.string.password_retrieved);
                        ForgetPasswordActivity.this.finish();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network failures show a fixed string instead of the Volley error's
                        // details.
                        CommonUtil.dismissProgressDialog(mProgressDialog);
                        showError(R.string.network_error);
                    }

                },
                TAG);
            }
        }
    }
    
    private void showError(String errorString) {
        mTvError.setText(errorString);
        mTvError.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves a string resource, then uses the text overload.
     */
    private void showError(int resourceId) {
        showError(getString(resourceId));
    }
    
    private void hideError() {
        // INVISIBLE rather than GONE keeps the label's space reserved, so the layout does not
        // shift when an error appears.
        mTvError.setVisibility(View.INVISIBLE);
    }

    
    
    /**
     * One listener serves the back button, which closes the screen, and the retrieve button, which
     * runs retrievePassword.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBtnConfirm) {

            } else if (v == mBtnRetrieve) {
                retrievePassword();
            }else if (v == mIbtnBack) {
                ForgetPasswordActivity.this.finish();
            }
        }
    };
    
}
