/*
 * Second step of account upgrade: the user enters an SMS code sent to the mobile number from the
 * intent, and the code is submitted to bind that number, optionally together with a secure
 * password. The code field calls bindPhone once input ends. The resend button is driven by a
 * countdown whose onCount and onCountDownFinished callbacks relabel it and re-enable it. On
 * success the flow does one of three things: it ends all upgrade screens, opens the password
 * change screen, or first returns users coming from registration to the hall home page. Back
 * navigation asks for confirmation through a cancel dialog that is shown when DialogUtil allows
 * it.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnMobileLoginListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.CodeEditView;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;

import java.util.HashMap;

/**
 * 账号升级_绑定手机号
 */
public class UpgradeAccountStep2Activity extends BaseActivity implements OnCountdownListener {
    /**
     * Number the code is sent to and bound to; read from the "mobile" extra and used for display,
     * resending and binding.
     */
    private String mobileNum;
    private TextView tvGetVerifyCode;
    private CodeEditView etVerifyCode;

    /**
     * Set on the first edit of the code field, so the start-input event is recorded only once per
     * screen.
     */
    private boolean isInputSmsCode;
    private Countdown countdown;
    private boolean isFromRegister;//是否是在注册流程中希望绑定账号
    private HallAlertDialog mCancelDialog;

