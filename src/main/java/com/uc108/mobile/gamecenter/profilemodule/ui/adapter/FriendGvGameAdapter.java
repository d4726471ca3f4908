/*
 * Backs a grid of a user's games. setApps swaps in the list that getCount, getView and onItemClick
 * read, and getView fills each cell with its game name. A tap on a cell opens that game's detail
 * page.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.profilemodule.databinding.FriendGvItemGameBinding;
import com.uc108.mobile.gamecenter.profilemodule.ui.UIHelper;

import java.util.ArrayList;
import java.util.List;

/** The few games shown on a user's home page; a tap opens the game's detail page. */
public class FriendGvGameAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Activity activity;
    private List<ListItemData> apps = new ArrayList<>();

    public FriendGvGameAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setApps(List<ListItemData> apps) {
        // A null list becomes an empty one, so the other methods never see null. The caller's list
        // object itself is held.
        this.apps = apps == null ? new ArrayList<ListItemData>() : apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is bound again rather than inflated.
        FriendGvItemGameBinding binding = convertView == null
                ? FriendGvItemGameBinding.inflate(LayoutInflater.from(activity), parent, false)
                : FriendGvItemGameBinding.bind(convertView);
        ListItemData item = apps.get(position);
        // Entries without an appBean show an empty name.
        binding.tvName.setText(item.appBean == null ? "" : item.appBean.gameName);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap outside the list, or on an entry with no appBean, does nothing.
        if (position >= 0 && position < apps.size() && apps.get(position).appBean != null) {
            UIHelper.showGameDetailActivity(activity, apps.get(position).appBean);
        }
    }
}
