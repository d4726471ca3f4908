/*
 * Binds found games to ListView rows using the open-room card layout, showing each game's name and
 * open-room background image. A tap on a row passes that game to GameDetailLauncher to open its
 * detail page. setData replaces the list and refreshes the rows.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.databinding.ItemPlaytogetherBinding;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.util.List;

/**
 * Open-room games found by the search: each row shows the game's open-room card and opens
 * the game's detail page.
 */
public class SearchGameResultAdapter extends BaseAdapter {
    private final Activity activity;
    private List<AppBean> games;

    public SearchGameResultAdapter(Activity activity, List<AppBean> games) {
        this.activity = activity;
        this.games = games;
    }

    public void setData(List<AppBean> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return games == null ? 0 : games.size();
    }

    @Override
    public AppBean getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is bound again rather than inflated anew; this adapter has only one
        // layout, so any convertView fits.
        ItemPlaytogetherBinding binding = convertView == null
                ? ItemPlaytogetherBinding.inflate(LayoutInflater.from(activity), parent, false)
                : ItemPlaytogetherBinding.bind(convertView);
        final AppBean game = games.get(position);
        binding.tvGamename.setText(game.gameName);
        // Every game here needs open-room info, since its background image is read without a null
        // check.
        binding.igvBackground.setImageURI(game.getOpenRoomInfo().backgroundImg);
        // The listener is replaced on each bind so a recycled row opens the game it now shows.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openGameDetail(activity, game);
            }
        });
        return binding.getRoot();
    }
}
