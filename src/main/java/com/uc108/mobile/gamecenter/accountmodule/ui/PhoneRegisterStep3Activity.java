/*
 * Final step of phone registration: it shows the account's current nickname and lets the user
 * optionally upload an avatar and set a new nickname before going to the hall home screen. On
 * creation it finishes the other tracked activities so only this one remains. Submitting an empty
 * nickname leaves straight away, while a non-empty one passes the local checks in modifyNickname
 * and leaves only when the server accepts it. Every exit, back or submit, sends the
 * cancel-modify-nickname broadcast and calls setFirstToVersion. The submit button is enabled by
 * textWatcher when text is entered and by a successful avatar upload, which also sets uploadAvatar
 * so later empty text no longer disables it.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.accountmodule.R;

import java.util.HashMap;

public class PhoneRegisterStep3Activity extends BaseActivity {

    TextView nicknameTv;// 随机昵称

    Button submitBtn;

    /**
     * Set once an avatar upload succeeds; textWatcher then keeps submit enabled even with an empty
     * nickname.
     */
    Boolean uploadAvatar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_register_step3);
        // Runs before the views are wired, closing the earlier registration screens.
        finishOtherActivities();
        // When the identity does not allow changing the name, the input and its tip are hidden;
        // the submit path still reads the hidden field, which then holds no text, so submitting
        // just leaves.
        if (!ProfileManager.getInstance().getUserIdentity().isAllowModifyUsername()) {
            findViewById(R.id.et_username).setVisibility(View.GONE);
            findViewById(R.id.tv_username_tip).setVisibility(View.GONE);
        }
        nicknameTv = (TextView) findViewById(R.id.tv_nickname);
        submitBtn = (Button) findViewById(R.id.btn_submit);
        EditText nickname = (EditText) findViewById(R.id.et_username);
        nickname.addTextChangedListener(textWatcher);

        // Shows the nickname currently held in the SDK profile.
        nicknameTv.setText(ProfileManager.getInstance().getUserProfile().getNickName());

        // 显示修改昵称提示文本
        if (CT108SDKManager.getInstance().getServeConfig().isOnlyModifyOnce()) {
            ((TextView) findViewById(R.id.tv_username_tip)).setText(getString(R.string.text_tips_editnickname));
        }
        ApiManager.getHallApi().setFirstToVersion(false, ProfileManager.getInstance().getUserProfile().getUserId() + "");
    }

    /**
     * 
     * <li>说明：关闭上个阶段的Activity
     */
    private void finishOtherActivities() {
        // mActivities comes from BaseActivity; every entry that is not a
        // PhoneRegisterStep3Activity is finished.
        for (Activity activity : mActivities) {
            if (!(activity instanceof PhoneRegisterStep3Activity)) {
                activity.finish();
            }
        }
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back || id == R.id.tv_goback) {
            onBackPressed();
        } else if (id == R.id.iv_avatar) {
            // 换头像:上次头像，点击后，拉起头像上传的sdk，上传成功后，切换显示图标的逻辑
            AvatarUploader.startUpload(mContext, new AvatarUploader.Callback() {

                @Override
                public void onSuccess(String avatar, String mobileAvatar) {
                    // 修改显示的头像
                    findViewById(R.id.ll_avatar_none).setVisibility(View.GONE);

                    Toast.makeText(mContext, getString(R.string.toast_uploadavator_success), Toast.LENGTH_SHORT).show();
                    // Enabling submit here, together with uploadAvatar below, keeps it usable even
                    // when the nickname field is empty.
                    submitBtn.setClickable(true);
                    submitBtn.setEnabled(true);
                    uploadAvatar = true;
                    // 保存图片信息到数据库
                    PortraitImageDataOperator.addPortraitImageData(new ImageData(ProfileManager.getInstance().getUserProfile().getUserId() + "", avatar, "", ""));

                    // 设置快速显示图
                    CtSimpleDraweView avatarView = (CtSimpleDraweView) findViewById(R.id.iv_avatar);
                    // Shows the new image right away from the URLs returned by the upload.
                    HallFrescoImageLoader.displaySmallAvatar(avatarView, mobileAvatar, avatar);

                    // 更新缓存信息
                    PortraitData portraitData = new PortraitData();
                    portraitData.portraiturl = avatar;
                    portraitData.userid = ProfileManager.getInstance().getUserProfile().getUserId();
                    // The cached portrait is marked as under review, and the broadcast below lets
                    // other screens refresh their user info.
                    portraitData.status = PortraitData.STATUS_AUDING;
                    UserDataCenter.getInstance().setPortraitData(portraitData);

                    Intent intent = new Intent();
                    intent.setAction(BroadcastActions.TAG_USER_INFO_UPDATE);
                    BroadcastManager.getInstance().sendLocalBroadcast(intent);
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (id == R.id.btn_submit) {
            EditText nickname = (EditText) findViewById(R.id.et_username);
            // All spaces are removed, not just the ends, so " a b " becomes "ab"; an empty result
            // skips renaming and leaves the screen.
            String nicknameText = nickname.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(nicknameText)) {
                // 提交按钮：关闭该页面。 基本信息修改完成后结束设置向导
                sendCancelModifyNameDialogBroadcast();
                UIHelper.showHallHomeActivity(this);
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            } else {
                modifyNickname(nicknameText);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Back goes to hall home with explicit arguments, then closes this screen and sends the
        // cancel broadcast.
        UIHelper.showHallHomeActivity(this, 0, false, false);

        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        sendCancelModifyNameDialogBroadcast();
    }

    /**
     * 
     * <li>说明：昵称设置
     */
    private void modifyNickname(String nickname) {
        // The catch also covers the UnsupportedEncodingException that getBytes("GBK") may throw;
        // any exception is only logged.
        try {
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(mContext, getString(R.string.text_nickname_not_empty), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // 昵称不能小于2个字符或者大于16个字符（每个汉字为2个字符），否则
                if ((nickname.getBytes("GBK").length < 2) || (nickname.getBytes("GBK").length > 16)) {

                    Toast.makeText(mContext, getString(R.string.text_nickname_length_not_regulation), Toast.LENGTH_SHORT).show();
                    return;
                }

                // 昵称中包含特殊字符“~”或“@”
                if (nickname.contains("~") || nickname.contains("@")) {
                    Toast.makeText(mContext, getString(R.string.text_nickname_contain_specialchar), Toast.LENGTH_SHORT).show();
                    return;
                }

                // 昵称需要满足UTF-8编码
                if (!ByteUtil.isUTF8(nickname.getBytes())) {
                    ToastUtils.showToast(getString(R.string.text_nickname_not_regulation), 0);
                    return;
                }

                // An unchanged nickname gets a toast and sends no request.
                if (nickname.equals(ProfileManager.getInstance().getUserProfile().getNickName())) {
                    ToastUtils.showToast(getString(R.string.text_nickname_need_not_modify), 0);
                    return;
                }

                mContext.showProgressDialog(getString(R.string.userdata_submiting), false);
                userInfoHelper.updateNickName(nickname, new OnModifyNicknameListener() {
                    @Override
                    public void onModifyNicknameCompleted(int responseCode, String message, HashMap<String, Object> map) {
                        PhoneRegisterStep3Activity.this.dismissProgressDialog();

                        // Only response code 0 leaves the screen; otherwise the server message is
                        // shown and the user can edit and submit again.
                        if (responseCode == 0) {
                            UIHelper.showHallHomeActivity(PhoneRegisterStep3Activity.this);
                            sendCancelModifyNameDialogBroadcast();
                            finish();
                            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                        } else {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.toString());
        }
    }

    private void sendCancelModifyNameDialogBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.TAG_CANCEL_MODIFYNICKNAME_DIALOG);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
        // Same call as in onCreate, repeated on each exit.
        ApiManager.getHallApi().setFirstToVersion(false, ProfileManager.getInstance().getUserProfile().getUserId() + "");
    }

    private UserInfoHelper userInfoHelper = new UserInfoHelper();

    private String lastInputString = "";

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.d("onTextChanged");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.d("beforeTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null == lastInputString)
                lastInputString = "";

            // Submit is disabled only when no avatar has been uploaded and the trimmed input is
            // empty; any other state enables it.
            if (!uploadAvatar && TextUtils.isEmpty(s.toString().trim())) {
                    submitBtn.setEnabled(false);
                    submitBtn.setClickable(false);
            }else {
                submitBtn.setEnabled(true);
                submitBtn.setClickable(true);
            }
        }
    };

}
