/*
 * Shows two coupon lists as one list of text rows, usable first. The check mark comes from
 * matching each usable coupon's number against chosen, which is fixed at construction; a tap only
 * reports the wanted selection to the listener, and the adapter never changes chosen itself.
 */
package com.ct108.sdk.payment.coupon;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The coupon list: usable coupons (a tap selects or deselects one) above the unusable ones. */
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(CouponBean couponBean, boolean isSelected);
    }

    private final Activity activity;
    /**
     * The coupon to mark; null marks none.
     */
    private final CouponBean chosen;
    private final ItemClickListener listener;
    private final List<CouponBean> usable = new ArrayList<CouponBean>();
    private final List<CouponBean> unusable = new ArrayList<CouponBean>();

    public CouponsAdapter(Activity activity, CouponBean chosen, ItemClickListener listener) {
        this.activity = activity;
        this.chosen = chosen;
        this.listener = listener;
    }

    /**
     * Copies both lists, null counting as empty, and redraws all rows.
     */
    public void setData(List<CouponBean> usableList, List<CouponBean> unusableList) {
        usable.clear();
        unusable.clear();
        if (usableList != null) usable.addAll(usableList);
        if (unusableList != null) unusable.addAll(unusableList);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setPadding(24, 24, 24, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final boolean isUsable = position < usable.size();
        // E.g. with 2 usable and 3 unusable coupons, positions 0 and 1 are usable, and position 3
        // maps to unusable index 1.
        final CouponBean bean = isUsable ? usable.get(position) : unusable.get(position - usable.size());
        // A coupon with no number never shows as selected.
        final boolean selected = isUsable && chosen != null && chosen.couponNo != null && chosen.couponNo.equals(bean.couponNo);
        // The discount is cut to whole units: 5.9 shows as -5.
        holder.text.setText((selected ? "✓ " : "") + bean.couponName + "  -" + (int) bean.discountPrice);
        holder.text.setTextColor(isUsable ? Color.BLACK : Color.GRAY);
        // Unusable rows get no click listener, so taps on them do nothing; a tap on the selected
        // row reports false to deselect it.
        holder.text.setOnClickListener(isUsable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean, !selected);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return usable.size() + unusable.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
