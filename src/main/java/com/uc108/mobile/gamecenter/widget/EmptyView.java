/*
 * A placeholder view that switches between a spinning loading indicator, a failure panel with a
 * reload action, a no-content message, and nothing at all. Both constructors inflate
 * layout_loading and build one endless rotation. setLoading starts the rotation;
 * setLoadingComplete, setReload and setNoContent stop it. setLoading shows the loading block and
 * hides the failure panel, while setReload and setNoContent do the reverse. setLoading,
 * setNoLoading and setLoadingComplete also drop any click listener set on the view itself.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public class EmptyView extends LinearLayout {


    private TextView mTextView;
    private ImageView mImageView;
    private RotateAnimation mRotateAnimation;
    private ImageView reloadButtonImage;
    private ImageView reloadImageView;
    private RelativeLayout failReloadRL;
    private LinearLayout loadingLL;
    /**
     * Shared by setReload, setNoContent, setLoadFailReason and setReloadString, so the last of
     * these calls decides the text shown.
     */
    private TextView loadFailTV;    //加载失败的原因文案
    private TextView mReloadTextView;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this);
        reloadButtonImage = (ImageView) this.findViewById(R.id.reload_btn);
        failReloadRL = (RelativeLayout) this.findViewById(R.id.fail_reload_rl);
        loadFailTV = (TextView) this.findViewById(R.id.load_fail_tv);
        mReloadTextView = (TextView) this.findViewById(R.id.reload_btn_str);
        loadingLL = (LinearLayout) this.findViewById(R.id.loading_ll);
        mImageView = (ImageView) this.findViewById(R.id.iv_loading);
        reloadImageView = (ImageView) this.findViewById(R.id.reload_iv);
        mTextView = (TextView) this.findViewById(R.id.tv_loading);

        // Pivots at the image's centre (half its own width and height) and turns a full 360° each
        // second at constant speed. It restarts endlessly until clearAnimation is called.
        mRotateAnimation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context) {
        super(context);
        init();
    }

    /**
     * Drops only the listener on the view itself. A reload listener already set on the reload
     * button or text stays attached.
     */
    public void setLoading(String text) {
        failReloadRL.setVisibility(View.GONE);
        loadingLL.setVisibility(View.VISIBLE);
        mTextView.setText(text);
        mImageView.startAnimation(mRotateAnimation);
        this.setOnClickListener(null);
    }

    /**
     * Hides both the loading block and the failure panel but does not call clearAnimation on the
     * spinner.
     */
    public void setNoLoading(){
        failReloadRL.setVisibility(View.GONE);
        loadingLL.setVisibility(View.GONE);
        this.setOnClickListener(null);
    }

    public void setLoading(int resId) {
        setLoading(getResources().getString(resId));
    }

    /**
     * Stops the spinner and hides both the loading block and the failure panel. It also sets
     * mTextView's text and removes its compound drawables.
     */
    public void setLoadingComplete(String text) {
        mTextView.setText(text);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mImageView.clearAnimation();
        loadingLL.setVisibility(View.GONE);
        failReloadRL.setVisibility(View.GONE);
        this.setOnClickListener(null);
    }

    public void setLoadingComplete(int resId) {
        setLoadingComplete(getResources().getString(resId));
    }

    /**
     * isSetLeftImage shows or hides the left reload icon. The image button becomes visible and
     * takes the listener. The two-argument overloads always pass true.
     */
    public void setReload(String text, OnClickListener onClickListener, boolean isSetLeftImage) {
        if (isSetLeftImage) {
            reloadImageView.setVisibility(View.VISIBLE);
        } else {
            reloadImageView.setVisibility(View.GONE);
        }
        loadingLL.setVisibility(View.GONE);
        mImageView.clearAnimation();
        failReloadRL.setVisibility(View.VISIBLE);
        loadFailTV.setText(text);
        reloadButtonImage.setVisibility(View.VISIBLE);
        reloadButtonImage.setOnClickListener(onClickListener);
    }

    public void setReload(String text, OnClickListener onClickListener) {
        setReload(text, onClickListener, true);
    }

    public void setReload(int resId, OnClickListener onClickListener) {
        setReload(getResources().getString(resId), onClickListener);
    }

    /**
     * Same failure panel as setReload but with the reload button hidden, so the message shows with
     * no button. The left icon keeps whatever visibility an earlier setReload gave it.
     */
    public void setNoContent(String text) {
        loadingLL.setVisibility(View.GONE);
        mImageView.clearAnimation();
        failReloadRL.setVisibility(View.VISIBLE);
        loadFailTV.setText(text);
        reloadButtonImage.setVisibility(View.GONE);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setImage(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setLoadImage(int resId) {
        reloadImageView.setImageResource(resId);
    }

    public void setLoadFailReason(String reason) {
        loadFailTV.setText(reason);
    }

    public void setText(int resId) {
        mTextView.setText(getResources().getString(resId));
    }

    public void setLoadFailReason(int resId) {
        loadFailTV.setText(getResources().getString(resId));
    }

    /**
     * One color is applied to the loading text, the reload text and the failure text alike.
     */
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
        mReloadTextView.setTextColor(color);
        loadFailTV.setTextColor(color);
    }

    /**
     * Replaces the image reload button with a text button that carries btnTxt and the listener. It
     * does not change which panel is visible, so the failure panel appears only if setReload or
     * setNoContent has shown it.
     */
    public void setReloadString(String btnTxt, String failReason, OnClickListener onClickListener) {
        reloadButtonImage.setVisibility(View.GONE);
        mReloadTextView.setVisibility(View.VISIBLE);
        mReloadTextView.setText(btnTxt);
        loadFailTV.setText(failReason);
        mReloadTextView.setOnClickListener(onClickListener);
    }

}
