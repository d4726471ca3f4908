/*
 * Binds UserWealth entries as RecyclerView rows with an icon, a name, a count formatted by
 * WealthClick.format and a divider, and sends taps to WealthClick.open. renderNum writes a new
 * count into the matching entries of the held list and redraws only those rows. The list passed to
 * setData is therefore changed in place.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserWealth;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ItemWealthBinding;

import java.util.ArrayList;
import java.util.List;

/** The rows of the wealth collection screen: icon, name and count of each kind of wealth. */
public class WealthItemAdapter extends RecyclerView.Adapter<WealthItemAdapter.Holder> {
    private final Activity activity;
    private List<UserWealth> data = new ArrayList<>();

    public WealthItemAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<UserWealth> data) {
        // A null list becomes an empty one, so the other methods never meet null.
        this.data = data == null ? new ArrayList<UserWealth>() : data;
        notifyDataSetChanged();
    }

    /** Shows a new count for the wealth of this code. */
    public void renderNum(String code, double number) {
        // Every entry with the code is updated, not only the first, and a null code matches
        // nothing. Example: if the code sits at positions 1 and 3, both get the number and both
        // rows are notified.
        for (int i = 0; i < data.size(); i++) {
            if (code != null && code.equals(data.get(i).code)) {
                data.get(i).number = number;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemWealthBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final UserWealth wealth = data.get(position);
        holder.binding.tvName.setText(wealth.name);
        holder.binding.tvNum.setText(WealthClick.format(wealth.number));
        HallFrescoImageLoader.loadImage(holder.binding.ivIcon, wealth.iconUrl);
        // The divider is hidden only for the last position. With 5 rows, position 4 has none and
        // positions 0 to 3 have one.
        holder.binding.line.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wealth is the entry bound at this call, so a reused row opens its current entry.
                WealthClick.open(activity, wealth);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemWealthBinding binding;

        Holder(ItemWealthBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
