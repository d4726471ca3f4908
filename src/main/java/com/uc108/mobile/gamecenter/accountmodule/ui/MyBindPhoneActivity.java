/*
 * Shows the user's currently bound phone number and lets them change or unbind it, showing a hint
 * row only when a phone is bound but phone sign-in is off. Both taps go through onViewClick;
 * unbinding first passes through a queued confirmation dialog managed by DialogUtil. A second path
 * requests SMS codes: hasOpenMobileLogin asks UserMobileHelper about the number, mCallBack either
 * warns, toasts a network error or calls getBindPhoneVerifyCode, and the SMS listeners then open
 * the next screen. Each request shows the shared progress dialog first, and the callbacks dismiss
 * it. Static helpers capture a dialog's window as a bitmap and write a bitmap to a JPEG file.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class MyBindPhoneActivity extends BaseActivity{
    /**
     * Receives the result of the lookup started by hasOpenMobileLogin. The progress dialog is
     * still showing when this runs, so each branch either dismisses it or hands off to
     * getBindPhoneVerifyCode, which shows or dismisses it itself.
     */
    MCallBack mCallBack = new MCallBack()
    {
        @Override
        public void onCompleted(int i, String s, HashMap<String, Object> hashMap)
        {
            LogUtil.e("onCompleted:"+i+ " s:"+s+ " hashmap:"+hashMap);
            // Only result code 0 leads to the dialog saying the number already has login enabled
            // on another account; its positive button opens the change-phone flow the same way the
            // modifyPhoneBtn tap does.
            if(i==0)
            {
                dismissProgressDialog();
                new HallAlertDialog.Builder(mContext).setDescription("该手机号已被其它账号开通登录，请更换绑定新手机号。")
                        .setPositiveButton("绑定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                EventUtil.onEvent("modifyphone");
                                Intent mobileIntent = new Intent(mContext, ModifyPhoneStep1Activity.class);
                                startActivity(mobileIntent);
                                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                            }
                        }).setNegativeButton(getString(R.string.dialog_cancel), null).create().show();
            }else if(getString(R.string.network_error_task).equals(s)){
                dismissProgressDialog();
                ToastUtils.showToastNoRepeat(s);
            }else{
                //获取动态码
                getBindPhoneVerifyCode();
            }

        }
    };

    /**
     * Completion listener for the type-16 SMS request sent by getBindPhoneVerifyCode. It always
     * dismisses the progress dialog, then either continues to OpenMobileLoginActivity or toasts
     * the message and stays on this screen.
     */
    OnSendSmsCodeListener mOnSendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onSendSmsCodeCompleted(boolean success, String message, int exception) {
            dismissProgressDialog();
            if (success) {
                Intent smsIntent = new Intent(mContext, OpenMobileLoginActivity.class);
                startActivity(smsIntent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
            else
            {
                ToastUtils.showToastNoRepeat(message);
            }
        }

        // The pre-send hooks only log; all user-visible handling happens in
        // onSendSmsCodeCompleted.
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
     * Same shape as mOnSendSmsCodeListener, but serves the type-13 request from getVerifyCode and
     * continues to ModifyPwdByMobileActivity on success.
     */
    OnSendSmsCodeListener onSendSmsCodeListener = new OnSendSmsCodeListener() {
        @Override
        public void onSendSmsCodeCompleted(boolean success, String message, int exception) {
            dismissProgressDialog();
            if (success) {
                Intent smsIntent = new Intent(mContext, ModifyPwdByMobileActivity.class);
                startActivity(smsIntent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
            else
            {
                ToastUtils.showToastNoRepeat(message);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bind_phone);
        View hint_ll=findViewById(R.id.hint_ll);
        // The hint needs both conditions: a bound phone with sign-in already enabled hides it, and
        // so does having no bound phone.
        if (ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound() && !ProfileManager.getInstance().getUserIdentity().isMobilePhoneSignInEnabled()) {// 是否含有手机绑定
            hint_ll.setVisibility(View.VISIBLE);
        }else{
            hint_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled in onResume rather than onCreate, so the number is re-read on every return to
        // this screen, for example after changing or unbinding it. When the mobile is null the
        // TextView keeps whatever the layout gave it.
        if (ProfileManager.getInstance().getUserProfile().getMobile() != null) {
            TextView mobileTv = (TextView) findViewById(R.id.mobileTv);
            mobileTv.setText("当前绑定手机号：" + StringUtils.getHidePhone(ProfileManager.getInstance().getUserProfile().getMobile()));
        }
    }




    /**
     * Dispatches on the clicked view's id. The fast-double-click guard keeps a quick double tap
     * from pushing two change-phone screens or requesting the unbind dialog twice; the back button
     * has no guard and simply finishes.
     */
    public void onViewClick(View v){
        int id = v.getId();
        if (id == R.id.modifyPhoneBtn) {//修改绑定手机号
            if (!CommonUtilsInHall.isFastDouleClick())
            {
                EventUtil.onEvent("modifyphone");
                Intent mobileIntent = new Intent(mContext, ModifyPhoneStep1Activity.class);
                startActivity(mobileIntent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        } else if (id == R.id.unbindBtn) {//解绑手机号
            if (!CommonUtilsInHall.isFastDouleClick())
            {
                showUbindDialog();
            }
        } else if (id == R.id.ibtn_back) {
            finish();
        }
    }

    /**
     * Wraps the confirmation in a DialogBean of type UNBIND_PHONE with the value 5, so DialogUtil
     * can decide whether it may show now and show dialogs one at a time. The dialog itself is
     * built only when createDialog is called.
     */
    private void showUbindDialog()
    {
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.UNBIND_PHONE, 5, mContext)
        {

            @Override
            public Dialog createDialog()
            {
                // The tips layout shows the current username so the user sees which account loses
                // its phone binding; it is inflated with no parent and handed to the builder as
                // content.
                View contentView = LayoutInflater.from(MyBindPhoneActivity.this).inflate(R.layout.dialog_unbindtips, null);
                TextView first_username = (TextView) contentView.findViewById(R.id.tv_first_username);
                first_username.setText(ProfileManager.getInstance().getUserProfile().getUsername());
                return new HallAlertDialog.Builder(MyBindPhoneActivity.this)
                        .setCancelable(true)
                        .setTitle(getString(R.string.dialog_title_tips))
                        .setContentView(contentView)
                        .setPositiveButton("确定解绑", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Confirming only opens UnbindPhoneStepActivity; the unbinding
                                // itself is not performed here.
                                Intent intent = new Intent(MyBindPhoneActivity.this.mContext, UnbindPhoneStepActivity.class);
                                startActivity(intent);
                                MyBindPhoneActivity.this.mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                            }
                        }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
                            // Because the dialog is cancelable, this runs for confirm, cancel and
                            // back-press alike, so DialogUtil is notified whichever way the dialog
                            // closes.
                            @Override
                            public void onDismiss(DialogInterface dialogInterface)
                            {
                                //提示框消失后延迟检测下一个弹框
                                DialogUtil.dialogDismissDelay(DialogType.UNBIND_PHONE);
                            }
                        }).create();
            }
        };
        //判断当前是否可以显示这个弹框，需要一个一个弹出
        if (DialogUtil.needShowDialog(dialogBean))
            dialogBean.showDialog();
    }

    /**
     * A new type-13 code is requested only when no countdown exists, it has expired, or
     * isChangeOperator reports a different user id. Otherwise a code is still within its
     * countdown, so the request is skipped and ModifyPwdByMobileActivity opens directly.
     */
    private void getVerifyCode() {
        Countdown countdown = Countdown.get(CommonUtilsInHall.paserSmsType(13));
        if (countdown == null || countdown.isOverTime() || countdown.isChangeOperator("" + ProfileManager.getInstance().getUserProfile().getUserId())) {
            mContext.showProgressDialog(getString(R.string.loading),false);
            // The send is asynchronous: the progress dialog shown above stays up until
            // onSendSmsCodeListener's completion callback dismisses it.
            SmsCodeSender smsCodeSender = new SmsCodeSender(null);
            smsCodeSender.setOnSendSmsCodeListener(onSendSmsCodeListener);
            smsCodeSender.sendSmsCode(true, 13, ProfileManager.getInstance().getUserProfile().getMobile(), "" + ProfileManager.getInstance().getUserProfile().getUserId());
        } else {
            Intent smsIntent = new Intent(mContext, ModifyPwdByMobileActivity.class);
            startActivity(smsIntent);
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }

    }

    /**
     * Starts the lookup whose answer arrives in mCallBack; the progress dialog opened here is
     * dismissed there or further down the SMS path.
     */
    private void hasOpenMobileLogin(String phone){
        mContext.showProgressDialog(getString(R.string.loading),false);
        UserMobileHelper userMobileHelper = new UserMobileHelper();
        userMobileHelper.isOpenMobileLoginByMobile(phone, mCallBack);
    }


    /**
     * Uses the same countdown test as getVerifyCode for SMS type 16, but compares the operator
     * against the bound phone number instead of the user id. The else branch must dismiss the
     * progress dialog, because when called from mCallBack one is still showing and no SMS callback
     * will close it.
     */
    private void getBindPhoneVerifyCode(){
        String mPhone = ProfileManager.getInstance().getUserProfile().getMobile();
        Countdown countdown = Countdown.get(CommonUtilsInHall.paserSmsType(16));
        if (countdown == null || countdown.isOverTime() || countdown.isChangeOperator(mPhone)) {
            mContext.showProgressDialog(getString(R.string.loading),false);
            SmsCodeSender smsCodeSender = new SmsCodeSender(null);
            smsCodeSender.setOnSendSmsCodeListener(mOnSendSmsCodeListener);
            smsCodeSender.sendSmsCode(true, 16, ProfileManager.getInstance().getUserProfile().getMobile(), "" + ProfileManager.getInstance().getUserProfile().getUserId());
        } else {
            dismissProgressDialog();
            Intent smsIntent = new Intent(mContext, OpenMobileLoginActivity.class);
            startActivity(smsIntent);
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }

    /**
     * 截屏作用
     */
    public static Bitmap takeScreenShot(Dialog dlg)
    {
        // Measuring with UNSPECIFIED specs lets the decor view take its content's natural size,
        // and laying it out at the origin gives the drawing cache those bounds. The returned
        // bitmap is the view's drawing cache rather than a separate copy.
        View view = dlg.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap appBmp = view.getDrawingCache();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        return appBmp;
    }

    /**保存到文件*/
    private static boolean savePic(Bitmap bitmap, File strFileName){
        // Opening the stream creates or truncates the file before the null check, so a null bitmap
        // leaves an empty file and returns false. True is returned only after compressing at JPEG
        // quality 90 and flushing; any exception is printed and gives false, and finally always
        // closes the stream if it was opened.
        FileOutputStream fos=null;
        try{
            fos = new FileOutputStream(strFileName);
            if(null != bitmap){
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                return true;
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(fos!=null){
                try{
                    fos.close();
                }catch (IOException e1){
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }


}
