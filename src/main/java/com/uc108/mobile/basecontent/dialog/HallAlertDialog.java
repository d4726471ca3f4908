/*
 * Shows an alert dialog made of a title, a description area and positive and negative buttons, all
 * taken from a content view that has fixed child IDs. Each constructor finds those children, gives
 * both buttons a plain dismiss handler and installs the view. The nested Builder collects texts,
 * listeners and flags, then create() inflates a layout and builds the dialog. It copies each
 * setting onto the dialog's views, replacing the default button handlers only when a listener was
 * supplied. Touches outside the dialog are passed on to an optional listener after the superclass
 * has handled them.
 */
package com.uc108.mobile.basecontent.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.R;

public class HallAlertDialog extends com.uc108.mobile.basecontent.dialog.HallDialog {
    /**
     * This is the fraction of the shorter screen side that the dialog content uses as its minimum
     * width.
     */
    private static final double DIALOG_MINUM_WIDTH_PERCENT = 0.8;
    protected TextView mTvTitle;
    protected TextView mTvDescription;
    protected Button mBtnPositive;
    protected Button mBtnNegative;
    protected View mContent;
    protected LinearLayout mLlDescContainer;
    protected LinearLayout rootLinearLayout;
    /**
     * Set only by Builder.create, so a dialog made through a constructor never notifies anyone of
     * outside touches.
     */
    private OnTouchOutsideListener mOutsideListener;

    public interface OnTouchOutsideListener{
        void onTouchOutside();
    }

    public HallAlertDialog(Context context) {
        super(context, R.style.progress_dialog_theme);
        initDialog();
    }

    /**
     * The custom view must contain btn_positive and btn_negative, because initDialog calls
     * setOnClickListener on both without a null check.
     */
    public HallAlertDialog(Context context, View customContentView) {
        super(context, R.style.progress_dialog_theme);
        initDialog(customContentView);
    }

    public HallAlertDialog(Context context, int dialogStyle) {
        super(context, dialogStyle);
        initDialog();
    }

