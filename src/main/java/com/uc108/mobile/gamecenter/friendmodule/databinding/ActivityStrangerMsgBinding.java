/*
 * Gathers the views of the activity_stranger_msg layout, whose root is a RelativeLayout, into one
 * object. The object holds a FlowerAnimatorView, a pull-to-refresh list, an empty-state container,
 * a title text and a toolbar. inflate creates the view tree and delegates to bind. bind resolves
 * the five ids in order and throws on the first one that is missing.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.widget.FlowerAnimatorView;

/**
 * Use the static factory methods to create instances:
 * {@link ActivityStrangerMsgBinding#inflate(LayoutInflater)} or
 * {@link ActivityStrangerMsgBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * .
 */
public final class ActivityStrangerMsgBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout; bind casts the root it is given to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FlowerAnimatorView flowerAnimatorView;

    /**
     * Comes from the handmark pull-to-refresh library. The binding only holds the reference and
     * sets no adapter or listener.
     */
    @NonNull
    public final PullToRefreshListView listview;

    @NonNull
    public final LinearLayout llNone;

    @NonNull
    public final TextView name;

    @NonNull
    public final RelativeLayout toolbarRl;

    /**
     * Private, so every instance passes through the null checks in bind first.
     */
    private ActivityStrangerMsgBinding(@NonNull RelativeLayout rootView,
            @NonNull FlowerAnimatorView flowerAnimatorView,
            @NonNull PullToRefreshListView listview, @NonNull LinearLayout llNone,
            @NonNull TextView name, @NonNull RelativeLayout toolbarRl) {
        this.rootView = rootView;
        this.flowerAnimatorView = flowerAnimatorView;
        this.listview = listview;
        this.llNone = llNone;
        this.name = name;
        this.toolbarRl = toolbarRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStrangerMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. Attaching happens through
     * addView when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static ActivityStrangerMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_stranger_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given root must be a RelativeLayout, or the cast in the constructor call fails after all
     * lookups have succeeded.
     */
    @NonNull
    public static ActivityStrangerMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.flower_animator_view;
            FlowerAnimatorView flowerAnimatorView = rootView.findViewById(id);
            if (flowerAnimatorView == null) {
                break missingId;
            }

            id = R.id.listview;
            PullToRefreshListView listview = rootView.findViewById(id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.ll_none;
            LinearLayout llNone = rootView.findViewById(id);
            if (llNone == null) {
                break missingId;
            }

            // R.id.name is also looked up by the system and VIP message bindings. Because the
            // search is scoped to rootView's subtree, only this tree's view is returned.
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

            return new ActivityStrangerMsgBinding((RelativeLayout) rootView, flowerAnimatorView,
                    listview, llNone, name, toolbarRl);
        }
        // Builds the message from the id that was set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
