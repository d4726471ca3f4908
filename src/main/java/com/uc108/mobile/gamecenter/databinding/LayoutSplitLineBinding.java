/*
 * Binds a layout made of a LinearLayout root alone; no child views are looked up, so getRoot is
 * the only view it gives out. Both inflate methods end in bind, which rejects null and casts.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class LayoutSplitLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutSplitLineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSplitLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the root is not added twice; the explicit addView does
        // the attaching when asked.
        View root = inflater.inflate(R.layout.layout_split_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSplitLineBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting throws ClassCastException if the given view is not a LinearLayout.
        return new LayoutSplitLineBinding((LinearLayout) rootView);
    }
}
