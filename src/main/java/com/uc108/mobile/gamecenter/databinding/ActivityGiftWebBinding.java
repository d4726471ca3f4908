/*
 * Binds the activity_gift_web layout: a RelativeLayout root with seven required children, among
 * them an EmptyView, a ProgressBar, a SubmitProcessButton and a CtWebview. Both inflate overloads
 * end in bind, which is also the entry point for an already inflated tree. bind checks each child
 * in declaration order and constructs the object only if all seven are found. The first absent ID
 * is reported in a NullPointerException.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dd.processbutton.iml.SubmitProcessButton;
import com.cymevo.m.ctwebview.view.CtWebview;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityGiftWebBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ProgressBar myProgressBar;

    @NonNull
    public final RelativeLayout rlDownload;

    /**
     * Button class from the com.dd.processbutton library. The view at spbtn_download must be of
     * this class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SubmitProcessButton spbtnDownload;

    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final TextView toolbarTv;

    /**
     * Must be a CtWebview at wv_base; a plain WebView there would fail the implicit cast in bind.
     */
    @NonNull
    public final CtWebview wvBase;

    private ActivityGiftWebBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView emptyView,
            @NonNull ProgressBar myProgressBar, @NonNull RelativeLayout rlDownload,
            @NonNull SubmitProcessButton spbtnDownload, @NonNull RelativeLayout toolbarRl,
            @NonNull TextView toolbarTv, @NonNull CtWebview wvBase) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.myProgressBar = myProgressBar;
        this.rlDownload = rlDownload;
        this.spbtnDownload = spbtnDownload;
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
    public static ActivityGiftWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGiftWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so that bind sees the layout's own root rather than
        // the parent; attaching happens afterwards through addView.
        View root = inflater.inflate(R.layout.activity_gift_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGiftWebBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // Lookups stop at the first null. A layout missing both rl_download and wv_base
            // reports only rl_download, because wv_base is never looked up.
            id = R.id.myProgressBar;
            ProgressBar myProgressBar = rootView.findViewById(id);
            if (myProgressBar == null) {
                break missingId;
            }

            id = R.id.rl_download;
            RelativeLayout rlDownload = rootView.findViewById(id);
            if (rlDownload == null) {
                break missingId;
            }

            id = R.id.spbtn_download;
            SubmitProcessButton spbtnDownload = rootView.findViewById(id);
            if (spbtnDownload == null) {
                break missingId;
            }

            // findViewById searches only rootView and its descendants, so the same toolbar_rl ID
            // in other layouts does not interfere.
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

            // All seven children are non-null at this point. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ActivityGiftWebBinding((RelativeLayout) rootView, emptyView, myProgressBar, rlDownload,
                    spbtnDownload, toolbarRl, toolbarTv, wvBase);
        }
        // Turns the failing numeric ID into its resource name so the message reads as a readable
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
