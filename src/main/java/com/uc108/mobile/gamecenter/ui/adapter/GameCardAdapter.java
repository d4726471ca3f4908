/*
 * Feeds a RecyclerView with one item view per game, drawn from an internal list that setItems
 * refills. Each bind shows the game name and loads the logo through ChannelUtils2 from the package
 * name. It shows the tag icon when the game's app id or package name is in the pinned lists set by
 * setTaggedItems. Taps are forwarded to the GameCardListener with the holder's binding, the game
 * and its current adapter position.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.databinding.ItemHomeCradGameBinding;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Games of one home card (poker, mahjong, leisure) in a row: icon and name; pinned games (by app
 * id or package) carry the tag icon. A tap goes to the GameCardListener.
 */
public class GameCardAdapter extends RecyclerView.Adapter<GameCardAdapter.CardHolder> {

    public interface GameCardListener {
        void onGameClick(ItemHomeCradGameBinding binding, AppBean model, int index);
    }

    private final Activity activity;
    /**
     * The adapter's own copy of the games; setItems clears and refills it, so later changes to the
     * caller's list do not reach the rows.
     */
    private final List<AppBean> items = new ArrayList<>();
    private List<String> pinnedIds;
    private List<String> pinnedPackages;
    private GameCardListener listener;

    public GameCardAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnGameClickListener(GameCardListener listener) {
        this.listener = listener;
    }

    /** Replaces the games; the caller notifies the change. */
    public void setItems(List<AppBean> list) {
        items.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setTaggedItems(List<AppBean> list, List<String> pinnedIds, List<String> pinnedPackages) {
        // The pinned lists are kept as given, and a null list means no game is pinned by that key.
        this.pinnedIds = pinnedIds;
        this.pinnedPackages = pinnedPackages;
        setItems(list);
        notifyDataSetChanged();
    }

    private boolean isPinned(AppBean bean) {
        // Either match is enough: a game whose package is pinned shows the tag even when its app
        // id is not listed.
        return (pinnedIds != null && pinnedIds.contains(bean.appId))
                || (pinnedPackages != null && pinnedPackages.contains(bean.gamePackageName));
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(ItemHomeCradGameBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        final AppBean bean = items.get(position);
        holder.binding.gameNameTv.setText(bean.gameName);
        HallFrescoImageLoader.loadImage(holder.binding.gameIconIv, ChannelUtils2.getLogoUrl(bean.gamePackageName));
        holder.binding.iconIv.setVisibility(isPinned(bean) ? View.VISIBLE : View.GONE);
        // A new listener per bind captures this row's game.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so later moves report
                // the right index. A holder with no position, such as one being removed, gets no
                // callback.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onGameClick(holder.binding, bean, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ItemHomeCradGameBinding binding;

        CardHolder(ItemHomeCradGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
