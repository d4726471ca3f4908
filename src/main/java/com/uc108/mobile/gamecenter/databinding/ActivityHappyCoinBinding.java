/*
 * Binds the activity_happy_coin layout, whose only exposed view is the FrameLayout root, available
 * both as getRoot() and as container. bind looks up no children, so it never reports a missing ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityHappyCoinBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private ActivityHappyCoinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHappyCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHappyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_happy_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHappyCoinBinding bind(@NonNull View rootView) {
        // This explicit check is the only guard in bind. Casting a null rootView would succeed and
        // leave both fields null, so the check turns that case into a NullPointerException
        // labelled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and rootView refer to the same object. The cast throws ClassCastException if
        // the root is not a FrameLayout.
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityHappyCoinBinding((FrameLayout) rootView, container);
    }
}
