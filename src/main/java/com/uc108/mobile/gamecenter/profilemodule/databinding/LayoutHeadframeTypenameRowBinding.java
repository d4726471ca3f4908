/*
 * Binds the layout_headframe_typename_row tree, a LinearLayout root with a single required text
 * view. With one child to check, bind uses a plain if instead of a labelled block, and it throws a
 * NullPointerException naming the ID when the text view is absent.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutHeadframeTypenameRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headFrameTitleTextView;

    private LayoutHeadframeTypenameRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView headFrameTitleTextView) {
        this.rootView = rootView;
        this.headFrameTitleTextView = headFrameTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeadframeTypenameRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadframeTypenameRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_headframe_typename_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadframeTypenameRowBinding bind(@NonNull View rootView) {
        int id = R.id.headFrameTitleTextView;
        // A view with this ID that is not a TextView makes this cast throw ClassCastException
        // rather than producing null.
        TextView headFrameTitleTextView = (TextView) rootView.findViewById(id);
        if (headFrameTitleTextView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast without a check, so the top view must be a LinearLayout.
        return new LayoutHeadframeTypenameRowBinding((LinearLayout) rootView, headFrameTitleTextView);
    }
}
