/*
 * Runs the second step of unbinding the account's phone: it shows the currently bound number
 * masked, lets the user request an SMS code for it, and submits that code to unbind. A shared
 * Countdown drives the "get code" label: onCreate reattaches to one still running, onCount and
 * onCountDownFinished update and re-enable the label, and onDestroy detaches the listener. Leaving
 * while a code is pending goes through a confirmation dialog that is passed to DialogQueueUtil,
 * and the mDialogQueueListener set in onCreate shows or dismisses it when the queue reports the
 * CANCEL_UNBIND_PHONE type. userMobile is read once in onCreate and is used by both the SMS
 * request and the unbind call.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnUnBindPhoneListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

/**
 * 解绑手机号第二步
 */
public class UnbindPhoneStepActivity extends PlayAbstractActivity implements OnCountdownListener {


    /**
     * Also holds state: onBackPressed treats the idle get_verify_code label as "no code pending",
     * and any other text, such as the seconds shown by onCount, as a pending code.
     */
    private TextView getVerifyCodeText;
    private EditText verifyCodeEdit;
    /**
     * Kept after checkCountdown so onDestroy can detach this activity from it; it is null when
     * Countdown.get finds nothing.
     */
    private Countdown countdown;
    /**
     * Built anew on each back press that needs confirmation, and null before the first one; the
     * queue listener acts on whichever instance is current.
     */
    private Dialog cancelDialog;

