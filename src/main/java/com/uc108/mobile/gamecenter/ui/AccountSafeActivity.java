/*
 * Drives the account-security screen: the masked bound phone number, the entry to change the
 * password, the bound-phone page and the switch that enables mobile login. onResume refreshes the
 * phone text and the visibility of the mobile-login row each time the screen returns. onViewClick
 * dispatches by view id. The mobile-login path first checks the number with
 * UserTask.IsOpenMobileLoginByMobile. Depending on that answer it offers to change the phone,
 * shows a network error, or sends an SMS code and opens OpenMobileLoginActivity. One shared
 * progress dialog stays up across these asynchronous steps and is dismissed on each exit path.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.UserTask;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.accountmodule.ui.MyBindPhoneActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyPasswordActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyPhoneStep1Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyPwdByMobileActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.OpenMobileLoginActivity;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

import java.util.HashMap;

public class AccountSafeActivity extends PlayAbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no mobile is stored, the phone text keeps its layout default and getHidePhone is
        // never called.
        if (UserData.getInstance().getMobile() != null)
            ((TextView) findViewById(R.id.tv_modify_phone)).setText(UserData.getHidePhone(UserData.getInstance().getMobile()));
        // The mobile-login row appears only when a phone is bound, mobile login is not yet open
        // and AppProtocol also holds a mobile number, since that number is what the button checks.
        if (UserData.getInstance().isBindMobile() && !UserData.getInstance().isOpenMobileLogon() && !TextUtils.isEmpty(AppProtocol.getInstance().getMobile()))
            findViewById(R.id.rl_openMobileLogin).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.rl_openMobileLogin).setVisibility(View.GONE);

    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_back) {
            finish();
        } else if (id == R.id.rl_modify_password) {
            StatisticsUtil.onEvent("modifypassword");
            // Users with a bound phone change the password through the phone-based flow; everyone
            // else gets the plain password form.
            if (UserData.getInstance().isBindMobile()) {
                startActivity(new Intent(mContext, ModifyPwdByMobileActivity.class));
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            } else {
                startActivity(new Intent(mContext, ModifyPasswordActivity.class));
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        } else if (id == R.id.rl_my_bind_phone) {
            startActivity(new Intent(mContext, MyBindPhoneActivity.class));
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (id == R.id.btn_openMobileLogin) {
            // Uses AppProtocol's mobile, the same value that onResume required to be non-empty
            // before showing this button.
            checkOpenMobileLogin(AppProtocol.getInstance().getMobile());
        }

    }

    private void verifyMobileForPassword() {
        String phoneNumber = UserData.getInstance().getMobile();
        // Countdown entries are looked up by the same code, 13, that sendSmsCode receives below,
        // so a running cooldown from an earlier send is found again.
        Countdown cd = Countdown.get(NetworkUtil.getCountdownKey(13));
        // A new code is requested only when there is no countdown, it has expired, or
        // isChangeOperator reports a change for this user id; otherwise the flow opens the next
        // screen directly without sending.
        if (cd == null || cd.isOverTime() || cd.isChangeOperator(AppProtocol.getInstance().getUserId() + "")) {
            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
            SmsCodeSender sender = new SmsCodeSender(null);
            sender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
                @Override
                public void onRequestStartSendSms() {
                }

                @Override
                public void onBerforSendSms() {
                }

                @Override
                public void onSendSmsCodeCompleted(boolean isSuccess, String description, int coolDownSeconds) {
                    // The progress dialog is dismissed before branching, so it closes whether or
                    // not the send worked.
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                    if (isSuccess) {
                        startActivity(new Intent(mContext, ModifyPwdByMobileActivity.class));
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    } else
                        Toast.makeText(mContext, description, Toast.LENGTH_SHORT).show();
                }
            });
            sender.sendSmsCode(true, 13, UserData.getInstance().getMobile(), AppProtocol.getInstance().getUserId() + "");
        } else {
            startActivity(new Intent(mContext, ModifyPwdByMobileActivity.class));
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }

    private void checkOpenMobileLogin(String mobile) {
        // The progress dialog opened here stays up through verifyMobileForLogin, which dismisses
        // it on both of its paths.
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
        UserTask.IsOpenMobileLoginByMobile(mobile, new MCallBack() {

            @Override
            public void onCompleted(int statusCode, String description,
                                    HashMap<String, Object> datas) {
                // Status 0 leads to a dialog whose positive button opens the phone-change flow;
                // cancelling just closes the dialog.
                if (statusCode == 0) {
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                    new HallAlertDialog.Builder(mContext).setDescription(getString(R.string.dialog_tips_phone_bind_byother))
                            .setPositiveButton(getString(R.string.bind), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StatisticsUtil.onEvent("modifyphone");
                                    Intent intent = new Intent(mContext, ModifyPhoneStep1Activity.class);
                                    startActivity(intent);
                                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                                }
                            }).setNegativeButton(getString(R.string.dialog_cancel), null).create().show();

                } else if (getString(R.string.network_error_task).equals(description)) {
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                    Toast.makeText(mContext, description, Toast.LENGTH_SHORT).show();
                } else {
                    // Any other status continues to SMS verification with the progress dialog
                    // still showing.
                    verifyMobileForLogin();
                }
            }
        });
    }

    private void verifyMobileForLogin() {
        String phoneNumber = UserData.getInstance().getMobile();
        // Uses code 16 for both the countdown key and the SMS send, keeping this cooldown separate
        // from the password flow's code 13.
        Countdown cd = Countdown.get(NetworkUtil.getCountdownKey(16));
        // Here isChangeOperator is given the phone number, so a countdown started for a different
        // number forces a new code.
        if (cd == null || cd.isOverTime() || cd.isChangeOperator(phoneNumber)) {
            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
            SmsCodeSender sender = new SmsCodeSender(null);
            sender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
                @Override
                public void onRequestStartSendSms() {
                }

                @Override
                public void onBerforSendSms() {
                }

                @Override
                public void onSendSmsCodeCompleted(boolean isSuccess, String description, int coolDownSeconds) {
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                    if (isSuccess) {
                        startActivity(new Intent(mContext, OpenMobileLoginActivity.class));
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    } else
                        Toast.makeText(mContext, description, Toast.LENGTH_SHORT).show();
                }
            });
            sender.sendSmsCode(true, 16, UserData.getInstance().getMobile(), AppProtocol.getInstance().getUserId() + "");
        } else {
            // Needed because the dialog from checkOpenMobileLogin is still open when no SMS is
            // sent.
            DialogUtil.dismissProgressDialog(mProgressDialog);
            startActivity(new Intent(mContext, OpenMobileLoginActivity.class));
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }


}
