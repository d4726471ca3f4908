/*
 * Pager adapter that makes one ScaleImageFragment per title. When a fragment is requested, it gets
 * that position's title string under "IMAGE_URL" and its index under "INDEX". The titles and
 * fragments lists are kept in step by index, and addFragment grows both together.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.uc108.mobile.gamecenter.ui.fragment.ScaleImageFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter  { 
	private List<String> titles = new ArrayList<String>();
	private List<ScaleImageFragment> fragments = new ArrayList<ScaleImageFragment>();
	public HomeTabPagerAdapter(FragmentManager fm,List<String> titles) {
		super(fm);
		// The caller's list replaces the initial empty one, so addFragment writes into the
		// caller's list, and a null argument throws in the loop below.
		this.titles = titles;
		for (String string : titles) {
			// The loop variable is unused; it only gives one fragment per title, so both lists
			// start the same length.
			fragments.add(new ScaleImageFragment());
		}
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}
	

	@Override
	public Fragment getItem(int position) {
		// Arguments are rebuilt on each call, so the fragment at a position always gets that
		// position's current title.
		ScaleImageFragment fragment = fragments.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("IMAGE_URL", titles.get(position));
		bundle.putInt("INDEX", position);
		fragment.setArguments(bundle);
		return fragment;
	}
   
	@Override
	public int getCount() {
		return fragments.size();
	}
    
	public void addFragment(ScaleImageFragment fragment,String name){
		titles.add(name);
		// Both lists grow together, so getItem still reads the matching title for the new index.
		fragments.add(fragment);
		
		notifyDataSetChanged();
	}
}
