/*
 * Gives callers direct, typed references to the sixteen child views of the
 * layout_home_new_year_banner layout, so they do not have to look views up themselves. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each id in a
 * fixed order and then either builds the binding through the private constructor or throws a
 * NullPointerException that names the first id it could not find. The root and the found views are
 * kept in final fields that are never reassigned, so a binding reflects the tree as it stood when
 * bind ran. Each call returns a new instance, and no static state is shared between instances.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.BannerLinePageIndicator;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;
import com.uc108.mobile.gamecenter.widget.topvp.TopImagesSwitcher;

/**
 * Implementing ViewBinding lets generic code call getRoot() without knowing this concrete layout.
 * The constructor is private, so every instance, including those made by inflate, passes through
 * bind and its checks.
 */
public final class LayoutHomeNewYearBannerBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that type; it is reachable from
     * outside only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like each public view field below, this is set once from a non-null findViewById result in
     * bind, so it stays non-null for the binding's lifetime.
     */
    @NonNull
    public final ImageView ivBannerDefaultImage;

    @NonNull
    public final CtSimpleDraweView ivCategoryOne;

    @NonNull
    public final CtSimpleDraweView ivCategoryTwo;

    @NonNull
    public final RecyclerView recyclerviewCategoryOne;

    @NonNull
    public final RecyclerView recyclerviewHuodongOne;

    @NonNull
    public final RecyclerView recyclerviewHuodongTwo;

    @NonNull
    public final RelativeLayout rlBannerDefaultImage;

    @NonNull
    public final RelativeLayout rlCategory;

    @NonNull
    public final RelativeLayout rlCategoryOne;

    @NonNull
    public final RelativeLayout rlCategoryTwo;

    @NonNull
    public final RelativeLayout rlHuodongOne;

    @NonNull
    public final RelativeLayout rlHuodongTwo;

    @NonNull
    public final RelativeLayout rlTopimageSwitch;

    /**
     * The indicator, pager and image switcher are found under separate ids, and nothing in this
     * class links them, so any wiring between them is left to the caller.
     */
    @NonNull
    public final BannerLinePageIndicator topisIndicator;

    @NonNull
    public final ViewPagerFixed topisPager;

    @NonNull
    public final TopImagesSwitcher widgetImageSwitcher;

    /**
     * Only stores its arguments, because bind has already null-checked each one. Many parameters
     * share a type, such as the eight RelativeLayouts, so swapping two of them in the call would
     * still compile but would silently assign views to the wrong fields; the parameter order here
     * must match the call in bind.
     */
    private LayoutHomeNewYearBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBannerDefaultImage, @NonNull CtSimpleDraweView ivCategoryOne,
            @NonNull CtSimpleDraweView ivCategoryTwo, @NonNull RecyclerView recyclerviewCategoryOne,
            @NonNull RecyclerView recyclerviewHuodongOne,
            @NonNull RecyclerView recyclerviewHuodongTwo,
            @NonNull RelativeLayout rlBannerDefaultImage, @NonNull RelativeLayout rlCategory,
            @NonNull RelativeLayout rlCategoryOne, @NonNull RelativeLayout rlCategoryTwo,
            @NonNull RelativeLayout rlHuodongOne, @NonNull RelativeLayout rlHuodongTwo,
            @NonNull RelativeLayout rlTopimageSwitch,
            @NonNull BannerLinePageIndicator topisIndicator, @NonNull ViewPagerFixed topisPager,
            @NonNull TopImagesSwitcher widgetImageSwitcher) {
        this.rootView = rootView;
        this.ivBannerDefaultImage = ivBannerDefaultImage;
        this.ivCategoryOne = ivCategoryOne;
        this.ivCategoryTwo = ivCategoryTwo;
        this.recyclerviewCategoryOne = recyclerviewCategoryOne;
        this.recyclerviewHuodongOne = recyclerviewHuodongOne;
        this.recyclerviewHuodongTwo = recyclerviewHuodongTwo;
        this.rlBannerDefaultImage = rlBannerDefaultImage;
        this.rlCategory = rlCategory;
        this.rlCategoryOne = rlCategoryOne;
        this.rlCategoryTwo = rlCategoryTwo;
        this.rlHuodongOne = rlHuodongOne;
        this.rlHuodongTwo = rlHuodongTwo;
        this.rlTopimageSwitch = rlTopimageSwitch;
        this.topisIndicator = topisIndicator;
        this.topisPager = topisPager;
        this.widgetImageSwitcher = widgetImageSwitcher;
    }

    /**
     * Returns the exact view that bind received, not a copy; adding it to a parent is the caller's
     * job unless inflate was asked to attach it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout parameters from, so the root's
     * layout_* attributes in the XML are not applied until the caller adds the root with
     * parameters of its own.
     */
    @NonNull
    public static LayoutHomeNewYearBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it directly.
     */
    @NonNull
    public static LayoutHomeNewYearBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, which
        // is the view bind needs; parent is still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.layout_home_new_year_banner, parent, false);
        // Attaching here, after inflation, keeps root pointing at the inflated view whichever way
        // the flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown with the
        // root already attached to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains all sixteen ids, since findViewById also matches the
     * view itself. Each assignment casts the found view to its field type, so a widget of another
     * type under one of these ids throws ClassCastException.
     */
    @NonNull
    public static LayoutHomeNewYearBannerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the error.
        int id;
        // Every null check breaks out of this labeled block straight to the throw below. The
        // lookups therefore run in the listed order and stop at the first missing view, and only
        // that one is reported even when several are absent.
        missingId: {
            // Example: if iv_category_two were absent, the first two lookups would succeed and the
            // third would leave id holding R.id.iv_category_two. The break then sends control to
            // the throw, which reports that id.
            id = R.id.iv_banner_default_image;
            ImageView ivBannerDefaultImage = rootView.findViewById(id);
            if (ivBannerDefaultImage == null) {
                break missingId;
            }

            id = R.id.iv_category_one;
            CtSimpleDraweView ivCategoryOne = rootView.findViewById(id);
            if (ivCategoryOne == null) {
                break missingId;
            }

            id = R.id.iv_category_two;
            CtSimpleDraweView ivCategoryTwo = rootView.findViewById(id);
            if (ivCategoryTwo == null) {
                break missingId;
            }

            id = R.id.recyclerview_category_one;
            RecyclerView recyclerviewCategoryOne = rootView.findViewById(id);
            if (recyclerviewCategoryOne == null) {
                break missingId;
            }

            id = R.id.recyclerview_huodong_one;
            RecyclerView recyclerviewHuodongOne = rootView.findViewById(id);
            if (recyclerviewHuodongOne == null) {
                break missingId;
            }

            id = R.id.recyclerview_huodong_two;
            RecyclerView recyclerviewHuodongTwo = rootView.findViewById(id);
            if (recyclerviewHuodongTwo == null) {
                break missingId;
            }

            id = R.id.rl_banner_default_image;
            RelativeLayout rlBannerDefaultImage = rootView.findViewById(id);
            if (rlBannerDefaultImage == null) {
                break missingId;
            }

            id = R.id.rl_category;
            RelativeLayout rlCategory = rootView.findViewById(id);
            if (rlCategory == null) {
                break missingId;
            }

            id = R.id.rl_category_one;
            RelativeLayout rlCategoryOne = rootView.findViewById(id);
            if (rlCategoryOne == null) {
                break missingId;
            }

            id = R.id.rl_category_two;
            RelativeLayout rlCategoryTwo = rootView.findViewById(id);
            if (rlCategoryTwo == null) {
                break missingId;
            }

            id = R.id.rl_huodong_one;
            RelativeLayout rlHuodongOne = rootView.findViewById(id);
            if (rlHuodongOne == null) {
                break missingId;
            }

            id = R.id.rl_huodong_two;
            RelativeLayout rlHuodongTwo = rootView.findViewById(id);
            if (rlHuodongTwo == null) {
                break missingId;
            }

            id = R.id.rl_topimage_switch;
            RelativeLayout rlTopimageSwitch = rootView.findViewById(id);
            if (rlTopimageSwitch == null) {
                break missingId;
            }

            id = R.id.topis_indicator;
            BannerLinePageIndicator topisIndicator = rootView.findViewById(id);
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

            // Reached only when all sixteen lookups returned a view. The cast requires the
            // layout's root to be a RelativeLayout and would throw ClassCastException otherwise.
            return new LayoutHomeNewYearBannerBinding((RelativeLayout) rootView, ivBannerDefaultImage,
                    ivCategoryOne, ivCategoryTwo, recyclerviewCategoryOne, recyclerviewHuodongOne,
                    recyclerviewHuodongTwo, rlBannerDefaultImage, rlCategory, rlCategoryOne,
                    rlCategoryTwo, rlHuodongOne, rlHuodongTwo, rlTopimageSwitch, topisIndicator,
                    topisPager, widgetImageSwitcher);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable. It throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a binding with an
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
