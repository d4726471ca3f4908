/*
 * Gathers the four views of the activity_system_msg layout: a back image, a pull-to-refresh list,
 * a title text and a toolbar. The layout's root is a LinearLayout. inflate inflates the layout and
 * hands its root to bind. bind finds each id in order and either returns a complete binding or
 * throws for the first id that is missing.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.friendmodule.R;

/**
 * Use the static factory methods to create instances:
 * {@link ActivitySystemMsgBinding#inflate(LayoutInflater)} or
 * {@link ActivitySystemMsgBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * .
 */
public final class ActivitySystemMsgBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot, typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ibtnBack;

    @NonNull
    public final PullToRefreshListView listview;

    @NonNull
    public final TextView name;

    @NonNull
    public final RelativeLayout toolbarRl;

    /**
     * Only bind calls this, after confirming that all four views exist. Keep the parameter order
     * in step with that call.
     */
    private ActivitySystemMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibtnBack,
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false is passed to the inflater so that the parent affects only layout params. A true
     * attachToParent then adds the root itself and needs a non-null parent.
     */
    @NonNull
    public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids it checks are the same four that ActivityVipMsgBinding uses, so the root type is
     * what tells the two apart. A root that is not a LinearLayout fails at the cast.
     */
    @NonNull
    public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked first. If ibtn_back is missing, the exception names it and the later ids are
            // never looked up.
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

            return new ActivitySystemMsgBinding((LinearLayout) rootView, ibtnBack, listview, name,
                    toolbarRl);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
