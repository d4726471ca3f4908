/*
 * Lets a user reset a password with an SMS code sent to a mobile number, then signs them in with
 * the new password. onCreate reads the mobile number, user id and username from the intent extras,
 * and every later request reuses them. Tapping the code button sends an SMS through SmsCodeSender
 * and greys the button out. A Countdown found on start reports the seconds left through onCount
 * and re-enables the button in onCountDownFinished. Submitting checks the fields, saves the
 * password through PasswordByMobile and, only if that succeeds, logs in through UserLoginHelper,
 * all under one progress dialog. Back asks for confirmation in a dialog that waits its turn in the
 * app's dialog queue.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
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

import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.ct108.sdk.identity.logic.PasswordByMobile;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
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

public class FindPwdByMobileActivity extends PlayAbstractActivity implements OnCountdownListener {

    private ImageView clearPasswordButton;
    private EditText 	passwordInput;
    private TextView 	getCodeButton;
    private EditText 	verifyCodeInput;
    /**
     * Read from the intent and used for display, for the SMS request and for the save request; it
     * may be masked with '*' characters (see requestSmsCode).
     */
    private String		mobile;
    private String      username;
    /**
     * Non-null only if Countdown.get returned an instance in initCountdown; onDestroy uses the
     * null check to decide whether to detach this activity as listener.
     */
    private Countdown   countdown;
    private String		userId;
    /**
     * Rebuilt on every back press, so the queue listener below always shows or dismisses the most
     * recent confirmation dialog.
     */
    private Dialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_by_mobile);
        mobile      = getIntent().getStringExtra("mobile");
        userId      = getIntent().getStringExtra("userId");
        username    = (getIntent().getStringExtra("username"));
        initViews();
        initCountdown();
        // The dialog queue calls this to show or hide the cancel confirmation once its turn comes.
        // It ignores every other dialog type and does nothing before the first back press has
        // created cancelDialog.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onShowDialog(DialogBean dialogBean) {
                if(dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_FIND_PASSWORD) {
                    if(cancelDialog != null)
                        cancelDialog.show();
                }
            }

            @Override
            public void onDismissDialog(DialogBean dialogBean) {
                if(dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_FIND_PASSWORD) {
                    if(cancelDialog != null)
                        cancelDialog.dismiss();
                }
            }
        };
    }

    private void initViews(){
        clearPasswordButton = (ImageView) findViewById(R.id.iv_password_clear);
        passwordInput 		= (EditText) findViewById(R.id.et_password);
        getCodeButton 		= (TextView) findViewById(R.id.tv_getVerifyCode);
        verifyCodeInput 	= (EditText) findViewById(R.id.et_verifyCode);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only while the password field has focus; it stays
                // INVISIBLE, so it keeps its layout space.
                clearPasswordButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        ((CheckBox) findViewById(R.id.cb_password_visiable)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the caret back to the end of the text after the display mode changes.
                passwordInput.setSelection(passwordInput.getText().toString().length());
            }
        });
        // Groups an 11-digit number as 3-4-4, so "13812345678" becomes "138 1234 5678". A shorter
        // string makes substring throw, and the catch leaves the unformatted number in the tip.
        String mobileTempString = mobile;
        try {
            mobileTempString = mobileTempString.substring(0, 3) + " " + mobileTempString.substring(3, 7) + " " + mobileTempString.substring(7, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_getCodeTip)).setText(getString(R.string.text_forphone) + mobileTempString
                + getString(R.string.text_sendmessage_pleasecheck));
    }
    private void initCountdown() {
        // Uses the same 13 that requestSmsCode passes to sendSmsCode. The button stays locked only
        // if the countdown has not run out and isChangeOperator(userId) is false; otherwise it
        // stays clickable.
        countdown = Countdown.get(NetworkUtil.getCountdownKey(13));
        if(countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(userId)){
            disableResendButton();
            countdown.setOnCountDownListener(this);
        }
    }
    @Override
    public void onBackPressed() {
        // Builds the confirmation fresh on each press. It is shown at once only if the queue
        // accepts it, and otherwise later through onShowDialog.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
        ((TextView)view.findViewById(R.id.tv_text)).setText(R.string.findpwsbymobile);
        cancelDialog = new HallAlertDialog.Builder(this).setCancelable(true).setContentView(view)
                .setPositiveButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the confirmation to the queue before finishing, then plays the
                        // exit animation.
                        DialogQueueUtil.onDialogConfirm(DialogBean.DialogType.CANCEL_FIND_PASSWORD);
                        finish();
                        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                    }
                }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogQueueUtil.onDialogCancel(DialogBean.DialogType.CANCEL_FIND_PASSWORD);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                        DialogQueueUtil.onDialogCancel(DialogBean.DialogType.CANCEL_FIND_PASSWORD);
                    }
                }).create();
        cancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // A back key inside the dialog counts as a cancel: it notifies the queue,
                // dismisses the dialog, and returns true so the dialog does no default back
                // handling. Other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogQueueUtil.onDialogCancel(DialogBean.DialogType.CANCEL_FIND_PASSWORD);
                    dialog.dismiss();
                    consumed = true;
                }
                return consumed;
            }
        });
        // The DialogBean is created with 5 and mContext; the dialog appears here only when
        // enqueueDialog returns true.
        if(DialogQueueUtil.enqueueDialog(new DialogBean(DialogBean.DialogType.CANCEL_FIND_PASSWORD, 5, mContext))) {
            cancelDialog.show();
        }
    }

    /**
     * Routes clicks by view id; ids not listed here are ignored.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            onBackPressed();
        } else if (id == R.id.iv_password_clear) {
            passwordInput.setText("");
        } else if (id == R.id.tv_getVerifyCode) {
            requestSmsCode();
        } else if (id == R.id.btn_submit) {
            submitNewPassword();
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty code, empty password, length
     * outside 6..16 after trimming (for example, "abc12" has 5 characters and is rejected), then a
     * byte check with UnicodeHelper.isUTF8 on the platform-default encoding.
     */
    private void submitNewPassword() {
        final String verifyCode = verifyCodeInput.getText().toString().trim();
        final String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, getString(R.string.password_hint1), Toast.LENGTH_SHORT).show();
            return;
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(mContext, getString(R.string.toast_tips_pws_regulation), Toast.LENGTH_SHORT).show();
            return;
        } else if (!UnicodeHelper.isUTF8(password.getBytes())) {
            Toast.makeText(mContext, getString(R.string.toast_tips_pwd_not_regulation), Toast.LENGTH_SHORT).show();
            return;
        }

        // This progress dialog covers both the save and the following login. It is dismissed in
        // the failure branch here or in the login callback.
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
        PasswordByMobile passwordByMobileLoader = new PasswordByMobile(this,username,password);
        passwordByMobileLoader.setOnSetPasswordListener(new OnSetPasswordListener() {
            @Override
            public void onSavePwdCompleted(boolean result, String msg) {
                if (result) {
                    // The login uses the same trimmed password that was just saved, so a
                    // successful reset also signs the user in.
                    loginWithNewPassword(username, password);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("errorMsg", msg);
                    // Failures are reported to statistics under the same event name as login
                    // failures below, with the server message as errorMsg.
                    StatisticsUtil.onEvent("find_pwd_phone_fail", map);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                }
            }
            @Override
            public void onRequestStartSavePwd() {
                LogUtil.debug("onrequeststartsavepwd");
            }
        });
        // Sets the user, mobile and code before Save() starts the request; the listener above
        // receives the result.
        passwordByMobileLoader.setUserID(userId);
        passwordByMobileLoader.setUsername(username);
        passwordByMobileLoader.setMobile(mobile);
        passwordByMobileLoader.setCode(verifyCode);
        passwordByMobileLoader.Save();
    }

    private void loginWithNewPassword(String username ,final String password) {
        UserLoginHelper loader = new UserLoginHelper(mContext);
        loader.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int result, String resultTip, HashMap<String, Object> map) {
                // Dismissed first, for both success and failure.
                DialogUtil.dismissProgressDialog(mProgressDialog);
                if (result == 0) {
                    StatisticsUtil.onEvent("find_pwd_phone_success");
                    // Opens the post-login screen, then closes the open login-flow activities.
                    ActivityNavigator.openAfterLogin(FindPwdByMobileActivity.this);
                    finishAllLoginActivity();
                    Toast.makeText(mContext,getString(R.string.toast_modifypsw_and_lgoin_success), Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> statisticsMap = new HashMap<String, String>();
                    statisticsMap.put("errorMsg", resultTip);
                    StatisticsUtil.onEvent("find_pwd_phone_fail", statisticsMap);
                    Toast.makeText(mContext, resultTip, Toast.LENGTH_SHORT).show();
                }
            }
        });
        loader.login(10000, username, password, NetworkUtil.getLoginExtra());
    }

    private void requestSmsCode() {
        // This progress dialog is dismissed in onSendSmsCodeCompleted whatever the result.
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
        SmsCodeSender smscodeSender  = new SmsCodeSender(this);
        smscodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onSendSmsCodeCompleted(boolean result, String msg, int availableTime) {
                DialogUtil.dismissProgressDialog(mProgressDialog);
                if (result) {
                    Toast.makeText(mContext, getString(R.string.toast_message_send_success),Toast.LENGTH_SHORT).show();
                    // The button text is not changed here; onCount rewrites it on each tick while
                    // a countdown is running.
                    disableResendButton();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onRequestStartSendSms() {
                LogUtil.debug("onRequestStartSendSms");
            }
            @Override
            public void onBerforSendSms() {
                LogUtil.debug("onBerforSendSms");
            }
        });
        if (mobile.contains("*")) {// masked mobile number: send an empty one
            smscodeSender.sendSmsCode(false, 13, "",userId);
        } else {
            smscodeSender.sendSmsCode(false, 13, mobile ,userId);
        }
    }

    /**
     * Sets the grey colour and turns off both enabled and clickable state; onCountDownFinished
     * restores all three.
     */
    private void disableResendButton() {
        getCodeButton.setTextColor(getResources().getColor(R.color.text_color_grey));
        getCodeButton.setEnabled(false);
        getCodeButton.setClickable(false);
    }

    @Override
    public void onCount(int seconds, String userId) {
        // Shows the remaining seconds followed by a resource string, so 45 gives "45" plus
        // text_second_resend.
        getCodeButton.setText(seconds + getString(R.string.text_second_resend));
    }

    @Override
    public void onCountDownFinished() {
        getCodeButton.setText(getString(R.string.get_verify_code));
        getCodeButton.setTextColor(getResources().getColor(R.color.theme_color));
        getCodeButton.setEnabled(true);
        getCodeButton.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null){
            // Detaches this activity so the countdown stops calling into views that no longer
            // exist.
            countdown.setOnCountDownListener(null);
        }
    }
}
