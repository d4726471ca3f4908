/*
 * Feeds a RecyclerView with UserWealth entries, one cell per entry showing its name and its count
 * formatted by WealthClick.format. A tap hands the entry to WealthClick.open and then, if a
 * listener was set, calls its delayRefresh with a fixed delay in milliseconds. setData swaps the
 * whole list and redraws. The list is kept by reference, so getShowData returns the very list the
 * caller passed in.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.mobile.gamecenter.profilemodule.bean.UserWealth;
import com.uc108.mobile.gamecenter.profilemodule.databinding.LayoutGoodsMenuItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The wealth strip of the profile tab: each kind of wealth with its count. Opening one asks the
 * fragment to refresh the counts a little later, when the user is likely back.
 */
public class GoodsMenuAdapter extends RecyclerView.Adapter<GoodsMenuAdapter.Holder> {
    /**
     * Passed to delayRefresh on every tap: 3000 ms, which is three seconds.
     */
    private static final long REFRESH_DELAY_MS = 3000;

    private final Activity activity;
    private List<UserWealth> data = new ArrayList<>();
    private ILocalDataRefreshListener refreshListener;

    public interface ILocalDataRefreshListener {
        void delayRefresh(long time);
    }

    public GoodsMenuAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setRefreshListener(ILocalDataRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setData(List<UserWealth> data) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null.
        this.data = data == null ? new ArrayList<UserWealth>() : data;
        notifyDataSetChanged();
    }

    public List<UserWealth> getShowData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutGoodsMenuItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final UserWealth wealth = data.get(position);
        holder.binding.tvName.setText(wealth.name);
        holder.binding.tvNum.setText(WealthClick.format(wealth.number));
        // The red point count is set back to 0 on each bind, so a recycled cell carries no count
        // from another entry.
        holder.binding.ivRedpoint.setTextCount(0);
        holder.binding.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh request follows the open call. With no listener set, the tap only
                // opens.
                WealthClick.open(activity, wealth);
                if (refreshListener != null) {
                    refreshListener.delayRefresh(REFRESH_DELAY_MS);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LayoutGoodsMenuItemBinding binding;

        Holder(LayoutGoodsMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
