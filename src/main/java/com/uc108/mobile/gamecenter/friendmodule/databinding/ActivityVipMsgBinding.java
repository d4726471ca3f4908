/*
 * Gathers the views of the activity_vip_msg layout, whose root is a ConstraintLayout: a back
 * image, a pull-to-refresh list, a title text and a toolbar. inflate inflates the layout and
 * passes its root to bind. bind looks up the four ids in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.friendmodule.R;

/**
 * Use the static factory methods to create instances:
 * {@link ActivityVipMsgBinding#inflate(LayoutInflater)} or
 * {@link ActivityVipMsgBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * .
 */
public final class ActivityVipMsgBinding implements ViewBinding {
    /**
     * Held as a ConstraintLayout, and getRoot returns it with that narrower type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ibtnBack;

    @NonNull
    public final PullToRefreshListView listview;

    @NonNull
    public final TextView name;

    @NonNull
    public final RelativeLayout toolbarRl;

    /**
     * Private, so the non-null guarantees come from the checks in bind. The argument order there
     * must match this parameter list.
     */
    private ActivityVipMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ibtnBack,
            @NonNull PullToRefreshListView listview, @NonNull TextView name,
            @NonNull RelativeLayout toolbarRl) {
        this.rootView = rootView;
        this.ibtnBack = ibtnBack;
        this.listview = listview;
        this.name = name;
        this.toolbarRl = toolbarRl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params during inflation. If attachToParent is true, the root
     * is then added with addView, which requires a non-null parent.
     */
    @NonNull
    public static ActivityVipMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vip_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids are the same as in ActivitySystemMsgBinding. A root bound by that class is a
     * LinearLayout, so passing it here finds all four views and then fails at the ConstraintLayout
     * cast.
     */
    @NonNull
    public static ActivityVipMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // First check. When several ids are missing, the earliest one in this sequence is the
            // one reported.
            id = R.id.ibtn_back;
            ImageView ibtnBack = rootView.findViewById(id);
            if (ibtnBack == null) {
                break missingId;
            }

            id = R.id.listview;
            PullToRefreshListView listview = rootView.findViewById(id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            return new ActivityVipMsgBinding((ConstraintLayout) rootView, ibtnBack, listview, name,
                    toolbarRl);
        }
        // Turns the int id into a readable resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
