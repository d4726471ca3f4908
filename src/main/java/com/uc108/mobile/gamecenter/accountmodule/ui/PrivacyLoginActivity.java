/*
 * Runs the first login screen, where every entry is routed through one click handler. Tapping the
 * privacy text toggles the agreement box, and feedback opens without agreement. Every other entry
 * needs the box ticked. The two phone entries open phone login and the ID entry opens user-name
 * login. WeChat and QQ go through thirdLogin, which checks the way is supported and then runs an
 * SDK login whose listener opens the hall home and closes the login screens on success.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.databinding.ActivityPrivacyLoginBinding;

import java.util.HashMap;

/**
 * First screen of a fresh install: has the privacy agreement confirmed (the hall's privacy
 * dialog and start-up checks) and offers the ways to sign in once the box is ticked.
 */
public class PrivacyLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Way ids passed both to the support check and to the SDK login, so each must be an id both
     * calls accept.
     */
    private static final int LOGIN_WAY_QQ = 1;
    private static final int LOGIN_WAY_WEIXIN = 11;

    private ActivityPrivacyLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.oneClickLoginTv.setOnClickListener(this);
        binding.smsLoginTv.setOnClickListener(this);
        binding.privacyTv.setOnClickListener(this);
        binding.thirdCl.idLoginIv.setOnClickListener(this);
        binding.thirdCl.wxLoginIv.setOnClickListener(this);
        binding.thirdCl.qqLoginIv.setOnClickListener(this);
        binding.thirdCl.feedbackTv.setOnClickListener(this);
        // Runs after all listeners are wired, handing this activity to the hall API's privacy and
        // SDK set-up with a null second argument.
        ApiManager.getHallApi().initPrivacyAndSdk(this, null);
    }

    @Override
    public void onClick(View v) {
        // The privacy text acts as a second toggle for the box and returns before the agreement
        // check, so it works while unticked.
        if (v == binding.privacyTv) {
            binding.checkbox.setChecked(!binding.checkbox.isChecked());
            return;
        }
        // Feedback also returns early, so it stays reachable without agreeing.
        if (v == binding.thirdCl.feedbackTv) {
            UIHelper.showFeedbackByWebActivity(this);
            return;
        }
        // Gate for every remaining view; the tap stops here with a toast until the box is ticked.
        if (!binding.checkbox.isChecked()) {
            ToastUtils.showToastNoRepeat(R.string.tips_agree_privacy_first);
            return;
        }
        // One-click and SMS entries open the same phone login step-one screen.
        if (v == binding.oneClickLoginTv || v == binding.smsLoginTv) {
            UIHelper.showPhoneLoginStep1Activity(this);
        } else if (v == binding.thirdCl.idLoginIv) {
            startActivity(new Intent(this, UserNameLoginActivity.class));
        } else if (v == binding.thirdCl.wxLoginIv) {
            thirdLogin(LOGIN_WAY_WEIXIN, R.string.toast_tips_uninstasll_weixin);
        } else if (v == binding.thirdCl.qqLoginIv) {
            thirdLogin(LOGIN_WAY_QQ, R.string.toast_tips_uninstasll_qq);
        }
    }

    /**
     * The tip shown when unsupported is the caller's string resource, so WeChat and QQ each get
     * their own message.
     */
    private void thirdLogin(int way, int notInstalledTip) {
        if (!ThirdLoginHelper.isThirdLoginWaySupported(this, way)) {
            ToastUtils.showToastNoRepeat(notInstalledTip);
            return;
        }
        final UserLoginHelper loginHelper = new UserLoginHelper(this);
        loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int errCode, String msg, HashMap<String, Object> extendInfo) {
                // Zero is success: show the home screen, close every login activity, then this
                // one. Any other code only toasts the SDK message and keeps the screen open.
                if (errCode == 0) {
                    UIHelper.showHallHomeActivity(PrivacyLoginActivity.this);
                    UIHelper.finishAllLoginActivity();
                    finish();
                } else {
                    ToastUtils.showToastNoRepeat(msg);
                }
            }
        });
        // The result arrives only through the listener, which is why it is set before this call.
        loginHelper.login(10000, CommonUtilsInHall.getSdkLoginExtInfo(), way);
    }
}
