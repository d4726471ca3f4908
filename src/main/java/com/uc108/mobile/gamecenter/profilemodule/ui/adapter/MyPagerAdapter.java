package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager.JazzyViewPager;

import java.util.List;

/**
 * The portrait pages of a user's home page. The caller pads a list of several portraits with the
 * last one in front and the first one behind; settling on a padding page jumps to the real one,
 * so the pages go round.
 */
public class MyPagerAdapter extends ViewPagerAdapter {
    private int count;

    public MyPagerAdapter(Activity activity, final JazzyViewPager pager) {
        super(activity);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE || count < 3) {
                    return;
                }
                int current = pager.getCurrentItem();
                if (current == 0) {
                    pager.setCurrentItem(count - 2, false);
                } else if (current == count - 1) {
                    pager.setCurrentItem(1, false);
                }
            }
        });
    }

    public void setImgs(List<PortraitInfo> imgs, boolean needShowPortraitStatus) {
        count = imgs == null ? 0 : imgs.size();
        setImageViews(imgs, needShowPortraitStatus);
    }

    public void setOnClickListener(MyOnClickListener listener) {
        setClickListener(listener);
    }
}
