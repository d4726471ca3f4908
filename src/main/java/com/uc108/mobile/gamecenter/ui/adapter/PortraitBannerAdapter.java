/*
 * Supplies ViewPager pages, each built in code as a FrameLayout holding a full-size image. When
 * review state is shown and the portrait is not approved, a half-transparent label sits along the
 * bottom. setData swaps the list and flag and notifies. Because getItemPosition always answers
 * POSITION_NONE, the pager then drops and rebuilds every page. instantiateItem adds each page and
 * destroyItem removes it, and the page view itself is the key object.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.gamecenter.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a user's portraits for the profile pagers. With showReviewState (the user's own album)
 * a portrait still under review or refused is marked so. A tap on a page calls the listener.
 */
public class PortraitBannerAdapter extends PagerAdapter {
    private final Context context;
    private List<PortraitInfo> portraits = new ArrayList<>();
    private boolean showReviewState;
    private BannerClickCallbacks.OnBannerClickListener listener;

    public PortraitBannerAdapter(Context context, ViewPager pager) {
        this.context = context;
    }

    public void setData(List<PortraitInfo> portraits, boolean showReviewState) {
        // A null list becomes an empty one so getCount never fails.
        this.portraits = portraits == null ? new ArrayList<PortraitInfo>() : portraits;
        this.showReviewState = showReviewState;
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(BannerClickCallbacks.OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return portraits.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so new URLs
        // and review states show up at the cost of recreating the views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PortraitInfo info = portraits.get(position);
        FrameLayout page = new FrameLayout(context);
        SimpleDraweeView image = new SimpleDraweeView(context);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null or empty URL loads the default avatar instead.
        ImageLoader.loadImage(image, TextUtils.isEmpty(info.getPortraitUrl()) ? PortraitInfo.DEFAULT_AVATAR_URL : info.getPortraitUrl());
        if (showReviewState && info.getPortraitStatus() != PortraitInfo.HEAD_REVIEW_SUSSES) {
            TextView state = new TextView(context);
            // HEAD_REVIEW_FAIL gets one label, and every other status that is not
            // HEAD_REVIEW_SUSSES gets the other.
            state.setText(info.getPortraitStatus() == PortraitInfo.HEAD_REVIEW_FAIL ? "审核未通过" : "审核中");
            state.setTextColor(Color.WHITE);
            // 0x80000000 is black with alpha 0x80, about half opacity, so the portrait stays
            // visible under the label.
            state.setBackgroundColor(0x80000000);
            state.setGravity(Gravity.CENTER);
            page.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the page was built still gets
                // taps; with no listener, taps do nothing.
                if (listener != null) {
                    listener.onBannerClick();
                }
            }
        });
        // The pager needs the page added to the container here, and destroyItem removes that same
        // view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
