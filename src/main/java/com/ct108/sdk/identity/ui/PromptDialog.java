/*
 * Generic prompt dialog with a content text, a bottom button, an optional right bottom button, a
 * back button and an X button, configured through chained setters that return this. Callers set it
 * up, register a PromptButtonClickListener and call show(); each button click is forwarded to the
 * matching listener method. Views are found through fixed R ids rather than by name at runtime.
 * The back key handler neither closes the dialog nor notifies the listener.
 */
package com.ct108.sdk.identity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ct108.sdk.R;
import com.ct108.sdk.common.Utility;
import com.ct108.sdk.identity.listener.OnAndroidBackKeyClickedListener;

/**
 * 提示弹窗.
 * 底部有按钮,上方有一个X关闭按钮和一个返回按钮.
 * 继承自{@link BaseDialog}
 */
public class PromptDialog extends BaseDialog implements View.OnClickListener{
    private View mView;
    private TextView mContent;
    private TextView mBottomButton;
    private TextView mRightBottomButton;
    private ImageButton mBackButton;
    private ImageButton shutDownButton;
    /**
     * Static, so shared by every PromptDialog: while one is open, show() on another instance does
     * nothing until the first is dismissed.
     */
    private static boolean isShowing = false;
    private Dialog dialog;
    /**
     * Set in the constructor; initView and show read this field.
     */
    private  Context context;
    public PromptDialog(Context context){
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated once per instance; the setters change these views directly, so they take effect
        // whether called before or after show().
        mView = inflater.inflate(R.layout.ct108_prompt_dialog, null);

        mContent =(TextView) mView.findViewById(R.id.content);
        mBottomButton =(TextView) mView.findViewById(R.id.bottom_button);
        mRightBottomButton =(TextView) mView.findViewById(R.id.bottom_right_button);
        mBackButton = (ImageButton) mView.findViewById(R.id.back);
        shutDownButton = (ImageButton) mView.findViewById(R.id.shutdown_dialog);
        shutDownButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mRightBottomButton.setOnClickListener(this);

        mBottomButton.setOnClickListener(this);
    }
    /**
     * 是否需要隐藏返回按钮
     * @param hidden
     */
    public PromptDialog setBackButtonHide(boolean hidden){
        if (hidden){
            // GONE removes the button from the layout instead of leaving an empty space.
            mBackButton.setVisibility(View.GONE);

        }else {
            mBackButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置文本的内容
     * @param content
     */
    public PromptDialog setContent(String content){
        mContent.setText(content);
        return this;
    }

    /**
     * 设置底部按钮显示的内容
     * @param bottomButtonString
     */
    public PromptDialog setBottomButtonString(String bottomButtonString){
        mBottomButton.setText(bottomButtonString);
        return this;
    }

    /**
     * 是否隐藏右边底部的按钮
     * @param hidden
     */
    public PromptDialog setRightBottomButtonHide(boolean hidden){
        if (hidden){
            mRightBottomButton.setVisibility(View.GONE);
        }else
        {
            mRightBottomButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void show() {
        // A call while any PromptDialog is showing returns without creating a dialog.
        if(isShowing) return;
        isShowing = true;
        dialog = Utility.createAlertDialog(context,mView);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowing =false;
            }
        });
        dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {
            @Override
            public boolean onBackKeyClicked() {
                // Returns false without closing or calling the listener.
                return false;
            }
        });

    }

    @Override
    public void close() {
        // The field is cleared after dismiss, so repeated close() calls do nothing and a later
        // show() builds a new dialog.
        if (dialog != null){
            dialog.dismiss();
            dialog =null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only back closes the dialog before notifying. For the bottom, right bottom and X buttons
        // the listener has to call close() itself.
        if (v.getId()==R.id.back){
            close();
            // Each callback is skipped when no listener is set; then only back has a visible
            // effect, since it closes first.
            if (mPromptButtonClickListener !=null){
                mPromptButtonClickListener.onBack();
            }
        }
        // Separate ifs rather than else-if; a view has one id, so at most one branch runs per
        // click.
        if (v.getId()==R.id.bottom_button){
            if (mPromptButtonClickListener !=null){
                mPromptButtonClickListener.onBottomButtonCilck();
            }
        }
        if (v.getId()==R.id.bottom_right_button){
            if (mPromptButtonClickListener !=null){
                mPromptButtonClickListener.onRightBottomButtonClick();
            }
        }
        if (v.getId()==R.id.shutdown_dialog){
            if (mPromptButtonClickListener !=null){
                mPromptButtonClickListener.onClose();
            }
        }
    }

    /**
     * onBack runs after the dialog has already closed. onClose, onBottomButtonCilck and
     * onRightBottomButtonClick run with it still open.
     */
    public interface PromptButtonClickListener{
        void onBack();
        void onClose();
        void onBottomButtonCilck();
        void onRightBottomButtonClick();
    }
    /**
     * Public, so it can also be assigned directly instead of through the setter.
     */
    public PromptButtonClickListener mPromptButtonClickListener;
    public void setPromptButtonClickListener(PromptButtonClickListener promptButtonClickListener){
        mPromptButtonClickListener = promptButtonClickListener;
    }
}
