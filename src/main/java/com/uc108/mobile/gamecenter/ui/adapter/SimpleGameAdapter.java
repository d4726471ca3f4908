/*
 * Shows one icon per ListItemData in an AdapterView. The icon is either a remote image for a game
 * bean or the icon of an installed package, chosen by the item's type. setItems keeps the given
 * list by reference and refreshes. A holder stored in each row's tag lets recycled rows skip the
 * view lookup.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleGameAdapter extends BaseAdapter {
    private List<ListItemData> items = new ArrayList<>();
    private Activity activity;

    public SimpleGameAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the caller's list without copying and redraws every row.
     */
    public void setItems(List<ListItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    public ListItemData getItemData(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemData itemData = getItemData(position);
        IconViewHolder holder;
        // The icon view is found only when a row is first inflated; recycled rows get it back from
        // the tag.
        if (convertView == null) {
            holder = new IconViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_simple_game, parent, false);
            holder.iconView = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        // Type 1 loads from the AppBean icon URL and type 0 from the installed package. Any other
        // type, or type 1 with no AppBean, shows no icon.
        holder.iconView.setImageDrawable(null);
        if (itemData.type == 1) {
            if (itemData.appBean != null) {
                HallFrescoImageLoader.loadImage(holder.iconView, itemData.appBean.getClassicInfo().appIcon);
            }
        } else if (itemData.type == 0) {
            // A type-0 item needs a non-null packageInfo.
            PackageInfo packageInfo = itemData.packageInfo;
            // The icon is loaded through the package manager on every getView call, on the thread
            // that calls getView.
            holder.iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(activity.getApplicationContext().getPackageManager()));
        }
        return convertView;
    }

    class IconViewHolder {
        CtSimpleDraweView iconView;
    }
}
