// Stand-in for Android-ViewPagerIndicator (com.viewpagerindicator): a row of the pages' icons (the adapter is an
// IconPagerAdapter); the current page's icon is selected.
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Rebuilds one ImageView per page on each notifyDataSetChanged and marks the selected one; unlike
 * the library, it never scrolls the strip to bring that icon into view.
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {
    private final LinearLayout icons;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selected;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        icons = new LinearLayout(context);
        icons.setGravity(Gravity.CENTER);
        addView(icons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (pager.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        icons.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // An adapter that is not an IconPagerAdapter gives no icons here, where the library casts
        // it and throws.
        int count = adapter instanceof IconPagerAdapter ? ((IconPagerAdapter) adapter).getCount() : 0;
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(((IconPagerAdapter) adapter).getIconResId(i));
            icons.addView(view);
        }
        if (selected >= count) selected = count - 1;
        setCurrentItem(Math.max(selected, 0));
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) throw new IllegalStateException("ViewPager has not been bound.");
        selected = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < icons.getChildCount(); i++) {
            icons.getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
