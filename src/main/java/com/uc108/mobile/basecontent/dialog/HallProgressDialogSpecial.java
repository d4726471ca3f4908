/*
 * A loading dialog with a spinning image and an optional message, sharing the same layout, theme
 * and animation setup as HallProgressDialog. The rotation runs from dialog start to stop. It
 * differs only in setCancelable, which sets the inherited isCancelable field and ties
 * outside-touch cancelling to it. It does not call the platform's setCancelable.
 */
package com.uc108.mobile.basecontent.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.mobile.basecontent.R;

public class HallProgressDialogSpecial extends HallDialog {

    private TextView mTvMessage;
    private RotateAnimation mRotateAnimation;
    private ImageView mIvProgress;
    private View mContent;

    /**
     * The setCancelable call here dispatches to this class's override below, so it sets the
     * inherited flag and outside-touch cancelling.
     */
    protected HallProgressDialogSpecial(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.progress_dialog_theme);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        initDialog();
    }

    public HallProgressDialogSpecial(Context context, int theme) {
        super(context, R.style.progress_dialog_theme);
        initDialog();
    }

    public HallProgressDialogSpecial(Context context) {
        super(context, R.style.progress_dialog_theme);
        initDialog();
    }

    private void initDialog() {
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_dialog, null);
        mTvMessage = (TextView) mContent.findViewById(R.id.tv_message);
        mIvProgress = (ImageView) mContent.findViewById(R.id.iv_progress);
        // A full turn about the image's centre every 1000 ms at constant speed, repeating forever
        // (-1).
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setRepeatCount(-1);
        this.setContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setFinishWhenUncancelable(false);
    }

    public void setMessage(String message) {
        // Null or empty text hides the message view.
        if (TextUtils.isEmpty(message)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setText(message);
            mTvMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A resource holding an empty string is also hidden, because it goes through the String
     * overload.
     */
    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarted on each start, so re-showing the dialog spins again.
        mIvProgress.startAnimation(mRotateAnimation);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared on stop so the rotation does not keep running while the dialog is hidden.
        mIvProgress.clearAnimation();
    }

    @Override
    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        super.setCanceledOnTouchOutside(isCancelable);
    }
}
