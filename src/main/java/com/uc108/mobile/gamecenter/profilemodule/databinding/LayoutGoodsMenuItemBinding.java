/*
 * Gives typed access to the layout_goods_menu_item tree: a RelativeLayout root with a MsgPointView
 * and two text views. inflate creates the tree, and bind validates it by finding the three
 * children by ID and failing with the name of the first one missing. The parent field is not
 * looked up at all but is the root itself, so it and getRoot refer to the same object.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutGoodsMenuItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MsgPointView ivRedpoint;

    /**
     * The same object as rootView. bind takes it from the root itself rather than finding it by
     * ID.
     */
    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    private LayoutGoodsMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull MsgPointView ivRedpoint,
            @NonNull RelativeLayout parent, @NonNull TextView tvName, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.ivRedpoint = ivRedpoint;
        this.parent = parent;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGoodsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent parameter here is the container to inflate into. It is not related to the parent
     * field of the holder.
     */
    @NonNull
    public static LayoutGoodsMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The container only supplies layout params. Attachment is done below by addView, which
        // needs a non-null container when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_goods_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGoodsMenuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_redpoint;
            MsgPointView ivRedpoint = rootView.findViewById(id);
            if (ivRedpoint == null) {
                break missingId;
            }

            // Taken from the root by cast, with no ID check. A root that is not a RelativeLayout
            // throws ClassCastException here, before the text views are searched.
            RelativeLayout parent = (RelativeLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            // rootView is passed both as the root and as parent, so the two fields alias one view.
            return new LayoutGoodsMenuItemBinding((RelativeLayout) rootView, ivRedpoint, parent, tvName, tvNum);
        }
        // id still holds the lookup that failed, so the message names that view, not the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
