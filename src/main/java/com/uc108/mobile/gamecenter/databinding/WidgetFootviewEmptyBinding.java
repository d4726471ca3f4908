/*
 * Binds the widget_footview_empty layout by wrapping its RelativeLayout root alone, with no child
 * views looked up. inflate builds the view and passes it to bind.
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

public final class WidgetFootviewEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private WidgetFootviewEmptyBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFootviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFootviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the new root is returned. attachToParent true requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.widget_footview_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFootviewEmptyBinding bind(@NonNull View rootView) {
        // A null root is rejected with NullPointerException("rootView"), since no lookup would
        // catch it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails for any root type other than RelativeLayout.
        return new WidgetFootviewEmptyBinding((RelativeLayout) rootView);
    }
}
