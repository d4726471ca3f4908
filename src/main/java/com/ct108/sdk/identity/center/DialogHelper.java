/*
 * Shows one of the SDK's account dialogs, chosen by name, on the context that CT108SDKManager
 * reports as topmost. showUserDialog reads two extras once: the name of the dialog to go back to
 * and the from-user-center flag. It passes them to the dialog constructors that take them, while
 * the activation prompt reads ActiveUrl instead. Nothing is shown when there is no top context or
 * no name.
 */
package com.ct108.sdk.identity.center;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.SDKLogger;
import com.ct108.sdk.identity.ui.ModifyNickNameDialog;
import com.ct108.sdk.identity.ui.ModifyPasswordByPasswordDialog;
import com.ct108.sdk.identity.ui.ModifyPasswordByPhoneDialog;
import com.ct108.sdk.identity.ui.PhoneBindUnOpenDialog;
import com.ct108.sdk.identity.ui.PhoneBindedDialog;
import com.ct108.sdk.identity.ui.PhoneUnbindDialog;
import com.ct108.sdk.identity.ui.PromptDialog;
import com.ct108.sdk.identity.ui.RegisterDialog;

import java.util.HashMap;

/**
 * Opens the SDK's account dialogs by name over the top activity. The extras may name the dialog
 * to go back to ("DialogString") and whether it came from the user center ("IsFromUserCenter").
 * Names of dialogs this SDK does not hold are only logged.
 */
public class DialogHelper {
    public static final String DIALOG_USER_CENTER = "DIALOG_USER_CENTER";
    public static final String DIALOG_USER_SET_NICKNAME = "DIALOG_USER_SET_NICKNAME";
    public static final String DIALOG_USER_MODIFY_PASSWORD = "DIALOG_USER_MODIFY_PASSWORD";
    public static final String DIALOG_USER_MODIFY_PASSWORD_BY_PHONE = "DIALOG_USER_MODIFY_PASSWORD_BY_PHONE";
    public static final String DIALOG_USER_MOBILEBINDED = "DIALOG_USER_MOBILEBINDED";
    public static final String DIALOG_USER_MOBILEBINDED_AND_UNOPEN = "DIALOG_USER_MOBILEBINDED_AND_UNOPEN";
    public static final String DIALOG_USER_MOBILEUNBIND = "DIALOG_USER_MOBILEUNBIND";
    public static final String DIALOG_USER_REGISTER_NORMAL = "DIALOG_USER_REGISTER_NORMAL";
    public static final String DIALOG_USER_ACTIVITY = "DIALOG_USER_ACTIVITY";
    public static final String DIALOG_USER_REALNAME = "DIALOG_USER_REALNAME";

    public static void showUserDialog(String name) {
        // Passes a fresh empty map, so back is null and fromUserCenter is false.
        showUserDialog(name, new HashMap<String, Object>());
    }

    public static void showUserDialog(String name, HashMap<String, Object> extras) {
        Context context = CT108SDKManager.getInstance().getTopContext();
        // A null name is logged as "null", and nothing else happens.
        if (context == null || name == null) {
            SDKLogger.warn("no activity to show dialog " + name);
            return;
        }
        if (extras == null) {
            // A null extras map acts as an empty one and gives the same defaults as the
            // one-argument form.
            extras = new HashMap<String, Object>();
        }
        // Any value is turned into text with toString; a missing key leaves back null.
        String back = extras.get("DialogString") != null ? extras.get("DialogString").toString() : null;
        // Only the exact String "YES" counts; "yes", Boolean.TRUE or any other value gives false.
        boolean fromUserCenter = "YES".equals(extras.get("IsFromUserCenter"));
        // Names are compared case-sensitively and the first match wins; the constants are all
        // distinct, so the order of the branches does not change the result.
        if (DIALOG_USER_SET_NICKNAME.equals(name)) {
            new ModifyNickNameDialog(context, back).show();
        } else if (DIALOG_USER_MODIFY_PASSWORD.equals(name)) {
            new ModifyPasswordByPasswordDialog(context, back).show();
        } else if (DIALOG_USER_MODIFY_PASSWORD_BY_PHONE.equals(name)) {
            new ModifyPasswordByPhoneDialog(context, back, fromUserCenter).show();
        } else if (DIALOG_USER_MOBILEBINDED.equals(name)) {
            new PhoneBindedDialog(context, back).show();
        } else if (DIALOG_USER_MOBILEBINDED_AND_UNOPEN.equals(name)) {
            new PhoneBindUnOpenDialog(context, back).show();
        } else if (DIALOG_USER_MOBILEUNBIND.equals(name)) {
            new PhoneUnbindDialog(context, back, fromUserCenter).show();
        } else if (DIALOG_USER_REGISTER_NORMAL.equals(name)) {
            new RegisterDialog(context, back).show();
        } else if (DIALOG_USER_ACTIVITY.equals(name)) {
            Object url = extras.get("ActiveUrl");
            // A missing ActiveUrl leaves the text ending at the colon; the other extras are not
            // used here.
            new PromptDialog(context).setContent("账号未激活，请先激活：" + (url == null ? "" : url)).show();
        } else {
            // Unknown names end here, as do DIALOG_USER_CENTER, DIALOG_USER_REALNAME and names
            // written in another case; they are logged and no dialog is shown.
            SDKLogger.warn("dialog not held by this SDK: " + name);
        }
    }
}
