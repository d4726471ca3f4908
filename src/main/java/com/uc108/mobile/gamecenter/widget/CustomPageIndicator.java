/*
 * A scrollable row of tabs for a ViewPager. notifyDataSetChanged rebuilds one tab per adapter page
 * and titles it from tagList, or from the adapter's page title where no tag exists. setCurrentItem
 * moves the pager, marks the matching tab selected and scrolls it toward the center. Page changes
 * come back through onPageSelected to keep the row in step, and every pager callback is passed on
 * to one extra listener. setLayoutRes and setTagList apply only at the next rebuild, and
 * setViewPager always triggers one.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamelibrary.bean.TcyTag;

import java.util.List;

/**
 * Scrollable row of tab titles over a ViewPager. Each tab is inflated from the layout set with
 * setLayoutRes (its tv_rule_title shows the title); a tap selects that page.
 */
public class CustomPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only child of the scroller; it holds the tabs in page order, so child index equals page
     * index.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int layoutRes = R.layout.layout_game_category_tab_title;
    private List<TcyTag> tagList;
    /**
     * Last requested page, kept across rebuilds.
     */
    private int selected;

    public CustomPageIndicator(Context context) {
        this(context, null);
    }

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /** Tags whose names title the tabs, in page order. */
    public void setTagList(List<TcyTag> tagList) {
        this.tagList = tagList;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Tabs are built from this pager's adapter, so the adapter should be set on the pager
        // before this call.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = LayoutInflater.from(getContext()).inflate(layoutRes, tabLayout, false);
            TextView title = tab.findViewById(R.id.tv_rule_title);
            if (title != null) {
                // A tag list shorter than the page count falls back to the adapter's title for the
                // remaining pages.
                title.setText(tagList != null && i < tagList.size() ? tagList.get(i).getTagName() : adapter.getPageTitle(i));
            }
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab);
        }
        // Keeps the earlier selection if it still exists, otherwise the last page. Example:
        // selected 5 with 3 pages gives 2. With no pages it gives 0.
        setCurrentItem(Math.min(selected, Math.max(0, count - 1)));
    }

    public void setCurrentItem(int item) {
        selected = item;
        // The pager moves only for an index inside its adapter. The tab marking and scrolling
        // below still run for any index.
        if (viewPager != null && viewPager.getAdapter() != null && item < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(item);
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == item);
        }
        View tab = tabLayout.getChildAt(item);
        if (tab != null) {
            // Centers the tab in the row. Example: a tab at left 300, width 100, in a 400-pixel
            // row scrolls to 150, so the tab shows from 150 to 250.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setTabTitleColor(int index, int color) {
        View tab = tabLayout.getChildAt(index);
        // Does nothing for an index without a tab, or a tab without tv_rule_title.
        TextView title = tab == null ? null : (TextView) tab.findViewById(R.id.tv_rule_title);
        if (title != null) {
            title.setTextColor(color);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab row in step when the page changes by swiping.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
