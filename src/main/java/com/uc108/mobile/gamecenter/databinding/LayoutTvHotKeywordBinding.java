/*
 * Wraps a layout whose root is itself a TextView and exposes that view twice, as the root and as
 * newsTitleTv. bind null-checks and casts the root; no child lookup happens.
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

public final class LayoutTvHotKeywordBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Always the same object as rootView, because bind casts the root into it rather than
     * searching children.
     */
    @NonNull
    public final TextView newsTitleTv;

    private LayoutTvHotKeywordBinding(@NonNull TextView rootView, @NonNull TextView newsTitleTv) {
        this.rootView = rootView;
        this.newsTitleTv = newsTitleTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTvHotKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTvHotKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent but is attached only by the addView below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tv_hot_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTvHotKeywordBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView newsTitleTv = (TextView) rootView;

        return new LayoutTvHotKeywordBinding((TextView) rootView, newsTitleTv);
    }
}
