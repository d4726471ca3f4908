/*
 * Binds the activity_hfive layout: a RelativeLayout root with an EmptyView, a toolbar
 * RelativeLayout, a toolbar TextView and a CtWebview. The inflate overloads create the tree and
 * call bind, which finds the four children in order. It constructs the object only if every one is
 * present and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.ctwebview.view.CtWebview;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityHfiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final TextView toolbarTv;

    /**
     * Must be a CtWebview at wv_base, or the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final CtWebview wvBase;

    private ActivityHfiveBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView emptyView,
            @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTv, @NonNull CtWebview wvBase) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.toolbarRl = toolbarRl;
        this.toolbarTv = toolbarTv;
        this.wvBase = wvBase;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHfiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHfiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the parent only shapes LayoutParams. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_hfive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHfiveBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        // Example: if toolbar_tv is missing, empty_view and toolbar_rl pass, id is left at
        // R.id.toolbar_tv, and wv_base is never looked up.
        missingId: {
            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.toolbar_tv;
            TextView toolbarTv = rootView.findViewById(id);
            if (toolbarTv == null) {
                break missingId;
            }

            id = R.id.wv_base;
            CtWebview wvBase = rootView.findViewById(id);
            if (wvBase == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; another root class throws ClassCastException.
            return new ActivityHfiveBinding((RelativeLayout) rootView, emptyView, toolbarRl, toolbarTv, wvBase);
        }
        // Builds the readable resource name of the failing ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
