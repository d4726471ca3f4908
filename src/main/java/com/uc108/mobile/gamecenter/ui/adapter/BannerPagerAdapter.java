/*
 * Backs a banner pager that appears to loop endlessly by reporting 40 pages per real view and
 * mapping each page back onto the view list by modulo. A single View object is therefore shared by
 * many page positions, and instantiateItem moves it out of its current parent before adding it.
 * notifyDataSetChanged arms a countdown that makes getItemPosition report POSITION_NONE, so the
 * pager rebuilds its pages after the list changes.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.bean.Banner;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;
import com.uc108.mobile.gamecenter.widget.topvp.TopImagesSwitcher;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * With the two-argument constructor, pager stays null, so the redraw step in instantiateItem is
 * skipped.
 */
public class BannerPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private static final int NO_POSITION = -1;

    private List<View> views;
    List<Banner> banners = new ArrayList<Banner>();
    private int iconResId;
    private TopImagesSwitcher.BannerClickListener bannerClickListener;
    private int position = 0;
    private ViewPagerFixed pager;
    private Context context;
    private RelativeLayout.LayoutParams relativeLayoutParams;
    private ViewGroup.LayoutParams viewLayoutParams;
    /**
     * Number of upcoming getItemPosition calls that should still answer POSITION_NONE.
     * notifyDataSetChanged sets it and getItemPosition counts it down.
     */
    private int pendingResetCount = 0;

    /**
     * Unlike the view setters, this does not call notifyDataSetChanged.
     */
    public void setBannerList(List<Banner> banners) {
        this.banners = banners;
    }

    public void setViewList(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }


    public BannerPagerAdapter(List<View> views, int iconResId) {
        this.views = views;
        this.iconResId = iconResId;
    }


    public BannerPagerAdapter(List<View> views, ViewPagerFixed pager, Context context, RelativeLayout.LayoutParams relativeLayoutParams, ViewGroup.LayoutParams viewLayoutParams) {
        this.views = views;
        this.pager = pager;
        this.context = context;
        this.relativeLayoutParams = relativeLayoutParams;
        this.viewLayoutParams = viewLayoutParams;
    }

    public List<View> getViewList() {
        return views;
    }

    public List<Banner> getBannerList() {
        return banners;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void setBannerClickListener(TopImagesSwitcher.BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int positionBefore) {
        // Folds the virtual position onto a real view. For example, with 3 views, position 7 maps
        // to view 1, and a negative remainder is shifted up by the size.
        int pos = positionBefore % views.size();
        if (pos < 0)
            pos += views.size();
        View view = views.get(pos);
        // The same View backs every position with the same remainder. It must be detached from any
        // parent first, because a View cannot be added to a second parent.
        ViewParent p = view.getParent();
        if (p != null) {
            ViewGroup parent = (ViewGroup) p;
            parent.removeView(view);
        }
        container.addView(view);
        // Only the page that is currently shown gets a redraw request.
        if (pager != null && positionBefore == pager.getCurrentItem()) {
            LogUtil.d("ViewPagerFixedsetCurrentItem positionBefore=" + positionBefore);
            container.invalidate();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        if (CollectionUtils.isEmpty(views))
            return 0;
        if (views.size() == 1) {
            return 1;
        }
        // For example, 3 views give 120 pages. A single view gives exactly 1 page, so it cannot be
        // swiped in a loop.
        return views.size() * 40;
    }

    public int getViewCount() {
        return views.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Uses the new page count, so every page the pager holds is reported as changed.
        pendingResetCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
// 刷新所有的view，即清空页面
        if (pendingResetCount > 0) {
            pendingResetCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public int getIconResId(int index) {
        // A zero resource id falls back to returning the index itself.
        return iconResId != 0 ? iconResId : index;
    }

    public void setViews(List<View> views) {
        this.views = views;
        // Also resets position before refreshing.
        position = 0;
        notifyDataSetChanged();
    }

}
