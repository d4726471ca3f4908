/*
 * Shows the signed-in user's bound phone number in masked form and opens the screens for changing
 * the number, unbinding it, turning on mobile login and resetting the password by SMS. onResume
 * refreshes the number label, and onViewClick handles the back, change-number and unbind buttons.
 * The unbind confirmation works with a shared dialog queue: showUnbindDialog asks the queue for a
 * turn, and the listener set up in onCreate later shows or dismisses that same dialog when the
 * queue reports an UNBIND_PHONE event. Before sending a code, each SMS path checks for a running
 * countdown for its code type. If one is still valid, it skips the send and goes straight to the
 * next screen. Two static helpers render a dialog's window to a bitmap and write a bitmap to a
 * file as JPEG.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.tcy.userlibrary.UserApi;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class MyBindPhoneActivity extends PlayAbstractActivity {

    /**
     * Built anew on every unbind click. The queue listener only touches it when it is non-null, so
     * queue events that arrive before the first click are ignored.
     */
    HallAlertDialog unbindTipsDialog;

    /**
     * Result handler for the open-mobile-login check. A code of 0 leads to the dialog saying the
     * number already serves another account's login, and offers the change-number screen. A
     * message equal to the network-error string only shows a toast. Any other result moves on to
     * checkOpenLoginSms, which leaves the progress dialog up because that method hides or replaces
     * it itself.
     */
    MCallBack mobileCheckCallback = new MCallBack() {


        @Override
        public void onCompleted(int hc, String s, HashMap<String, Object> hashMap) {
            LogUtil.error("onCompleted:" + hc + " s:" + s + " hashmap:" + hashMap);

            // The progress dialog is dismissed inside each branch rather than once at the top, so
            // it stays visible while the flow continues into the SMS step.
            if (hc == 0) {
                DialogUtil.dismissProgress(mProgressDialog);
                new HallAlertDialog.Builder(mContext)
                        .setDescription("该手机号已被其它账号开通登录，请更换绑定新手机号。")
                        .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                StatisticsUtil.onEvent("modifyphone");
                                Intent intent = new Intent(mContext,
                                        ModifyPhoneStep1Activity.class);
                                startActivity(intent);
                                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                            }
                        }).setNegativeButton(getString(R.string.dialog_cancel), null).create().show();


            } else if (getString(R.string.network_error_task).equals(s)) {
                DialogUtil.dismissProgress(mProgressDialog);
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            } else {
                checkOpenLoginSms();
            }
        }
    };

    /**
     * Completion handler for type-16 codes. The progress dialog is always hidden. Success opens
     * OpenMobileLoginActivity, and failure shows the returned message as a toast.
     */
    OnSendSmsCodeListener openLoginSmsListener = new OnSendSmsCodeListener() {

        @Override
        public void onBerforSendSms() {
            LogUtil.debug("onBerforSendSms");
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.debug("onRequestStartSendSms");
        }

        @Override
        public void onSendSmsCodeCompleted(boolean isSuccess, String message, int smsType) {
            DialogUtil.dismissProgress(mProgressDialog);
            if (isSuccess) {
                Intent intent = new Intent(mContext, OpenMobileLoginActivity.class);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            } else {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same flow as openLoginSmsListener, but for type-13 codes, and it leads to
     * ModifyPwdByMobileActivity.
     */
    OnSendSmsCodeListener modifyPwdSmsListener = new OnSendSmsCodeListener() {

        @Override
        public void onBerforSendSms() {
            LogUtil.debug("onBerforSendSms");
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.debug("onRequestStartSendSms");
        }

        @Override
        public void onSendSmsCodeCompleted(boolean isSuccess, String message, int smsType) {
            DialogUtil.dismissProgress(mProgressDialog);
            if (isSuccess) {
                Intent intent = new Intent(mContext, ModifyPwdByMobileActivity.class);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            } else {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bind_phone);
        // Only UNBIND_PHONE events act on unbindTipsDialog, and every other dialog type is
        // ignored. A show event arriving after an earlier refusal from requestShow is what finally
        // displays the dialog built in showUnbindDialog.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onDialogShow(DialogBean dialogbean) {
                if (dialogbean.getDialogType() != null && dialogbean.getDialogType() == DialogBean.DialogType.UNBIND_PHONE) {
                    if (unbindTipsDialog != null) {
                        unbindTipsDialog.show();
                    }
                }
            }

            @Override
            public void onDialogDismiss(DialogBean dialogbean) {
                // A null bean is dropped here before getDialogType is called on it.
                if (dialogbean == null) {
                    return;
                }
                if (dialogbean.getDialogType() == DialogBean.DialogType.UNBIND_PHONE && unbindTipsDialog != null) {
                    unbindTipsDialog.dismiss();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the change-number screen shows the new
        // number. When no mobile is stored, the label keeps whatever text the layout gives it.
        if (UserData.getInstance().getMobile() != null) {
            ((TextView) findViewById(R.id.mobileTv)).setText("当前绑定手机号：" + UserData.getHidePhone(UserData.getInstance().getMobile()));
        }
    }


    /**
     * Dispatches on the clicked view's id. Any id not listed falls through and does nothing.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.modifyPhoneBtn:
                StatisticsUtil.onEvent("modifyphone");
                Intent intent2 = new Intent(mContext, ModifyPhoneStep1Activity.class);
                startActivity(intent2);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.unbindBtn:
                showUnbindDialog();
                break;

        }
    }

    /**
     * Builds the confirmation dialog around the last logged-in user's name and registers it with
     * the queue under UNBIND_PHONE.
     */
    private void showUnbindDialog() {
        UserInfo lastUser = UserApi.getLastUserInfo();
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_unbindtips, null);
        ((TextView) view.findViewById(R.id.tv_first_username)).setText(""
                + lastUser.getName());
        unbindTipsDialog = new HallAlertDialog.Builder(this).setCancelable(true)
                .setTitle(getString(R.string.dialog_title_tips))
                .setContentView(view)
                .setPositiveButton("确定解绑", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        // Confirming reports the dialog to the queue through finishDialog, while
                        // cancel, an outside touch and the back key all use dismissDialog.
                        DialogQueueUtil.finishDialog(DialogBean.DialogType.UNBIND_PHONE);

                        Intent intent = new Intent(mContext, UnbindPhoneStepActivity.class);
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DialogQueueUtil.dismissDialog(DialogBean.DialogType.UNBIND_PHONE);
                            }
                        })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // The dismiss listener is empty, so dismissals caused by the buttons
                    // themselves send nothing further to the queue.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                        DialogQueueUtil.dismissDialog(DialogBean.DialogType.UNBIND_PHONE);
                    }
                }).create();
        // The back key tells the queue first, then dismisses the dialog. Returning true consumes
        // the key so the default cancel handling does not also run. Every other key returns false
        // and keeps its normal behaviour.
        unbindTipsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogQueueUtil.dismissDialog(DialogBean.DialogType.UNBIND_PHONE);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Only shown right away when the dialog queue allows it
        if (DialogQueueUtil.requestShow(new DialogBean(
                DialogBean.DialogType.UNBIND_PHONE, 5, mContext))) {
            // If the queue refuses, the dialog stays stored in unbindTipsDialog so the queue
            // listener can show it later.
            unbindTipsDialog.show();
        }
    }

    /**
     * Sends a fresh type-13 code when there is no countdown for that key, when the countdown has
     * run out, or when isChangeOperator returns true for the current user id. Otherwise a code
     * sent earlier still counts, and the password screen opens without a new request.
     */
    private void checkModifyPwdSms() {
        Countdown countdown = Countdown.get(NetworkUtil.getCountdownKey(13));
        if (countdown == null || countdown.isOverTime() ||
                countdown.isChangeOperator("" + AppProtocol.getInstance().getUserId())) {
            DialogUtil.showProgress(mContext, mProgressDialog, this.getString(R.string.loading), false);
            // The listener must be set before sendSmsCode so that the completion reaches
            // modifyPwdSmsListener, which hides the progress dialog shown just above.
            SmsCodeSender sender = new SmsCodeSender(null);
            sender.setOnSendSmsCodeListener(modifyPwdSmsListener);
            sender.sendSmsCode(true, 13, UserData.getInstance().getMobile(), "" + AppProtocol.getInstance().getUserId());
        } else {
            Intent intent = new Intent(mContext, ModifyPwdByMobileActivity.class);
            startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }

    /**
     * Shows progress and starts the asynchronous check. The outcome arrives in
     * mobileCheckCallback, which decides between the conflict dialog, a toast and the SMS step.
     */
    private void checkOpenMobileLogin(String mobile) {
        DialogUtil.showProgress(mContext, mProgressDialog, this.getString(R.string.loading), false);
        UserTask.IsOpenMobileLoginByMobile(mobile, mobileCheckCallback);
    }


    private void checkOpenLoginSms() {
        String mobile = UserData.getInstance().getMobile();
        Countdown countdown = Countdown.get(NetworkUtil.getCountdownKey(16));
        // Same countdown rule as checkModifyPwdSms, with key 16, but the operator test uses the
        // mobile number instead of the user id.
        if (countdown == null || countdown.isOverTime() ||
                countdown.isChangeOperator(mobile)) {
            DialogUtil.showProgress(mContext, mProgressDialog, this.getString(R.string.loading), false);
            SmsCodeSender sender = new SmsCodeSender(null);
            sender.setOnSendSmsCodeListener(openLoginSmsListener);
            sender.sendSmsCode(true, 16, UserData.getInstance().getMobile(), "" + AppProtocol.getInstance().getUserId());

        } else {
            // Reached from mobileCheckCallback with the progress dialog still showing, so it is
            // hidden here before the next screen opens.
            DialogUtil.dismissProgress(mProgressDialog);
            Intent intent = new Intent(mContext, OpenMobileLoginActivity.class);
            startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }


    // 创建一个bitmap对象
    public static Bitmap captureDialog(Dialog dialog) {
        // Measures the decor view with UNSPECIFIED specs so it takes its natural size, lays it out
        // at the origin with that size, and returns the view's drawing-cache bitmap.
        View dView = dialog.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        dView.layout(0, 0, dView.getMeasuredWidth(), dView.getMeasuredHeight());
        dView.buildDrawingCache();

        Bitmap bitmap = dView.getDrawingCache();
        Rect dFrame = new Rect();
        dView.getWindowVisibleDisplayFrame(dFrame);
        return bitmap;

    }

    // bitmap到file
    private static boolean saveBitmap(Bitmap bitmap, File file) {
        // Writes the bitmap as JPEG at quality 90. It returns true only after compress and flush
        // both complete. A null bitmap gives false, but the file has already been created or
        // truncated by then because the stream is opened first.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (null != fos && null != bitmap) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                return true;
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Every failure is printed and the method falls through to return false.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns, so the stream is always closed once
            // it has been opened.
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
