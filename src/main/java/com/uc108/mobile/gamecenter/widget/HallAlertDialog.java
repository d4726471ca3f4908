/*
 * Builds a confirmation dialog from one inflated layout with a title, a description area, and
 * positive and negative buttons that only dismiss until told otherwise. Every constructor calls
 * initDialog, which inflates the layout, stores its views in the protected fields and sets it as
 * the window content, so those fields are ready before any other method runs. The nested Builder
 * collects texts, listeners and flags. Its create method copies them onto a new dialog, replaces
 * the button click handlers, and shows or hides each button, the title and the description
 * depending on whether its text is empty. Outside touches go to the base handling first and then
 * to an optional OnTouchOutsideListener.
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

public class HallAlertDialog extends HallDialog{

    /**
     * Holds the description area; Builder.create clears it and puts a custom view there when one
     * is given.
     */
    protected LinearLayout mLlDescContainer;
    protected Button mBtnPositive;
    protected Button mBtnNegative;
    protected View mContent;
    protected TextView mTvTitle;
    protected TextView mTvDescription;
    /**
     * Set directly by Builder.create; it stays null when no listener was given, and onTouchOutside
     * then skips it.
     */
    private OnTouchOutsideListener mOutsideListener;
    public HallAlertDialog(Context context) {
        super(context, R.style.progress_dialog_theme);
        initDialog();
    }

    public HallAlertDialog(Context context, int theme) {
        super(context, theme);
        initDialog();
    }

    public HallAlertDialog(Context context, int theme,boolean cancelable,OnCancelListener cancelListener) {
        super(context, theme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        initDialog();
    }

    /**
     * Runs whatever handler the positive button holds at that moment: the plain dismiss from
     * initDialog, or the Builder's wrapper, which calls the caller's listener first.
     */
    public void performPositiveBtnClick() {
        if (mBtnPositive != null) {
            mBtnPositive.performClick();
        }
    }
    
    /**
     * Returns the inflated root layout, not the view passed to Builder.setContentView, which sits
     * inside mLlDescContainer.
     */
    public View getContentView(){
        return mContent;
    }

    /**
     * Share of the shorter screen side used as the dialog's minimum width and as the description
     * container's width.
     */
    private static final double DIALOG_MINUM_WIDTH_PERCENT = 0.8d;
    private void initDialog(){
        // Takes the shorter of screen width and height so the value is the same in portrait and
        // landscape. On a 1080 by 1920 screen this gives 1080, and 1080 times 0.8 gives a minimum
        // width of 864 pixels.
        double minWidth = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        double minHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Inflating with a null parent drops the root's XML layout params, so sizes are set here
        // in code and again in setContentView below.
        mContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog, null);
        mContent.setMinimumWidth((int)(minWidth * DIALOG_MINUM_WIDTH_PERCENT));
        mBtnPositive = (Button)mContent.findViewById(R.id.btn_positive);
        // Default handler that only closes the dialog; Builder.create replaces it only when a
        // positive listener is set.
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
        // Gives the description container the same width as the minimum width, 864 pixels in the
        // example above, so custom content is laid out within it; height follows the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(minWidth * DIALOG_MINUM_WIDTH_PERCENT), LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlDescContainer = (LinearLayout)mContent.findViewById(R.id.ll_descriptionContainer);
        mLlDescContainer.setLayoutParams(params);
        // Wrap-content size lets the dialog grow past the minimum width only when its content
        // needs more room.
        this.setContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        // TextUtils.isEmpty counts both null and "" as empty, so either one hides the title view
        // instead of leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }else {
            mTvTitle.setVisibility(View.GONE);
        }
    }
    
    /**
     * Same rule as setTitle: null or empty text hides the description view, and any other text
     * shows it.
     */
    public void setDescription(CharSequence description){
        if (!TextUtils.isEmpty(description)) {
            mTvDescription.setText(description);
            mTvDescription.setVisibility(View.VISIBLE);
        }else {
            mTvDescription.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onTouchOutside() {
        // The base handling runs first, then this dialog's own listener if one is set.
        super.onTouchOutside();
        if(mOutsideListener!=null){
        	mOutsideListener.onTouchOutside();
        }
    }
    
    /**
     * Setters only store values in fields and return this for chaining; nothing touches a dialog
     * until create runs.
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
         * When true, the wrapped button handlers dismiss after the caller's listener returns; when
         * false, the listener must dismiss the dialog itself.
         */
        protected boolean autoDismiss = true;
        /**
         * Applied in create to both back-key cancelling and cancelling on outside touch.
         */
        protected boolean mCancelable = true;
        
        protected Context mContext;
        protected OnTouchOutsideListener mOutsideListener;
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
         * Sets only the listener and keeps the current text, which is null unless set earlier.
         * With null text, create hides the button, so this listener is never reached.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener){
            mPositionButtonListener = listener;
            return this;
        }
        public Builder setPositiveButton(int stringId, DialogInterface.OnClickListener listener){
            // getString throws Resources.NotFoundException for an id that doesn't exist.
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
         * Like the listener-only setPositiveButton: without text set elsewhere, the button stays
         * hidden.
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener){
            mNegativeButtonListener = listener;
            return this;
        }
        /**
         * Kept per Builder and handed to the dialog that create builds.
         */
        public Builder setOutsideListener(OnTouchOutsideListener listener){
        	this.mOutsideListener = listener;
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

        /**
         * The button wrappers read this field when clicked, not when create runs, so calling it
         * after create still changes dialogs already built.
         */
        public Builder setDialogAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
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

        /**
         * In create this view replaces all children of the description container; addView rejects
         * a view that already has a parent.
         */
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
         * Each call builds a new dialog from the current fields, so one Builder can produce
         * several dialogs that share its listeners.
         */
        public HallAlertDialog create(){
            final HallAlertDialog dialog = new HallAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            // One flag drives both settings, so a non-cancelable dialog also ignores taps outside
            // it.
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.setOnCancelListener(mOnCancelListener);
            dialog.setOnDismissListener(mOnDismissListener);
            // Assigned through the field because the dialog offers no setter for it.
            dialog.mOutsideListener = mOutsideListener;
            // Empty or null text hides the button. For example, setNegativeButton("No", null)
            // shows the button but keeps the default dismiss handler, because no wrapper is
            // installed.
            if(!TextUtils.isEmpty(mNegativeButtonText)){
                dialog.mBtnNegative.setText(mNegativeButtonText);
                dialog.mBtnNegative.setVisibility(View.VISIBLE);
            }else{
                dialog.mBtnNegative.setVisibility(View.GONE);
            }
            if(mNegativeButtonListener != null){
                // The wrapper reads mNegativeButtonListener and autoDismiss from this Builder at
                // click time, so later setter calls on the Builder reach dialogs it has already
                // created.
                dialog.mBtnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before any dismiss and receives the dialog and
                        // BUTTON_NEGATIVE, so it can still read the dialog's views.
                        mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        if(autoDismiss){
                            dialog.dismiss();
                        }
                    }
                });
            }
            if(!TextUtils.isEmpty(mPositionButtonText)){
                dialog.mBtnPositive.setText(mPositionButtonText);
                dialog.mBtnPositive.setVisibility(View.VISIBLE);
            }else{
                dialog.mBtnPositive.setVisibility(View.GONE);
            }
            if(mPositionButtonListener != null){
                dialog.mBtnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPositionButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        if(autoDismiss){
                            dialog.dismiss();
                        }
                    }
                });
            }
            // The custom view replaces whatever the layout placed in the container.
            if(mContentView != null){
                dialog.mLlDescContainer.removeAllViews();
                dialog.mLlDescContainer.addView(mContentView);
            }
            // The divider is hidden only here; a later setTitle call with text shows the title but
            // not the divider.
            if (TextUtils.isEmpty(mTitle)) {
                dialog.findViewById(R.id.title_divider).setVisibility(View.GONE);
            }
            // Called even when mTitle is null so that an empty title row is hidden.
            dialog.setTitle(mTitle);
            dialog.setDescription(mDescription);
            return dialog;
        }

        /**
         * Builds and shows in one step; keep the returned dialog to dismiss it later.
         */
        public HallAlertDialog show(){
            HallAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }
    /**
     * Callback for outside touches, run by onTouchOutside after the base handling.
     */
    public interface OnTouchOutsideListener{
    	public void onTouchOutside();
    }
}
