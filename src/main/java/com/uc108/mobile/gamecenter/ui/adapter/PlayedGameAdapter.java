package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;

import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.bean.ListItem;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.FriendGvGameAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The games a user played, on a user page (the profile module's game grid); a tap opens the game.
 */
public class PlayedGameAdapter extends FriendGvGameAdapter {
    public PlayedGameAdapter(Activity activity) {
        super(activity);
    }

    public void setData(List<ListItem> games) {
        List<ListItemData> data = new ArrayList<>();
        for (ListItem item : games) {
            ListItemData d = new ListItemData();
            d.type = item.type;
            d.appBean = item.appBean;
            data.add(d);
        }
        setApps(data);
    }
}
