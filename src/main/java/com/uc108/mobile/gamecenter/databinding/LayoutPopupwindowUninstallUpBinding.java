/*
 * Binds a layout made of one TextView and nothing else, so the binding holds only that root. The
 * inflate overloads produce the tree and pass it to bind, which null-checks and casts it.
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

public final class LayoutPopupwindowUninstallUpBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutPopupwindowUninstallUpBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupwindowUninstallUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupwindowUninstallUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root params fit for parent
        // yet leaves it detached; only attachToParent adds it.
        View root = inflater.inflate(R.layout.layout_popupwindow_uninstall_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopupwindowUninstallUpBinding bind(@NonNull View rootView) {
        // A null view fails here with the message rootView, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutPopupwindowUninstallUpBinding((TextView) rootView);
    }
}
