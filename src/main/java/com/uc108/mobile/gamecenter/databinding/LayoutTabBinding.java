/*
 * Gives typed access to the tab bar layout: a RelativeLayout root with six CtSimpleDraweView
 * images, three MsgPointView views and two inner RelativeLayouts. The inflate methods inflate the
 * layout and call bind, which looks up all eleven children in a fixed order and returns a binding
 * only when every one is found, so no field of a returned binding is null. A tree missing any of
 * them fails with an exception naming the first absent id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.R;

public final class LayoutTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CtSimpleDraweView bottomSimpleDraweeview;

    @NonNull
    public final CtSimpleDraweView btnFriend;

    @NonNull
    public final CtSimpleDraweView btnH5Fl;

    @NonNull
    public final CtSimpleDraweView btnH5Function;

    @NonNull
    public final CtSimpleDraweView btnMain;

    @NonNull
    public final CtSimpleDraweView btnProfile;

    /**
     * Set from the view with id home_point_view; like the other point views it is looked up as
     * MsgPointView, so a view of another type under that id would fail the assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final MsgPointView homePointView;

    @NonNull
    public final MsgPointView minePointView;

    @NonNull
    public final MsgPointView redPointFriend;

    /**
     * Looked up by id rl_h5_fl, separate from btnH5Fl, which is found under btn_h5_fl.
     */
    @NonNull
    public final RelativeLayout rlH5Fl;

    @NonNull
    public final RelativeLayout rlH5HdHolder;

    /**
     * Takes all eleven children already found; only bind calls it, after every lookup has
     * succeeded.
     */
    private LayoutTabBinding(@NonNull RelativeLayout rootView,
            @NonNull CtSimpleDraweView bottomSimpleDraweeview, @NonNull CtSimpleDraweView btnFriend,
            @NonNull CtSimpleDraweView btnH5Fl, @NonNull CtSimpleDraweView btnH5Function,
            @NonNull CtSimpleDraweView btnMain, @NonNull CtSimpleDraweView btnProfile,
            @NonNull MsgPointView homePointView, @NonNull MsgPointView minePointView,
            @NonNull MsgPointView redPointFriend, @NonNull RelativeLayout rlH5Fl,
            @NonNull RelativeLayout rlH5HdHolder) {
        this.rootView = rootView;
        this.bottomSimpleDraweeview = bottomSimpleDraweeview;
        this.btnFriend = btnFriend;
        this.btnH5Fl = btnH5Fl;
        this.btnH5Function = btnH5Function;
        this.btnMain = btnMain;
        this.btnProfile = btnProfile;
        this.homePointView = homePointView;
        this.minePointView = minePointView;
        this.redPointFriend = redPointFriend;
        this.rlH5Fl = rlH5Fl;
        this.rlH5HdHolder = rlH5HdHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; attachToRoot false keeps the root detached until
        // the addView below, when attachToParent is set.
        View root = inflater.inflate(R.layout.layout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabBinding bind(@NonNull View rootView) {
        // On the first missing child view, its id is reported.
        int id;
        // The lookups run in the order of the constructor's parameters, and each break jumps to
        // the throw with id still on the failed lookup. For example, if bottom_simple_draweeview,
        // btn_friend and btn_h5_fl exist but btn_h5_function does not, the fourth check breaks,
        // the seven later ids are never searched, and the message names btn_h5_function.
        missingId: {
            id = R.id.bottom_simple_draweeview;
            CtSimpleDraweView bottomSimpleDraweeview = rootView.findViewById(id);
            if (bottomSimpleDraweeview == null) {
                break missingId;
            }

            id = R.id.btn_friend;
            CtSimpleDraweView btnFriend = rootView.findViewById(id);
            if (btnFriend == null) {
                break missingId;
            }

            id = R.id.btn_h5_fl;
            CtSimpleDraweView btnH5Fl = rootView.findViewById(id);
            if (btnH5Fl == null) {
                break missingId;
            }

            id = R.id.btn_h5_function;
            CtSimpleDraweView btnH5Function = rootView.findViewById(id);
            if (btnH5Function == null) {
                break missingId;
            }

            id = R.id.btn_main;
            CtSimpleDraweView btnMain = rootView.findViewById(id);
            if (btnMain == null) {
                break missingId;
            }

            id = R.id.btn_profile;
            CtSimpleDraweView btnProfile = rootView.findViewById(id);
            if (btnProfile == null) {
                break missingId;
            }

            id = R.id.home_point_view;
            MsgPointView homePointView = rootView.findViewById(id);
            if (homePointView == null) {
                break missingId;
            }

            id = R.id.mine_point_view;
            MsgPointView minePointView = rootView.findViewById(id);
            if (minePointView == null) {
                break missingId;
            }

            // The lookup uses the id exactly as redPoint_friend, mixed case and all.
            id = R.id.redPoint_friend;
            MsgPointView redPointFriend = rootView.findViewById(id);
            if (redPointFriend == null) {
                break missingId;
            }

            id = R.id.rl_h5_fl;
            RelativeLayout rlH5Fl = rootView.findViewById(id);
            if (rlH5Fl == null) {
                break missingId;
            }

            id = R.id.rl_h5_hd_holder;
            RelativeLayout rlH5HdHolder = rootView.findViewById(id);
            if (rlH5HdHolder == null) {
                break missingId;
            }

            return new LayoutTabBinding((RelativeLayout) rootView, bottomSimpleDraweeview,
                    btnFriend, btnH5Fl, btnH5Function, btnMain, btnProfile, homePointView,
                    minePointView, redPointFriend, rlH5Fl, rlH5HdHolder);
        }
        // getResourceName turns the failing id into its package:id/name form for the message, so
        // the exception text ends in id/rl_h5_hd_holder when only that last child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
