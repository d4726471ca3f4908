/*
 * Gives typed access to the progress dialog layout: a LinearLayout root with an image view and a
 * message text view. The inflate methods inflate the layout and defer to bind, which finds the two
 * children in turn and fails on the first one missing, so a returned binding has both set.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final TextView tvMessage;

    private LayoutProgressDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivProgress, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.ivProgress = ivProgress;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; the root joins it through addView and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
        // On the first missing child view, its id is reported.
        int id;
        // The break jumps past the return to the throw below, with id left on whichever lookup
        // gave null; if iv_progress is missing, tv_message is never searched for.
        missingId: {
            id = R.id.iv_progress;
            ImageView ivProgress = rootView.findViewById(id);
            if (ivProgress == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            return new LayoutProgressDialogBinding((LinearLayout) rootView, ivProgress,
                    tvMessage);
        }
        // getResourceName gives the name in package:type/entry form, such as one ending in
        // id/tv_message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
