/*
 * Builds the same alert layout as a fixed-size dialog. Its constructors call initDialog, which
 * inflates layout_dialog, stores the title, description and button views, and sizes them with
 * fixed values from DialogUtil.dpToPx rather than a share of the screen. Its Builder stores texts,
 * listeners and cancel flags, and create applies them to a new dialog. A button is shown only when
 * it has text, and its listener is wrapped so the dialog always dismisses after the listener
 * returns. Unlike HallAlertDialog, it has no auto-dismiss switch and no outside-touch callback.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.dialog.HallDialog;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;

public class HallAlertDialogForIdCard extends HallDialog{

    /**
     * Public, so callers can add or swap views in the description area after create.
     */
    public LinearLayout mLlDescContainer;
    protected Button mBtnPositive;
    protected Button mBtnNegative;
    protected View mContent;
    protected TextView mTvTitle;
    protected TextView mTvDescription;
    
    public HallAlertDialogForIdCard(Context context) {
        super(context, R.style.progress_dialog_theme);
        initDialog();
    }

    public HallAlertDialogForIdCard(Context context, int theme) {
        super(context, theme);
        initDialog();
    }

    public HallAlertDialogForIdCard(Context context, int theme,boolean cancelable,OnCancelListener cancelListener) {
        super(context, theme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        initDialog();
    }

    /**
     * Triggers whatever handler the positive button holds: the plain dismiss from initDialog, or
     * the Builder's wrapper.
     */
    public void performPositiveBtnClick() {
        if (mBtnPositive != null) {
            mBtnPositive.performClick();
        }
    }
    
    private void initDialog(){
        mContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog, null);
        // The minimum width is a fixed DialogUtil.dpToPx(333) value, slightly below the 340 used
        // below, so it doesn't change with screen size or orientation.
        mContent.setMinimumWidth(DialogUtil.dpToPx(333.0F));
        mBtnPositive = (Button)mContent.findViewById(R.id.btn_positive);
        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnNegative = (Button)mContent.findViewById(R.id.btn_negative);
        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvTitle = (TextView)mContent.findViewById(R.id.tv_title);
        mTvDescription = (TextView)mContent.findViewById(R.id.tv_description);
        // The description container gets the same fixed DialogUtil.dpToPx(340) width as the window
        // content set below; its height follows the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DialogUtil.dpToPx(340.0F),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlDescContainer = (LinearLayout)mContent.findViewById(R.id.ll_descriptionContainer);
        mLlDescContainer.setLayoutParams(params);
        // Unlike HallAlertDialog, the content width is fixed here instead of wrap-content.
        this.setContentView(mContent, new ViewGroup.LayoutParams(DialogUtil.dpToPx(340.0F),ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty text hides the title view instead of leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }else {
            mTvTitle.setVisibility(View.GONE);
        }
    }
    
    /**
     * Null or empty text hides the description view; other text shows it.
     */
    public void setDescription(CharSequence description){
        if (!TextUtils.isEmpty(description)) {
            mTvDescription.setText(description);
            mTvDescription.setVisibility(View.VISIBLE);
        }else {
            mTvDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Setters only store values; create reads them, and the button wrappers read the listener
     * fields again on each click.
     */
    public static class Builder{
        protected View mContentView;
        protected CharSequence mDescription;
        protected CharSequence mTitle;
        protected DialogInterface.OnClickListener mPositionButtonListener;
        protected CharSequence mPositionButtonText;
        protected CharSequence mNegativeButtonText;
        protected DialogInterface.OnClickListener mNegativeButtonListener;
        protected DialogInterface.OnCancelListener mOnCancelListener;
        protected DialogInterface.OnDismissListener mOnDismissListener;
        /**
         * create applies this to both back-key cancelling and outside-touch cancelling.
         */
        protected boolean mCancelable = true;
        protected Context mContext;
        
        public Builder(Context context){
            mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }
        
        public Builder setOncancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        /**
         * Keeps the current text, null by default, and with null text create hides the button, so
         * this listener alone has no effect.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener){
            mPositionButtonListener = listener;
            return this;
        }
        public Builder setPositiveButton(int stringId, DialogInterface.OnClickListener listener){
            mPositionButtonText = mContext.getString(stringId);
            mPositionButtonListener = listener;
            return this;
        }
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener){
            mPositionButtonText = text;
            mPositionButtonListener = listener;
            return this;
        }
        /**
         * As with the positive side, this listener is unreachable unless negative text was also
         * set.
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener){
            mNegativeButtonListener = listener;
            return this;
        }
        public Builder setNegativeButton(int stringId, DialogInterface.OnClickListener listener){
            mNegativeButtonText = mContext.getString(stringId);
            mNegativeButtonListener = listener;
            return this;
        }
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener){
            mNegativeButtonText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setTitle(int stringId){
            mTitle = mContext.getString(stringId);
            return this;
        }
        
        public Builder setTitle(CharSequence title){
            mTitle = title;
            return this;
        }

        public Builder setContentView(View contentView){
            this.mContentView = contentView;
            return this;
        }
        
        public Builder setDescription(int description) {
            this.mDescription = mContext.getString(description);
            return this;
        }
        
        public Builder setDescription(CharSequence description) {
            this.mDescription = description;
            return this;
        }
        
        
        /**
         * Each call builds a new dialog from the current fields, so dialogs from one Builder share
         * its listeners.
         */
        public HallAlertDialogForIdCard create(){
            final HallAlertDialogForIdCard dialog = new HallAlertDialogForIdCard(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.setOnCancelListener(mOnCancelListener);
            dialog.setOnDismissListener(mOnDismissListener);
            // Empty or null text hides the button. With text but no listener, the default dismiss
            // handler from initDialog stays in place.
            if(!TextUtils.isEmpty(mNegativeButtonText)){
                dialog.mBtnNegative.setText(mNegativeButtonText);
                dialog.mBtnNegative.setVisibility(View.VISIBLE);
            }else{
                dialog.mBtnNegative.setVisibility(View.GONE);
            }
            if(mNegativeButtonListener != null){
                // The wrapper reads mNegativeButtonListener from the Builder at click time and
                // always dismisses after it returns, so the listener cannot keep the dialog open.
                dialog.mBtnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                    }
                });
            }
            if(!TextUtils.isEmpty(mPositionButtonText)){
                dialog.mBtnPositive.setText(mPositionButtonText);
                dialog.mBtnPositive.setVisibility(View.VISIBLE);
            }else{
                dialog.mBtnPositive.setVisibility(View.GONE);
            }
            // Same wrapping as the negative button: listener first, then an unconditional dismiss.
            if(mPositionButtonListener != null){
                dialog.mBtnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPositionButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    }
                });
            }
            // The custom view replaces whatever the layout placed in the container.
            if(mContentView != null){
                dialog.mLlDescContainer.removeAllViews();
                dialog.mLlDescContainer.addView(mContentView);
            }
            // The divider is hidden only here; a later setTitle with text doesn't bring it back.
            if (TextUtils.isEmpty(mTitle)) {
                dialog.findViewById(R.id.title_divider).setVisibility(View.GONE);
            }
            // Called even with null so that an empty title row is hidden.
            dialog.setTitle(mTitle);
            dialog.setDescription(mDescription);
            return dialog;
        }

        /**
         * Builds and shows in one step and returns the dialog so it can be dismissed later.
         */
        public HallAlertDialogForIdCard show(){
            HallAlertDialogForIdCard dialog = create();
            dialog.show();
            return dialog;
        }

    }
}
