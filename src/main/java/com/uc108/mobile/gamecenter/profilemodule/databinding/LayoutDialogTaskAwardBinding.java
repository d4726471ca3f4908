/*
 * Gives direct, typed access to the views of the layout_dialog_task_award tree: a LinearLayout
 * root holding a close image, a list, a divider and a title text view. Both inflate overloads
 * build the tree from the layout resource and then hand it to bind. bind can also be given a tree
 * built elsewhere. bind finds every required child by ID before any holder exists, so each public
 * field of a built instance is non-null and fixed.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogTaskAwardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAwardClose;

    @NonNull
    public final ListView lvAward;

    @NonNull
    public final View titleDivider;

    @NonNull
    public final TextView tvTitle;

    private LayoutDialogTaskAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAwardClose,
            @NonNull ListView lvAward, @NonNull View titleDivider, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAwardClose = ivAwardClose;
        this.lvAward = lvAward;
        this.titleDivider = titleDivider;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root is detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // Attachment is always left false here and done below by addView.
        View root = inflater.inflate(R.layout.layout_dialog_task_award, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogTaskAwardBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that it still holds the most recent lookup's ID
        // after a break, which names the first view not found.
        int id;
        // Lookups run in a fixed order, and the block is left at the first miss. Views after that
        // one are never searched.
        missingId: {
            id = R.id.iv_award_close;
            ImageView ivAwardClose = rootView.findViewById(id);
            if (ivAwardClose == null) {
                break missingId;
            }

            id = R.id.lv_award;
            ListView lvAward = rootView.findViewById(id);
            if (lvAward == null) {
                break missingId;
            }

            id = R.id.title_divider;
            View titleDivider = rootView.findViewById(id);
            if (titleDivider == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a tree whose top view is
            // another type throws ClassCastException here.
            return new LayoutDialogTaskAwardBinding((LinearLayout) rootView, ivAwardClose, lvAward, titleDivider,
                    tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
