/*
 * Serves the friend tab's pages from a fragment list the caller supplies, returned by position.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of the friend tab. */
public class FriendPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FriendPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
