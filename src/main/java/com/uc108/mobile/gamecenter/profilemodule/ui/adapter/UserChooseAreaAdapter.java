/*
 * Shows one name per row for a list of UserProvince, UserCity or UserDistrict objects, reusing a
 * passed-in row through its data binding. nameOf picks the matching getter by runtime type, so the
 * same adapter serves every level of the area choice. It also copes with a list that mixes these
 * types.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ItemUserAreaBinding;

import java.util.List;

/** The provinces, cities or districts the user picks an area from, by name. */
public class UserChooseAreaAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Typed as List<?> so one adapter takes any of the three area lists. Entries are read as
     * Object and named by nameOf.
     */
    private final List<?> areas;

    public UserChooseAreaAdapter(Context context, List<?> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemUserAreaBinding binding = convertView == null
                ? ItemUserAreaBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemUserAreaBinding.bind(convertView);
        binding.tvArea.setText(nameOf(areas.get(position)));
        return binding.getRoot();
    }

    static String nameOf(Object area) {
        if (area instanceof UserProvince) {
            return ((UserProvince) area).getProvinceName();
        } else if (area instanceof UserCity) {
            return ((UserCity) area).getCityName();
        } else if (area instanceof UserDistrict) {
            return ((UserDistrict) area).getDistrictName();
        }
        // Anything else, null included, gives an empty name rather than failing.
        return "";
    }
}
