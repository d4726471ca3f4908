/*
 * Forwards the activity life cycle, results, new intents, touches and finish to ModuleManager and
 * keeps a static list of live screens in creation order. It builds one progress dialog lazily and
 * reuses it. Status bar settings are kept in fields, applied in onCreate and applied again when
 * changed once the window exists. A storage permission request leaves a single static pending
 * callback, which the next matching permission result runs once. On destroy the screen dismisses
 * its dialog, leaves the list and cancels requests under its tag.
 */
package com.uc108.mobile.basecontent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cymevo.m.cthttp.RequestManager;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.basecontent.module.ModuleManager;
import com.uc108.mobile.basecontent.widget.SystemBarTintManager;
import com.uc108.mobile.ctpermission.CtPermissionUtil;
import com.uc108.mobile.ctpermission.Orientation;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the hall's screens. Keeps the list of open activities, passes the life cycle to the
 * modules, owns a progress dialog and a request tag, and colours the status bar. An activity that
 * Android restores before the app has started (GlobalApplication.isDestroyed) sets isRecreate,
 * starts the launcher again and finishes; subclasses return right after super.onCreate then.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Appended in onCreate and removed in onDestroy, so the last element is the most recently
     * created live activity; requestStoragePermission treats it as the top. Recreated instances
     * are never added.
     */
    public static List<Activity> mActivities = new LinkedList<>();
    private static final int REQUEST_STORAGE = 0x10C;
    /**
     * Static so it outlives the request until onRequestPermissionsResult runs; it holds one
     * callback, so a second request before the first answer replaces the first.
     */
    private static PermissionDialogUtil.DialogConfirm pendingStorageConfirm;

    protected BaseActivity mContext;
    protected boolean isRecreate;
    private HallProgressDialog progressDialog;
    private SystemBarTintManager tintManager;
    private boolean isTint = true;
    private boolean darkStatusBarFont;
    private boolean translucentStatusBar;
    /**
     * 0 means no colour was set; applyStatusBarStyle then leaves the tint untouched.
     */
    private int statusBarColorRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Returning before mActivities.add keeps the recreated instance out of the list, and
        // isRecreate makes later life-cycle overrides skip ModuleManager, since the modules never
        // got its onActivityCreate.
        if (savedInstanceState != null && GlobalApplication.isDestroyed()) {
            isRecreate = true;
            GlobalApplication.isDoRestart = true;
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // With no launch intent the activity still finishes, only without restarting the app.
            if (launch != null) {
                // NEW_TASK with CLEAR_TASK drops the restored back stack so the launcher starts in
                // a fresh task.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launch);
            }
            finish();
            return;
        }
        mActivities.add(this);
        // tintManager stays null when isTint is false; setStatusBarTintResource and
        // applyStatusBarStyle check for that before using it.
        if (isTint) {
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
        }
        // Applies any style set before onCreate; later changes go through setFixStatusBarStyle.
        applyStatusBarStyle();
        ModuleManager.getInstance().onActivityCreate(this, savedInstanceState);
    }

    /** Whether the status bar is coloured; call before super.onCreate. */
    public void setIsTint(boolean isTint) {
        this.isTint = isTint;
    }

    public void setStatusBarTintResource(int colorRes) {
        statusBarColorRes = colorRes;
        if (tintManager != null) {
            tintManager.setStatusBarTintResource(colorRes);
        }
    }

    /**
     * darkFont: dark status bar icons for light backgrounds; translucent: the content lays out
     * under a transparent status bar.
     */
    public void setFixStatusBarStyle(boolean darkFont, boolean translucent) {
        darkStatusBarFont = darkFont;
        translucentStatusBar = translucent;
        // peekDecorView is null until the window's decor is built; in that case the values are
        // only stored and onCreate applies them.
        if (getWindow() != null && getWindow().peekDecorView() != null) {
            applyStatusBarStyle();
        }
    }

    private void applyStatusBarStyle() {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Toggles only the light-status-bar bit and keeps every other visibility flag already on
        // the decor.
        flags = darkStatusBarFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (translucentStatusBar) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content lay out under the status bar; the
            // window must draw system bar backgrounds for setStatusBarColor to take effect, hence
            // the flag before the colour.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (statusBarColorRes != 0 && tintManager != null) {
            tintManager.setStatusBarTintResource(statusBarColorRes);
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Tag of this screen's HTTP requests; they are cancelled when it is destroyed. */
    public String getRequestTag() {
        // Class name plus the identity hash in hex, e.g. "com.example.MainActivity@1a2b3c", so two
        // open instances of one screen usually get different tags.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    public void showProgressDialog(int resId, boolean cancelable) {
        showProgressDialog(getString(resId), cancelable);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        // A finishing activity gets no dialog, since its window may already be going away.
        if (isFinishing()) {
            return;
        }
        // Built on first use and reused; a null or empty message keeps the previous text, so
        // showProgressDialog() after showProgressDialog("Loading") still shows "Loading".
        if (progressDialog == null) {
            progressDialog = new HallProgressDialog(this);
        }
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.setCancelable(cancelable);
        // Shown only when hidden, so repeated calls update the message and cancelable without
        // stacking dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Finishes every open hall activity. */
    public static void exitAllActivity() {
        // Loops over a copy so that removals from mActivities cannot disturb the iteration;
        // entries leave the list only in each activity's onDestroy.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * Explains and asks for the storage permission on the topmost activity, then runs confirm
     * (callers check the permission again there) when the answer comes. Runs confirm at once when
     * there is no activity or the permission is held.
     */
    public static void requestStoragePermission(final PermissionDialogUtil.DialogConfirm confirm) {
        final Activity top = mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
        if (top == null || top.isFinishing()
                || CtPermissionUtil.hasPermission(top, PermissionGroup.PERMISSION_FILE[0])) {
            if (confirm != null) {
                confirm.onConfirm();
            }
            return;
        }
        PermissionDialogUtil.getInstance(top).showFirstPermissionTips(top, Orientation.vertical,
                new PermissionDialogUtil.Callback() {
                    @Override
                    public void onCallback() {
                        // Stored only when the explanation dialog's callback runs, so confirm then
                        // waits for the system's permission answer.
                        pendingStorageConfirm = confirm;
                        // The answer is matched by REQUEST_STORAGE in onRequestPermissionsResult
                        // below, not through a listener passed here.
                        CtPermissionUtil.requestPermissions(top, PermissionGroup.PERMISSION_FILE, REQUEST_STORAGE, null);
                    }
                }, PermissionGroup.PERMISSION_FILE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && pendingStorageConfirm != null) {
            // Cleared before running, so confirm runs once even if it starts another request that
            // stores a new callback.
            PermissionDialogUtil.DialogConfirm confirm = pendingStorageConfirm;
            pendingStorageConfirm = null;
            confirm.onConfirm();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The same isRecreate guard in each life-cycle override keeps ModuleManager from seeing an
        // instance it never saw created.
        if (!isRecreate) {
            ModuleManager.getInstance().onActivityStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isRecreate) {
            ModuleManager.getInstance().onActivityRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isRecreate) {
            ModuleManager.getInstance().onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isRecreate) {
            ModuleManager.getInstance().onActivityPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isRecreate) {
            ModuleManager.getInstance().onActivityStop(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ModuleManager.getInstance().onActivitySaveInstanceState(this, outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ModuleManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ModuleManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Modules see every touch before the views do; their result does not change how the event
        // is dispatched.
        ModuleManager.getInstance().dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Modules are told before the platform finish, including the finish called in onCreate's
        // restart path.
        ModuleManager.getInstance().finish(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        dismissProgressDialog();
        mActivities.remove(this);
        RequestManager.getInstance().cancelAll(getRequestTag());
        if (!isRecreate) {
            ModuleManager.getInstance().onActivityDestroy(this);
        }
        super.onDestroy();
    }
}
