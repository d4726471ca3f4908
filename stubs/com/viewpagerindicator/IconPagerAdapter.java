// Stand-in for Android-ViewPagerIndicator (com.viewpagerindicator): an adapter that gives each page an icon.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
