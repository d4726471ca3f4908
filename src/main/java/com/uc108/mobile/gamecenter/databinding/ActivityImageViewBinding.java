/*
 * Binds the activity_image_view layout: a RelativeLayout root holding a CirclePageIndicator and a
 * ViewPagerFixed found by ID. The inflate overloads create the tree and call bind. bind returns
 * the object only if both views exist and otherwise throws a NullPointerException naming the
 * missing ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityImageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Indicator class from the com.viewpagerindicator library. The view at R.id.indicator must be
     * of this class, or the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final CirclePageIndicator indicator;

    @NonNull
    public final ViewPagerFixed pager;

    private ActivityImageViewBinding(@NonNull RelativeLayout rootView, @NonNull CirclePageIndicator indicator,
            @NonNull ViewPagerFixed pager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams, and attaching is done by addView when asked.
        View root = inflater.inflate(R.layout.activity_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageViewBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // indicator is checked before pager, so if both are missing the message names only
            // indicator.
            id = R.id.indicator;
            CirclePageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPagerFixed pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; any other root class throws ClassCastException
            // even when both children were found.
            return new ActivityImageViewBinding((RelativeLayout) rootView, indicator, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
