package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of the choose-location screen. A row is a UserCity ("province city") or a
 * UserDistrict ("province city district"); the typed key is coloured where it occurs in the text.
 * getItem returns the bean itself, which the screen's click handler reads.
 */
public class CitySearchAdapter extends BaseAdapter {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#ff8800");

    private final Context mContext;
    private List<?> mData = new ArrayList<Object>();
    private String mKey = "";

    public CitySearchAdapter(Context context, List<?> data) {
        mContext = context;
        if (data != null) {
            mData = data;
        }
    }

    /** Replaces the rows and the key that is highlighted. A null list clears the rows. */
    public void setData(List<?> data, String key) {
        mData = data == null ? new ArrayList<Object>() : data;
        mKey = key == null ? "" : key.trim();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The row text: province, city and (for a district) district, separated by spaces. */
    public static String getDisplayText(Object item) {
        if (item instanceof UserDistrict) {
            UserDistrict district = (UserDistrict) item;
            return join(district.getProvinceName(), district.getCityName(), district.getDistrictName());
        } else if (item instanceof UserCity) {
            UserCity city = (UserCity) item;
            return join(city.getProvinceName(), city.getCityName(), null);
        }
        return item == null ? "" : item.toString();
    }

    private static String join(String province, String city, String district) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            sb.append(province);
        }
        // A municipality repeats its name as province and city; it is shown once.
        if (!TextUtils.isEmpty(city) && !city.equals(province)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(city);
        }
        if (!TextUtils.isEmpty(district)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(district);
        }
        return sb.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(mContext);
            int padH = dp(16), padV = dp(12);
            tv.setPadding(padH, padV, padH, padV);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        String text = getDisplayText(getItem(position));
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(mKey)) {
            int index = text.indexOf(mKey);
            if (index >= 0) {
                span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + mKey.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(span);
        return tv;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
