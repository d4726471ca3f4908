/*
 * Feeds a grid of visitors and handles its taps: setData swaps in a list and redraws, getView
 * writes each visitor's user name into a recycled or newly inflated cell, and onItemClick opens
 * the tapped visitor's home page. The two flags choose the source label sent with that page
 * opening.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.VisitorBean;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest visitors on a user page, by name; a tap opens the visitor's home page.
 */
public class VisitorAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    /**
     * Never null here: setData swaps a null list for an empty one, so getCount and the click
     * bounds check can read its size directly.
     */
    private List<VisitorBean> visitors = new ArrayList<>();
    private boolean myself;
    private boolean userHomepage;

    public VisitorAdapter(Context context) {
        this.context = context;
    }

    /** The grid is on the signed-in user's own page. */
    public void setMyself(boolean myself) {
        this.myself = myself;
    }

    /** The grid is on another user's page. */
    public void setUserHomepage(boolean userHomepage) {
        this.userHomepage = userHomepage;
    }

    public void setData(List<VisitorBean> visitors) {
        this.visitors = visitors == null ? new ArrayList<VisitorBean>() : visitors;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visitors.size();
    }

    @Override
    public VisitorBean getItem(int position) {
        return visitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when the grid has none to recycle; a recycled cell keeps its
            // layout and only its name text is reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_visitor, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getUsername());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the current list are ignored, so a tap that lands after the data
        // shrank opens nothing.
        if (position < 0 || position >= visitors.size()) {
            return;
        }
        // myself is checked first, so with both flags set the own-page label wins; with neither
        // set the third label is sent.
        String from = myself ? "我的主页" : (userHomepage ? "他人主页" : "访客");
        ActivityNavigator.openUserHomePage(context, String.valueOf(AppProtocol.getInstance().getUserId()),
                getItem(position).getVisitId(), from);
    }
}
