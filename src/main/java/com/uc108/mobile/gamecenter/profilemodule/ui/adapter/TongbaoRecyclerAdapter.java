/*
 * Lists TongbaoPaySettingItem entries in PaySettingsAdapter's MyViewHolder cells. The last
 * position is the edit cell where another amount is typed, and every earlier position is an amount
 * cell. A tap on an amount cell works only when the amounts came from the server. It unmarks the
 * earlier cell through reset, colours this one and empties the shared mEditText. It then reports
 * money and tongbao to mCheckMoneyChangedListener.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.TongbaoPaySettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tongbao amounts to buy: a cell per amount and, last, the cell to type another amount.
 * Tapping an amount marks it and reports its money and tongbao; typing clears the mark.
 */
public class TongbaoRecyclerAdapter extends PaySettingsAdapter {
    private static final int TYPE_EDIT = 0;
    private static final int TYPE_AMOUNT = 1;

    private List<TongbaoPaySettingItem> items = new ArrayList<>();

    public TongbaoRecyclerAdapter(Activity context) {
        super(context);
    }

    /** hasNetwork: the amounts came from the server (the default amounts are shown greyed). */
    public void setData(List<TongbaoPaySettingItem> items, boolean hasNetwork) {
        this.items = items == null ? new ArrayList<TongbaoPaySettingItem>() : items;
        mHasNetwork = hasNetwork;
        mLastClickView = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The edit cell takes the last slot of items itself, so the list's last entry is never
        // shown as an amount. With 5 items, positions 0 to 3 are amounts and 4 is the edit cell.
        // An empty list has no edit cell.
        return position == items.size() - 1 ? TYPE_EDIT : TYPE_AMOUNT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Nothing is bound here for the edit cell, and it gets no click handler from this method.
        if (getItemViewType(position) == TYPE_EDIT) {
            return;
        }
        final TongbaoPaySettingItem item = items.get(position);
        holder.mTextViewMoney.setText(item.getMoney() + "元");
        holder.mTextViewTongbao.setText(item.getTongbaoNumber() + "通宝");
        holder.mImageViewYunying.setVisibility(TextUtils.isEmpty(item.getIconUrl()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            HallFrescoImageLoader.loadImage(holder.mImageViewYunying, item.getIconUrl());
        }
        // Set back on each bind, so a recycled cell does not carry another amount's mark.
        holder.mParent.setBackgroundResource(R.drawable.payitem_normal);
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The greyed default amounts ignore taps entirely: no mark, no clearing and no
                // report.
                if (!mHasNetwork) {
                    return;
                }
                reset();
                holder.mParent.setBackgroundResource(R.color.payitem_click_money);
                mLastClickView = holder.mParent;
                // Emptying the typed amount keeps the two ways of choosing apart, so a tapped
                // amount replaces anything typed.
                if (mEditText != null) {
                    mEditText.setText("");
                }
                if (mCheckMoneyChangedListener != null) {
                    mCheckMoneyChangedListener.notifyChanged(item.getMoney(), item.getTongbaoNumber());
                }
            }
        });
    }
}
