/*
 * Lists the games carried in the "applist" intent extra and lets each row open or download its
 * game. onCreate copies the AppBean of every row that has one into a local list and shows the
 * empty view when that list ends up empty. It then binds a RecyclerView whose anonymous adapter
 * reads from the same list. Each row's button passes its own AppBean to
 * GameOperateHelper.onGameClick.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.layoutmanager.CtLinearLayoutManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.databinding.ActivityFriendGameBinding;
import com.uc108.mobile.gamecenter.databinding.ItemFriendGameListBinding;
import com.uc108.mobile.gamecenter.ui.holder.GameOperateHelper;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The games a friend plays ("applist" extra, ListItemData rows); each row opens or downloads its
 * game.
 */
public class FriendGameListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFriendGameBinding binding = ActivityFriendGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unchecked cast: the extra is read as a Serializable list. A missing extra gives null,
        // which the next check turns into an empty game list rather than a crash.
        List<ListItemData> items = (List<ListItemData>) getIntent().getSerializableExtra("applist");
        final List<AppBean> games = new ArrayList<>();
        if (items != null) {
            for (ListItemData item : items) {
                if (item.appBean != null) {
                    // Rows without an AppBean are skipped, so adapter positions need not match
                    // positions in the extra. Each kept bean is wrapped in a new AppBean built
                    // from it.
                    games.add(new AppBean(item.appBean));
                }
            }
        }
        // Decided once here. Nothing changes the list afterwards, so the empty view never needs
        // updating.
        binding.emptyView.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
        binding.lvAllGame.setLayoutManager(new CtLinearLayoutManager(this));
        binding.lvAllGame.setAdapter(new RecyclerView.Adapter<GameHolder>() {
            @Override
            public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GameHolder(ItemFriendGameListBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(GameHolder holder, int position) {
                final AppBean game = games.get(position);
                holder.binding.tvName.setText(game.gameName);
                holder.binding.gameSizeTv.setText(game.getGameSize());
                holder.binding.gameVersionTv.setText(game.gameVersion);
                HallFrescoImageLoader.loadImage(holder.binding.ivIcon, ChannelUtils2.getLogoUrl(game.gamePackageName));
                holder.binding.btnTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the bean bound at this position. When a recycled
                        // holder is bound again, its listener is replaced with one for the current
                        // row's game.
                        GameOperateHelper.onGameClick(FriendGameListActivity.this, game);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return games.size();
            }
        });
    }

    /**
     * Keeps the row binding so onBindViewHolder reaches its views without lookups.
     */
    static class GameHolder extends RecyclerView.ViewHolder {
        final ItemFriendGameListBinding binding;

        GameHolder(ItemFriendGameListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
