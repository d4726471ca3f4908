/*
 * Binds a layout that consists of a single TextView, exposing it both through getRoot and through
 * newsTitleTv. The inflate methods pass the inflated root to bind, which rejects null and casts
 * it.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class LayoutTvSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the root view itself, so a change made through this field shows up on getRoot too.
     */
    @NonNull
    public final TextView newsTitleTv;

    private LayoutTvSearchHistoryBinding(@NonNull TextView rootView,
            @NonNull TextView newsTitleTv) {
        this.rootView = rootView;
        this.newsTitleTv = newsTitleTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTvSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTvSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_tv_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTvSearchHistoryBinding bind(@NonNull View rootView) {
        // A null argument fails here with the message rootView, before either cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both this cast and the one below apply to the same view, so a non-TextView root throws
        // ClassCastException at this line.
        TextView newsTitleTv = (TextView) rootView;

        return new LayoutTvSearchHistoryBinding((TextView) rootView, newsTitleTv);
    }
}
