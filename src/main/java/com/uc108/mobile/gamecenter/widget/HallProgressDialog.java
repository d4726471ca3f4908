/*
 * Shows a spinner image that turns once per second on a transparent window background, with an
 * optional message line. The rotation starts in onStart and is cleared in onStop, so it runs only
 * while the dialog is on screen. setMessage hides the text when given null or an empty string.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.mobile.basecontent.dialog.HallDialog;
import com.uc108.mobile.gamecenter.R;

public class HallProgressDialog extends HallDialog{

    private View mContent;
    private TextView mTvMessage;
    private ImageView mIvProgress;
    /**
     * Built once in initDialog and reused every time the dialog starts.
     */
    private RotateAnimation mRotateAnimation;
    
    protected HallProgressDialog(Context context,boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.progress_dialog_theme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        initDialog();
    }

    public HallProgressDialog(Context context, int theme) {
        super(context, R.style.progress_dialog_theme);
        initDialog();
    }
    
    public HallProgressDialog(Context context) {
        super(context, R.style.progress_dialog_theme);
        initDialog();
    }

    private void initDialog(){
        // A transparent window background leaves only the inflated layout's own drawing around the
        // spinner.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_dialog, null);
        mTvMessage = (TextView)mContent.findViewById(R.id.tv_message);
        mIvProgress = (ImageView)mContent.findViewById(R.id.iv_progress);
        // Pivots at 0.5 of the view's own width and height so it turns about its center, making
        // one full 0 to 360 degree turn per 1000 ms at constant speed and restarting without end.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        this.setContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setFinishWhenUncancelable(false);
    }

    public void setMessage(String message){
        // Both null and "" hide the message view instead of showing an empty line.
        if(TextUtils.isEmpty(message)){
            mTvMessage.setVisibility(View.GONE);
        }else{
            mTvMessage.setText(message);
            mTvMessage.setVisibility(View.VISIBLE);
        }
    }
    
    public void setMessage(int message){
        // getString throws Resources.NotFoundException for an id that doesn't exist.
        setMessage(getContext().getString(message));
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Restarted on every start, so a dialog shown again spins again.
        mIvProgress.startAnimation(mRotateAnimation);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the endless animation when the dialog stops, so it doesn't keep running after the
        // dialog is hidden.
        mIvProgress.clearAnimation();
    }
    
}
