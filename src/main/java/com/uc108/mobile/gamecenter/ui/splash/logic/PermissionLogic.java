/*
 * Drives the splash screen's runtime-permission flow. The constructor builds a PermissionHelper
 * whose callback adapter treats phone and file permissions as necessary and location as optional,
 * and checkPermissions starts the request. The host activity passes its permission results to
 * handlePermissionResult so the helper can reach the adapter's callbacks. Every success path,
 * including a denied optional permission, ends in SuccessCallback.onSuccess. A denied necessary
 * permission, or one needing a rationale, shows a dialog through DialogUtil that ends by finishing
 * the activity. On API 23+ the first run shows a guide dialog before requesting, and a preference
 * flag records that the guide was passed.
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

public class PermissionLogic {
    public Activity activity;
    public PermissionHelper permissionHelper;
    public SuccessCallback successCallback;
    /**
     * Created anew in checkPermissions and read by the guide dialog's button, so it stays null
     * until checkPermissions has run.
     */
    public CtSharedPreferencesHelper preferenceHelper;

    /**
     * Maps the two key fragments below to localized labels from resources; filled once in the
     * constructor.
     */
    public Map<String, String> permissionNames;

    public String preferenceName = "PREFERENCE_PERMISSION";
    /**
     * Matched as substrings of full permission names, so both
     * android.permission.READ_EXTERNAL_STORAGE and android.permission.WRITE_EXTERNAL_STORAGE map
     * to the storage label.
     */
    public String storagePermissionKey = "EXTERNAL_STORAGE";
    public String phonePermissionKey = "READ_PHONE_STATE";
    /**
     * Read with a default of true, so a missing value counts as first run; set to false once the
     * guide's button is tapped.
     */
    public String firstRunKey = "ISFIRST";

    /**
     * Only stores references and builds the label map and helper; no permission request happens
     * until checkPermissions is called.
     */
    public PermissionLogic(Activity activity, SuccessCallback successCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        initPermissionNames();
        initPermissionHelper();
    }

    private void initPermissionNames() {
        permissionNames = new HashMap<>();
        permissionNames.put(phonePermissionKey, activity.getResources().getString(R.string.permission_phone));
        permissionNames.put(storagePermissionKey, activity.getResources().getString(R.string.permission_storage));
    }

    private void initPermissionHelper() {
        permissionHelper = new PermissionHelper(activity, new PermissionCallbackAdapter() {
            @Override
            public String[] getNecessaryPermissions() {
                // Phone permissions come first, then file permissions, and the list is copied into
                // a String array of exactly its size.
                List<String> necessaryPermissions = new ArrayList<>();
                necessaryPermissions.addAll(Arrays.asList(PermissionGroup.PERMISSION_PHONE));
                necessaryPermissions.addAll(Arrays.asList(PermissionGroup.PERMISSION_FILE));
                String[] permissionArray = new String[necessaryPermissions.size()];
                necessaryPermissions.toArray(permissionArray);
                return permissionArray;
            }

            @Override
            public String[] getUnNecessaryPermissions() {
                // Location is optional: whether it is denied or needs a rationale, the callbacks
                // below still proceed to onSuccess.
                return PermissionGroup.PERMISSION_LOCATION;
            }

            @Override
            public void requestNecessaryPermissionsFail(String[] permissions) {
                final String[] fPermissions = permissions;
                DialogBean permissionDenyDialogBean = new DialogBean(DialogBean.DialogType.PERMISSION_FAIL, 2, activity) {
                    @Override
                    public Dialog createDialog() {
                        // A set keeps each label once, so two storage permissions still yield one
                        // storage label; names matching neither key are dropped, and HashSet order
                        // decides the label order in the message.
                        Set<String> resultSet = new HashSet<>();
                        for (String permissionString : fPermissions) {
                            if (permissionString.contains(phonePermissionKey)) {
                                resultSet.add(permissionNames.get(phonePermissionKey));
                            } else if (permissionString.contains(storagePermissionKey)) {
                                resultSet.add(permissionNames.get(storagePermissionKey));
                            }
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append("拒绝");
                        for (String str : resultSet) {
                            builder.append(str).append("和");
                        }
                        // Removes the trailing joining character; for labels A and B the text
                        // 拒绝A和B和 becomes 拒绝A和B before the suffix is appended.
                        builder.replace(builder.length() - 1, builder.length(), "");
                        builder.append("后，您将无法正常使用同城游，请在设置中开启权限");
                        // Not cancelable, so the only ways out are the confirm button and the back
                        // key handler below, and both finish the activity.
                        HallDialog dialog = new HallAlertDialog.Builder(activity).setTitle("提示").setDescription(builder.toString()).setCancelable(false).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        }).create();
                        // Back is handled here because setCancelable(false) leaves it inert; it
                        // dismisses and finishes like the button, and only the back key returns
                        // true, so other keys keep their default handling.
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                boolean consumed = false;
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();
                                    consumed = true;
                                    activity.finish();
                                }
                                return consumed;
                            }
                        });
                        return dialog;
                    }
                };
                // DialogUtil decides whether the dialog may appear now; when it declines, nothing
                // is shown and onSuccess is not called.
                if (DialogUtil.needShowDialog(permissionDenyDialogBean)) {
                    permissionDenyDialogBean.showDialog();
                }
            }

            @Override
            public void requestUnNecessaryPermissionRationale(String[] permissions) {
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }

            @Override
            public void requestUnNecessaryPermissionsFail(String[] permissions) {
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }

            @Override
            public void requestNecessaryPermissionRationale(final String[] rationale,final String[] fail) {


                DialogBean rationaleDialogBean = new DialogBean(DialogBean.DialogType.PERMISSION_RATIONALE, 2, activity) {
                    @Override
                    public Dialog createDialog() {
                        Set<String> resultSet = new HashSet<>();
                        // Labels from both the rationale and the failed arrays go into one set, so
                        // a permission listed in both appears once.
                        for (String permissionString : rationale) {
                            if (permissionString.contains(phonePermissionKey)) {
                                resultSet.add(permissionNames.get(phonePermissionKey));
                            } else if (permissionString.contains(storagePermissionKey)) {
                                resultSet.add(permissionNames.get(storagePermissionKey));
                            }
                        }
                        for (String permissionString : fail) {
                            if (permissionString.contains(phonePermissionKey)) {
                                resultSet.add(permissionNames.get(phonePermissionKey));
                            } else if (permissionString.contains(storagePermissionKey)) {
                                resultSet.add(permissionNames.get(storagePermissionKey));
                            }
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append("请您在设置中打开");
                        for (String str : resultSet) {
                            builder.append(str).append("和");
                        }
                        builder.replace(builder.length() - 1, builder.length(), "");
                        builder.append("后继续使用同城游");
                        HallDialog dialog = new HallAlertDialog.Builder(activity).setTitle("提示").setDescription(builder.toString()).setCancelable(false).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // System settings are opened before the activity finishes, so the
                                // user lands on the settings screen.
                                permissionHelper.openSystemSettings();
                                activity.finish();
                            }
                        }).create();
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                boolean consumed = false;
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();
                                    consumed = true;
                                    activity.finish();
                                }
                                return consumed;
                            }
                        });
                        return dialog;
                    }
                };
                if (DialogUtil.needShowDialog(rationaleDialogBean)) {
                    rationaleDialogBean.showDialog();
                }
            }

            @Override
            public void requestPermissionsSuccess() {
                // Reached from the helper's success path; a null successCallback is skipped
                // without error.
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }
        });
    }

    private void showPermissionGuideDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null, false);
        final Dialog dialog = new Dialog(activity);
        // getIdentifier looks up the platform title and divider ids by name and returns 0 for
        // unknown names; the null checks below cover views that are not found.
        int topDividerResId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
        int titleResId = activity.getResources().getIdentifier("android:id/title", null, null);
        View topDivider = dialog.findViewById(topDividerResId);
        View title = dialog.findViewById(titleResId);
        if (title != null) {
            title.setVisibility(View.GONE);
        }
        if (topDivider != null) {
            topDivider.setBackgroundColor(Color.TRANSPARENT);
            topDivider.setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // With both cancel flags false, the tvOpen button is the only way to leave the guide.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvOpen = view.findViewById(R.id.tvOpen);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                permissionHelper.requestPermissions();
                // Clearing the first-run flag makes the next checkPermissions call skip the guide
                // and request directly.
                preferenceHelper.setBooleanValue(firstRunKey, false);
            }
        });
    }

    public void checkPermissions() {
        // A new helper for the PREFERENCE_PERMISSION store is created on each call.
        preferenceHelper = new CtSharedPreferencesHelper(preferenceName);
        // The guide is considered only when both the app's target SDK and the device are at API 23
        // (M) or higher; in every other case the helper is asked right away.
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (preferenceHelper.getBooleanValue(firstRunKey, true)) {
                showPermissionGuideDialog();
            }else{
                permissionHelper.requestPermissions();
            }
        } else {
            permissionHelper.requestPermissions();
        }
    }

    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The host forwards the system permission result here so the helper can dispatch to the
        // callbacks above; the helper's boolean is returned unchanged.
        return permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The single hook the host uses to continue; it fires from the grant path and from both
     * optional-permission paths.
     */
    public interface SuccessCallback {
        void onSuccess();
    }
}
