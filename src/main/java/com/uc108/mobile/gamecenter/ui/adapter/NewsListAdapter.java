/*
 * Supplies News rows to an AdapterView, inflating item_news and reusing rows through a view holder
 * stored in each row's tag, and also serves as the click listener that opens an item. setNews
 * replaces the backing list and appendNews adds to it, both followed by a refresh. A click opens
 * the in-app news detail when the item has no URL, and a web page with that URL otherwise.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Activity activity;
    /**
     * The constructor and setNews store the caller's list itself rather than a copy, so appendNews
     * adds into that caller-owned list, and the list must accept add.
     */
    private List<News> newsList = new ArrayList<News>();


    public NewsListAdapter(Activity activity, List<News> newsList) {
        this.activity = activity;
        this.newsList = newsList;

    }

    public void setNews(List<News> news) {
        this.newsList = news;
        notifyDataSetChanged();
    }

    /**
     * Adds each item one by one and refreshes only when there was something to add.
     */
    public void appendNews(List<News> appendList) {
        if (CollectionUtils.isNotEmpty(appendList)) {
            for (News each : appendList) {
                newsList.add(each);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return getNews(i);
    }
    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    public News getNews(int i) {
        return newsList.get(i);
    }

    /**
     * Reuses the holder from convertView's tag when a row is recycled. Any exception is printed
     * and convertView is returned as it stands.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;

        try {
            final News news = getNews(position);

            if (convertView == null) {
                holder = new NewsViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_news, parent, false);
                holder.cover = (CtSimpleDraweView) convertView.findViewById(R.id.news_iv);
                holder.typeIcon = (ImageView) convertView.findViewById(R.id.news_type_iv);
                holder.titleView = (TextView) convertView.findViewById(R.id.news_title_tv);
                holder.readCountView = (TextView) convertView.findViewById(R.id.news_read_count_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.news_time_tv);
                convertView.setTag(holder);
            } else {
                holder = (NewsViewHolder) convertView.getTag();
            }

            if (news != null) {

                holder.titleView.setText(news.getTitle());
                holder.readCountView.setText(news.getReadTimes() + "");
                holder.timeView.setText(news.getCreateTime());
                HallFrescoImageLoader.loadImage(holder.cover, news.getPictureUrl());
                int classId = news.getClassId();
                // Only class ids 1, 2, 3, 4 and 6 set a type icon; any other id leaves whatever
                // icon the recycled row showed before.
                switch (classId) {
                    case 1:
                        holder.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_type_news));
                        break;
                    case 2:
                        holder.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_type_play_test));
                        break;
                    case 3:
                        holder.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_type_strategy));
                        break;
                    case 4:
                        holder.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_type_vedio));
                        break;
                    case 6:
                        holder.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_type_data));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is shifted down by one, so position 1 reads the first news item.
        News news = getNews(i - 1);
        if (TextUtils.isEmpty(news.getUrl())) {
            GameDetailLauncher.openNewsDetail(activity, news);
        } else {
            GameDetailLauncher.openEventWeb(activity,news.getUrl(),news.getClassName());
        }
    }

    /**
     * Cached in the row's tag so getView skips the findViewById lookups when it reuses a row.
     */
    class NewsViewHolder {
        CtSimpleDraweView cover;
        ImageView typeIcon;
        TextView titleView;
        TextView readCountView;
        TextView timeView;
    }
}
