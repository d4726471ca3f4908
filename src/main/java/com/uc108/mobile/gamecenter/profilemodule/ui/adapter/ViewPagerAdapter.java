/*
 * Pages through a list of PortraitInfo avatars, building one inflated page per position with the
 * image loaded by HallFrescoImageLoader and an optional review-status badge. setImageViews swaps
 * the list and the badge flag and refreshes. Because getItemPosition reports POSITION_NONE, the
 * pager then discards and rebuilds every page. Taps on any page go to the single MyOnClickListener
 * set with setClickListener.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.profilemodule.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<PortraitInfo> imageViews = new ArrayList<>();
    private boolean mNeedShowPortraitStatus;
    private Activity activity;

    public void setImageViews(List<PortraitInfo> imageViews, boolean needShow) {
        this.imageViews = imageViews;
        mNeedShowPortraitStatus = needShow;
        notifyDataSetChanged();
    }

    public ViewPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View content = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_jazzy_viewpager_item, null, false);
        LogUtil.d("content == null " + (content == null));
        final CtSimpleDraweView avatarSdv = (CtSimpleDraweView) content.findViewById(R.id.ic_avatar);
        // getCount equals the list size, so position % getCount() is the position itself; with 3
        // items, position 2 reads index 2.
        HallFrescoImageLoader.loadImage(avatarSdv,imageViews.get(position % getCount()).getPortraitUrl());
        ImageView ivState = (ImageView) content.findViewById(R.id.iv_review_status);
        int status = imageViews.get(position % getCount()).getPortraitStatus();
        // With the flag on, status 0 shows the reviewing badge, status 2 shows the failed badge,
        // and any other value hides it. With the flag off, the badge is hidden whatever the
        // status.
        if (mNeedShowPortraitStatus) {
            if (status == 0) {
                if (content != null) {
                    ivState.setVisibility(View.VISIBLE);
                    ivState.setImageDrawable(content.getResources().getDrawable(R.drawable.ic_avatar_reviewing));
                }
            } else if (status == 2){
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageDrawable(content.getResources().getDrawable(R.drawable.ic_avatar_review_fail));
            } else {
                ivState.setVisibility(View.GONE);
            }
        } else {
            ivState.setVisibility(View.GONE);
        }
        // The page was inflated without a parent, so its size comes from these match-parent
        // params.
        container.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        return content;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every existing page count as removed after notifyDataSetChanged, so new data and
        // badge settings are applied.
        return POSITION_NONE;
    }

    public interface MyOnClickListener {
        void onClick();
    }

    private MyOnClickListener clickListener;

    public void setClickListener(MyOnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