    public HallAlertDialog(Context context, int dialogStyle, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, dialogStyle);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        initDialog();
    }

    /**
     * This runs whatever click handler the positive button has at the time, which is a plain
     * dismiss unless Builder.create replaced it.
     */
    public void performPositiveBtnClick() {
        if (mBtnPositive != null) {
            mBtnPositive.performClick();
        }
    }
    public View getContentView(){
        return mContent;
    }
    private void initDialog() {
        initDialog(LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null));
    }

    private void initDialog(View contentView) {

        // Using the smaller display side keeps the width the same in portrait and landscape, e.g.
        // on a 1080x2340 display min is 1080, and 1080 * 0.8 gives a minimum width of 864 px.
        int requestWidth = (int) (Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels) * DIALOG_MINUM_WIDTH_PERCENT);
        int requestHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        mContent = contentView;
        mContent.setMinimumWidth(requestWidth);
        rootLinearLayout=mContent.findViewById(R.id.ll_root);
        mBtnPositive = (Button) mContent.findViewById(R.id.btn_positive);
        // This default handler only closes the dialog; Builder.create overwrites it only when a
        // positive listener was set.
        mBtnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnNegative = (Button) mContent.findViewById(R.id.btn_negative);
        mBtnNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvTitle = (TextView) mContent.findViewById(R.id.tv_title);
        mTvDescription = (TextView) mContent.findViewById(R.id.tv_description);
        mLlDescContainer = (LinearLayout) mContent.findViewById(R.id.ll_descriptionContainer);
        // The description container is optional in a layout. When present, its params are replaced
        // by wrap-content params centred in the parent, whatever the layout file declared.
        if(mLlDescContainer!=null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mLlDescContainer.setLayoutParams(params);
        }
        // The content view is installed last, after every child reference is resolved, so
        // findViewById on the dialog works from here on.
        setContentView(mContent);
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty or null title hides the title view with GONE, so it takes no space, rather than
        // showing blank text.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
    }

    public void setDescription(CharSequence description) {
        if (!TextUtils.isEmpty(description)) {
            mTvDescription.setText(description);
            mTvDescription.setVisibility(View.VISIBLE);
        } else {
            mTvDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Collects settings in fields and applies them only in create(), so setter order does not
     * matter. Each setter returns this for chaining.
     */
    public static class Builder {
        protected CharSequence mTitle;
        protected CharSequence mDescription;
        protected boolean autoDismiss = true;
        protected CharSequence mPositionButtonText;
        protected CharSequence mNegativeButtonText;
        protected View mContentView;
        protected android.content.Context mContext;
        protected boolean mCancelable = true;
        protected DialogInterface.OnCancelListener mOnCancelListener;
        protected DialogInterface.OnDismissListener mOnDismissListener;
        protected DialogInterface.OnClickListener mPositionButtonListener;
        protected DialogInterface.OnClickListener mNegativeButtonListener;
        protected int background = -1;
        protected boolean isNoPadding = false;
        protected OnTouchOutsideListener mOutsideListener;

        public Builder(android.content.Context context) {
            this.mContext = context;
        }
        public HallAlertDialog.Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOncancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Setting only a listener leaves mPositionButtonText unset, and create() then hides the
         * button unless text was also given through another overload.
         */
        public HallAlertDialog.Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.mPositionButtonListener = listener;
            return this;
        }
        public Builder isNoPadding(boolean isNoPadding){
            this.isNoPadding=isNoPadding;
            return this;
        }
        /**
         * The string is resolved at once with the builder's context, so a bad resource ID fails
         * here, not in create().
         */
        public HallAlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.mPositionButtonText = mContext.getString(textId);
            this.mPositionButtonListener = listener;
            return this;
        }

        public HallAlertDialog.Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.mPositionButtonText = positiveButtonText;
            this.mPositionButtonListener = listener;
            return this;
        }

        public HallAlertDialog.Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.mNegativeButtonListener = listener;
            return this;
        }
        public HallAlertDialog.Builder setOutsideListener(OnTouchOutsideListener listener){
            this.mOutsideListener=listener;
            return this;
        }

        public HallAlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.mNegativeButtonText = mContext.getString(textId);
            this.mNegativeButtonListener = listener;
            return this;
        }

        public HallAlertDialog.Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.mNegativeButtonText = negativeButtonText;
            this.mNegativeButtonListener = listener;
            return this;
        }

        /**
         * When true, which is the default, a button click dismisses the dialog before calling its
         * listener; when false, the listener has to dismiss it.
         */
        public HallAlertDialog.Builder setDialogAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public HallAlertDialog.Builder setTitle(int titleId) {
            this.mTitle = mContext.getString(titleId);
            return this;
        }

        public HallAlertDialog.Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public HallAlertDialog.Builder setContentView(View view) {
            this.mContentView = view;
            return this;
        }

        public HallAlertDialog.Builder setDescription(int messageId) {
            this.mDescription = mContext.getString(messageId);
            return this;
        }

        public HallAlertDialog.Builder setDescription(CharSequence desc) {
            this.mDescription = desc;
            return this;
        }
        /**
         * The value is an ARGB colour int, not a resource ID. -1 marks it as unset, and -1 is also
         * the int for opaque white, so that colour is treated as unset.
         */
        public HallAlertDialog.Builder setBackground(int color){
            this.background=color;
            return this;
        }


        public HallAlertDialog create() {
            return create(R.layout.layout_dialog);
        }

        /**
         * The given layout must contain the same child IDs the constructor looks up, or
         * construction fails on the button lookups.
         */
        public HallAlertDialog create(int layout) {
            View contentView=LayoutInflater.from(mContext).inflate(layout, null);
            final HallAlertDialog dialog = new HallAlertDialog(mContext, contentView);
            dialog.setCancelable(mCancelable);
            // One flag controls both back-key cancelling and cancelling on an outside touch, so
            // they cannot be set apart through the builder.
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.setOnCancelListener(mOnCancelListener);
            dialog.setOnDismissListener(mOnDismissListener);
            dialog.mOutsideListener = mOutsideListener;

            if (!TextUtils.isEmpty(mNegativeButtonText)) {
                dialog.mBtnNegative.setText(mNegativeButtonText);
                dialog.mBtnNegative.setVisibility(View.VISIBLE);
            } else {
                dialog.mBtnNegative.setVisibility(View.GONE);
            }
            if (mNegativeButtonListener != null) {
                dialog.mBtnNegative.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismissing before the callback means the listener sees a dismissed
                        // dialog; any dismiss listener has already fired by the time this listener
                        // runs.
                        if (autoDismiss) {
                            dialog.dismiss();
                        }
                        mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });

            }
            if (!TextUtils.isEmpty(mPositionButtonText)) {
                dialog.mBtnPositive.setText(mPositionButtonText);
                dialog.mBtnPositive.setVisibility(View.VISIBLE);
            } else {
                dialog.mBtnPositive.setVisibility(View.GONE);
            }
            if (mPositionButtonListener != null) {
                dialog.mBtnPositive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (autoDismiss) {
                            dialog.dismiss();
                        }
                        mPositionButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // No padding applies only when the description container exists, and it also makes the
            // root background transparent, not just the padding.
            if(isNoPadding&&dialog.mLlDescContainer!=null){
                dialog.mLlDescContainer.setPadding(0,0,0,0);
                dialog.rootLinearLayout.setBackgroundResource(R.color.transparent);
            }
            // A custom view replaces every child of the description container; without that
            // container the custom view is quietly ignored.
            if (mContentView != null && dialog.mLlDescContainer!=null) {
                dialog.mLlDescContainer.removeAllViews();
                dialog.mLlDescContainer.addView(mContentView);
            }
            if(background != -1){
                dialog.mContent.setBackgroundColor(background);
            }
            // The divider under the title is hidden only when no title is set; it is looked up
            // through the dialog, so a layout without it is skipped.
            if(TextUtils.isEmpty(mTitle)){
                View titleLineView = dialog.findViewById(R.id.title_divider);
                if(titleLineView != null)
                    titleLineView.setVisibility(View.GONE);
            }
            // Title and description are applied last, and empty values hide their text views
            // through the overridden setters.
            dialog.setTitle(mTitle);
            dialog.setDescription(mDescription);
            return dialog;
        }

        /**
         * This always builds from the default layout; to use another layout, call create(layout)
         * and then show the result yourself.
         */
        public HallAlertDialog show() {
            HallAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
    @Override
    protected void onTouchOutside() {
        // The superclass handles the touch first, and then the optional listener set through the
        // builder is notified.
        super.onTouchOutside();
        if(mOutsideListener!=null){
            mOutsideListener.onTouchOutside();
        }
    }
}
