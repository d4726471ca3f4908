/*
 * Holds the views of one layout_headframe_detail_row tree: a LinearLayout root containing two
 * image views, a PortraitAndFrameView, two text views, a RelativeLayout and a plain View. A caller
 * either inflates the row through inflate or binds an existing row tree through bind. Either way,
 * bind resolves all seven children by ID before the holder exists. The holder then caches those
 * references, so later reads cost no further tree searches.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutHeadframeDetailRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dressImageView;

    @NonNull
    public final PortraitAndFrameView headFrame;

    @NonNull
    public final TextView headFrameName;

    @NonNull
    public final TextView headFrameTime;

    @NonNull
    public final RelativeLayout headframeRelativeLayout;

    @NonNull
    public final ImageView lockImageView;

    @NonNull
    public final View viewLine;

    /**
     * Private, so every instance comes from bind with all seven views already proven non-null.
     */
    private LayoutHeadframeDetailRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView dressImageView,
            @NonNull PortraitAndFrameView headFrame, @NonNull TextView headFrameName, @NonNull TextView headFrameTime,
            @NonNull RelativeLayout headframeRelativeLayout, @NonNull ImageView lockImageView,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.dressImageView = dressImageView;
        this.headFrame = headFrame;
        this.headFrameName = headFrameName;
        this.headFrameTime = headFrameTime;
        this.headframeRelativeLayout = headframeRelativeLayout;
        this.lockImageView = lockImageView;
        this.viewLine = viewLine;
    }

    /**
     * Narrows the View returned under the ViewBinding contract to the LinearLayout that bind
     * received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeadframeDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is used, so the root is returned detached and without container-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadframeDetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The container is used only to derive the root's layout params. The manual addView below
        // requires it to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_headframe_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadframeDetailRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the field order, dressImageView first and viewLine last. If only viewLine
        // is missing, six searches succeed before the seventh fails.
        missingId: {
            id = R.id.dressImageView;
            ImageView dressImageView = rootView.findViewById(id);
            if (dressImageView == null) {
                break missingId;
            }

            id = R.id.headFrame;
            // findViewById is generic and typed by this assignment. A view with this ID of an
            // unrelated class throws ClassCastException here instead of reaching the null check.
            PortraitAndFrameView headFrame = rootView.findViewById(id);
            if (headFrame == null) {
                break missingId;
            }

            id = R.id.headFrameName;
            TextView headFrameName = rootView.findViewById(id);
            if (headFrameName == null) {
                break missingId;
            }

            id = R.id.headFrameTime;
            TextView headFrameTime = rootView.findViewById(id);
            if (headFrameTime == null) {
                break missingId;
            }

            id = R.id.headframeRelativeLayout;
            RelativeLayout headframeRelativeLayout = rootView.findViewById(id);
            if (headframeRelativeLayout == null) {
                break missingId;
            }

            id = R.id.lockImageView;
            ImageView lockImageView = rootView.findViewById(id);
            if (lockImageView == null) {
                break missingId;
            }

            id = R.id.viewLine;
            // Typed as plain View, so a widget of any class with this ID satisfies the lookup.
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The unchecked cast requires the row's top view to be a LinearLayout.
            return new LayoutHeadframeDetailRowBinding((LinearLayout) rootView, dressImageView, headFrame,
                    headFrameName, headFrameTime, headframeRelativeLayout, lockImageView, viewLine);
        }
        // The message carries the package:type/entry name of the first view in the lookup order
        // that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
