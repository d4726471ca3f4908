/*
 * Asks for the account's secure password, verifies it with the SDK's SecurePwd, and on success
 * passes it on to UpgradeAccountStep1Activity. The UpdateAccountType extra read in onCreate
 * defaults to 0 when absent and is forwarded unchanged, and the verified password travels as the
 * SecurePwd extra. Clicks arrive through onViewClick, which runs a local empty check before the
 * SDK check.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ct108.sdk.identity.logic.SecurePwd;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.accountmodule.R;

/**
 * 验证安全密码
 *
 */
public class VerifySecurePwdActivity extends BaseActivity {
    private EditText etSecurePwd;
    private ImageView ivSecurePwdClear;
    /**
     * Copied from the launching intent and only forwarded to the next screen.
     */
    private int updateAccountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_secure_pwd);
        initUi();
        initListener();
        updateAccountType = getIntent().getIntExtra("UpdateAccountType", 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initUi() {
        etSecurePwd = (EditText) findViewById(R.id.et_secure_pwd);
        ivSecurePwdClear = (ImageView) findViewById(R.id.iv_secure_pwd_clear);
        // Hidden at start because the field begins empty; the text watcher shows it once text is
        // entered.
        ivSecurePwdClear.setVisibility(View.INVISIBLE);
    }

    private void initListener() {
        etSecurePwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivSecurePwdClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
        } else if (id == R.id.btn_next_step) {
            verifySecurePwd();
        } else if (id == R.id.iv_secure_pwd_clear) {
            etSecurePwd.setText("");
        }
    }

    /**
     * Trims first, so input made only of spaces counts as empty and never reaches the SDK; the
     * trimmed value is what gets verified and forwarded.
     */
    private void verifySecurePwd() {
        String securePwd = etSecurePwd.getText().toString().trim();
        if (TextUtils.isEmpty(securePwd)) {
            ToastUtils.showToastNoRepeat(R.string.toast_please_input_secure_pwd);
            return;
        }
        verifySecurePwd(securePwd);
    }

    private void verifySecurePwd(final String securePwd) {
        showProgressDialog(getString(R.string.userdata_submiting), false);
        SecurePwd sp = new SecurePwd();
        sp.checkSecurePwd(securePwd, new SecurePwd.SecurePwdListener() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                Intent intent = new Intent(mContext, UpgradeAccountStep1Activity.class);
                intent.putExtra("UpdateAccountType", updateAccountType);
                intent.putExtra("SecurePwd", securePwd);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                // Finishing after starting step 1 means going back from step 1 skips this screen.
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                dismissProgressDialog();
                // Closes the dialog and shows the SDK's message; the typed password stays in the
                // field for another try.
                ToastUtils.showToastNoRepeat(errorMessage);
            }
        });
    }
}
