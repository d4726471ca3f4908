/*
 * Binds the widget_footview_empty_10 layout, which needs no child lookups: the binding only wraps
 * its RelativeLayout root. inflate creates the view and bind wraps it.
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

public final class WidgetFootviewEmpty10Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private WidgetFootviewEmpty10Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFootviewEmpty10Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFootviewEmpty10Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. Attaching requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.widget_footview_empty_10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFootviewEmpty10Binding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation. A null root fails
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new WidgetFootviewEmpty10Binding((RelativeLayout) rootView);
    }
}
