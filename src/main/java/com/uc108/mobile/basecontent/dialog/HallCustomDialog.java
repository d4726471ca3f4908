/*
 * Builds dialogs from a caller-supplied layout: the Builder gathers the settings, and build()
 * hands itself to the private constructor, which inflates the layout and applies any size
 * overrides. The constructor then passes the root view to the bind callback and configures the
 * window with a transparent decor, resize-on-keyboard, outside-touch cancelling, dimming and
 * animation. It places the window either by gravity or relative to an anchor view. Anchor
 * placement measures the content and stores its width and height, which the getters expose. Two
 * static helpers use the Builder to build and immediately show a two-button or one-button confirm
 * dialog sized to 80% of the screen width.
 */
package com.uc108.mobile.basecontent.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.basecontent.R;
import com.uc108.mobile.basecontent.databinding.DialogConfirmLayoutBinding;
import com.uc108.mobile.basecontent.databinding.DialogSingleConfirmLayoutBinding;

/**
 * 自定义dialog，可以实现各种布局样式,需要传入layoutXml
 * 支持设置dialog出来时的动画
 */
public class HallCustomDialog extends HallDialog {


    /**
     * Values accepted by Builder.setShowType for anchor placement; any other value leaves the
     * window position untouched.
     */
    public static final int ANCHOR_VIEW_BOTTOM = 200;
    public static final int ANCHOR_VIEW_TOP = 100;
    private Context mContext;

    /**
     * Filled only by anchor placement; both stay 0 when no anchor view is set.
     */
    private int measuredHeight;
    private int measuredWidth;

    @Deprecated
    private HallCustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Deprecated
    private HallCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The only constructor that configures anything, reached through Builder.build().
     */
    private HallCustomDialog(Builder builder) {
        super(builder.context);
        initDialog(builder);
    }

