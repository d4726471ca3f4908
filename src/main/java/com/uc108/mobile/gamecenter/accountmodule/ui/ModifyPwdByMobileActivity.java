/*
 * Lets the signed-in user set a new password by proving control of their bound phone with an SMS
 * code. onCreate reads the mobile number, user id and username from shared singletons, wires the
 * views, and resumes any unexpired resend countdown, registering this activity as its listener.
 * Tapping the code link sends an SMS through SmsCodeSender, and submitting checks the inputs
 * before handing them to PasswordByMobile, whose callbacks close the screen or show the error. The
 * code link's text also acts as state: back exits at once only while it shows the get-code label,
 * otherwise a give-up confirmation goes through the dialog queue.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.ct108.sdk.identity.logic.PasswordByMobile;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.util.HashMap;

/**
 * 通过手机端修改密码
 */
public class ModifyPwdByMobileActivity extends PlayAbstractActivity implements
        OnCountdownListener {
    private EditText passwordInput;
    private ImageView clearPasswordButton;
    private TextView getVerifyCodeView; // 获取验证码的textview
    private HallAlertDialog cancelDialog;
    private String mobile;
    /**
     * Field initializers run before onCreate, so this starts as null; initViews replaces it with
     * the masked form once mobile has been read.
     */
    private String maskedMobile = mobile; // 带**的手机号
    private EditText verifyCodeInput; // 验证码输入框

    private String username;
    private String userId;
    private Countdown countdown;

    /**
     * Receives the result of PasswordByMobile.Save(); on success the screen finishes and shows a
     * toast, on failure the error is logged as an event with its message, shown, and the progress
     * dialog opened by submitNewPassword is closed.
     */
    OnSetPasswordListener setPasswordListener = new OnSetPasswordListener() {
        @Override
        public void onSavePwdCompleted(boolean isSuccess, String errorMsg) {
            if (isSuccess) {
                StatisticsUtil.onEvent("modifypasswordbypwdsuccess");
                finish();
                Toast.makeText(mContext,
                        getString(R.string.toast_modify_psw),
                        Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("errorMsg", errorMsg);
                StatisticsUtil.onEventWithParams("modifypasswordbypwdfail", params);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                DialogUtil.dismissProgressDialog(mProgressDialog);
            }
        }

        @Override
        public void onRequestStartSavePwd() {
            LogUtil.debug("onRequestStartSavePwd");
        }
    };

    /**
     * Receives the result of requestSmsCode; the progress dialog is dismissed first so it closes
     * on both outcomes.
     */
    OnSendSmsCodeListener sendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onSendSmsCodeCompleted(boolean isSuccess, String errorMsg,
                int leftMinutes) {

            DialogUtil.dismissProgressDialog(mProgressDialog);
            if (isSuccess) {
                Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
                TextView tvGetVerifyCode = (TextView) findViewById(R.id.tvGetVerifyCode);
                // Tells the user which masked number the code went to, replacing the "bound phone"
                // label set in initViews.
                tvGetVerifyCode.setText(getString(R.string.text_forphone) + maskedMobile +getString(R.string.text_sendmessage_pleasecheck));
                tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_gray));
                // Greys out and disables the code link so the same code cannot be requested again
                // from this state.
                disableResendButton();
            }
            else
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.debug("onRequestStartSendSms");
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.debug("onBerforSendSms");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd_by_mobile);
        // mobile and userId must be set before initViews and initCountdown, which read them for
        // masking and for the countdown operator check.
        mobile = UserData.getInstance().getMobile();
        userId = String.valueOf(UserData.getInstance().getUserId());
        username = AppProtocol.getInstance().getUserName();
        initViews();
        initCountdown();

        // Lets the dialog queue show or hide the give-up dialog later; only events of the
        // CANCEL_MODIFY_PASSWORD type act, and only once onBackPressed has built cancelDialog.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onShowDialog(DialogBean dialogBean) {
                if (dialogBean != null
                        && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_MODIFY_PASSWORD
                        && cancelDialog != null) {
                    cancelDialog.show();
                }
            }

            @Override
            public void onDismissDialog(DialogBean dialogBean) {
                if (dialogBean != null
                        && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_MODIFY_PASSWORD
                        && cancelDialog != null) {
                    cancelDialog.dismiss();
                }
            }
        };
    }

    private void initViews() {

        clearPasswordButton = (ImageView) findViewById(R.id.iv_password_clear);

        passwordInput = (EditText) findViewById(R.id.et_password);

        getVerifyCodeView = (TextView) findViewById(R.id.tv_getVerifyCode);

        verifyCodeInput = (EditText) findViewById(R.id.et_verifyCode);

        // The clear button is visible only while the password field has focus.
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPasswordButton.setVisibility(hasFocus ? View.VISIBLE
                        : View.INVISIBLE);

            }
        });

        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_password_visiable);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {

                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {

                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordInput.setSelection(passwordInput
                        .getText().toString().length()); // 切换后将EditText光标置于末尾
            }
        });
        if (mobile != null) {
            try {
                // Keeps the first three and last four of an 11-digit number, e.g. "13812345678"
                // becomes "138 **** 5678".
                maskedMobile = mobile.substring(0, 3) + " **** "
                        + mobile.substring(7, 11);
            } catch (Exception e) {
                // A number shorter than 11 characters makes substring throw; the exception is
                // printed, maskedMobile keeps its earlier value, and the label below is still set.
                e.printStackTrace();
            }
            ((TextView) findViewById(R.id.tvGetVerifyCode))
                    .setText(getString(R.string.text_phone_now_bind) + maskedMobile); // 显示已绑定手机号
        }
    }

    @Override
    public void onBackPressed() {

        // While the link still shows the get-code label, the user is treated as having nothing to
        // lose and the screen closes without asking.
        if (getString(R.string.get_verify_code).equals(
                getVerifyCodeView.getText().toString())) {
            finish();
        } else {
            View content = LayoutInflater.from(this).inflate(
                    R.layout.layout_phoneregister_showlogin, null);
            ((TextView) content.findViewById(R.id.tv_text))
                    .setText(getString(R.string.dialog_tips_in_modify_psw_giveup));
            // A new confirmation dialog is built on every back press, replacing any earlier
            // cancelDialog reference that the queue listener uses.
            cancelDialog = new HallAlertDialog.Builder(this)
                    .setCancelable(true)
                    .setContentView(content)
                    .setPositiveButton(getString(R.string.giveup),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog0,
                                                    int which) {
                                    // The queue is told the dialog was confirmed before the
                                    // activity finishes, with a stay/finish transition animation.
                                    DialogQueueUtil
                                            .notifyConfirmed(DialogBean.DialogType.CANCEL_MODIFY_PASSWORD);
                                    finish();
                                    overridePendingTransition(
                                            R.anim.activity_stay,
                                            R.anim.activity_finsh);
                                }
                            })
                    .setNegativeButton(getString(R.string.dialog_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog0,
                                                    int which) {
                                    DialogQueueUtil
                                            .notifyCancelled(DialogBean.DialogType.CANCEL_MODIFY_PASSWORD);
                                }
                            })
                    .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                        @Override
                        public void onTouchOutside() {
                            DialogQueueUtil
                                    .notifyCancelled(DialogBean.DialogType.CANCEL_MODIFY_PASSWORD);
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }).create();

            // Wraps the dialog in a queue entry of type CANCEL_MODIFY_PASSWORD with weight 5 so
            // DialogQueueUtil can order it against other dialogs.
            DialogBean dialogBean = new DialogBean(
                    DialogBean.DialogType.CANCEL_MODIFY_PASSWORD, 5, mContext);
            // The back key inside the dialog counts as a cancel: the queue is notified, the dialog
            // closed, and the event consumed so the activity's own onBackPressed does not run
            // again.
            cancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogQueueUtil
                                .notifyCancelled(DialogBean.DialogType.CANCEL_MODIFY_PASSWORD);
                        dialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }

            });
            // Shown directly only when enqueue returns true; otherwise display depends on the
            // queue listener set in onCreate.
            if (DialogQueueUtil.enqueue(dialogBean)) {
                cancelDialog.show();
            }

        }

    }

    private void initCountdown() {
        // Looks up a saved countdown for this code type; it is only resumed if it has not expired
        // and was started for the same userId.
        countdown = Countdown.get(NetworkUtil
                .getCountdownKey(13));
        if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(userId)) { // 发送的验证码未过期
            disableResendButton(); // 进入手机找回登录密码界面需要等待
            // From here onCount and onCountDownFinished drive the link's text and enabled state;
            // onDestroy removes this listener.
            countdown.setOnCountDownListener(this);
        }
    }

    /**
     * Dispatches taps by view id to back, clear, request-code and submit; any other id is ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.iv_password_clear:
                passwordInput.setText("");
                break;
            case R.id.tv_getVerifyCode:
                requestSmsCode();
                break;
            case R.id.btn_submit:
                submitNewPassword();
                break;
        }
    }

    /**
     * 提交用户输入的数据修改密码
     */
    private void submitNewPassword() {
        // Both inputs are trimmed, so surrounding spaces never count toward the code or the
        // password length.
        String verifyCode = verifyCodeInput.getText().toString().trim(); // 获取用户输入的验证码
        String password = passwordInput.getText().toString().trim(); // 获取用户输入的新密码
        // Checks run in order code, password presence, UTF-8 validity, length, and the first
        // failing one shows its message and stops.
        if (TextUtils.isEmpty(verifyCode)) { // 如果验证码输入栏为空，则提示用户请输入验证码
            Toast.makeText(mContext,
                    getString(R.string.tips_pleaseinputverifycode),
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) { // 如果密码输入栏为空，则提示用户输入密码
            Toast.makeText(mContext,
                    getString(R.string.password_hint1),
                    Toast.LENGTH_SHORT).show();
        } else if (!UnicodeHelper.isUTF8(password.getBytes())) { // 密码中非法字符
            DialogUtil.showToast(getString(R.string.toast_tips_pwd_not_regulation), Toast.LENGTH_SHORT);
        } else if (6 <= password.length() && password.length() <= 16) {
            DialogUtil.showProgressDialog(mContext, mProgressDialog,
                    getString(R.string.userdata_submiting), false);
            // The result arrives asynchronously in setPasswordListener, which also handles closing
            // the progress dialog on failure.
            PasswordByMobile passwordByMobile = new PasswordByMobile(this,
                    username, password);
            passwordByMobile.setOnSetPasswordListener(setPasswordListener);
            passwordByMobile.setUserID(userId);
            passwordByMobile.setUsername(username);
            passwordByMobile.setMobile(mobile);
            passwordByMobile.setCode(verifyCode);
            passwordByMobile.Save();

        } else {
            Toast.makeText(mContext, getString(R.string.toast_tips_pws_regulation),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 向用户手机发送验证码短信
     */
    private void requestSmsCode() {
        DialogUtil.showProgressDialog(mContext, mProgressDialog,
                getString(R.string.loading), false);
        SmsCodeSender sender = new SmsCodeSender(this);
        sender.setOnSendSmsCodeListener(sendSmsCodeListener);
        // The mobile number and user id are read fresh from the singletons here rather than from
        // the fields cached in onCreate; 13 is the same code type used for the countdown key.
        sender.sendSmsCode(true,
                13,
                UserData.getInstance().getMobile(),
                "" + AppProtocol.getInstance().getUserId()
        );

    }

    /**
     * Disables the link without changing its text, so onBackPressed keeps asking for confirmation
     * until onCountDownFinished restores the get-code label.
     */
    private void disableResendButton() {
        getVerifyCodeView.setTextColor(getResources().getColor(R.color.text_color_grey));
        getVerifyCodeView.setEnabled(false);
        getVerifyCodeView.setClickable(false);
    }

    @Override
    public void onCount(int leftSeconds, String countdownMessage) {
        // Shows the remaining seconds followed by the resend suffix, e.g. leftSeconds 45 gives
        // "45" plus text_second_resend.
        getVerifyCodeView.setText(leftSeconds
                + getString(R.string.text_second_resend));
    }

    @Override
    public void onCountDownFinished() {
        // Restoring this exact label also re-enables the direct exit path in onBackPressed, which
        // compares against it.
        getVerifyCodeView.setText(getString(R.string.get_verify_code));
        getVerifyCodeView.setTextColor(getResources().getColor(R.color.theme_color));
        getVerifyCodeView.setEnabled(true);
        getVerifyCodeView.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaching the listener stops the countdown from calling back into this activity after it
        // has been destroyed.
        if (countdown != null) {
            countdown.setOnCountDownListener(null);
        }
    }

}
