/*
 * Lets the user change their nickname. It shows the current nickname from ProfileManager, checks
 * the typed text with a series of local rules, and only when all of them pass shows a progress
 * dialog and calls UserInfoHelper.updateNickName. The listener closes the dialog, then either
 * finishes with RESULT_OK or shows the returned message as a toast. The tip about changing the
 * nickname only once appears only when the server config says so.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.tools.PopSoftInputTools;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import java.util.HashMap;

/**
 * 新的修改昵称页面
 */
public class NewModifyNickNameActivity extends PlayAbstractActivity implements View.OnClickListener {

    private TextView nicknameText;
    private TextView errorText;
    private EditText nicknameEdit;
    private Button submitButton;
    private ImageButton backButton;
    private TextView editNumTips;

    private UserInfoHelper userInfoHelper = new UserInfoHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifynickname);
        initViews();
        bindClickListeners();
        fillUserInfo();
        focusNicknameInput();
    }

    private void focusNicknameInput() {
        // Focus and the soft keyboard are requested 500 ms after creation; the Handler is created
        // in onCreate, so the runnable runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nicknameEdit.requestFocus();
                PopSoftInputTools.PopSoftInput(nicknameEdit);
            }
        }, 500);
    }

    /**
     * 绑定监听
     */
    private void bindClickListeners() {
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * 设置当前昵称
     */
    private void fillUserInfo() {
        nicknameText.setText(ProfileManager.getInstance().getUserProfile().getNickName());
        // Otherwise the tip view keeps whatever text the layout defines.
        if (CT108SDKManager.getInstance().getServeConfig().isOnlyModifyOnce()) {
            editNumTips.setText(getString(R.string.text_tips_editnickname));
        }
    }

    private void initViews() {
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        errorText = (TextView) findViewById(R.id.tv_modifyerror);
        nicknameEdit = (EditText) findViewById(R.id.et_modifynickname);
        submitButton = (Button) findViewById(R.id.btn_submit);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        editNumTips = (TextView) findViewById(R.id.tv_editnum_tips);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            submitNickname();
        } else if (id == R.id.ibtn_back) {
            finish();
        }
    }

    /**
     * 提交修改昵称
     */
    private void submitNickname() {
        // Every ASCII space is removed before checking, so "a b" is submitted as "ab"; other
        // whitespace is kept.
        String nickname = nicknameEdit.getText().toString().replace(" ", "");
        // The checks run in order and only the first failing rule is shown; a passing submit does
        // not clear an earlier error text.
        if (TextUtils.isEmpty(nickname)) {
            errorText.setText(getString(R.string.text_nickname_not_empty));
        } else if (!UnicodeHelper.isUTF8(nickname.getBytes())) {
            errorText.setText(getString(R.string.text_nickname_not_regulation));

        } else if (!isNicknameLengthValid(nickname)) {
            errorText.setText(getString(R.string.text_nickname_length_not_regulation));
        } else if (nickname.contains("~") || nickname.contains("@")) {
            errorText.setText(getString(R.string.text_nickname_contain_specialchar));
        } else if (nickname.equals(ProfileManager.getInstance().getUserProfile().getNickName())) {
            errorText.setText(getString(R.string.text_nickname_need_not_modify));
        } else if (SensitiveWord.getInstance().hasSensitiveWord(nickname)) {//含有敏感词
            errorText.setText(getString(R.string.text_nickname_contain_sensitivity_string));
        } else {
            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
            // The result arrives in modifyNicknameListener, which also closes the progress dialog.
            userInfoHelper.updateNickName(nickname, modifyNicknameListener);
        }
    }


    /**
     * 检测昵称长度是否合法（GBK 编码 2 到 16 字节）
     */
    private boolean isNicknameLengthValid(String s) {
        // Counts bytes in GBK, where ASCII characters take one byte and Chinese characters take
        // two: "a" (1) fails, "ab" (2) passes, eight Chinese characters (16) pass and nine (18)
        // fail. If GBK encoding throws, the exception is caught and the length is accepted.
        try {
            if (s.getBytes("GBK").length < 2 || s.getBytes("GBK").length > 16) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    OnModifyNicknameListener modifyNicknameListener = new OnModifyNicknameListener() {

        @Override
        public void onModifyNicknameCompleted(int resultCode, String msg, HashMap<String, Object> extras) {
            DialogUtil.dismissDialog(mProgressDialog);
            // A result code of 0 means success: the event is logged, a toast is shown, RESULT_OK
            // tells the caller the nickname changed, and the page closes. Any other code keeps the
            // page open and shows the server's message.
            if (resultCode == 0) {
                StatisticsUtil.onEvent("event_success_myuserinfo_nickname");
                DialogUtil.showToast(getString(R.string.toast_nickname_modify_success), 0);
                setResult(RESULT_OK);
                finish();
            } else {
                DialogUtil.showToast(msg, 0);
            }
        }
    };
}
