/*
 * Binds the widget_footview layout, a RelativeLayout root with an image view and a text view.
 * inflate creates the views and passes the root to bind. bind finds both children by ID, throwing
 * with the resource name of the first one missing.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class WidgetFootviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView endIv;

    @NonNull
    public final TextView newsTitleTv;

    private WidgetFootviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView endIv,
            @NonNull TextView newsTitleTv) {
        this.rootView = rootView;
        this.endIv = endIv;
        this.newsTitleTv = newsTitleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFootviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFootviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so this returns the inflated root. parent only provides
        // layout params unless attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.widget_footview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFootviewBinding bind(@NonNull View rootView) {
        // id is the ID currently being resolved, so after a break the message names that child,
        // with end_iv checked before news_title_tv.
        int id;
        missingId: {
            id = R.id.end_iv;
            ImageView endIv = rootView.findViewById(id);
            if (endIv == null) {
                break missingId;
            }

            id = R.id.news_title_tv;
            TextView newsTitleTv = rootView.findViewById(id);
            if (newsTitleTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new WidgetFootviewBinding((RelativeLayout) rootView, endIv, newsTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