    private void initDialog(Builder builder) {
        this.mContext = builder.context;
        // 0 is the Builder default, so a Builder without a layout fails here, before anything is
        // inflated.
        if (builder.layoutResId == 0) {
            throw new RuntimeException("you must set the layoutResId");
        }
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null, false);
        setContentView(view);
        // Params are read after setContentView because a view inflated with no parent has none
        // until it is added; the null check skips the overrides if there are still none.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // 0 means keep the layout's own size, so any nonzero value replaces it; for example,
            // dialogWidth 600 gives a width of 600 px.
            if (builder.dialogWidth != 0) {
                layoutParams.width = builder.dialogWidth;
            }
            if (builder.dialogHeight != 0) {
                layoutParams.height = builder.dialogHeight;
            }
            view.setLayoutParams(layoutParams);
        }

        // Runs after the size overrides and before window setup, so the callback can replace the
        // width, as both confirm helpers do, and can wire views that refer to this dialog.
        if (builder.viewBindCallback != null) {
            builder.viewBindCallback.onBindView(view, this);
        }

        Window window = this.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

            // An anchor view takes precedence and the gravity setting is ignored; without an
            // anchor, gravity is the Builder value, which is 0 if never set.
            if (builder.anchorView != null) {
                setLocationForAnchorView(builder.anchorView, view, window, builder.showType);
            } else {
                window.setGravity(builder.gravity);
            }

            setCanceledOnTouchOutside(builder.outSideCanCancel);
            window.setDimAmount(builder.dimAmount);

            // 0 keeps the window's default animations.
            if (builder.dialogAnimationId != 0) {
                window.setWindowAnimations(builder.dialogAnimationId);
            }

        }

    }

    /**
     * With a null content view, the window keeps its default placement.
     */
    private void setLocationForAnchorView(View anchorView, View contentView, Window window, int showType) {
        if (contentView == null) {
            return;
        }
        calculateVerticalOffset(anchorView, contentView, window, showType);
    }

    /**
     * Centres the window horizontally and places it just below or just above the anchor. For
     * example, with a screen width of 1080 and a measured width of 800, x is 140. With an anchor
     * at screen y 500, a status bar of 60 and an anchor height of 100, BOTTOM gives y 540. TOP
     * with a measured height of 300 gives y 140.
     */
    private void calculateVerticalOffset(View anchorView, View contentView, Window window, int showType) {
        int[] anchorViewPos = new int[2];
        anchorView.getLocationOnScreen(anchorViewPos);

        int anchorViewY = anchorViewPos[1];
        int height = anchorView.getHeight();
        anchorView.getWidth();

        getScreenHeight(mContext);
        int screenWidth = getScreenWidth(mContext);

        // Passing 0 for both specs means UNSPECIFIED, so the measured size is the content's
        // natural size, not limited by the screen.
        contentView.measure(0, 0);
        this.measuredHeight = contentView.getMeasuredHeight();
        this.measuredWidth = contentView.getMeasuredWidth();

        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            // BOTTOM puts the window's top edge at the anchor's bottom edge, with the status bar
            // height taken off the on-screen y.
            if (showType == ANCHOR_VIEW_BOTTOM) {
                int offsetX = screenWidth - this.measuredWidth;
                int offsetY = anchorViewY - Utils.getStateBarHeight() + height;
                lp.x = offsetX / 2;
                lp.y = offsetY;
                lp.gravity = Gravity.TOP;
            } else {
                // TOP moves the window up by its own measured height so that its bottom edge meets
                // the anchor's top edge.
                if (showType == ANCHOR_VIEW_TOP) {
                    int offsetX = screenWidth - this.measuredWidth;
                    int offsetY = anchorViewY - Utils.getStateBarHeight() - this.measuredHeight;
                    lp.x = offsetX / 2;
                    lp.y = offsetY;
                    lp.gravity = Gravity.TOP;
                }
            }

            // Applied even when showType matched neither value, in which case lp is unchanged.
            window.setAttributes(lp);
        }
    }

    /**
     * Returns 0 unless anchor placement ran during construction.
     */
    public int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The Builder's context must be an Activity whenever an anchor view is set; otherwise this
     * cast throws.
     */
    private static int getScreenHeight(Context context) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }

    private static int getScreenWidth(Context context) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Every setter returns the Builder for chaining. The defaults are anchor-below placement, dim
     * 0.5 and cancel on outside touch; the width, height, animation and layout default to 0, which
     * means unset.
     */
    public static class Builder {
        private Context context;
        private int layoutResId;
        private IDialogViewBindCallback viewBindCallback;
        private int dialogAnimationId;
        private int showType = ANCHOR_VIEW_BOTTOM;
        private float dimAmount = 0.5f;
        private boolean outSideCanCancel = true;
        /**
         * Used only when no anchor view is set.
         */
        private int gravity;
        /**
         * When non-null, the window is positioned against this view's on-screen location instead
         * of by gravity.
         */
        private View anchorView;
        private int dialogWidth;
        private int dialogHeight;

        public Builder(Context context) {
            this.context = context;

        }

        public int getLayoutResId() {
            return layoutResId;
        }

        public Builder setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public IDialogViewBindCallback getViewBindCallback() {
            return viewBindCallback;
        }

        public Builder setViewBindCallback(IDialogViewBindCallback viewBindCallback) {
            this.viewBindCallback = viewBindCallback;
            return this;
        }

        public int getDialogAnimationId() {
            return dialogAnimationId;
        }

        public Builder setDialogAnimationId(int dialogAnimationId) {
            this.dialogAnimationId = dialogAnimationId;
            return this;
        }

        public int getShowType() {
            return showType;
        }

        public Builder setShowType(int showType) {
            this.showType = showType;
            return this;
        }

        public float getDimAmount() {
            return dimAmount;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public boolean isOutSideCanCancel() {
            return outSideCanCancel;
        }

        public Builder setOutSideCanCancel(boolean outSideCanCancel) {
            this.outSideCanCancel = outSideCanCancel;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public View getAnchorView() {
            return anchorView;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public int getDialogWidth() {
            return dialogWidth;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public int getDialogHeight() {
            return dialogHeight;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public HallCustomDialog build() {
            return new HallCustomDialog(this);
        }

    }


    /**
     * Called once, inside the dialog's construction, with the inflated root view and the dialog
     * being built.
     */
    public interface IDialogViewBindCallback {
        void onBindView(View rootView, HallCustomDialog dialog);
    }

    /**
     * Builds and shows at once. Either button runs its listener, if non-null, and then dismisses
     * the dialog; tapping outside also cancels.
     */
    public static void showCommonConfirmDialog( final Context context, final String titleStr,  final String messageStr,  final String confirmTxt,  final DialogClickListener confirmListener,  final String cancelTxt, final DialogClickListener cancelListener) {
        HallCustomDialog.Builder builder = new HallCustomDialog.Builder(context);
        HallCustomDialog dialog =
                builder.setLayoutResId(R.layout.dialog_confirm_layout)
                        .setDimAmount(0.3f)
                        .setGravity(Gravity.CENTER)
                        .setOutSideCanCancel(true)
                        .setViewBindCallback(new IDialogViewBindCallback() {
                            @Override
                            public void onBindView(final View rootView,final HallCustomDialog dialog) {
                                // The binding is attached to the R.id.root view found inside the
                                // inflated layout.
                                DialogConfirmLayoutBinding binding = DialogConfirmLayoutBinding.bind(rootView.findViewById(R.id.root));
                                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                                // Overrides any Builder width; for example, a 1080 px wide screen
                                // gives a dialog width of 864 px.
                                layoutParams.width = (int) (0.8f * screenWidth);
                                rootView.setLayoutParams(layoutParams);
                                binding.titleTv.setText(titleStr);
                                binding.tipsTv.setText(messageStr);
                                binding.okTv.setText(confirmTxt);
                                binding.cancelTv.setText(cancelTxt);
                                rootView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(confirmListener != null) {
                                            confirmListener.OnDialogBtnClick();
                                        }
                                        // Dismissed after the listener, so the listener runs while
                                        // the dialog is still showing.
                                        dialog.dismiss();
                                    }
                                });

                                rootView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(cancelListener != null) {
                                            cancelListener.OnDialogBtnClick();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).build();

        dialog.show();

    }
    /**
     * Same as showCommonConfirmDialog but with one button, and outside touches do not cancel it.
     */
    public static void showSingleConfirmDialog( final Context context, final String titleStr,  final String messageStr, final String confirmTxt,  final DialogClickListener confirmListener) {
        HallCustomDialog.Builder builder = new HallCustomDialog.Builder(context);
        HallCustomDialog dialog =
                builder.setGravity(Gravity.CENTER)
                        .setOutSideCanCancel(false)
                        .setDimAmount(0.3f)
                        .setLayoutResId(R.layout.dialog_single_confirm_layout)
                        .setViewBindCallback(new IDialogViewBindCallback() {
                            @Override
                            public void onBindView(View rootView,final HallCustomDialog dialog) {
                                DialogSingleConfirmLayoutBinding binding = DialogSingleConfirmLayoutBinding.bind(rootView.findViewById(R.id.root));
                                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                                layoutParams.width = (int) (0.8f * screenWidth);
                                rootView.setLayoutParams(layoutParams);
                                binding.titleTv.setText(titleStr);
                                binding.tipsTv.setText(messageStr);
                                binding.okTv.setText(confirmTxt);
                                // The only way to close the dialog from its own UI, because
                                // outside-touch cancelling is off.
                                binding.okTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(confirmListener != null) {
                                            confirmListener.OnDialogBtnClick();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).build();

        dialog.show();
    }
    /**
     * Receives button taps from the two confirm helpers.
     */
    public interface DialogClickListener {
         void OnDialogBtnClick();
    }
}
