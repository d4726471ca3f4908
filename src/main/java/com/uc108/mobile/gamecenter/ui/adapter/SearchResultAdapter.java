/*
 * Shows search suggestions as text rows and colours the first occurrence of the current keyword in
 * each row. setData replaces the list and the keyword together and then redraws. getView reads
 * both through getItemText.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<>();
    private Activity activity;
    private String searchKeyword = ""; // 查询关键字

    public SearchResultAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setData(List<String> items, String searchKeyword) {
        this.items = items;
        this.searchKeyword = searchKeyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getItemText(int position) {
        // Out-of-range positions or a null list return an empty string instead of throwing.
        if (position < 0 || items == null || position >= items.size()) {
            return "";
        }
        return items.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getItemText(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            final String text = getItemText(position);

            SearchViewHolder holder;
            if (view == null) {
                holder = new SearchViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_simple_search, parent, false);
                holder.contentView = (TextView) view.findViewById(R.id.tv_search);
                view.setTag(holder);
            } else {
                holder = (SearchViewHolder) view.getTag();
            }

            // Only the first match is coloured, because both span ends come from indexOf; for the
            // text "poker club" and the keyword "club" the span runs from 6 to 10.
            if (text.contains(searchKeyword)) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)),
                        text.indexOf(searchKeyword),
                        text.indexOf(searchKeyword) + searchKeyword.length() <= text.length() ? text.indexOf(searchKeyword) + searchKeyword.length() : text.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentView.setText(spannableString);
            } else {
                holder.contentView.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class SearchViewHolder {
        TextView contentView;
    }

}
