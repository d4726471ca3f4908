/*
 * Fills a list with one card per open-room game. The card shows the game's name, player count,
 * minimum coin rule and the first image from its image list. Rows reuse inflated views through a
 * ViewHolder kept in the view's tag, and bindView writes all data and sizes again on every call.
 * The image and text box are sized from the shorter screen side, so cards keep the same size in
 * either orientation.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.gamecenter.R;

import java.util.List;

/**
 * 开房间
 */
public class OpenRoomGameAdapter extends BaseAdapter {

    private List<AppBean> games;
    private Context context;
    private static final String MODE_1 = "1";
    private static final String MODE_2 = "2";


    public OpenRoomGameAdapter(Context context, List<AppBean> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (CollectionUtils.isEmpty(games)) {
            return 0;
        }
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index, not the AppBean. Callers that need the bean must index the games
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setGames(List<AppBean> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the view lookups run only once
        // per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            // With no parent passed, the root's XML layout_* attributes are not applied. The child
            // sizes are set in code during binding instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_game, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.playerNumView = (TextView) convertView.findViewById(R.id.tv_player_num);
            holder.happyCoinView = (TextView) convertView.findViewById(R.id.tv_happy_coin_num);
            holder.logoView = (CtSimpleDraweView) convertView.findViewById(R.id.logo_iv);
            holder.emptyView = convertView.findViewById(R.id.empty_view);
            holder.nameContainer = (RelativeLayout) convertView.findViewById(R.id.rl_text);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_all);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }


    private void bindView(int position, ViewHolder holder) {
        AppBean item = games.get(position);
        // Every bind sets this visibility both ways, so a recycled first row cannot leave it
        // showing on other rows.
        if (position == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }

        holder.nameView.setText(item.getGameAreaName(GameMode.MODE_OPEN_ROOM, false) + "");
        int width;
        int height;
        // Each item must have non-null open-room info here. An empty or null player count hides
        // the field.
        if (TextUtils.isEmpty(item.getOpenRoomInfo().openRoomNumberPeople)) {
            holder.playerNumView.setVisibility(View.GONE);
        } else {
            holder.playerNumView.setVisibility(View.VISIBLE);
            holder.playerNumView.setText(item.getOpenRoomInfo().openRoomNumberPeople);
        }
        holder.happyCoinView.setText(item.getOpenRoomInfo().minRuleHappyCoin + "欢乐币");

        String url = "";
        if (item.getOpenRoomInfo().imgList != null) {
            // Only the first comma-separated entry is used. For example, "a.png,b.png" yields
            // "a.png", and a value with no comma is used whole.
            String[] imgs = item.getOpenRoomInfo().imgList.split(",");
            if (imgs != null) {
                url = imgs[0];
            }
        }

        // Takes the smaller of width and height, minus 30dp. For example, on a 1080x1920 screen
        // where 30dp is 90px, width is 990.
        DisplayMetrics metrics = Utils.displayMetrics();
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels - PxUtils.dip2px(30);
        } else {
            width = metrics.heightPixels - PxUtils.dip2px(30);
        }
        // Keeps a 34:11 ratio with integer division. Continuing the example, 990*11/34 gives 320.
        height = width * 11 / 34;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        holder.logoView.setLayoutParams(layoutParams);

        HallFrescoImageLoader.displaySmallAvatar(holder.logoView, url);


        // The text box is 175dp wide and exactly as tall as the image. It is aligned to the
        // image's right, top and bottom edges, so it overlays the right part of the image.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(PxUtils.dip2px(175), height);
        contentLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.logo_iv);
        contentLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.logo_iv);
        contentLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.logo_iv);
        holder.nameContainer.setLayoutParams(contentLayoutParams);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * Caches the child views of one inflated row.
     */
    class ViewHolder {
        TextView nameView;
        TextView playerNumView;
        TextView happyCoinView;
        CtSimpleDraweView logoView;
        View emptyView;
        RelativeLayout nameContainer;
        RelativeLayout rootLayout;
    }

}
