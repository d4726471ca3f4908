/*
 * Switches one inflated layout between showing a spinning loading panel (setLoading), a fail panel
 * with a reload image or text button (setReload, setReloadString), a fail panel with a message
 * only (setNoContent), or neither (setNoLoading). The int overloads resolve a string resource and
 * hand it to the String versions. The rotation animation is built once in init and shared by every
 * call; setNoLoading, setReload and setNoContent clear it from the spinner so it stops.
 * setLoadImage and setLoadFailReason change parts of the fail panel without changing which panel
 * shows.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.uc108.mobile.basecontent.databinding.LayoutLoadingBinding;

/**
 * Placeholder for loading, failure and empty states (layout_loading). Each state method toggles
 * the loading panel and the fail panel so that only one shows.
 */
public class EmptyView extends LinearLayout {
    private LayoutLoadingBinding binding;
    private RotateAnimation rotateAnimation;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaching to this view makes the layout's views its children; both constructors call
        // init, so binding is set before any state method can run.
        binding = LayoutLoadingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // One full turn about its centre every second, repeating until a state method clears it.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    public void setLoading(String text) {
        binding.failReloadRl.setVisibility(View.GONE);
        binding.loadingLl.setVisibility(View.VISIBLE);
        binding.tvLoading.setText(text);
        binding.ivLoading.startAnimation(rotateAnimation);
        // Clears a listener on the whole view itself; reload taps go through reloadBtn or
        // reloadBtnStr, not through this view.
        setOnClickListener(null);
    }

    public void setLoading(int resId) {
        setLoading(getResources().getString(resId));
    }

    public void setNoLoading() {
        binding.ivLoading.clearAnimation();
        binding.failReloadRl.setVisibility(View.GONE);
        binding.loadingLl.setVisibility(View.GONE);
        setOnClickListener(null);
    }

    /**
     * isSetLeftImage shows or hides reloadIv; the image button is shown and the text button
     * hidden, undoing an earlier setReloadString, and the view's own click listener is left as it
     * was.
     */
    public void setReload(String text, OnClickListener onClickListener, boolean isSetLeftImage) {
        binding.reloadIv.setVisibility(isSetLeftImage ? View.VISIBLE : View.GONE);
        binding.loadingLl.setVisibility(View.GONE);
        binding.ivLoading.clearAnimation();
        binding.failReloadRl.setVisibility(View.VISIBLE);
        binding.loadFailTv.setText(text);
        // The listener goes on reloadBtn only, so the whole panel does not react to taps.
        binding.reloadBtn.setOnClickListener(onClickListener);
        binding.reloadBtn.setVisibility(View.VISIBLE);
        binding.reloadBtnStr.setVisibility(View.GONE);
    }

    public void setReload(String text, OnClickListener onClickListener) {
        setReload(text, onClickListener, true);
    }

    public void setReload(int resId, OnClickListener onClickListener) {
        setReload(getResources().getString(resId), onClickListener);
    }

    /** The fail panel with a message and no reload button. */
    public void setNoContent(String text) {
        binding.loadingLl.setVisibility(View.GONE);
        binding.ivLoading.clearAnimation();
        binding.failReloadRl.setVisibility(View.VISIBLE);
        binding.loadFailTv.setText(text);
        // Only the image button is hidden; reloadBtnStr keeps whatever visibility an earlier
        // setReloadString gave it.
        binding.reloadBtn.setVisibility(View.GONE);
    }

    public void setLoadImage(int resId) {
        // Whether reloadIv is shown is decided by setReload's isSetLeftImage; this only changes
        // its picture.
        binding.reloadIv.setImageResource(resId);
    }

    public void setLoadFailReason(String reason) {
        binding.loadFailTv.setText(reason);
    }

    public void setLoadFailReason(int resId) {
        setLoadFailReason(getResources().getString(resId));
    }

    /** Replaces the reload image button by a text button. */
    public void setReloadString(String btnTxt, String failReason, OnClickListener onClickListener) {
        // Neither panel's visibility is touched, so this takes effect on screen only after
        // setReload or setNoContent has made the fail panel visible.
        binding.reloadBtn.setVisibility(View.GONE);
        binding.reloadBtnStr.setVisibility(View.VISIBLE);
        binding.reloadBtnStr.setText(btnTxt);
        binding.loadFailTv.setText(failReason);
        binding.reloadBtnStr.setOnClickListener(onClickListener);
    }
}
