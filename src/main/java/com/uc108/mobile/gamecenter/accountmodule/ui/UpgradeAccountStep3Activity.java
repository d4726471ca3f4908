/*
 * Third step of account upgrade, where the user may set a nickname and upload an avatar before
 * leaving the flow. Intent data and stored avatar data decide which inputs are shown. A text
 * watcher and the upload callback together decide whether the submit button is enabled. Submitting
 * an empty name leaves the flow; otherwise the name is checked locally and then sent to the
 * server, and on success every upgrade screen is finished. Back, skip and success all leave
 * through finishAllUpgradeAccountActs rather than returning to the previous step.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.avatarUploader.AvatarUploader;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.accountmodule.R;

import java.util.HashMap;

/**
 * 账号升级_用户资料
 */
public class UpgradeAccountStep3Activity extends BaseActivity {

    private EditText usernameEt;
    private LinearLayout nicknameLL;
    private TextView nicknameTv;
    Button submitBtn;
    /**
     * Becomes true after a successful upload, and then keeps submit enabled even when the name
     * field is empty.
     */
    Boolean uploadAvatar = false;
    /**
     * Last text the watcher saw; it is compared with new text so the same value is not handled
     * twice.
     */
    private String lastInputString = "";

    /**
     * Writes the text back into the field with the cursor at its end, unless the text equals
     * lastInputString or is empty.
     */
    private void renderEditeText(Editable s) {
        if (s == null) {
            return;
        }
        String newCaulate = s.toString();
        if (lastInputString.equals(newCaulate)) {
            return;
        } else if (!TextUtils.isEmpty(newCaulate)) {
            usernameEt.setText(newCaulate);
            usernameEt.setSelection(newCaulate.length());
        }
    }

    //输入框输入变化的时候改变提交按钮的颜色和是否可点击
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (lastInputString == null) {
                lastInputString = "";
            }
            // lastInputString is updated before renderEditeText runs, so any setText there
            // re-enters this watcher with an equal string and ends without looping.
            if (!lastInputString.equals(s.toString())) {
                lastInputString = s.toString();
                renderEditeText(s);
            }
            // Submit needs either an uploaded avatar or a name with non-space characters; for
            // example, "   " with no avatar disables it.
            if (!uploadAvatar && TextUtils.isEmpty(s.toString().trim())) {
                //未上传头像且用户名空
                submitBtn.setEnabled(false);
                submitBtn.setClickable(false);
            } else {
                submitBtn.setEnabled(true);
                submitBtn.setClickable(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_account_step3);

        EventUtil.onEvent("account_upgrade_account_step3");

        usernameEt = (EditText) findViewById(R.id.et_username);
        submitBtn = findViewById(R.id.btn_submit);
        usernameEt.addTextChangedListener(textWatcher);
        nicknameLL = findViewById(R.id.ll_nickname);
        nicknameTv = findViewById(R.id.tv_nickname);

        // The default is -1 when the extra is missing, so the nickname inputs stay visible only
        // when the caller passes exactly 0.
        int canUpdateNickname = getIntent().getIntExtra("canUpdateNickname", -1);
        if (canUpdateNickname != 0) {
            //不能修改昵称
            usernameEt.setVisibility(View.GONE);
            findViewById(R.id.tv_username_tip).setVisibility(View.GONE);
            findViewById(R.id.ll_nickname).setVisibility(View.GONE);
        }
        ImageData avatarData = PortraitImageDataOperator.getUserAvatar(UserDataCenter.getInstance().getUserID() + "");
        // A null record or a null url counts as no avatar; any stored url hides the avatar upload
        // row.
        String avatarTicket = avatarData == null || avatarData.url == null ? "" : avatarData.url;
        if (!"".equals(avatarTicket)) {
            findViewById(R.id.rl_avatar).setVisibility(View.GONE);
        }


        // The current nickname is shown even when the input is hidden.
        nicknameTv.setText(ProfileManager.getInstance().getUserProfile().getNickName());

        // When isOnlyModifyOnce is set, the input tip shows text_tips_editnickname instead.
        if (CT108SDKManager.getInstance().getServeConfig().isOnlyModifyOnce()){
            TextView tvTip=(TextView) findViewById(R.id.tv_username_tip);
            tvTip.setText(getString(R.string.text_tips_editnickname));
        }
    }

