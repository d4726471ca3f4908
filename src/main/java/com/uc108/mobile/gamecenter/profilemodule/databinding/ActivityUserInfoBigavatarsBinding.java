/*
 * Binds the large-avatar layout's views, a ViewPager and its CirclePageIndicator, into typed
 * public fields. inflate loads the layout and hands the root to bind. bind finds the two children
 * by id and reuses the root as layoutContentParent. It either returns a complete holder or throws
 * a NullPointerException naming the first id it could not find, so callers can use the fields
 * without null checks.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.profilemodule.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityUserInfoBigavatarsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final CirclePageIndicator circlePageIndicatorBig;

    public final RelativeLayout layoutContentParent;

    public final ViewPager viewpagerAvatar;

    private ActivityUserInfoBigavatarsBinding(RelativeLayout rootView,
            CirclePageIndicator circlePageIndicatorBig,
            RelativeLayout layoutContentParent, ViewPager viewpagerAvatar) {
        this.rootView = rootView;
        this.circlePageIndicatorBig = circlePageIndicatorBig;
        this.layoutContentParent = layoutContentParent;
        this.viewpagerAvatar = viewpagerAvatar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityUserInfoBigavatarsBinding inflate(LayoutInflater inflater) {
        // The overload passes a null parent and false, so the view is returned detached and
        // without a container's layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityUserInfoBigavatarsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_info_bigavatars, parent, false);
        // The view is always inflated detached and then added here when requested. The parent must
        // not be null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserInfoBigavatarsBinding bind(View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.circle_page_indicator_big;
            CirclePageIndicator circlePageIndicatorBig = rootView.findViewById(id);
            if (circlePageIndicatorBig == null) {
                break missingId;
            }

            // layoutContentParent is the root itself, cast to RelativeLayout. A root of another
            // type throws a ClassCastException, and the viewpager_avatar lookup is never reached.
            RelativeLayout layoutContentParent = (RelativeLayout) rootView;

            id = R.id.viewpager_avatar;
            ViewPager viewpagerAvatar = rootView.findViewById(id);
            if (viewpagerAvatar == null) {
                break missingId;
            }

            return new ActivityUserInfoBigavatarsBinding((RelativeLayout) rootView,
                    circlePageIndicatorBig, layoutContentParent, viewpagerAvatar);
        }
        // id keeps the failed lookup. For example, if circle_page_indicator_big exists but
        // viewpager_avatar does not, the message names viewpager_avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
