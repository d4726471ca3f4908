/*
 * Lists happy-coin pay settings in PaySettingsAdapter's MyViewHolder cells. Each cell shows its
 * price in yuan, its coins and an optional corner icon. setData swaps the list and the hasNetwork
 * flag and forgets the marked cell. A tap, when the flag is set, unmarks the earlier cell through
 * reset, colours the tapped cell and remembers it in mLastClickView. Only then does it tell the
 * listener.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.HappyCoinPaySettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The happy-coin amounts of the recharge screen, a cell per amount (no free-amount cell). A tap
 * marks the cell and reports its price and coins; while the placeholder amounts are shown
 * (hasNetwork false) taps do nothing.
 */
public class HappyCoinItemAdapter extends PaySettingsAdapter {
    /**
     * Every position reports this one type, so every cell is bound as an amount cell.
     */
    private static final int TYPE_AMOUNT = 1;

    /** Reports the chosen price in yuan and its coins; (0, 0) means nothing is chosen. */
    public interface OnAmountSelectedListener {
        void onAmountSelected(int amount, double coins);
    }

    private List<HappyCoinPaySettingItem> items = new ArrayList<HappyCoinPaySettingItem>();
    private OnAmountSelectedListener onAmountSelectedListener;

    public HappyCoinItemAdapter(Activity context) {
        super(context);
    }

    public void setData(List<HappyCoinPaySettingItem> items, boolean hasNetwork) {
        this.items = items == null ? new ArrayList<HappyCoinPaySettingItem>() : items;
        mHasNetwork = hasNetwork;
        // Dropped because it points at a cell of the old list. The redraw gives every cell the
        // normal background again.
        mLastClickView = null;
        notifyDataSetChanged();
    }

    public void setOnAmountSelectedListener(OnAmountSelectedListener listener) {
        onAmountSelectedListener = listener;
    }

    /** Unmarks the chosen cell; the listener is not told. */
    public void clearSelection() {
        // mLastClickView is cleared after reset, so a later tap has no earlier cell to unmark.
        reset();
        mLastClickView = null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_AMOUNT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** 60.0 gives "60", 60.5 stays "60.5". */
    static String formatCoin(double coin) {
        String result = String.valueOf(coin);
        // The check is on the text ending only. 60.0 becomes "60". 1.0E7 prints as "1.0E7", which
        // ends in "E7", so it stays as it is.
        return result.endsWith(".0") ? result.substring(0, result.length() - 2) : result;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final HappyCoinPaySettingItem item = items.get(position);
        holder.mTextViewMoney.setText(item.getMoney() + "元");
        holder.mTextViewTongbao.setText(formatCoin(item.getHappyCoin()) + "欢乐币");
        // The icon view is hidden when the item has no icon URL, and only a non-empty URL is
        // loaded.
        holder.mImageViewYunying.setVisibility(TextUtils.isEmpty(item.getIconUrl()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            HallFrescoImageLoader.loadImage(holder.mImageViewYunying, item.getIconUrl());
        }
        // Set back on every bind, so a recycled cell does not keep the marked colour of another
        // amount.
        holder.mParent.setBackgroundResource(R.drawable.payitem_normal);
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the placeholder amounts are shown, the tap neither marks nor reports.
                if (!mHasNetwork) {
                    return;
                }
                // reset is called first, as in clearSelection, so the earlier cell is unmarked
                // before this one is coloured.
                reset();
                holder.mParent.setBackgroundResource(R.color.payitem_click_money);
                mLastClickView = holder.mParent;
                if (onAmountSelectedListener != null) {
                    onAmountSelectedListener.onAmountSelected(item.getMoney(), item.getHappyCoin());
                }
            }
        });
    }
}
