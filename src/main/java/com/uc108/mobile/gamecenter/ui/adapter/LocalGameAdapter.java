package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;

import java.util.List;

/**
 * The local-play game list (LocalPlayListActivity): AppListAdapter's rows under the names that
 * screen calls.
 */
public class LocalGameAdapter extends AppListAdapter {

    public LocalGameAdapter(Activity activity, ListView listView) {
        super(activity, listView);
    }

    public void setGames(List<AppBean> games) {
        setAppList(games);
    }

    public void updateItem(String packageName) {
        refreshProgress(packageName);
    }
}
