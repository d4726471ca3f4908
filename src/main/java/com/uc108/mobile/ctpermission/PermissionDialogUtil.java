/*
 * Builds AlertDialogs for two stages of a permission request. showFirstPermissionTips finds the
 * permissions that are still denied and, if there are any, explains them before the caller asks
 * the system, running the caller's Callback or RejectCallback from its buttons.
 * showPermissionDialog explains a refusal afterwards and, for permanent refusals, can open the
 * app's system settings page. describe turns permission strings into a joined list of group names
 * used in both dialogs' text. Each getInstance call makes a new object holding the given context,
 * and showPermissionDialog needs that context to be a live Activity.
 */
package com.uc108.mobile.ctpermission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.LinkedHashSet;
import java.util.Set;

/** The dialogs that explain a permission before it is asked for, and after it was refused. */
public class PermissionDialogUtil {

    /**
     * Run when the user agrees, or straight away when there is nothing left to ask for.
     */
    public interface Callback {
        void onCallback();
    }

    /**
     * Run when the user presses the refuse button of the first tips dialog.
     */
    public interface RejectCallback {
        void onCallback();
    }

    /**
     * Run when the user presses the positive button of a refusal dialog, after any settings page
     * has been started.
     */
    public interface DialogConfirm {
        void onConfirm();
    }

    /**
     * Used by showPermissionDialog both to build the dialog and to start the settings activity.
     * The tips dialogs use their own activity argument instead.
     */
    private final Context context;

    private PermissionDialogUtil(Context context) {
        this.context = context;
    }

    /**
     * Not a singleton: each call wraps the given context in a new object.
     */
    public static PermissionDialogUtil getInstance(Context context) {
        return new PermissionDialogUtil(context);
    }

    /** Names of the groups the permissions belong to, e.g. "存储、电话". */
    static String describe(String[] permissions) {
        // An insertion-ordered set, so groups appear in the order first met, and a group named by
        // several permissions appears once. For example, read and write storage give a single
        // "存储".
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (String p : permissions) {
                // CAMERA is matched exactly and the other groups by a substring of the name. A
                // null or unmatched permission adds nothing, so a list of only unknown permissions
                // gives an empty string.
                if (Manifest.permission.CAMERA.equals(p)) {
                    names.add("相机");
                } else if (p != null && p.contains("LOCATION")) {
                    names.add("位置");
                } else if (p != null && p.contains("PHONE")) {
                    names.add("电话");
                } else if (p != null && p.contains("STORAGE")) {
                    names.add("存储");
                } else if (p != null && p.contains("AUDIO")) {
                    names.add("麦克风");
                }
            }
        }
        // Joins the names with the enumeration comma, for example [WRITE_EXTERNAL_STORAGE,
        // READ_PHONE_STATE] gives "存储、电话".
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(n);
        }
        return sb.toString();
    }

    /**
     * No custom message and no reject action: the default text is used, and the refuse button just
     * closes the dialog.
     */
    public Dialog showFirstPermissionTips(Activity activity, Orientation orientation, Callback callback, String[] permissions) {
        return showFirstPermissionTips(activity, orientation, callback, permissions, null, null);
    }

    public Dialog showFirstPermissionTips(Activity activity, Orientation orientation, Callback callback, String[] permissions,
                                          RejectCallback rejectCallback) {
        return showFirstPermissionTips(activity, orientation, callback, permissions, null, rejectCallback);
    }

    /**
     * Only changes cancelability. The base dialog is built non-cancelable, so passing true lets
     * the back key close it without running either callback. A null result, meaning nothing to
     * ask, is passed through unchanged.
     */
    public Dialog showFirstPermissionTips(Activity activity, Orientation orientation, Callback callback,
                                          String[] permissions, String message, RejectCallback rejectCallback,
                                          boolean cancelable) {
        Dialog dialog = showFirstPermissionTips(activity, orientation, callback, permissions, message, rejectCallback);
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    /**
     * Tells what the permissions are for; "同意" runs callback (which asks the system), "拒绝" runs
     * rejectCallback. When all are granted already, callback runs at once and no dialog shows.
     */
    public Dialog showFirstPermissionTips(Activity activity, Orientation orientation, final Callback callback,
                                          String[] permissions, String message, final RejectCallback rejectCallback) {
        // Only the still-denied permissions are explained; granted ones are left out of the text.
        String[] denied = CtPermissionUtil.getDeniedPermissions(activity, permissions);
        // In this path no dialog is shown and the callback runs synchronously, so the caller
        // continues as if the user had agreed. A null or finishing activity takes this path too.
        // The null return is how the caller learns that no dialog was shown.
        if (denied.length == 0 || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onCallback();
            }
            return null;
        }
        // A null or empty message falls back to the default text built around the denied groups,
        // for example "存储、电话" when storage and phone are denied.
        String text = message == null || message.length() == 0
                ? "为了正常使用下载、登录等功能，需要获取" + describe(denied) + "权限" : message;
        // Built non-cancelable, so unless the seven-argument overload changes that, the dialog can
        // be left only through one of its two buttons.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onCallback();
                        }
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (rejectCallback != null) {
                            rejectCallback.onCallback();
                        }
                    }
                })
                .create();
        // Shown before returning, so the caller receives a visible dialog that it may dismiss or
        // make cancelable.
        dialog.show();
        return dialog;
    }

    /**
     * No confirm action: the positive button only opens settings for the rationale types, then
     * closes the dialog.
     */
    public Dialog showPermissionDialog(PermissionHelper.DialogType type, String title) {
        return showPermissionDialog(type, title, null);
    }

    /**
     * After a refusal: the necessary kinds offer the system settings, the others only explain.
     * Confirm runs the given DialogConfirm.
     */
    public Dialog showPermissionDialog(PermissionHelper.DialogType type, String title, final DialogConfirm confirm) {
        // A dialog needs the stored context to be an Activity that is not finishing. Otherwise
        // nothing is shown, null is returned and confirm never runs.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        // Only the two RATIONALE types get the settings button; the FAIL types only inform.
        final boolean toSettings = type == PermissionHelper.DialogType.NECESSARY_RATIONALE
                || type == PermissionHelper.DialogType.UNNECESSARY_RATIONALE;
        // The title argument is the group list from describe. It is placed inside the message and
        // is not used as the dialog's title.
        String msg = toSettings ? "您已禁止" + title + "权限，请到系统设置中开启" : "未获得" + title + "权限，部分功能无法使用";
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("权限提示")
                .setMessage(msg)
                .setPositiveButton(toSettings ? "去设置" : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (toSettings) {
                            // Opens this app's details page in system settings, where the user can
                            // grant the permission by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        // confirm runs right after the settings page is started, not after the
                        // user returns from it.
                        if (confirm != null) {
                            confirm.onConfirm();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }
}
