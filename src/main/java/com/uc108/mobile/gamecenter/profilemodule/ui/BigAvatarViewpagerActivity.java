/*
 * Shows a set of portrait images in a full-width square pager, opens it at a page given in the
 * intent, and hands the current page back as the result when a page is tapped. onCreate reads the
 * extras, prefetches every image, creates the pager and adapter, and sizes the pager before it
 * builds the looped list. That order matters because bindAvatars uses the adapter, pager and
 * indicator that initViews assigns. With more than one portrait, the bound list gets a copy of the
 * last portrait at the front and a copy of the first at the end, so pager indices and the returned
 * position refer to that longer list.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.ViewPagerAdapter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BigAvatarViewpagerActivity extends Activity {
    private final String TAG = BigAvatarViewpagerActivity.class.getSimpleName();
    private ViewPagerAdapter avatarAdapter = null;
    private ViewPager viewPager = null;
    private CirclePageIndicator pageIndicator = null;
    private List<PortraitInfo> avatars = null;

    private int currentPosition = 0;
    private boolean showPortraitStatus = false;
    /**
     * Number of pages on each side of the visible one that the pager keeps created.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_bigavatars);
        avatars = (List<PortraitInfo>)getIntent().getSerializableExtra("avatarStrs");
        // The position arrives as a String extra, and a missing or non-numeric value makes
        // Integer.valueOf throw. The parsed value is used as the pager index in the looped list
        // with no offset.
        currentPosition = Integer.valueOf(getIntent().getStringExtra("position"));
        showPortraitStatus = getIntent().getBooleanExtra("needShowPortraitStatus",false);
        preloadAvatars(avatars);
        initViews();
        adjustViewPagerSize();
        prepareLoopedAvatars(avatars);
    }

    private void preloadAvatars(List<PortraitInfo> avatarStr) {
        // An empty list gets one blank PortraitInfo added in place. The same list is later passed
        // to prepareLoopedAvatars, so it yields a single page and no wrap copies.
        if (CollectionUtils.isEmpty(avatarStr)) {
            // 没有头像时放入一个空头像
            avatarStr.add(new PortraitInfo());
        }
        LogUtil.d(TAG + " avatarStr = " + avatarStr);
        for (PortraitInfo str : avatarStr) {
            HallFrescoImageLoader.prefetchImage(str.getPortraitUrl());
        }
    }

    private void prepareLoopedAvatars(List<PortraitInfo> imgs) {
        if (!CollectionUtils.isEmpty(imgs)) {
            LogUtil.d(TAG + " imgs.size = " + imgs.size());

            // Example: portraits A, B, C become C, A, B, C, A, so index 1 shows A and index 4
            // shows A again. A single portrait stays one page with no copies.
            List<PortraitInfo> loopedAvatars = new ArrayList<PortraitInfo>();
            // 在开头加入最后一个头像,用于循环滚动
            if (imgs.size() > 1)
                loopedAvatars.add(imgs.get(imgs.size() - 1));
            for (PortraitInfo image : imgs) {
                loopedAvatars.add(image);
            }
            // 在末尾加入第一个头像,用于循环滚动
            if (imgs.size() > 1)
                loopedAvatars.add(imgs.get(0));

            if (CollectionUtils.isNotEmpty(loopedAvatars)) {
                bindAvatars(loopedAvatars);
            }
        }
    }

    private void bindAvatars(List<PortraitInfo> avatars) {
        avatarAdapter.setImageViews(avatars,showPortraitStatus);
        // A tap on any page returns the pager's current index as the result and closes the screen.
        avatarAdapter.setClickListener(new ViewPagerAdapter.MyOnClickListener() {
            @Override
            public void onClick() {
                currentPosition = viewPager.getCurrentItem();
                LogUtil.d("THM onClickBig mCurrentItem = "+currentPosition);
                returnPosition(currentPosition);
                finish();
            }
        });
        avatarAdapter.notifyDataSetChanged();
        pageIndicator.setViewPager(viewPager);
        // now loop over
        pageIndicator.setIsLoop(true);
        // The jump happens after notifyDataSetChanged, so the adapter already holds the looped
        // list when the index is applied.
        viewPager.setCurrentItem(currentPosition, false);
    }

    private void adjustViewPagerSize() {
        // adjust swtich view height
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams vpParams = viewPager.getLayoutParams();
        vpParams.width = width;
        vpParams.height = width ;
        viewPager.setLayoutParams(vpParams);

    }


    private void initViews() {
        viewPager = (ViewPager)findViewById(R.id.viewpager_avatar);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        pageIndicator = (CirclePageIndicator)findViewById(R.id.circle_page_indicator_big);
        avatarAdapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(avatarAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the last shown page index in currentPosition when the screen stops.
        currentPosition = viewPager.getCurrentItem();
    }

    private void returnPosition(int mCurrentItem) {
        Intent intent = new Intent();
        // The position goes back as an int extra, although it was received as a String extra.
        intent.putExtra("position", mCurrentItem);
        LogUtil.d(TAG+"::putResult()->mCurrentItem = "+mCurrentItem);
        setResult(Activity.RESULT_OK, intent);
    }
}
