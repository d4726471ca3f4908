/*
 * Pages a list of prebuilt views in a ViewPager: instantiateItem adds the page's view and returns
 * that view as its key, isViewFromObject matches keys by identity, and destroyItem removes the
 * view.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 按View列表切换页面的ViewPager适配器
 */
public class ViewPagerAdapter2 extends PagerAdapter {
	private List<View> pages;

	public ViewPagerAdapter2(List<View> list) {
		pages = list;
	}

	@Override
	public void destroyItem(View v, int arg1, Object arg2) {
		((ViewPager) v).removeView(pages.get(arg1));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View v, int arg1) {
		((ViewPager) v).addView(pages.get(arg1), 0);
		return pages.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}
}
