/*
 * Binds the activity_hall_home layout and exposes its RelativeLayout root, a FrameLayout, an image
 * view, a RelativeLayout and a nested binding for an included tab layout. The inflate overloads
 * create the tree and call bind. bind looks up each child by ID and builds the nested binding from
 * the included view. It treats the root itself as homeRl. Any missing child ends in a
 * NullPointerException naming its ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityHallHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final RelativeLayout homeRl;

    @NonNull
    public final CtSimpleDraweView ivChannelGameTipIcon;

    /**
     * Not a view but the binding object of the layout included under R.id.layout_tab, created in
     * bind from the view found there.
     */
    @NonNull
    public final LayoutTabBinding layoutTab;

    @NonNull
    public final RelativeLayout rlChannelGameTips;

    private ActivityHallHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
            @NonNull RelativeLayout homeRl, @NonNull CtSimpleDraweView ivChannelGameTipIcon,
            @NonNull LayoutTabBinding layoutTab, @NonNull RelativeLayout rlChannelGameTips) {
        this.rootView = rootView;
        this.content = content;
        this.homeRl = homeRl;
        this.ivChannelGameTipIcon = ivChannelGameTipIcon;
        this.layoutTab = layoutTab;
        this.rlChannelGameTips = rlChannelGameTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHallHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHallHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here. attachToParent true with a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_hall_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHallHomeBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.content;
            FrameLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // homeRl is the root itself, cast without a lookup, so it has no null check and no
            // missing-ID path. homeRl and getRoot() return the same object. A non-RelativeLayout
            // root throws ClassCastException here, before the lookups below.
            RelativeLayout homeRl = (RelativeLayout) rootView;

            id = R.id.iv_channel_game_tip_icon;
            CtSimpleDraweView ivChannelGameTipIcon = rootView.findViewById(id);
            if (ivChannelGameTipIcon == null) {
                break missingId;
            }

            id = R.id.layout_tab;
            // Fetched as a plain View because only its presence is checked here; its children are
            // bound by LayoutTabBinding.bind.
            View layoutTab = rootView.findViewById(id);
            if (layoutTab == null) {
                break missingId;
            }
            // Runs before rl_channel_game_tips is checked, so any exception raised by the nested
            // bind comes ahead of a missing rl_channel_game_tips.
            LayoutTabBinding binding_layoutTab = LayoutTabBinding.bind(layoutTab);

            id = R.id.rl_channel_game_tips;
            RelativeLayout rlChannelGameTips = rootView.findViewById(id);
            if (rlChannelGameTips == null) {
                break missingId;
            }

            // Reached only when content, the tip icon, the tab include and rl_channel_game_tips
            // all exist.
            return new ActivityHallHomeBinding((RelativeLayout) rootView, content, homeRl, ivChannelGameTipIcon,
                    binding_layoutTab, rlChannelGameTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
