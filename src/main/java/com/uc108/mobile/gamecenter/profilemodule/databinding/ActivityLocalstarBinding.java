/*
 * Looks up every view that the activity_localstar layout needs and holds them as typed final
 * fields, so callers never call findViewById themselves. Callers either use an inflate overload,
 * which inflates the layout and hands its root to bind, or call bind directly on a tree inflated
 * elsewhere. bind is the only path to the private constructor. It checks 29 ids in a fixed order
 * and fails on the first one not found, so a returned instance has every field non-null. One
 * field, llGpsNotOpen, is itself a binding for an included layout rather than a view.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.databinding.LayoutGpsNotOpenBinding;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.scrollvp.ObservableScrollView;

public final class ActivityLocalstarBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it receives to RelativeLayout, so the layout's
     * top element has to be one or that cast throws ClassCastException.
     */
    private final RelativeLayout rootView;
    public final View bottomView;
    public final ObservableScrollView contentScv;
    public final RelativeLayout diqu;
    public final EmptyView emptyviewNearby;
    public final ImageButton igbCarditemLike;
    public final ImageView igvCarditemFloweranim;
    public final ImageView igvNotlocationprovider;
    public final LinearLayout llAnimation;
    /**
     * Not a view but a binding for the included GPS layout, built by LayoutGpsNotOpenBinding.bind
     * from the view found under ll_gps_not_open. Reach the included layout's children through this
     * object.
     */
    public final LayoutGpsNotOpenBinding llGpsNotOpen;
    public final RelativeLayout nameDista;
    public final RelativeLayout releativelayoutCharm;
    public final RelativeLayout releativelayoutId;
    public final RelativeLayout rlNotlocationprovider;
    public final RelativeLayout rlView;
    public final TextView textviewAge;
    public final TextView textviewCharmTitle;
    public final TextView textviewCharmValue;
    public final TextView textviewDistance;
    public final TextView textviewUserid;
    public final TextView textviewUsername;
    public final RelativeLayout toolbarRl;
    public final TextView tvLbs;
    public final TextView tvLocalstarTitle;
    public final TextView tvNotgetlocation;
    public final View view;
    public final View viewStarrem;
    /**
     * These three fields point at the ViewStub objects themselves. Once a stub is inflated it
     * removes itself from its parent, so the inflated content has to be taken from the value that
     * inflate returns, not from these fields.
     */
    public final ViewStub vsIdentified;
    public final ViewStub vsIsidentify;
    public final ViewStub vsNotidentify;

    /**
     * Only stores references, because all lookup and null checking happens in bind. bind passes
     * its arguments in the same order as this parameter list, so a reorder here must be matched in
     * that call.
     */
    private ActivityLocalstarBinding(RelativeLayout rootView, View bottomView,
            ObservableScrollView contentScv, RelativeLayout diqu,
            EmptyView emptyviewNearby, ImageButton igbCarditemLike,
            ImageView igvCarditemFloweranim, ImageView igvNotlocationprovider,
            LinearLayout llAnimation, LayoutGpsNotOpenBinding llGpsNotOpen,
            RelativeLayout nameDista, RelativeLayout releativelayoutCharm,
            RelativeLayout releativelayoutId, RelativeLayout rlNotlocationprovider,
            RelativeLayout rlView, TextView textviewAge, TextView textviewCharmTitle,
            TextView textviewCharmValue, TextView textviewDistance, TextView textviewUserid,
            TextView textviewUsername, RelativeLayout toolbarRl, TextView tvLbs,
            TextView tvLocalstarTitle, TextView tvNotgetlocation, View view, View viewStarrem,
            ViewStub vsIdentified, ViewStub vsIsidentify, ViewStub vsNotidentify) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.contentScv = contentScv;
        this.diqu = diqu;
        this.emptyviewNearby = emptyviewNearby;
        this.igbCarditemLike = igbCarditemLike;
        this.igvCarditemFloweranim = igvCarditemFloweranim;
        this.igvNotlocationprovider = igvNotlocationprovider;
        this.llAnimation = llAnimation;
        this.llGpsNotOpen = llGpsNotOpen;
        this.nameDista = nameDista;
        this.releativelayoutCharm = releativelayoutCharm;
        this.releativelayoutId = releativelayoutId;
        this.rlNotlocationprovider = rlNotlocationprovider;
        this.rlView = rlView;
        this.textviewAge = textviewAge;
        this.textviewCharmTitle = textviewCharmTitle;
        this.textviewCharmValue = textviewCharmValue;
        this.textviewDistance = textviewDistance;
        this.textviewUserid = textviewUserid;
        this.textviewUsername = textviewUsername;
        this.toolbarRl = toolbarRl;
        this.tvLbs = tvLbs;
        this.tvLocalstarTitle = tvLocalstarTitle;
        this.tvNotgetlocation = tvNotgetlocation;
        this.view = view;
        this.viewStarrem = viewStarrem;
        this.vsIdentified = vsIdentified;
        this.vsIsidentify = vsIsidentify;
        this.vsNotidentify = vsNotidentify;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere. The caller has to place getRoot() in the hierarchy itself.
     */
    public static ActivityLocalstarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLocalstarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. parent is used only
        // to build LayoutParams, and inflate then returns the layout's own root, which is what
        // bind needs; with true it would return the parent instead.
        View root = inflater.inflate(R.layout.activity_localstar, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all 29 ids. findViewById searches rootView itself and
     * its descendants, so the ids may sit at any depth.
     */
    public static ActivityLocalstarBinding bind(View rootView) {
        // Holds the id of the lookup in progress. When a check breaks out of the block, this is
        // the id that the exception reports.
        int id;
        // Labeled block used as a single failure exit: every null check breaks here, skipping the
        // return and falling through to the throw below.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so when several ids are
            // absent only the earliest is named. For example, if only textview_age is missing, the
            // 14 lookups before it succeed, the 15th breaks, and the message names textview_age.
            id = R.id.bottom_view;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.content_scv;
            ObservableScrollView contentScv = rootView.findViewById(id);
            if (contentScv == null) {
                break missingId;
            }

            id = R.id.diqu;
            RelativeLayout diqu = rootView.findViewById(id);
            if (diqu == null) {
                break missingId;
            }

            id = R.id.emptyview_nearby;
            EmptyView emptyviewNearby = rootView.findViewById(id);
            if (emptyviewNearby == null) {
                break missingId;
            }

            id = R.id.igb_carditem_like;
            ImageButton igbCarditemLike = rootView.findViewById(id);
            if (igbCarditemLike == null) {
                break missingId;
            }

            id = R.id.igv_carditem_floweranim;
            ImageView igvCarditemFloweranim = rootView.findViewById(id);
            if (igvCarditemFloweranim == null) {
                break missingId;
            }

            id = R.id.igv_notlocationprovider;
            ImageView igvNotlocationprovider = rootView.findViewById(id);
            if (igvNotlocationprovider == null) {
                break missingId;
            }

            id = R.id.ll_animation;
            LinearLayout llAnimation = rootView.findViewById(id);
            if (llAnimation == null) {
                break missingId;
            }

            id = R.id.ll_gps_not_open;
            // The include is found as a plain View and checked here, so a missing include is
            // reported by this layout's own message.
            View llGpsNotOpen = rootView.findViewById(id);
            if (llGpsNotOpen == null) {
                break missingId;
            }
            // Lookups of the views inside the included layout are left to
            // LayoutGpsNotOpenBinding.bind.
            LayoutGpsNotOpenBinding binding_llGpsNotOpen = LayoutGpsNotOpenBinding.bind(llGpsNotOpen);

            id = R.id.name_dista;
            RelativeLayout nameDista = rootView.findViewById(id);
            if (nameDista == null) {
                break missingId;
            }

            id = R.id.releativelayout_charm;
            RelativeLayout releativelayoutCharm = rootView.findViewById(id);
            if (releativelayoutCharm == null) {
                break missingId;
            }

            id = R.id.releativelayout_id;
            RelativeLayout releativelayoutId = rootView.findViewById(id);
            if (releativelayoutId == null) {
                break missingId;
            }

            id = R.id.rl_notlocationprovider;
            RelativeLayout rlNotlocationprovider = rootView.findViewById(id);
            if (rlNotlocationprovider == null) {
                break missingId;
            }

            id = R.id.rl_view;
            RelativeLayout rlView = rootView.findViewById(id);
            if (rlView == null) {
                break missingId;
            }

            id = R.id.textview_age;
            TextView textviewAge = rootView.findViewById(id);
            if (textviewAge == null) {
                break missingId;
            }

            id = R.id.textview_charm_title;
            TextView textviewCharmTitle = rootView.findViewById(id);
            if (textviewCharmTitle == null) {
                break missingId;
            }

            id = R.id.textview_charm_value;
            TextView textviewCharmValue = rootView.findViewById(id);
            if (textviewCharmValue == null) {
                break missingId;
            }

            id = R.id.textview_distance;
            TextView textviewDistance = rootView.findViewById(id);
            if (textviewDistance == null) {
                break missingId;
            }

            id = R.id.textview_userid;
            TextView textviewUserid = rootView.findViewById(id);
            if (textviewUserid == null) {
                break missingId;
            }

            id = R.id.textview_username;
            TextView textviewUsername = rootView.findViewById(id);
            if (textviewUsername == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.tv_lbs;
            TextView tvLbs = rootView.findViewById(id);
            if (tvLbs == null) {
                break missingId;
            }

            id = R.id.tv_localstar_title;
            TextView tvLocalstarTitle = rootView.findViewById(id);
            if (tvLocalstarTitle == null) {
                break missingId;
            }

            id = R.id.tv_notgetlocation;
            TextView tvNotgetlocation = rootView.findViewById(id);
            if (tvNotgetlocation == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view_starrem;
            View viewStarrem = rootView.findViewById(id);
            if (viewStarrem == null) {
                break missingId;
            }

            id = R.id.vs_identified;
            // A stub can only be found while it is still uninflated, so bind has to run before any
            // of the three stubs is inflated. After inflation the stub has left the tree, and its
            // id is found only if the inflated view reuses that id.
            ViewStub vsIdentified = rootView.findViewById(id);
            if (vsIdentified == null) {
                break missingId;
            }

            id = R.id.vs_isidentify;
            ViewStub vsIsidentify = rootView.findViewById(id);
            if (vsIsidentify == null) {
                break missingId;
            }

            id = R.id.vs_notidentify;
            ViewStub vsNotidentify = rootView.findViewById(id);
            if (vsNotidentify == null) {
                break missingId;
            }

            // Reached only when all 29 lookups succeeded. The cast assumes the root is a
            // RelativeLayout, matching the type of the rootView field.
            return new ActivityLocalstarBinding((RelativeLayout) rootView, bottomView, contentScv,
                    diqu, emptyviewNearby, igbCarditemLike, igvCarditemFloweranim,
                    igvNotlocationprovider, llAnimation, binding_llGpsNotOpen, nameDista,
                    releativelayoutCharm, releativelayoutId, rlNotlocationprovider, rlView,
                    textviewAge, textviewCharmTitle, textviewCharmValue, textviewDistance,
                    textviewUserid, textviewUsername, toolbarRl, tvLbs, tvLocalstarTitle,
                    tvNotgetlocation, view, viewStarrem, vsIdentified, vsIsidentify, vsNotidentify
                    );
        }
        // Reached only through a break, so id is the failing lookup. getResourceName turns that
        // number into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
