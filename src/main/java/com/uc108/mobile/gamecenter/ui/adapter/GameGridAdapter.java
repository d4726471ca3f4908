package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;

import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.FriendGvGameAdapter;

import java.util.List;

/**
 * The recent games on a user's page (the profile module's game grid); a tap opens the game.
 */
public class GameGridAdapter extends FriendGvGameAdapter {
    public GameGridAdapter(Activity activity) {
        super(activity);
    }

    public void setItems(List<ListItemData> items) {
        setApps(items);
    }
}
