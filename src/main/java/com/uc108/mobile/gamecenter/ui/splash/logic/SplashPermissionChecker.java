/*
 * Decides when and how the splash screen asks for runtime permissions. Phone and storage
 * permissions are required and location is optional. Create the checker with an activity and
 * callback, call checkPermissions, and forward the activity's permission results to
 * handlePermissionResult. On the first run on Marshmallow-or-later (target and device), a custom
 * guide dialog is shown before the system request. onPermissionsReady fires when the required
 * permissions are granted and for either outcome of the optional ones. A required permission that
 * is denied shows a blocking dialog whose only exits finish the activity.
 */
package com.uc108.mobile.gamecenter.ui.splash.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.dialog.HallDialog;
import com.uc108.mobile.ctpermission.PermissionCallbackAdapter;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.ctpermission.PermissionHelper;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 启动页权限检测管理器
 */


public class SplashPermissionChecker {
    /**
     * Used for resource lookups, dialog creation and finishing, so it must be set before the label
     * and helper setup in the constructor.
     */
    private Activity activity;
    /**
     * SharedPreferences file that holds only the first-run flag.
     */
    private String preferenceName = "PREFERENCE_PERMISSION";
    /**
     * Serves both as a substring matched against permission names and as the key into
     * permissionLabels.
     */
    private String externalStorageKey = "EXTERNAL_STORAGE";
    private String phoneStateKey = "READ_PHONE_STATE";
    /**
     * Defaults to true when absent and is set to false only after the user taps the guide dialog's
     * open button.
     */
    private String firstRunKey = "ISFIRST";
    private PermissionHelper permissionHelper;
    private Map<String, String> permissionLabels;
    /**
     * Created in checkPermissions, not the constructor; the guide dialog's click handler depends
     * on that having happened first.
     */
    private CtSharedPreferencesHelper preferences;
    private SplashPermissionCallback callback;

    public interface SplashPermissionCallback {
        void onPermissionsReady();
    }

    /**
     * Labels are built before the helper because the helper's failure dialogs read them.
     */
    public SplashPermissionChecker(Activity activity, SplashPermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        initPermissionLabels();
        initPermissionHelper();
    }

