/*
 * Builds pay-amount rows for a RecyclerView and turns text typed into an editable amount row into
 * a money and tongbao pair for a listener. View type 0 inflates the editable row. Its holder
 * stores its EditText in the adapter-wide mEditText and attaches the shared mTextWatcher. View
 * type 1 inflates a fixed-amount row colored by mHasNetwork. The watcher passes typed input
 * through setTextValue to the CheckMoneyChangedListener registered with setListener, and reset
 * restores the default background of mLastClickView.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public class PaySettingsAdapter extends RecyclerView.Adapter<PaySettingsAdapter.MyViewHolder> {
    protected LayoutInflater inflater;
    protected Activity mContext;
    protected boolean mHasNetwork;

    protected EditText mEditText;
    protected RelativeLayout mLastClickView;
    protected CheckMoneyChangedListener mCheckMoneyChangedListener;

    public PaySettingsAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        View v;
        // Any viewType other than 0 or 1 leaves viewHolder null, and that null is returned.
        if (viewType == 0) {
            v = inflater.inflate(R.layout.item_paynum_edit, parent, false);
            viewHolder = new MyViewHolder(v, viewType);
        } else if (viewType == 1) {

            v = inflater.inflate(R.layout.item_paynum, parent, false);
            viewHolder = new MyViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        int count = 0;
        return count;
    }

    /**
     * Caches the latest text in onTextChanged so afterTextChanged can act on it. Empty text, or
     * text equal to the literal 其它金额, reports 0 and 0 instead of being parsed. That branch calls
     * the listener directly, so setListener has to run before the first edit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private String inputString;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputString = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(inputString) && !"其它金额".equals(inputString)) {
                setTextValue(inputString);
            } else {
                mCheckMoneyChangedListener.notifyChanged(0, 0);
            }

        }
    };

    protected void setTextValue(String inputString) {
        if (mCheckMoneyChangedListener != null && mEditText != null) {
            // The text is parsed as an int twice, the second time scaled by 100: input "50"
            // reports money 50 and tongbao 5000.0. Text that is not a decimal integer makes
            // Integer.valueOf throw NumberFormatException. Nothing is reported while either the
            // listener or mEditText is null.
            mCheckMoneyChangedListener.notifyChanged(Integer.valueOf(inputString), Integer.valueOf(inputString) * 100.0d);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewMoney;
        TextView mTextViewTongbao;
        RelativeLayout mParent;
        CtSimpleDraweView mImageViewYunying;

        /**
         * Used only for view type 0. It writes into the adapter's mEditText field, so with several
         * editable rows the adapter holds the one created last.
         */
        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            mEditText = (EditText) itemView.findViewById(R.id.edit_num);
            mEditText.setCursorVisible(false);
            mEditText.addTextChangedListener(mTextWatcher);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            mTextViewMoney = (TextView) itemView.findViewById(R.id.textview_item_money);
            // setItemColor reads mTextViewMoney, so it must follow the assignment above. The color
            // reflects mHasNetwork as it is when the holder is built, not later changes.
            setItemColor();
            mTextViewTongbao = (TextView) itemView.findViewById(R.id.textview_item_tongbao);
            mParent = (RelativeLayout) itemView.findViewById(R.id.relativelayout_payitem_parent);
            mImageViewYunying = (CtSimpleDraweView) itemView.findViewById(R.id.imageview_yunying);
        }

        public void setItemColor() {
            int color = mHasNetwork ? R.color.payitem_notclick_money : R.color.text_pure_gary;
            mTextViewMoney.setTextColor(mContext.getResources().getColor(color));
        }
    }


    public interface CheckMoneyChangedListener {
        void notifyChanged(int money, double tongbao);
    }

    public void setListener(CheckMoneyChangedListener listener) {
        mCheckMoneyChangedListener = listener;
    }

    /**
     * Only the background of mLastClickView changes; this neither clears that field nor notifies
     * the listener.
     */
    public void reset() {
        if (mLastClickView != null) {
            mLastClickView.setBackgroundResource(R.drawable.payitem_normal);
        }
    }
}
