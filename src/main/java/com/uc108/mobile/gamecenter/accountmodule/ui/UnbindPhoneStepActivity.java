/*
 * Runs the second step of unbinding the bound phone. It shows the masked current number, lets the
 * user request an SMS code, then submits the code to unbind. The mobile number is read once from
 * the profile in onCreate and reused by both the send request and the unbind request. A shared
 * Countdown for the unbind SMS type drives the resend button label through the OnCountdownListener
 * callbacks. If that countdown is still running for the same user when the screen opens, the
 * button starts disabled and this activity reattaches as its listener. onBackPressed reads the
 * button label to decide whether to confirm before leaving, and onDestroy detaches the listener.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnUnBindPhoneListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;

/**
 * 功能描述：解绑第二步输入手机短信验证码
 */
public class UnbindPhoneStepActivity extends BaseActivity implements OnCountdownListener {
    /**
     * The resend button's text doubles as state: it equals the get_verify_code string only when no
     * countdown is showing, and onBackPressed relies on that.
     */
    private TextView tvGetVerifyCode;
    private EditText etVerifyCode;

    /**
     * The bound number from the profile. When it is null the tip line is left as laid out, but the
     * value is still passed to the send and unbind requests.
     */
    private String mobileNum;
    /**
     * Fetched once in initVerifyCode and may be null, so every use is guarded.
     */
    private Countdown countdown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_phone);
        // Must run before initUi, which builds the tip text from this number.
        mobileNum = ProfileManager.getInstance().getUserProfile().getMobile();
        initUi();
        // Runs after initUi so that tvGetVerifyCode already exists when onGetVerifyCode disables
        // it.
        initVerifyCode();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initUi() {
        tvGetVerifyCode = (TextView) findViewById(R.id.tv_getVerifyCode);
        etVerifyCode = (EditText) findViewById(R.id.et_verifyCode);
        // The hidden form of the number is appended to the fixed prefix string. With no mobile in
        // the profile, the tip is left unchanged.
        if (mobileNum != null) {
            ((TextView)findViewById(R.id.tv_phone_tip)).setText(getString(R.string.text_phone_now_bind) + StringUtils.getHidePhone(mobileNum));
        }
    }

    private void initVerifyCode() {
        // 4: SMS task type for unbinding the phone
        countdown = Countdown.get(CommonUtilsInHall.paserSmsType(4));
        // Only a countdown that has not expired and was started by the same user ID is resumed. In
        // every other case the button keeps its enabled layout state and no listener is attached.
        if (countdown !=null && !countdown.isOverTime()
                && !countdown.isChangeOperator(ProfileManager.getInstance().getUserProfile().getUserId() + "")) {
            // Disables the button at once. From then on onCount rewrites its label on each tick,
            // and onCountDownFinished re-enables it.
            onGetVerifyCode();
            countdown.setOnCountDownListener(this);
        }
    }

    /**
     * Dispatches by view id. Any id other than these three is ignored.
     */
    public void onViewClick(View view){
        int id = view.getId();
        if (id == R.id.ibtn_back) {
            this.onBackPressed();
        } else if (id == R.id.tv_getVerifyCode) {
            getVerifyCode();
        } else if (id == R.id.btn_unbind) {
            unbindMobile();
        }
    }

    @Override
    public void onBackPressed() {
        // A label equal to the plain get-code text means no code is pending, so the screen closes
        // without asking. Any countdown label leads to the give-up dialog instead.
        if (getString(R.string.get_verify_code).equals(tvGetVerifyCode.getText().toString())) {
            finish();
        } else {
            final View contentView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
            ((TextView) contentView.findViewById(R.id.tv_text)).setText(getString(R.string.toast_in_unbind_cancel));
            // The dialog is wrapped in a CANCEL_UNBIND_PHONE DialogBean so DialogUtil decides
            // whether it may show. The dismiss listener reports back under the same type.
            DialogBean bean = new DialogBean(DialogBean.DialogType.CANCEL_UNBIND_PHONE, 5, mContext) {
                @Override
                public Dialog createDialog() {
                    return new HallAlertDialog.Builder(UnbindPhoneStepActivity.this)
                            .setCancelable(true)
                            .setContentView(contentView)
                            .setPositiveButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Giving up closes only this screen, using the stay/finish
                                    // animation pair.
                                    finish();
                                    overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                                }
                            })
                            .setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                                // Cancel only closes the dialog and leaves the user on this step.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    DialogUtil.dialogDismissDelay(DialogBean.DialogType.CANCEL_UNBIND_PHONE);
                                }
                            }).create();
                }
            };

            // If DialogUtil declines to show the dialog, the back press has no effect.
            if (DialogUtil.needShowDialog(bean)) {
                bean.showDialog();
            }
        }
    }

    private void unbindMobile() {
        // The input is trimmed, so a code made only of spaces counts as empty and no request is
        // sent.
        String verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog is not cancelable. It is dismissed in the callback on both success
        // and failure.
        mContext.showProgressDialog(getString(R.string.loading), false);
        UserMobileHelper userMobileHelper = new UserMobileHelper(this,null);
        userMobileHelper.setOnUnBindPhoneListener(new OnUnBindPhoneListener() {
            @Override
            public void onUnBindPhoneCompleted(boolean isSuccess, String result) {
                dismissProgressDialog();
                if(isSuccess){
                    Toast.makeText(mContext, "解绑手机号成功！", Toast.LENGTH_SHORT).show();

                    // On success, every activity of the unbind flow is finished through UIHelper,
                    // not only this one. On failure, the server message is shown and the user
                    // stays to retry.
                    UIHelper.finishAllUnbindPhoneActs();
                    overridePendingTransition(R.anim.activity_stay ,R.anim.activity_finsh);
                } else {
                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sends the number read in onCreate together with the trimmed code.
        userMobileHelper.unBindPhone(mobileNum,verifyCode);
    }

    private void getVerifyCode() {
        // The progress dialog stays until onSendSmsCodeCompleted dismisses it.
        mContext.showProgressDialog(getString(R.string.loading),false);

        SmsCodeSender smsCodeSender = new SmsCodeSender(this);
        smsCodeSender.setOnSendSmsCodeListener(onSendSmsCodeListener);
        // Uses the same task type 4 that initVerifyCode maps to its countdown slot. The user ID is
        // turned into a string by concatenation.
        smsCodeSender.sendSmsCode(true, 4, mobileNum,
                ProfileManager.getInstance().getUserProfile().getUserId() + "");
    }

    /**
     * Only the completion callback acts; the two start callbacks just log.
     */
    OnSendSmsCodeListener onSendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onRequestStartSendSms() {
            LogUtil.d("onRequestStartSendSms");
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.d("onBerforSendSms");
        }

        @Override
        public void onSendSmsCodeCompleted(boolean isSuccess, String msg, int lastInterval) {
            dismissProgressDialog();
            if (isSuccess){
                Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
                // Only disables the button. The countdown label itself comes later from onCount.
                onGetVerifyCode();
            } else {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void onGetVerifyCode(){
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_grey));
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setClickable(false);
    }

    @Override
    public void onCount(int count, String str) {
       // The label is the count followed by the resend suffix; for example, a count of 59 shows
       // "59" followed by text_second_resend.
       tvGetVerifyCode.setText(count + getString(R.string.text_second_resend));
    }

    @Override
    public void onCountDownFinished() {
        // Restoring the exact get_verify_code text is what lets onBackPressed treat the screen as
        // idle again.
        tvGetVerifyCode.setText(getString(R.string.get_verify_code));
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.theme_color));
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches so the shared countdown stops calling back into this destroyed activity's
        // views.
        if(countdown != null){
            countdown.setOnCountDownListener(null);
        }
    }
}