    private void initPermissionHelper() {
        permissionHelper = new PermissionHelper(activity, new PermissionCallbackAdapter() {

            @Override
            public String[] getNecessaryPermissions() {
                List<String> permissions = new ArrayList<>();
                permissions.addAll(Arrays.asList(PermissionGroup.PERMISSION_PHONE));
                permissions.addAll(Arrays.asList(PermissionGroup.PERMISSION_FILE));
                String[] result = new String[permissions.size()];
                permissions.toArray(result);
                return result;
            }

            @Override
            public String[] getUnNecessaryPermissions() {
                // Location is optional, so the adapter methods for it below continue startup
                // whatever the user chooses.
                return PermissionGroup.PERMISSION_LOCATION;
            }

            @Override
            public void requestPermissionsSuccess() {
                if (callback != null) {
                    callback.onPermissionsReady();
                }
            }

            @Override
            public void requestUnNecessaryPermissionRationale(String[] permissions) {
                if (callback != null) {
                    callback.onPermissionsReady();
                }
            }

            @Override
            public void requestUnNecessaryPermissionsFail(String[] permissions) {
                if (callback != null) {
                    callback.onPermissionsReady();
                }
            }

            @Override
            public void requestNecessaryPermissionRationale(final String[] rationale, final String[] fail) {
                DialogBean bean = new DialogBean(DialogBean.DialogType.PERMISSION_RATIONALE, 2, activity) {
                    @Override
                    public Dialog createDialog() {
                        // A set, so a permission in both lists, or several names matching one key,
                        // yields a single label; its iteration order is not fixed.
                        Set<String> names = new HashSet<>();
                        for (String r : rationale) {
                            // The phone key is tested before the storage key, and a name that
                            // contains neither adds no label.
                            if (r.contains(phoneStateKey)) {
                                names.add(permissionLabels.get(phoneStateKey));
                            } else if (r.contains(externalStorageKey)) {
                                names.add(permissionLabels.get(externalStorageKey));
                            }
                        }
                        for (String f : fail) {
                            if (f.contains(phoneStateKey)) {
                                names.add(permissionLabels.get(phoneStateKey));
                            } else if (f.contains(externalStorageKey)) {
                                names.add(permissionLabels.get(externalStorageKey));
                            }
                        }
                        StringBuilder builder = new StringBuilder("请您在设置中打开");
                        for (String n : names) {
                            builder.append(n).append("和");
                        }
                        // Drops the trailing joiner; for labels A and B the text is prefix +
                        // "A和B和", which becomes prefix + "A和B".
                        builder.replace(builder.length() - 1, builder.length(), "");
                        builder.append("后继续使用同城游");
                        HallDialog dialog = new HallAlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setDescription(builder.toString())
                                .setCancelable(false)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        permissionHelper.openSystemSettings();
                                        activity.finish();
                                    }
                                })
                                .create();
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Returning true consumes Back so the dialog cannot be left open
                                // after the activity has started to finish.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();
                                    activity.finish();
                                    return true;
                                }
                                return false;
                            }
                        });
                        return dialog;
                    }
                };
                if (DialogUtil.needShowDialog(bean)) {
                    bean.showDialog();
                }
            }

            @Override
            public void requestNecessaryPermissionsFail(final String[] permissions) {
                DialogBean bean = new DialogBean(DialogBean.DialogType.PERMISSION_FAIL, 2, activity) {
                    @Override
                    public Dialog createDialog() {
                        Set<String> names = new HashSet<>();
                        for (String p : permissions) {
                            if (p.contains(phoneStateKey)) {
                                names.add(permissionLabels.get(phoneStateKey));
                            } else if (p.contains(externalStorageKey)) {
                                names.add(permissionLabels.get(externalStorageKey));
                            }
                        }
                        StringBuilder builder = new StringBuilder("拒绝");
                        for (String n : names) {
                            builder.append(n).append("和");
                        }
                        builder.replace(builder.length() - 1, builder.length(), "");
                        builder.append("后，您将无法正常使用同城游，请在设置中开启权限");
                        HallDialog dialog = new HallAlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setDescription(builder.toString())
                                .setCancelable(false)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        activity.finish();
                                    }
                                })
                                .create();
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();
                                    activity.finish();
                                    return true;
                                }
                                return false;
                            }
                        });
                        return dialog;
                    }
                };
                if (DialogUtil.needShowDialog(bean)) {
                    bean.showDialog();
                }
            }
        });
    }

    /**
     * Maps each match key to its localized display name, which the failure dialogs show.
     */
    private void initPermissionLabels() {
        permissionLabels = new HashMap<>();
        permissionLabels.put(phoneStateKey, activity.getResources().getString(R.string.permission_phone));
        permissionLabels.put(externalStorageKey, activity.getResources().getString(R.string.permission_storage));
    }

    public void checkPermissions() {
        preferences = new CtSharedPreferencesHelper(preferenceName);
        // Both the app's target SDK and the device must be at least API 23 (M) before runtime
        // permissions apply. The guide dialog is used only while the first-run flag is still true;
        // otherwise the helper's request starts at once.
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && preferences.getBooleanValue(firstRunKey, true)) {
            showPermissionGuideDialog();
        } else {
            permissionHelper.requestPermissions();
        }
    }

    /**
     * Must be called from the activity's onRequestPermissionsResult so the helper can drive its
     * callbacks; returns whatever the helper reports.
     */
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        return permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showPermissionGuideDialog() {
        View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null, false);
        final Dialog dialog = new Dialog(activity);
        // getIdentifier returns 0 when the platform has no such id, so findViewById can yield
        // null, hence the null checks below.
        int dividerId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
        // android:id/title 是dialog的head部分
        int titleId = activity.getResources().getIdentifier("android:id/title", null, null);
        final View divider = dialog.findViewById(dividerId);
        final View title = dialog.findViewById(titleId);
        if (title != null) {
            title.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
            divider.setVisibility(View.GONE);
        }

        dialog.setContentView(customView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is made non-cancelable and closed only through tvOpen, so the user must pass
        // through the permission request.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView mTvOpen = (TextView) customView.findViewById(R.id.tvOpen);
        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is cleared only here, so if the process dies while the dialog is up,
                // the guide appears again on the next launch.
                permissionHelper.requestPermissions();
                preferences.setBooleanValue(firstRunKey, false);
            }
        });
    }
}