    /**
     * May be null; then initViews sets no tip text, but the value is still passed to the SMS and
     * unbind requests.
     */
    private String userMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_phone);
        // Must be read before initViews, which uses it for the masked tip.
        userMobile = UserData.getInstance().getMobile();
        initViews();
        // Must run after initViews, because disableGetCodeButton needs getVerifyCodeText to be
        // bound.
        checkCountdown();

        // Reacts only to beans of type CANCEL_UNBIND_PHONE; other dialog types in the queue are
        // ignored here.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onShow(DialogBean dialogBean) {
                if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_UNBIND_PHONE) {
                    if (cancelDialog != null) {
                        cancelDialog.show();
                    }
                }

            }

            @Override
            public void onDismiss(DialogBean dialogBean) {
                if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.CANCEL_UNBIND_PHONE) {
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                }

            }
        };

    }

    private void initViews() {
        getVerifyCodeText = (TextView) findViewById(R.id.tv_getVerifyCode);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifyCode);
        if (userMobile != null) {
            TextView phoneTipText = (TextView) findViewById(R.id.tv_phone_tip);
            phoneTipText.setText(getString(R.string.text_phone_now_bind) + UserData.getHidePhone(userMobile));
        }
    }

    /**
     * Reattaches only when a countdown exists, has not run out, and the current user id (as a
     * string) is not a change of operator; otherwise the label stays enabled and no listener is
     * set.
     */
    private void checkCountdown() {
        countdown = Countdown.get(NetworkUtil.a(4));
        if (countdown != null && countdown != null) {
            if (!countdown.isOverTime()
                    && !countdown.isChangeOperator(AppProtocol.getInstance()
                    .getUserId() + "")) {
                disableGetCodeButton();
                countdown.setOnCountDownListener(this);
            }
        }
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            onBackPressed();
        } else if (id == R.id.tv_getVerifyCode) {
            sendSmsCode();
        } else if (id == R.id.btn_unbind) {
            unbindPhone();
        }
    }

    @Override
    public void onBackPressed() {
        // Equal to the idle text means no code is pending, so the activity closes at once; any
        // other text leads to the confirmation dialog below.
        if (getString(R.string.get_verify_code).equals(getVerifyCodeText.getText().toString())) {
            this.finish();
        } else {

            View alertDialogView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
            TextView textView = (TextView) alertDialogView.findViewById(R.id.tv_text);
            textView.setText(getString(R.string.toast_in_unbind_cancel));


            // Give up calls DialogQueueUtil.a with this type and then finishes with the exit
            // animation; cancel, an outside touch and the back key all call DialogQueueUtil.b with
            // the same type instead.
            cancelDialog = new HallAlertDialog.Builder(UnbindPhoneStepActivity.this).setCancelable(true)
                    .setContentView(alertDialogView)
                    .setPositiveButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            DialogQueueUtil.a(DialogBean.DialogType.CANCEL_UNBIND_PHONE);
                            UnbindPhoneStepActivity.this.finish();
                            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                        }
                    }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //取消
                            DialogQueueUtil.b(DialogBean.DialogType.CANCEL_UNBIND_PHONE);
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                        @Override
                        public void onTouchOutside() {
                            DialogQueueUtil.b(DialogBean.DialogType.CANCEL_UNBIND_PHONE);
                        }
                    })

                    .create();


            // Returns true so the back key is consumed here, and dismisses the dialog itself after
            // the queue call, so the dialog's default cancel handling does not also run.
            cancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //返回键
                        DialogQueueUtil.b(DialogBean.DialogType.CANCEL_UNBIND_PHONE);
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });


            // The type set here is the one the queue listener in onCreate matches against.
            DialogBean dialogBean = new DialogBean(DialogBean.DialogType.CANCEL_UNBIND_PHONE, 5, mContext);

            // Shown right away only when DialogQueueUtil.c returns true; otherwise only the
            // listener's onShow callback can show it.
            if (DialogQueueUtil.c(dialogBean)) {
                cancelDialog.show();
            }

        }
    }

    /**
     * The code is trimmed, so input of only spaces counts as empty; it then shows a toast and
     * returns before any progress dialog is opened.
     */
    private void unbindPhone() {
        String verifyCode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The progress dialog opened here is closed only in the unbind callback, on both success
        // and failure.
        DialogUtil.a(mContext, mProgressDialog, getString(R.string.loading), false);
        UserMobileHelper userMobileHelper = new UserMobileHelper(this, null);

        OnUnBindPhoneListener onUnBindPhoneListener = new OnUnBindPhoneListener() {
            @Override
            public void onUnBindPhoneCompleted(boolean result, String message) {
                DialogUtil.a(mProgressDialog);
                if (result) {
                    Toast.makeText(mContext, "解绑手机号成功！", Toast.LENGTH_SHORT).show();
                    finishAllUnbindPhoneActs();
                    overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                } else {
                    // On failure the activity stays open with the server message, so the user can
                    // correct the code and retry.
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            }
        };

        userMobileHelper.setOnUnBindPhoneListener(onUnBindPhoneListener);
        userMobileHelper.unBindPhone(userMobile, verifyCode);

    }

    /**
     * The result arrives in sendSmsCodeListener, which closes the progress dialog; the user id is
     * turned into a string the same way checkCountdown does.
     */
    private void sendSmsCode() {
        DialogUtil.a(mContext, mProgressDialog, getString(R.string.loading), false);
        SmsCodeSender codeSender = new SmsCodeSender(this);
        codeSender.setOnSendSmsCodeListener(sendSmsCodeListener);
        codeSender.sendSmsCode(true, 4, userMobile, AppProtocol.getInstance()
                .getUserId() + "");
    }

    /**
     * Created as a field initializer, so it already exists before the first click can call
     * sendSmsCode.
     */
    OnSendSmsCodeListener sendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onSendSmsCodeCompleted(boolean result, String s, int allowtime) {
            DialogUtil.a(mProgressDialog);
            if (result) {
                Toast.makeText(
                        mContext,
                        getString(R.string.toast_message_send_success),
                        Toast.LENGTH_SHORT).show();
                // A failed send leaves the label enabled so the user can ask again.
                disableGetCodeButton();
            } else {
                Toast.makeText(
                        mContext,
                        s,
                        Toast.LENGTH_SHORT).show();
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
     * Only the colour and clickability change, not the text, so onBackPressed still sees the idle
     * label until onCount rewrites it.
     */
    private void disableGetCodeButton() {
        getVerifyCodeText.setTextColor(getResources().getColor(R.color.text_color_grey));
        getVerifyCodeText.setEnabled(false);
        getVerifyCodeText.setClickable(false);
    }

    @Override
    public void onCount(int i, String s) {
        // For example, i = 42 shows "42" followed by the text_second_resend string.
        getVerifyCodeText.setText(i + getString(R.string.text_second_resend));
    }

    @Override
    public void onCountDownFinished() {
        // Puts back the idle label, which onBackPressed compares against to exit without
        // confirmation.
        getVerifyCodeText.setText(getString(R.string.get_verify_code));
        getVerifyCodeText.setTextColor(getResources().getColor(R.color.theme_color));
        getVerifyCodeText.setEnabled(true);
        getVerifyCodeText.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps later ticks from reaching this destroyed activity's views.
        if (countdown != null) {
            countdown.setOnCountDownListener(null);
        }
    }
}
