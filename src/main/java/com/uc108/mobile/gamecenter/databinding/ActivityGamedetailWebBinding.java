/*
 * Holds the activity_gamedetail_web view tree: a FrameLayout root with an ImageView, an EmptyView
 * and a WebView found by ID. The inflate overloads build the tree and hand it to bind. bind checks
 * the three children in a fixed order and builds the object only if all exist; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityGamedetailWebBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final EmptyView emptyView;

    /**
     * This is the WebView class from com.tencent.smtt.sdk, not android.webkit.WebView. The layout
     * element at this ID must be that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final WebView gamedetailWebView;

    private ActivityGamedetailWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImageView, @NonNull EmptyView emptyView, @NonNull WebView gamedetailWebView) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.emptyView = emptyView;
        this.gamedetailWebView = gamedetailWebView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGamedetailWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGamedetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root by hand only when asked, so parent supplies
        // LayoutParams either way. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_gamedetail_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGamedetailWebBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // The order of lookups decides which ID is reported. If both emptyView and
            // gamedetailWebView are missing, only emptyView is named, because the block is left
            // before the WebView lookup.
            id = R.id.backImageView;
            ImageView backImageView = rootView.findViewById(id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.gamedetailWebView;
            WebView gamedetailWebView = rootView.findViewById(id);
            if (gamedetailWebView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ActivityGamedetailWebBinding((FrameLayout) rootView, backImageView, emptyView,
                    gamedetailWebView);
        }
        // id still holds the last ID tried, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
