/*
 * Full-screen image pager. It reads the "images_list" URLs and the "current_item" start index from
 * the intent, feeds the list to a HomeTabPagerAdapter, opens at that index and links a circle
 * indicator to the pager.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.adapter.HomeTabPagerAdapter;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity {

    private ViewPagerFixed viewPager;
    private PageIndicator pageIndicator;
    private List<String> imageUrls = new ArrayList<String>();
    private HomeTabPagerAdapter adapter;
    public int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        imageUrls = (List<String>) bundle.getStringArrayList("images_list");
        // Bundle.getInt gives 0 when the key is absent, so the first image opens.
        currentItem = bundle.getInt("current_item");
        setContentView(R.layout.activity_image_view);
        adapter = new HomeTabPagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager = (ViewPagerFixed) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        if (CollectionUtils.isNotEmpty(imageUrls)) {
            // The offscreen limit equals the image count, so every page stays loaded once created
            // and swiping back does not rebuild it. It is skipped for a null or empty list.
            viewPager.setOffscreenPageLimit(imageUrls.size());
        }
        viewPager.setCurrentItem(currentItem);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        setStatusBarTintResource(R.color.text_black);
    }
}
