/*
 * Builds one tab view per page of the attached ViewPager in a horizontal LinearLayout and keeps
 * the selected tab in step with the pager. setCustomTabConfig has to come before setViewPager,
 * since notifyDataSetChanged reads the layout id and listener while building tabs. A page change
 * from a swipe or a tap sets currentTab, restyles every tab and scrolls the chosen one toward the
 * centre; tab taps turn the pager and tell the OnTabSelectListener.
 */
package com.uc108.mobile.basecontent.widget.itablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.R;
import com.uc108.mobile.basecontent.widget.itablayout.listener.CustomSlideTabListener;
import com.uc108.mobile.basecontent.widget.itablayout.listener.OnTabSelectListener;

/**
 * A scrolling strip of tabs for a ViewPager, one per page: the page title, or a custom layout
 * that a CustomSlideTabListener fills and styles. Tapping a tab turns to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int customLayoutId;
    private CustomSlideTabListener customListener;
    private OnTabSelectListener tabClickListener;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab container to the strip's width when the tabs together are narrower.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public SlidingTabLayout setCustomTabConfig(int layoutId, CustomSlideTabListener listener) {
        customLayoutId = layoutId;
        customListener = listener;
        return this;
    }

    public SlidingTabLayout setOnTabClickListener(OnTabSelectListener listener) {
        tabClickListener = listener;
        return this;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Each setViewPager call adds another page listener to the pager it is given.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabSelection();
                scrollToTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no pager or adapter the count is 0 and the strip stays empty; adapter is used only
        // inside the loop, where a count above 0 means it exists.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            // A layout id of 0 means plain text tabs; a custom tab gets its title only if it holds
            // a view with id tv_tab_title.
            if (customLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(customLayoutId, tabsContainer, false);
                TextView title = tab.findViewById(R.id.tv_tab_title);
                if (title != null) {
                    title.setText(adapter.getPageTitle(i));
                }
            } else {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                // 10 dp of side padding, 20 px at density 2.
                int pad = (int) (10 * getResources().getDisplayMetrics().density);
                tv.setPadding(pad, 0, pad, 0);
                tv.setText(adapter.getPageTitle(i));
                tab = tv;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on another tab turns the pager, whose page listener updates selection
                    // and scroll, and then reports onTabSelect; a tap on the current tab reports
                    // onTabReselect only.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (tabClickListener != null) {
                            tabClickListener.onTabSelect(v, position);
                        }
                    } else if (tabClickListener != null) {
                        tabClickListener.onTabReselect(v, position);
                    }
                }
            });
            if (customListener != null) {
                // onBindTabView sees each tab before it is added to the container.
                customListener.onBindTabView(tab, i);
            }
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The pager's current item is clamped to the last tab; with no tabs currentTab becomes 0.
        currentTab = viewPager == null ? 0 : Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        updateTabSelection();
    }

    /**
     * Every tab gets setSelected and, with a custom listener, exactly one of onTabSelect or
     * onTabUnSelect; a currentTab outside the tabs leaves all of them unselected.
     */
    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            if (customListener != null) {
                if (selected) {
                    customListener.onTabSelect(tab, i);
                } else {
                    customListener.onTabUnSelect(tab, i);
                }
            }
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a 120 px tab at left 600 in a 720 px strip scrolls to 600 - 300 =
            // 300.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selects the tab and its page; the same tab again re-applies the tab styling. */
    public void setCurrentTab(int tab) {
        // currentTab is set before the pager moves, so onPageSelected sees the same value.
        currentTab = tab;
        // The pager only moves when it shows another page, while updateTabSelection below runs
        // either way.
        if (viewPager != null && viewPager.getCurrentItem() != tab) {
            viewPager.setCurrentItem(tab);
        }
        updateTabSelection();
    }
}
