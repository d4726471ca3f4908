/*
 * Holds typed references to the views of the activity_my_new_friend layout so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each required child id in a fixed order. It then either builds the binding from all
 * fourteen views it found or throws, naming the first id that is absent. The resulting object
 * never changes: every reference is final and is set once in the private constructor.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.friendmodule.R;

/**
 * Use the static factory methods to create instances:
 * {@link ActivityMyNewFriendBinding#inflate(LayoutInflater)} or
 * {@link ActivityMyNewFriendBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * .
 */
public final class ActivityMyNewFriendBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and exposed only through getRoot, whose return
     * type is narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout addFriendByNearbyRl;

    @NonNull
    public final RelativeLayout addFriendByQqRl;

    @NonNull
    public final RelativeLayout addFriendBySaoyisaoRl;

    @NonNull
    public final RelativeLayout addFriendByWeixinRl;

    @NonNull
    public final ImageView nearbyIv;

    @NonNull
    public final LinearLayout noDataLl;

    @NonNull
    public final LinearLayout noFriendLl;

    @NonNull
    public final FrameLayout noFriendTipFl;

    @NonNull
    public final ImageView qqIv;

    /**
     * The list is handed over exactly as it was found. No adapter or layout manager is attached
     * here, so the caller must set both.
     */
    @NonNull
    public final RecyclerView rvNewFriend;

    @NonNull
    public final ImageView saoyisaoIv;

    @NonNull
    public final RelativeLayout searchRl;

    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final ImageView weixinIv;

    /**
     * Private, so instances come only from bind, which guarantees that every argument was found.
     * The parameters are positional and several share a type, so reordering them without also
     * changing the call in bind would still compile but wire the wrong views to the fields.
     */
    private ActivityMyNewFriendBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout addFriendByNearbyRl, @NonNull RelativeLayout addFriendByQqRl,
            @NonNull RelativeLayout addFriendBySaoyisaoRl,
            @NonNull RelativeLayout addFriendByWeixinRl, @NonNull ImageView nearbyIv,
            @NonNull LinearLayout noDataLl, @NonNull LinearLayout noFriendLl,
            @NonNull FrameLayout noFriendTipFl, @NonNull ImageView qqIv,
            @NonNull RecyclerView rvNewFriend, @NonNull ImageView saoyisaoIv,
            @NonNull RelativeLayout searchRl, @NonNull RelativeLayout toolbarRl,
            @NonNull ImageView weixinIv) {
        this.rootView = rootView;
        this.addFriendByNearbyRl = addFriendByNearbyRl;
        this.addFriendByQqRl = addFriendByQqRl;
        this.addFriendBySaoyisaoRl = addFriendBySaoyisaoRl;
        this.addFriendByWeixinRl = addFriendByWeixinRl;
        this.nearbyIv = nearbyIv;
        this.noDataLl = noDataLl;
        this.noFriendLl = noFriendLl;
        this.noFriendTipFl = noFriendTipFl;
        this.qqIv = qqIv;
        this.rvNewFriend = rvNewFriend;
        this.saoyisaoIv = saoyisaoIv;
        this.searchRl = searchRl;
        this.toolbarRl = toolbarRl;
        this.weixinIv = weixinIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityMyNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it only supplies layout params during inflation, because false is
     * passed to the inflater. Attaching is done separately with addView before binding. If
     * attachToParent is true, the parent must be non-null, since it is dereferenced directly.
     */
    @NonNull
    public static ActivityMyNewFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_new_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, such as an activity's content view.
     * rootView itself must be a LinearLayout, or the cast in the constructor call throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityMyNewFriendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run in the order written and the first null ends the search. For example, if both
        // nearby_iv and qq_iv are absent, the error names nearby_iv because its check comes
        // earlier.
        missingId: {
            id = R.id.add_friend_by_nearby_rl;
            // findViewById searches rootView and all of its descendants, so a matching id nested
            // at any depth passes the check.
            RelativeLayout addFriendByNearbyRl = rootView.findViewById(id);
            if (addFriendByNearbyRl == null) {
                break missingId;
            }

            id = R.id.add_friend_by_qq_rl;
            RelativeLayout addFriendByQqRl = rootView.findViewById(id);
            if (addFriendByQqRl == null) {
                break missingId;
            }

            id = R.id.add_friend_by_saoyisao_rl;
            RelativeLayout addFriendBySaoyisaoRl = rootView.findViewById(id);
            if (addFriendBySaoyisaoRl == null) {
                break missingId;
            }

            id = R.id.add_friend_by_weixin_rl;
            RelativeLayout addFriendByWeixinRl = rootView.findViewById(id);
            if (addFriendByWeixinRl == null) {
                break missingId;
            }

            id = R.id.nearby_iv;
            ImageView nearbyIv = rootView.findViewById(id);
            if (nearbyIv == null) {
                break missingId;
            }

            id = R.id.no_data_ll;
            LinearLayout noDataLl = rootView.findViewById(id);
            if (noDataLl == null) {
                break missingId;
            }

            id = R.id.no_friend_ll;
            LinearLayout noFriendLl = rootView.findViewById(id);
            if (noFriendLl == null) {
                break missingId;
            }

            id = R.id.no_friend_tip_fl;
            FrameLayout noFriendTipFl = rootView.findViewById(id);
            if (noFriendTipFl == null) {
                break missingId;
            }

            id = R.id.qq_iv;
            ImageView qqIv = rootView.findViewById(id);
            if (qqIv == null) {
                break missingId;
            }

            id = R.id.rv_new_friend;
            RecyclerView rvNewFriend = rootView.findViewById(id);
            if (rvNewFriend == null) {
                break missingId;
            }

            id = R.id.saoyisao_iv;
            ImageView saoyisaoIv = rootView.findViewById(id);
            if (saoyisaoIv == null) {
                break missingId;
            }

            id = R.id.search_rl;
            RelativeLayout searchRl = rootView.findViewById(id);
            if (searchRl == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.weixin_iv;
            ImageView weixinIv = rootView.findViewById(id);
            if (weixinIv == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded.
            return new ActivityMyNewFriendBinding((LinearLayout) rootView, addFriendByNearbyRl,
                    addFriendByQqRl, addFriendBySaoyisaoRl, addFriendByWeixinRl, nearbyIv, noDataLl,
                    noFriendLl, noFriendTipFl, qqIv, rvNewFriend, saoyisaoIv, searchRl, toolbarRl,
                    weixinIv);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names a readable id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding object exists, so a partly bound layout is never handed out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
