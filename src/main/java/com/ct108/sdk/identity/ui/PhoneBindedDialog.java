/*
 * Shows the masked mobile number of the current profile once a phone is bound, with buttons to
 * change it, unbind it, contact customer service, go back or close. init() only builds and wires
 * the view; nothing appears until a caller invokes show(). Each click closes this dialog first,
 * then opens the next user dialog by key, handing over a map that names DIALOG_USER_MOBILEBINDED
 * as the caller.
 */
package com.ct108.sdk.identity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ct108.sdk.common.Utility;
import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.OnAndroidBackKeyClickedListener;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.util.HashMap;

/**
 * 这个界面只接受当前账号绑定了手机号码之后的显示
 */
public class PhoneBindedDialog extends BaseDialog implements View.OnClickListener {

    private View view;
    private Dialog dialog;
    private int Button_back;
    private int Button_alterPhone;
    private int Button_unbind_phone;
    private int Button_tcy_customer_service;
    private int Button_shutdown_button;

    public PhoneBindedDialog(Context context, String dialogString) {
        super(context, dialogString);
        init();
    }

    /**
     * Static and shared by all instances: blocks a second dialog of this class while one is up,
     * and is cleared only by the dismiss listener set in show().
     */
    private static boolean isShowing = false;

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(PackageUtilsInCommon.getIdByName(context, "layout", "ct108_phone_binded"), null);
        ((TextView)view.findViewById(PackageUtilsInCommon.getIdByName(context, "id", "phoneNumber"))).setText(StringUtils.getHidePhone(ProfileManager.getInstance().getUserProfile().getMobile()));
        Button_alterPhone = PackageUtilsInCommon.getIdByName(context, "id", "alterPhone");
        Button_back = PackageUtilsInCommon.getIdByName(context, "id", "back");
        Button_tcy_customer_service = PackageUtilsInCommon.getIdByName(context, "id", "tcy_customer_service");
        Button_shutdown_button = PackageUtilsInCommon.getIdByName(context, "id", "shutdown_button");
        // The unbind button's layout id is named unBindPhoneButton, unlike the field that holds
        // it.
        Button_unbind_phone = PackageUtilsInCommon.getIdByName(context,"id","unBindPhoneButton");
        view.findViewById(Button_alterPhone).setOnClickListener(this);
        view.findViewById(Button_tcy_customer_service).setOnClickListener(this);
        view.findViewById(Button_shutdown_button).setOnClickListener(this);
        view.findViewById(Button_back).setOnClickListener(this);
        view.findViewById(Button_unbind_phone).setOnClickListener(this);
        // When the caller wants no back button it is made INVISIBLE, so its space in the layout is
        // kept.
        if (!needBackButton()) {
            findViewByName(view, "back").setVisibility(View.INVISIBLE);
        }
    }


    public void show() {
        // A call while any instance is showing returns without creating a dialog.
        if(isShowing) return;
        isShowing = true;

        dialog = Utility.createAlertDialog(context, view);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowing = false;
            }
        });
        // The back key follows the back button: close, then go to the user center only if back
        // navigation is wanted; returning true consumes the key.
        dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {
            @Override
            public boolean onBackKeyClicked() {
                close();
                if(needBackButton()) DialogHelper.showUserDialog("DIALOG_USER_CENTER");
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing happens before the id checks, so shutdown_button and the customer service button
        // both end with the dialog simply closed.
        close();
        if (Button_back == id) DialogHelper.showUserDialog("DIALOG_USER_CENTER");
        else if (Button_alterPhone == id) {
            // The change and unbind paths get the same map, so either next dialog can tell it came
            // from this screen.
            DialogHelper.showUserDialog("VERIFY_HADBIND_MOBILE",getStringObjectHashMap());
        }
        else if (Button_tcy_customer_service == id) {
            // 客服按钮只关闭当前界面
        }
        else if (Button_unbind_phone == id) {
            DialogHelper.showUserDialog("DIALOG_USER_MOBILEUNBIND",getStringObjectHashMap());
        }
    }

    private HashMap<String, Object> getStringObjectHashMap() {
        //返回带有当前界面String值的参数。
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("DialogString", "DIALOG_USER_MOBILEBINDED");//传递当上界面为自己.
        // IsFromUserCenter is added only when this dialog was opened with the DIALOG_USER_CENTER
        // key; otherwise the key is absent from the map rather than set to another value.
        if (dialogString != null && dialogString.equals("DIALOG_USER_CENTER"))
            hashMap.put("IsFromUserCenter", "YES");
        return hashMap;
    }

    @Override
    public void close() {
        // The field is cleared after dismiss, so only the first of repeated close() calls has an
        // effect.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
