/*
 * Lists recommended games as grid cells, each with a cleaned-up name, an orange player count and
 * the classic-mode icon. setGames supplies the list, and each bind fills one cell from its
 * AppBean. A click is dropped when it comes too fast; otherwise it logs an event built from the
 * position and the game abbreviation and opens the full game detail page with that event.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendGameAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Empty until setGames is called; the given list is kept as is and must not be null because
     * getItemCount calls size on it.
     */
    private List<AppBean> games = new ArrayList<>();

    public RecommendGameAdapter2(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGameHolder((GameViewHolder) holder, position);
    }

    public GameViewHolder createGameHolder(ViewGroup parent, int viewType) {
        return new GameViewHolder(LayoutInflater.from(activity).inflate(R.layout.recom_griditem_game, parent, false));
    }

    public void bindGameHolder(GameViewHolder viewHolder, final int position) {
        final AppBean game = games.get(position);
        // A null entry leaves the holder's views as a previous bind set them.
        if (game == null) {
            return;
        }
        // The name is the classic-mode area name with every occurrence of the tcy string resource
        // removed and everything from the first full-width "（" cut off, so "Name（Area）" becomes
        // "Name".
        String gameName = game.getGameAreaName(GameMode.MODE_CLASSIC, false);
        gameName = gameName.replace(activity.getResources().getString(R.string.tcy), "");
        if (gameName.indexOf("（") != -1) {
            gameName = gameName.substring(0, gameName.indexOf("（"));
        }
        viewHolder.nameText.setText(gameName);

        // The formatted count is followed by " 在玩"; the span covers only the count's characters,
        // from 0 to its length, so the suffix keeps the default color.
        String startNum = GameCenterUtils.formatUserCountCn(game.startNum);

        SpannableString ss = new SpannableString(startNum + " 在玩");
        //人数显示为橙色
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)), 0, startNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.playNumText.setText(ss);

        // getClassicInfo() must return non-null for every game in the list.
        HallFrescoImageLoader.loadImage(viewHolder.icon, game.getClassicInfo().appIcon);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // For position 2 and abbreviation "abc" this yields "local_play.2.abc&click",
                // which is both logged and passed to the detail page.
                String event = "local_play." + position + "." + game.gameAbbreviation;
                event = event + "&click";
                EventUtil.onEvent(event);
                GameDetailLauncher.openGameDetailFull(activity, game, false, event);

            }
        });

    }

    public void setGames(List<AppBean> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        CtSimpleDraweView icon;
        TextView nameText;
        TextView playNumText;

        public GameViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            playNumText = itemView.findViewById(R.id.play_num_tv);
        }
    }
}
