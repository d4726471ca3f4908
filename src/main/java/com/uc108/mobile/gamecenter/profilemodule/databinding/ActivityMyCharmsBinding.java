/*
 * Holds typed references to the views of activity_my_charms, including two UserHomepageGride4
 * widgets alongside text, image and container views. A binding is created either through inflate,
 * which inflates the layout and calls bind, or directly through bind on an existing tree; both
 * paths end in the private constructor. bind checks 14 ids in a set order and throws a
 * NullPointerException naming the first one that is missing, so no field of a returned binding is
 * null.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.UserHomepageGride4;

public final class ActivityMyCharmsBinding implements ViewBinding {
    /**
     * Top of the tree. bind casts the view it is given to LinearLayout, so any other root type
     * fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final RelativeLayout giftsRankParentRl;
    public final ImageView giftsShowMore;
    /**
     * Custom widget type. The lookup assigns the found view straight to this type, so a view of
     * another class under layout_gifts makes bind throw ClassCastException.
     */
    public final UserHomepageGride4 layoutGifts;
    public final UserHomepageGride4 layoutVisitors;
    public final TextView meilizhi;
    public final RelativeLayout myVisitorsParentRl;
    public final TextView noGifts;
    public final TextView noVisitors;
    public final RelativeLayout rlCharms;
    public final RelativeLayout toolbarRl;
    public final TextView tvCharmValue;
    public final TextView tvVisitCount;
    public final ImageView visitorsShowMore;
    public final TextView visitorsTv;

    /**
     * Stores the views in the order bind passes them. Keep this parameter list and the call in
     * bind in step.
     */
    private ActivityMyCharmsBinding(LinearLayout rootView, RelativeLayout giftsRankParentRl,
            ImageView giftsShowMore, UserHomepageGride4 layoutGifts,
            UserHomepageGride4 layoutVisitors, TextView meilizhi, RelativeLayout myVisitorsParentRl,
            TextView noGifts, TextView noVisitors, RelativeLayout rlCharms,
            RelativeLayout toolbarRl, TextView tvCharmValue, TextView tvVisitCount,
            ImageView visitorsShowMore, TextView visitorsTv) {
        this.rootView = rootView;
        this.giftsRankParentRl = giftsRankParentRl;
        this.giftsShowMore = giftsShowMore;
        this.layoutGifts = layoutGifts;
        this.layoutVisitors = layoutVisitors;
        this.meilizhi = meilizhi;
        this.myVisitorsParentRl = myVisitorsParentRl;
        this.noGifts = noGifts;
        this.noVisitors = noVisitors;
        this.rlCharms = rlCharms;
        this.toolbarRl = toolbarRl;
        this.tvCharmValue = tvCharmValue;
        this.tvVisitCount = tvVisitCount;
        this.visitorsShowMore = visitorsShowMore;
        this.visitorsTv = visitorsTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMyCharmsBinding inflate(LayoutInflater inflater) {
        // Convenience overload with no parent; the caller must attach getRoot() to the hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMyCharmsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs.
        // When parent is given, it only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_my_charms, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may be the layout root itself, because findViewById checks the view and all of its
     * descendants.
     */
    public static ActivityMyCharmsBinding bind(View rootView) {
        // Updated before each lookup, so that on a break it names the view that was not found.
        int id;
        // Every null check leaves this block, so the code after it runs only on failure.
        missingId: {
            id = R.id.gifts_rank_parent_rl;
            RelativeLayout giftsRankParentRl = rootView.findViewById(id);
            if (giftsRankParentRl == null) {
                break missingId;
            }

            id = R.id.gifts_show_more;
            ImageView giftsShowMore = rootView.findViewById(id);
            if (giftsShowMore == null) {
                break missingId;
            }

            // Both grid widgets are looked up by id and typed as UserHomepageGride4. null is the
            // only failure this code checks for.
            id = R.id.layout_gifts;
            UserHomepageGride4 layoutGifts = rootView.findViewById(id);
            if (layoutGifts == null) {
                break missingId;
            }

            id = R.id.layout_visitors;
            UserHomepageGride4 layoutVisitors = rootView.findViewById(id);
            if (layoutVisitors == null) {
                break missingId;
            }

            id = R.id.meilizhi;
            TextView meilizhi = rootView.findViewById(id);
            if (meilizhi == null) {
                break missingId;
            }

            id = R.id.my_visitors_parent_rl;
            RelativeLayout myVisitorsParentRl = rootView.findViewById(id);
            if (myVisitorsParentRl == null) {
                break missingId;
            }

            id = R.id.no_gifts;
            TextView noGifts = rootView.findViewById(id);
            if (noGifts == null) {
                break missingId;
            }

            id = R.id.no_visitors;
            TextView noVisitors = rootView.findViewById(id);
            if (noVisitors == null) {
                break missingId;
            }

            id = R.id.rl_charms;
            RelativeLayout rlCharms = rootView.findViewById(id);
            if (rlCharms == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.tv_charm_value;
            TextView tvCharmValue = rootView.findViewById(id);
            if (tvCharmValue == null) {
                break missingId;
            }

            id = R.id.tv_visit_count;
            TextView tvVisitCount = rootView.findViewById(id);
            if (tvVisitCount == null) {
                break missingId;
            }

            id = R.id.visitors_show_more;
            ImageView visitorsShowMore = rootView.findViewById(id);
            if (visitorsShowMore == null) {
                break missingId;
            }

            id = R.id.visitors_tv;
            TextView visitorsTv = rootView.findViewById(id);
            if (visitorsTv == null) {
                break missingId;
            }

            // All 14 lookups passed, so the cast to LinearLayout is the last step that can fail.
            return new ActivityMyCharmsBinding((LinearLayout) rootView, giftsRankParentRl,
                    giftsShowMore, layoutGifts, layoutVisitors, meilizhi, myVisitorsParentRl,
                    noGifts, noVisitors, rlCharms, toolbarRl, tvCharmValue, tvVisitCount,
                    visitorsShowMore, visitorsTv);
        }
        // For example, if meilizhi is the only missing id, four lookups pass and the fifth breaks
        // with id set to R.id.meilizhi. The message then names that id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
