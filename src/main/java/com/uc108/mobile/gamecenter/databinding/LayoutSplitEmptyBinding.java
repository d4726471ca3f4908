/*
 * Wraps a layout whose root is a LinearLayout with no bound children, so the binding exposes just
 * that root. bind takes a view inflated here or elsewhere, rejects null and casts it.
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

public final class LayoutSplitEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutSplitEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSplitEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSplitEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root pick up layout params from it, and the later addView
        // attaches it only if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_split_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSplitEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a LinearLayout fails here with ClassCastException.
        return new LayoutSplitEmptyBinding((LinearLayout) rootView);
    }
}
