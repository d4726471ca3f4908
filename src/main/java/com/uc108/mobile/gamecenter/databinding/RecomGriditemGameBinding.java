/*
 * Binds the recom_griditem_game layout: a RelativeLayout root holding an icon, name and play-count
 * texts, an update tip image and two progress widgets. inflate builds the tree and hands its root
 * to bind. bind resolves the children by ID in a fixed order and stops at the first one missing.
 * The resulting object keeps them as final fields, so later code touches them without further
 * lookups. rlParent and getRoot return the same root view.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.ProgressWheel;
import com.uc108.mobile.gamecenter.widget.RoundProgressBar;

public final class RecomGriditemGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView gameUpdateTipIv;

    @NonNull
    public final CtSimpleDraweView ivIcon;

    @NonNull
    public final TextView playNumTv;

    @NonNull
    public final ProgressWheel progresswheel;

    /**
     * rlParent is the root view itself, not a child found by ID, so it and getRoot always return
     * the same object.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RoundProgressBar roundProgressBar;

    @NonNull
    public final TextView tvName;

    private RecomGriditemGameBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView gameUpdateTipIv, @NonNull CtSimpleDraweView ivIcon,
            @NonNull TextView playNumTv, @NonNull ProgressWheel progresswheel,
            @NonNull RelativeLayout rlParent, @NonNull RoundProgressBar roundProgressBar,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.gameUpdateTipIv = gameUpdateTipIv;
        this.ivIcon = ivIcon;
        this.playNumTv = playNumTv;
        this.progresswheel = progresswheel;
        this.rlParent = rlParent;
        this.roundProgressBar = roundProgressBar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is left detached until
     * the caller adds it.
     */
    @NonNull
    public static RecomGriditemGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecomGriditemGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the new root, which bind
        // needs, instead of parent. Attachment is then done by hand, and only when attachToParent
        // is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.recom_griditem_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecomGriditemGameBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before testing, so on a break it names the child that was
        // missing. If play_num_tv is absent, the lookups for game_update_tip_iv and iv_icon
        // succeed and the exception reports play_num_tv.
        int id;
        missingId: {
            id = R.id.game_update_tip_iv;
            ImageView gameUpdateTipIv = rootView.findViewById(id);
            if (gameUpdateTipIv == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            CtSimpleDraweView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.play_num_tv;
            TextView playNumTv = rootView.findViewById(id);
            if (playNumTv == null) {
                break missingId;
            }

            id = R.id.progresswheel;
            ProgressWheel progresswheel = rootView.findViewById(id);
            if (progresswheel == null) {
                break missingId;
            }

            // Here the root is cast without any lookup. A root of another type throws
            // ClassCastException at this point, before round_progress_bar and tv_name are checked.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.round_progress_bar;
            RoundProgressBar roundProgressBar = rootView.findViewById(id);
            if (roundProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new RecomGriditemGameBinding((RelativeLayout) rootView, gameUpdateTipIv,
                    ivIcon, playNumTv, progresswheel, rlParent, roundProgressBar, tvName);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message shows a
        // readable identifier rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
