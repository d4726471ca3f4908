/*
 * Lists News items in an AdapterView, showing each row's title and class name. A click opens the
 * in-app news detail when the item has no URL; otherwise it opens the URL as a web page labelled
 * with the class name. Recycled rows get their views back from a holder kept in the row's tag.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<News> newsList = new ArrayList<>();
    private Activity activity;

    /**
     * A null list is replaced by the empty list, so getCount works before setNews is called.
     */
    public NewsAdapter(Activity activity, List<News> items) {
        this.activity = activity;
        if (items != null) {
            this.newsList = items;
        }
    }

    /**
     * Keeps the caller's list by reference and redraws all rows.
     */
    public void setNews(List<News> items) {
        this.newsList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getNewsItem(position);
    }

    public News getNewsItem(int pos) {
        return newsList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        News news = getNewsItem(position);
        NewsViewHolder holder;
        // The two TextViews are looked up only when a row is first inflated; a recycled row gives
        // its holder back through getTag().
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_simple_news, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.news_title_tv);
            holder.typeView = (TextView) convertView.findViewById(R.id.news_type_tv);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        holder.titleView.setText(news.getTitle());
        holder.typeView.setText(news.getClassName());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent view, using the position the click handler receives.
        News news = (News) parent.getItemAtPosition(position);
        // TextUtils.isEmpty treats a null URL like an empty one, so both open the news detail
        // page.
        if (TextUtils.isEmpty(news.getUrl())) {
            GameDetailLauncher.openNewsDetail(activity, news);
        } else {
            GameDetailLauncher.openEventWeb(activity, news.getUrl(), news.getClassName());
        }

    }

    class NewsViewHolder {
        TextView titleView;
        TextView typeView;
    }
}
