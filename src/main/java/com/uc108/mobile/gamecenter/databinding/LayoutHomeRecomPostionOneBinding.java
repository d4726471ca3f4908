/*
 * Gives non-null, typed access to the twenty views of layout_home_recom_postion_one: seven
 * buttons, six text views, an icon, a progress bar, a RecyclerView, a FrameLayout, a LinearLayout
 * and two RelativeLayouts below the root. inflate creates the view tree and hands its root to
 * bind. bind looks up each id in a fixed order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id it could not find. The binding
 * holds references only; it sets no text, visibility or listeners, so which button is shown at any
 * moment is decided by the code that uses it.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class LayoutHomeRecomPostionOneBinding implements ViewBinding {
    /**
     * The layout's outermost view, typed as RelativeLayout by the cast in bind and exposed only
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * None of the seven buttons is optional, so a layout variant that lacks any one of them fails
     * in bind instead of leaving that field null.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDownload;

    @NonNull
    public final Button btnInstall;

    /**
     * A container rather than a button. Like every field here, it gets whatever view carries its
     * id, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout btnLl;

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final Button btnPause;

    @NonNull
    public final Button btnResume;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final RelativeLayout dayRecomChildRl;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView gameSizeTv;

    @NonNull
    public final TextView gameTitleTv;

    @NonNull
    public final CtSimpleDraweView ivIcon;

    @NonNull
    public final ProgressBar pbDownload;

    @NonNull
    public final TextView playNumTv;

    @NonNull
    public final FrameLayout recomGameFl;

    @NonNull
    public final RelativeLayout recomGamePostionOneRl;

    /**
     * Only the RecyclerView itself is bound; an adapter and layout manager must be set by the
     * caller before it can show items.
     */
    @NonNull
    public final RecyclerView recomGameRv;

    @NonNull
    public final TextView recomPostionOneTv;

    @NonNull
    public final TextView tvSpeed;

    /**
     * Many parameters share a type (seven Buttons and six TextViews), so an argument swap in bind
     * would compile and misassign fields without any error. The order here and in the call must
     * stay matched.
     */
    private LayoutHomeRecomPostionOneBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnDownload, @NonNull Button btnInstall,
            @NonNull LinearLayout btnLl, @NonNull Button btnOpen, @NonNull Button btnPause,
            @NonNull Button btnResume, @NonNull Button btnUpdate,
            @NonNull RelativeLayout dayRecomChildRl, @NonNull TextView gameNameTv,
            @NonNull TextView gameSizeTv, @NonNull TextView gameTitleTv,
            @NonNull CtSimpleDraweView ivIcon, @NonNull ProgressBar pbDownload,
            @NonNull TextView playNumTv, @NonNull FrameLayout recomGameFl,
            @NonNull RelativeLayout recomGamePostionOneRl, @NonNull RecyclerView recomGameRv,
            @NonNull TextView recomPostionOneTv, @NonNull TextView tvSpeed) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDownload = btnDownload;
        this.btnInstall = btnInstall;
        this.btnLl = btnLl;
        this.btnOpen = btnOpen;
        this.btnPause = btnPause;
        this.btnResume = btnResume;
        this.btnUpdate = btnUpdate;
        this.dayRecomChildRl = dayRecomChildRl;
        this.gameNameTv = gameNameTv;
        this.gameSizeTv = gameSizeTv;
        this.gameTitleTv = gameTitleTv;
        this.ivIcon = ivIcon;
        this.pbDownload = pbDownload;
        this.playNumTv = playNumTv;
        this.recomGameFl = recomGameFl;
        this.recomGamePostionOneRl = recomGamePostionOneRl;
        this.recomGameRv = recomGameRv;
        this.recomPostionOneTv = recomPostionOneTv;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Returns the same view that was passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout_* attributes from the XML are not applied when it is
     * inflated.
     */
    @NonNull
    public static LayoutHomeRecomPostionOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeRecomPostionOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root instead of parent, so bind searches the
        // right tree.
        View root = inflater.inflate(R.layout.layout_home_recom_postion_one, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any addView has already happened, so a missing view throws with the root still attached.
        return bind(root);
    }

    /**
     * findViewById searches rootView and all of its descendants and stops at the first match, so
     * if an id appears twice in the tree only one of those views is bound. A view of the wrong
     * type under one of these ids throws ClassCastException at its assignment.
     */
    @NonNull
    public static LayoutHomeRecomPostionOneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the error.
        int id;
        // A null result at any step breaks to the throw after this block, and the remaining
        // lookups are skipped.
        missingId: {
            // Example: in a layout missing both btn_open and tv_speed, only btn_open is reported.
            // It is the fifth lookup, so the break happens there before tv_speed, the twentieth,
            // is ever tried.
            id = R.id.btn_cancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_download;
            Button btnDownload = rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.btn_install;
            Button btnInstall = rootView.findViewById(id);
            if (btnInstall == null) {
                break missingId;
            }

            id = R.id.btn_ll;
            LinearLayout btnLl = rootView.findViewById(id);
            if (btnLl == null) {
                break missingId;
            }

            id = R.id.btn_open;
            Button btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btn_pause;
            Button btnPause = rootView.findViewById(id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btn_resume;
            Button btnResume = rootView.findViewById(id);
            if (btnResume == null) {
                break missingId;
            }

            id = R.id.btn_update;
            Button btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.day_recom_child_rl;
            RelativeLayout dayRecomChildRl = rootView.findViewById(id);
            if (dayRecomChildRl == null) {
                break missingId;
            }

            id = R.id.game_name_tv;
            TextView gameNameTv = rootView.findViewById(id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.game_size_tv;
            TextView gameSizeTv = rootView.findViewById(id);
            if (gameSizeTv == null) {
                break missingId;
            }

            id = R.id.game_title_tv;
            TextView gameTitleTv = rootView.findViewById(id);
            if (gameTitleTv == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            CtSimpleDraweView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pb_download;
            ProgressBar pbDownload = rootView.findViewById(id);
            if (pbDownload == null) {
                break missingId;
            }

            id = R.id.play_num_tv;
            TextView playNumTv = rootView.findViewById(id);
            if (playNumTv == null) {
                break missingId;
            }

            id = R.id.recom_game_fl;
            FrameLayout recomGameFl = rootView.findViewById(id);
            if (recomGameFl == null) {
                break missingId;
            }

            id = R.id.recom_game_postion_one_rl;
            RelativeLayout recomGamePostionOneRl = rootView.findViewById(id);
            if (recomGamePostionOneRl == null) {
                break missingId;
            }

            id = R.id.recom_game_rv;
            RecyclerView recomGameRv = rootView.findViewById(id);
            if (recomGameRv == null) {
                break missingId;
            }

            id = R.id.recom_postion_one_tv;
            TextView recomPostionOneTv = rootView.findViewById(id);
            if (recomPostionOneTv == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view. The cast requires the layout's
            // root to be a RelativeLayout.
            return new LayoutHomeRecomPostionOneBinding((RelativeLayout) rootView, btnCancel,
                    btnDownload, btnInstall, btnLl, btnOpen, btnPause, btnResume, btnUpdate,
                    dayRecomChildRl, gameNameTv, gameSizeTv, gameTitleTv, ivIcon, pbDownload,
                    playNumTv, recomGameFl, recomGamePostionOneRl, recomGameRv, recomPostionOneTv,
                    tvSpeed);
        }
        // Converts the failing id to its full resource name for the message; an id unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
