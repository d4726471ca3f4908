/*
 * Shows an advertisement image in a full-screen translucent dialog fragment, with every value
 * taken from its arguments. Tapping the image opens an app or a web page depending on the "tag"
 * argument, and the close button dismisses the dialog. A handler dismisses it after 3000 ms. The
 * timer is scheduled in onActivityCreated, restarted in onStart and cleared in onStop. Dismissal
 * through dismiss() or through cancel reports HALL_HOME_ADVERTISEMENT to
 * DialogQueueUtil.onDialogDismiss.
 */
package com.uc108.mobile.gamecenter.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.data.CacheManager;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;

/**
 * 描述: 大厅主界面广告弹框
 */
public class HallHomeAdvertisementDialog extends DialogFragment implements View.OnClickListener {
    public static final long DISPLAY_DURATION_MS = 5000;
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    public static final long ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS;
    private View rootView;
    private ImageView advertisementImage;
    private ImageView closeButton;
    private String packageName;
    private String tag;
    private String url;
    private String title;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * dismissTask runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable dismissTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setWindowAnimations(R.style.advertisement_animate_dialog);
        rootView = inflater.inflate(R.layout.dialog_hallhome_advertisement, container);
        advertisementImage = (ImageView) rootView.findViewById(R.id.advertisement_imgview);
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) advertisementImage
                .getLayoutParams();
        // The image fills the screen width and is 240 px shorter than the screen height; for
        // example, a 1080x1920 display gives a 1080x1680 image.
        mParams.width = DialogUtil.getDisplayMetrics(getActivity().getApplicationContext()).widthPixels;
        mParams.height = DialogUtil.getDisplayMetrics(getActivity().getApplicationContext()).heightPixels - 240;
        advertisementImage.setLayoutParams(mParams);
        advertisementImage.setOnClickListener(this);
        closeButton = (ImageView) rootView.findViewById(R.id.advertisement_hallhome_close_button);
        closeButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be set before the dialog is shown, because it is dereferenced here
        // without a check.
        ImageLoader.displayImage(
                getArguments().getString("imageUrl"),
                advertisementImage);
        tag = getArguments().getString("tag");
        // String.contentEquals throws NullPointerException on null, so the "tag" argument must be
        // present. The tag "应用" loads packageName, while "活动" or "公告" load url and title; any
        // other tag leaves all three null.
        if ("应用".contentEquals(tag)) {
            packageName = getArguments().getString("packageName");
        }
        if ("活动".contentEquals(tag) || "公告".contentEquals(tag)) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
        }

        // 3秒后关闭广告
        dismissTask = new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    dismiss();
                }
            }
        };
        // Because onStart runs after this and reposts the task, the 3 second countdown effectively
        // starts each time the fragment starts.
        handler.postDelayed(dismissTask, 3000);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dismissTask != null) {
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask, 3000);
        }
    }

    @Override
    public void onStop() {
        // Removing the task here keeps the timer from firing while the fragment is stopped;
        // onStart schedules it again.
        handler.removeCallbacks(dismissTask);
        super.onStop();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel from back or an outside touch does not go through the overridden dismiss(), so
        // the queue is notified here as well.
        DialogQueueUtil.onDialogDismiss(DialogBean.DialogType.HALL_HOME_ADVERTISEMENT);
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (R.id.advertisement_imgview == clickId) {
            LogUtil.log("lzq", "tag: " + tag);
            // For an app ad, the AppBean is looked up by the packageName argument before opening
            // it, and the dialog closes afterwards.
            if ("应用".contentEquals(tag)) {
                AppBean bean = CacheManager.getInstance().getAppBean(packageName);
                ActivityNavigator.openApp(getActivity() ,bean);
                dismiss();
            }
            if ("公告".contentEquals(tag) || "活动".contentEquals(tag)) {
                LogUtil.log("lzq", "url: " + url);
                // url must be non-null for these tags, or contentEquals throws. An empty url
                // leaves the dialog open with no page launched.
                if (!"".contentEquals(url)) {
                    Intent intent = new Intent(getActivity(), EventWebActivity.class);
                    intent.putExtra("webviewUrl", url);
                    intent.putExtra("toolBarName", title);
                    getActivity().startActivity(intent);
                    dismiss();
                }
            }
        }

        // Taps on the image whose tag matches none of these cases do nothing, so the dialog stays
        // until the timer or close button.
        if (R.id.advertisement_hallhome_close_button == clickId) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        DialogQueueUtil.onDialogDismiss(DialogBean.DialogType.HALL_HOME_ADVERTISEMENT);
        super.dismiss();
    }
}
