/*
 * Subclasses get a banner area that stays empty until initialize is called. initialize builds the
 * layout params, creates the adapter around the given pager, binds the indicator to that pager and
 * then calls the initView hook. The pager, indicator and adapter fields are shared with
 * subclasses, which fill the pages later.
 */
package com.uc108.mobile.gamecenter.widget.topvp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.bean.Banner;
import com.uc108.mobile.gamecenter.ui.adapter.BannerPagerAdapter;
import com.uc108.mobile.gamecenter.widget.BannerCirclePageIndicator;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Base of the home banner switcher: holds the pager, its indicator and the looping page adapter
 * that initialize wires together.
 */
public class TopViewPagerLayout extends RelativeLayout {

    public interface BannerClickListener {
        void onBannerClick(Banner banner, int position);
    }

    protected Activity mContext;
    protected ViewPagerFixed viewPager;
    protected BannerCirclePageIndicator indicator;
    protected BannerPagerAdapter pageAdaper;
    /** Size of each banner page. */
    protected ViewGroup.LayoutParams params;

    /**
     * Every constructor leaves the pager, indicator and adapter null, so nothing may use them
     * before initialize.
     */
    public TopViewPagerLayout(Context context) {
        super(context);
    }

    public TopViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopViewPagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds pager and indicator, sized width x height; margin is the pages' horizontal margin.
     */
    public void initialize(Activity activity, ViewPagerFixed pager, BannerCirclePageIndicator indicator,
                           int width, int height, int margin) {
        mContext = activity;
        viewPager = pager;
        this.indicator = indicator;
        // pagerParams carry the horizontal margins, while params have the same size without
        // margins. Both are handed to the adapter.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(width, height);
        pagerParams.leftMargin = margin;
        pagerParams.rightMargin = margin;
        params = new ViewGroup.LayoutParams(width, height);
        // The adapter starts with an empty view list, so no banner shows until pages are added.
        pageAdaper = new BannerPagerAdapter(new ArrayList<View>(), pager, activity, pagerParams, params);
        pager.setAdapter(pageAdaper);
        // The indicator is bound after setAdapter, so it is attached to a pager that already has
        // its adapter.
        indicator.setViewPager(pager);
        // initView runs last, so overrides can rely on every field set above.
        initView();
    }

    /**
     * Does nothing by default; subclasses put their setup here.
     */
    protected void initView() {
    }
}
