/*
 * Lists the pager's two tabs, binding each position to the Fragment class it shows and the string
 * resource for its title. fragmentId always equals tabIndex, and fromTabIndex maps a position back
 * to its constant.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.support.v4.app.Fragment;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.fragment.CelebrityFragment;
import com.uc108.mobile.gamecenter.ui.fragment.CharmRankFragment;

/**
 * Pager适配器
 * 
 */
public enum PageAdapterTab {
    PAGE_TAB1(0, CharmRankFragment.class, R.string.tab_charm),
    PAGE_TAB2(1, CelebrityFragment.class, R.string.tab_cele),;

    public final Class<? extends Fragment> clazz;

    public final int tabIndex;

    public final int resId;

    public final int fragmentId;

    PageAdapterTab(int index, Class<? extends Fragment> clz, int resId) {
        tabIndex = index;
        clazz = clz;
        this.resId = resId;
        fragmentId = tabIndex;
    }

    /**
     * Scans values() in declaration order and returns the first match, or null when no constant
     * has that index, as with fromTabIndex(2).
     */
    public final static PageAdapterTab fromTabIndex(int tabindex) {
        PageAdapterTab adapterTab = null;
        for (PageAdapterTab tab : PageAdapterTab.values()) {
            if (tab.tabIndex == tabindex) {
                adapterTab = tab;
                break;
            }
        }
        return adapterTab;
    }
}
