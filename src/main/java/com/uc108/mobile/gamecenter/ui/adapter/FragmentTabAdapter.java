/*
 * Supplies a ViewPager from a fixed list of fragments, one per tab, with each position indexing
 * directly into the list the constructor received.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	List<Fragment> fragments; // 一个tab页面对应一个Fragment
	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
