package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.mobile.gamecenter.profilemodule.bean.AwardBean;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ItemAwardBinding;

import java.util.List;

/** The awards to choose from in the fresher task award dialog, by name. */
public class AwardAdapter extends BaseAdapter {
    private final Context context;
    private final List<AwardBean> awards;

    public AwardAdapter(Context context, List<AwardBean> awards) {
        this.context = context;
        this.awards = awards;
    }

    @Override
    public int getCount() {
        return awards == null ? 0 : awards.size();
    }

    @Override
    public Object getItem(int position) {
        return awards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAwardBinding binding = convertView == null
                ? ItemAwardBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemAwardBinding.bind(convertView);
        binding.tvAwardName.setText(awards.get(position).getName());
        return binding.getRoot();
    }
}
