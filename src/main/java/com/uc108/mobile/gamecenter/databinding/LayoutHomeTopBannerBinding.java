/*
 * Binds layout_home_top_banner, whose root RelativeLayout is exposed both through getRoot and as
 * bannerRl, together with a circle page indicator, a ViewPagerFixed pager and a TopImagesSwitcher.
 * inflate creates the view tree and passes its root to bind. bind finds the three child views by
 * id and either returns the binding or throws a NullPointerException naming the first missing one.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.BannerCirclePageIndicator;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;
import com.uc108.mobile.gamecenter.widget.topvp.TopImagesSwitcher;

public final class LayoutHomeTopBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, not a separate child, so a change made through either
     * one is visible through the other.
     */
    @NonNull
    public final RelativeLayout bannerRl;

    @NonNull
    public final BannerCirclePageIndicator topisIndicator;

    @NonNull
    public final ViewPagerFixed topisPager;

    @NonNull
    public final TopImagesSwitcher widgetImageSwitcher;

    /**
     * Receives the root twice, as rootView and bannerRl; bind passes the same view for both.
     */
    private LayoutHomeTopBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bannerRl,
            @NonNull BannerCirclePageIndicator topisIndicator, @NonNull ViewPagerFixed topisPager,
            @NonNull TopImagesSwitcher widgetImageSwitcher) {
        this.rootView = rootView;
        this.bannerRl = bannerRl;
        this.topisIndicator = topisIndicator;
        this.topisPager = topisPager;
        this.widgetImageSwitcher = widgetImageSwitcher;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it.
     */
    @NonNull
    public static LayoutHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root, which bind relies on when it casts
        // it.
        View root = inflater.inflate(R.layout.layout_home_top_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeTopBannerBinding bind(@NonNull View rootView) {
        // The root layout itself is the banner container.
        RelativeLayout bannerRl = (RelativeLayout) rootView;

        int id;
        // The lookups go in the order topis_indicator, topis_pager, widget_image_switcher. For
        // example, if both the pager and the switcher were absent, only topis_pager would be
        // reported.
        missingId: {
            id = R.id.topis_indicator;
            BannerCirclePageIndicator topisIndicator = rootView.findViewById(id);
            if (topisIndicator == null) {
                break missingId;
            }

            id = R.id.topis_pager;
            ViewPagerFixed topisPager = rootView.findViewById(id);
            if (topisPager == null) {
                break missingId;
            }

            id = R.id.widget_image_switcher;
            TopImagesSwitcher widgetImageSwitcher = rootView.findViewById(id);
            if (widgetImageSwitcher == null) {
                break missingId;
            }

            // The second cast targets the same object already held in bannerRl, so both fields
            // point at one view.
            return new LayoutHomeTopBannerBinding((RelativeLayout) rootView, bannerRl,
                    topisIndicator, topisPager, widgetImageSwitcher);
        }
        // Names the id left in id when the break happened, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