    /**
     * Back finishes every upgrade screen, with a closing animation, instead of returning to step
     * 2.
     */
    @Override
    public void onBackPressed() {
        UIHelper.finishAllUpgradeAccountActs();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_goback) {
            EventUtil.onEvent("account_upgrade_account_jump");
            onBackPressed();
        } else if (id == R.id.ibtn_back) {
            onBackPressed();
        } else if (id == R.id.iv_avatar) {
            // The upload result arrives in the callback; failure only shows msg and leaves the
            // submit state unchanged.
            AvatarUploader.startUpload(mContext, new AvatarUploader.Callback() {
                @Override
                public void onSuccess(String url, String thumbnailUrl) {
                    findViewById(R.id.ll_avatar_none).setVisibility(View.GONE);
                    Toast.makeText(mContext, getString(R.string.toast_uploadavator_success), Toast.LENGTH_SHORT).show();
                    //解除按钮不可以点击
                    submitBtn.setClickable(true);
                    submitBtn.setEnabled(true);
                    // This flag stops the watcher from disabling submit afterwards if the name is
                    // cleared.
                    uploadAvatar = true;
                    //记录头像
                    PortraitImageDataOperator.addPortraitImageData(new ImageData(String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()), url, "", ""));
                    //显示本地头像
                    HallFrescoImageLoader.displaySmallAvatar((CtSimpleDraweView) findViewById(R.id.iv_avatar), thumbnailUrl, url);
                    // Local portrait data starts in the auditing status, and a user-info broadcast
                    // tells listeners the profile changed.
                    PortraitData portraitData = new PortraitData();
                    portraitData.portraiturl = url;
                    portraitData.userid = ProfileManager.getInstance().getUserProfile().getUserId();
                    portraitData.status = PortraitData.STATUS_AUDING;   //默认的状态是审核中状态
                    UserDataCenter.getInstance().setPortraitData(portraitData);
                    Intent intent = new Intent();
                    intent.setAction(BroadcastActions.TAG_USER_INFO_UPDATE);
                    BroadcastManager.getInstance().sendLocalBroadcast(intent);
                }

                @Override
                public void onFailure(String msg, String url) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (id == R.id.btn_submit) {
            // All spaces are removed, not just the outer ones: " a b " becomes "ab". An empty
            // result skips the nickname and leaves the flow.
            String nickname = usernameEt.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(nickname)) {
                onBackPressed();
            } else {
                modifyUsername(nickname);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast; only a name that passes all
     * of them is sent.
     */
    private void modifyUsername(final String nickname) {
        try {
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(mContext, getString(R.string.text_nickname_not_empty), Toast.LENGTH_SHORT).show();
            } else if (nickname.getBytes("GBK").length < 2 || nickname.getBytes("GBK").length > 16) {
                Toast.makeText(mContext, getString(R.string.text_nickname_length_not_regulation), Toast.LENGTH_SHORT).show();
            } else if (nickname.contains("~") || nickname.contains("@")) {
                Toast.makeText(mContext, getString(R.string.text_nickname_contain_specialchar), Toast.LENGTH_SHORT).show();
            } else if (!ByteUtil.isUTF8(nickname.getBytes())) {
                ToastUtils.showToast(getString(R.string.text_nickname_not_regulation), Toast.LENGTH_SHORT);
            } else if (nickname.equals(ProfileManager.getInstance().getUserProfile().getNickName())) {
                ToastUtils.showToast(getString(R.string.text_nickname_need_not_modify), Toast.LENGTH_SHORT);
            } else {
                mContext.showProgressDialog(getString(R.string.userdata_submiting), false);
                UserInfoHelper loginHelper = new UserInfoHelper();
                loginHelper.updateNickName(nickname, new OnModifyNicknameListener() {
                    @Override
                    public void onModifyNicknameCompleted(int errCode, String errMsg, HashMap<String, Object> hashMap) {
                        dismissProgressDialog();
                        // errCode 0 means success and ends the flow; any other code shows errMsg
                        // and keeps the user on this screen.
                        if (errCode == 0) {
                            UIHelper.finishAllUpgradeAccountActs();
                            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                        } else {
                            Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        } catch (Exception e) {
            // getBytes with a named charset can throw UnsupportedEncodingException; that and any
            // other exception here are only logged.
            e.printStackTrace();
            LogUtil.e(e.toString());
        }
    }

}
