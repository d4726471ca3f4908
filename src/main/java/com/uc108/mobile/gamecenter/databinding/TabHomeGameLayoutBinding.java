/*
 * Binds the tab_home_game_layout, a RelativeLayout root holding a content frame, a tab icon, a tab
 * title and two message indicators. Either inflate overload creates the tree and passes its root
 * to bind. bind resolves the five children in a fixed order, from the content frame to the title.
 * Any missing child ends the lookup at once and raises an exception naming it. Otherwise the
 * children are stored as final public fields alongside the root.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.basecontent.widget.itablayout.widget.MsgView;
import com.uc108.mobile.gamecenter.R;

public final class TabHomeGameLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentFl;

    @NonNull
    public final CtSimpleDraweView ivTabIc;

    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final MsgPointView tabMsgPointV;

    @NonNull
    public final TextView tvTabTitle;

    private TabHomeGameLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout contentFl, @NonNull CtSimpleDraweView ivTabIc,
            @NonNull MsgView rtvMsgTip, @NonNull MsgPointView tabMsgPointV,
            @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.contentFl = contentFl;
        this.ivTabIc = ivTabIc;
        this.rtvMsgTip = rtvMsgTip;
        this.tabMsgPointV = tabMsgPointV;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabHomeGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment. The caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabHomeGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater, so inflate returns the new root. When
        // attachToParent is true, it is added to parent here, and parent must then be non-null.
        View root = inflater.inflate(R.layout.tab_home_game_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabHomeGameLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a break leaves it holding the first absent ID.
        // If rtv_msg_tip is missing, content_fl and iv_tab_ic have resolved and the error names
        // rtv_msg_tip.
        int id;
        missingId: {
            id = R.id.content_fl;
            FrameLayout contentFl = rootView.findViewById(id);
            if (contentFl == null) {
                break missingId;
            }

            id = R.id.iv_tab_ic;
            CtSimpleDraweView ivTabIc = rootView.findViewById(id);
            if (ivTabIc == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = rootView.findViewById(id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tab_msg_point_v;
            MsgPointView tabMsgPointV = rootView.findViewById(id);
            if (tabMsgPointV == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = rootView.findViewById(id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast requires the root to be a
            // RelativeLayout.
            return new TabHomeGameLayoutBinding((RelativeLayout) rootView, contentFl, ivTabIc,
                    rtvMsgTip, tabMsgPointV, tvTabTitle);
        }
        // The numeric ID is converted to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
