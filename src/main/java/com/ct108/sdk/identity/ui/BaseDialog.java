package com.ct108.sdk.identity.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ct108.sdk.core.SDKLogger;
import com.ct108.sdk.identity.tools.InjectHandlerEvent;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;

import java.lang.reflect.Method;

/**
 * Base of the SDK's own dialogs: views found by resource name, clicks dispatched to the methods
 * marked with InjectHandlerEvent, a loading indicator, and the name of the dialog to go back to
 * (dialogString; none means no back button).
 */
public class BaseDialog {
    protected Context context;
    protected String dialogString;
    private ProgressDialog loading;

    protected BaseDialog() {
    }

    public BaseDialog(Context context, String dialogString) {
        this.context = context;
        this.dialogString = dialogString;
    }

    /** A frame holding the layout of that name. */
    protected FrameLayout findFrameLayoutByName(String layoutName) {
        FrameLayout frame = new FrameLayout(context);
        LayoutInflater.from(context).inflate(PackageUtilsInCommon.getIdByName(context, "layout", layoutName), frame, true);
        return frame;
    }

    protected View findViewByName(View parent, String idName) {
        return parent.findViewById(PackageUtilsInCommon.getIdByName(context, "id", idName));
    }

    protected View setOnClickListener(View parent, String idName, View.OnClickListener listener) {
        View view = findViewByName(parent, idName);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    protected boolean needBackButton() {
        return dialogString != null && dialogString.length() > 0;
    }

    /** Runs target's InjectHandlerEvent method whose view name resolves to viewId. */
    protected void onExcuteClick(Object target, int viewId) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            InjectHandlerEvent event = method.getAnnotation(InjectHandlerEvent.class);
            if (event != null && PackageUtilsInCommon.getIdByName(context, "id", event.name()) == viewId) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    SDKLogger.error("click handler " + event.name() + " failed: " + e);
                }
                return;
            }
        }
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(context);
            loading.setCancelable(false);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void close() {
    }
}
