/*
 * Wraps a layout whose root is a single TextView, with no children looked up. Both inflate methods
 * hand the inflated root to bind, which only checks it for null and casts it.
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

public final class LayoutPopupwindowUninstallDownBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutPopupwindowUninstallDownBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupwindowUninstallDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupwindowUninstallDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while attaching is left to the addView
        // call below when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_popupwindow_uninstall_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopupwindowUninstallDownBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view passed in is not a TextView.
        return new LayoutPopupwindowUninstallDownBinding((TextView) rootView);
    }
}