    /**
     * Read from the "UpdateAccountType" extra and 0 when absent; the value 1 routes a successful
     * bind to the password change screen.
     */
    private int updateAccountType;
    /**
     * Null when the "SecurePwd" extra is absent, which makes bindPhone use the plain bind call;
     * otherwise the secure-password login call is used.
     */
    private String securePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_account_step2);

        mobileNum = getIntent().getStringExtra("mobile");
        isFromRegister = getIntent().getBooleanExtra("isfromregister", false);
        // initUi must run before initVerifyCode, because onGetVerifyCode touches tvGetVerifyCode,
        // which initUi looks up.
        initUi();
        initVerifyCode();

        EventUtil.onEvent("account_upgrade_account_step2");

        updateAccountType = getIntent().getIntExtra("UpdateAccountType", 0);
        securePwd = getIntent().getStringExtra("SecurePwd");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initUi() {
        tvGetVerifyCode = findViewById(R.id.tv_getVerifyCode);
        etVerifyCode = findViewById(R.id.et_verifyCode);

        String phoneNo = mobileNum;
        TextView tvPhon = findViewById(R.id.tv_getCodeTip);
        // Shows the number masked by hidePhoneNum rather than the full value.
        tvPhon.setText("已发送至手机" + CommonUtilsInHall.hidePhoneNum(phoneNo));

        etVerifyCode.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String code) {
                // onViewClick handles no confirm button, so the code view reporting input complete
                // is what submits the code.
                bindPhone();
            }

            @Override
            public void afterTextChanged(String s) {
                // Any edit hides the error tip that a failed bind shows.
                findViewById(R.id.tv_bindphone_tips).setVisibility(View.INVISIBLE);
                if (!isInputSmsCode) {
                    isInputSmsCode = true;
                    //统计开始输入验证码
                    BasicEventUtil.onPoint(EventType.REGISTER_PAGE_BIND_PHONE_START_INPUT_CODE);
                }
            }
        });
    }

    private void initVerifyCode() {
        // Uses the same SMS type 16 that getVerifyCode sends with, so an earlier countdown for
        // this flow can be found.
        int currentSmsType = CommonUtilsInHall.paserSmsType(16);
        countdown = Countdown.get(currentSmsType);
        // A countdown is reused only if it is still running and was started for this same number;
        // the button is then disabled and this screen listens for ticks. Otherwise the button
        // stays enabled for a fresh request.
        if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(mobileNum)) {
            onGetVerifyCode();
            countdown.setOnCountDownListener(this);
        }
    }

    /**
     * Replaces the default back behaviour: the screen closes only when the user picks the give-up
     * button in the dialog.
     */
    @Override
    public void onBackPressed() {
        DialogBean bean = new DialogBean(DialogBean.DialogType.CANCEL_BIND_PHONE, 5, mContext) {
            @Override
            public Dialog createDialog() {
                View contentView = LayoutInflater.from(UpgradeAccountStep2Activity.this).inflate(R.layout.layout_phoneregister_showlogin, null);
                TextView tvMsg = contentView.findViewById(R.id.tv_text);
                tvMsg.setText(getString(R.string.toast_in_bind_cancel));
                mCancelDialog = new HallAlertDialog.Builder(mContext)
                        .setContentView(contentView)
                        .setPositiveButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                            @Override
                            public void onTouchOutside() {
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Reports the dismissal of this dialog type to DialogUtil.
                                DialogUtil.dialogDismissDelay(DialogType.CANCEL_BIND_PHONE);
                            }
                        })
                        .create();
                mCancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back inside the dialog just closes it and is consumed, so it does not
                        // reach onBackPressed again.
                        if (KeyEvent.KEYCODE_BACK == keyCode) {
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                return mCancelDialog;
            }
        };
        // The dialog is built and shown only when needShowDialog accepts the bean; otherwise back
        // does nothing.
        if (DialogUtil.needShowDialog(bean)) {
            bean.showDialog();
        }

    }

    /**
     * Click handler for views in the layout; the back button goes through the same confirmation as
     * the system back key.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_back) {
            onBackPressed();
        } else if (id == R.id.tv_getVerifyCode) {
            getVerifyCode();
        }
    }

    private void bindPhone() {
        String verifyNum = etVerifyCode.getText().toString().trim();
        // The completion callback dismisses this progress dialog first, whatever the outcome.
        showProgressDialog(getString(R.string.userdata_submiting), false);
        UserMobileHelper helper = new UserMobileHelper();
        // The listener is attached before the request below starts, so the result has a receiver.
        helper.setOnMobileLoginListener(new OnMobileLoginListener() {
            @Override
            public void OnMobileCompleted(boolean successed, String msg, HashMap<String, Object> stringObjectHashMap) {
                dismissProgressDialog();
                LogUtil.e("OnBindPhoneCompleted: successed:" + successed + " msg:" + msg);
                if (successed) {
                    BasicEventUtil.onPoint(EventType.REGISTER_PAGE_BIND_PHONE_VERIFY_SUCCESS);
                    ToastUtils.showToastNoRepeat(R.string.toast_bind_account_success);
                    // The local broadcast lets task-state listeners refresh, and is sent only
                    // while user task time is active.
                    if (ApiManager.getHallApi().getIsInUserTaskTime()) {
                        Intent intent = new Intent();
                        intent.setAction("ACTION_TASK_STATE_CHANGED");
                        BroadcastManager.getInstance().sendLocalBroadcast(intent);
                    }
                    //做绑定手机任务时直接结束
                    if (AccountConfigUtils.getInstance().isDoBindMobileTask()) {
                        //完成后清除所有界面
                        UIHelper.finishAllUpgradeAccountActs();
                        return;
                    }
                    // Routing after success: bind-task mode has already returned above; type 1
                    // opens the password change screen; otherwise registration users go to the
                    // home page. Every branch ends by finishing all upgrade screens.
                    if (1 == updateAccountType) {
                        Intent intent = new Intent(mContext, ModifyPwdByMobileActivity.class);
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                        //完成后清除所有界面
                        UIHelper.finishAllUpgradeAccountActs();
                    } else {
                        if (isFromRegister) {
                            UIHelper.showHallHomeActivity(mContext);
                        }
                        //完成后清除所有界面
                        UIHelper.finishAllUpgradeAccountActs();
                    }
                } else {
                    BasicEventUtil.onPoint(EventType.REGISTER_PAGE_BIND_PHONE_VERIFY_FAILED);
                    // Failure keeps the user on this screen. The code view shows its error state,
                    // and msg appears both as a toast and in the tip, which the next edit hides
                    // again.
                    etVerifyCode.verifyCodeError();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("errorMsg", msg);
                    EventUtil.onEventCustom("account_upgrade_account_fail", map);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    findViewById(R.id.tv_bindphone_tips).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_bindphone_tips)).setText(msg);
                }
            }
        });
        // securePwd decides which request is made; both send the number and the trimmed code.
        if (securePwd == null) {
            //绑定手机号
            helper.openMobileLogin(mobileNum, verifyNum);
        } else {
            //密保登录
            helper.openMobileLoginBySecurePwd(mobileNum, verifyNum, securePwd);
        }
    }

    //获取验证码
    private void getVerifyCode() {
        // onSendSmsCodeCompleted dismisses this progress dialog, whatever the outcome.
        mContext.showProgressDialog(getString(R.string.loading), false);
        SmsCodeSender sender = new SmsCodeSender(this);
        sender.setOnSendSmsCodeListener(onSendSmsCodeListener);
        // Requests a code for mobileNum with type 16 and the current user id as a string; the
        // result arrives in onSendSmsCodeListener.
        sender.sendSmsCode(true, 16, mobileNum,
                "" + ProfileManager.getInstance().getUserProfile().getUserId());
    }

    OnSendSmsCodeListener onSendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onSendSmsCodeCompleted(boolean successed, String msg, int smsType) {
            dismissProgressDialog();
            if (successed) {
                Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
                // On success the button is only disabled here; its label and its re-enabling come
                // from the countdown callbacks.
                onGetVerifyCode();
            } else {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.d("onRequestStartSendSms");
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.d("onBerforSendSms");
        }
    };

    /**
     * Puts the resend button in its waiting state: grey text, no background, not clickable.
     * onCountDownFinished reverses each of these.
     */
    private void onGetVerifyCode() {
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_grey));
        tvGetVerifyCode.setBackgroundResource(0);
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setClickable(false);
    }

    /**
     * 验证码时间开始倒计时回调
     */
    @Override
    public void onCount(int time, String timerTitle) {
        // The label shows the remaining time; for example, time 42 gives 重新发送(42).
        tvGetVerifyCode.setText("重新发送(" + time + ")");
    }

    /**
     * 验证码时间结束回调
     */
    @Override
    public void onCountDownFinished() {
        tvGetVerifyCode.setText("重新发送");
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.theme_color));
        tvGetVerifyCode.setBackgroundResource(R.drawable.shape_border_pressed);
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so later countdown ticks do not update the views of this destroyed
        // screen.
        if (countdown != null) {
            countdown.setOnCountDownListener(null);
        }
    }
}
