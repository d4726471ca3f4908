/*
 * Binds the activity_gamesearch_result layout: a LinearLayout root holding a CustomRecyclerView
 * and a RelativeLayout found by ID. The inflate overloads create the tree and delegate to bind.
 * bind returns an object only when both children are present and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityGamesearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field type is CustomRecyclerView, so the view at search_game_result_lv must be of that
     * class, or the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final CustomRecyclerView searchGameResultLv;

    @NonNull
    public final RelativeLayout toolbarRl;

    private ActivityGamesearchResultBinding(@NonNull LinearLayout rootView,
            @NonNull CustomRecyclerView searchGameResultLv, @NonNull RelativeLayout toolbarRl) {
        this.rootView = rootView;
        this.searchGameResultLv = searchGameResultLv;
        this.toolbarRl = toolbarRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGamesearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGamesearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself. parent only supplies LayoutParams, and
        // attaching happens through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_gamesearch_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGamesearchResultBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // Worked case: if search_game_result_lv exists but toolbar_rl does not, the second
            // check breaks out with id equal to R.id.toolbar_rl, and the message names toolbar_rl.
            id = R.id.search_game_result_lv;
            CustomRecyclerView searchGameResultLv = rootView.findViewById(id);
            if (searchGameResultLv == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here. A different root class throws
            // ClassCastException, even though both child lookups succeeded.
            return new ActivityGamesearchResultBinding((LinearLayout) rootView, searchGameResultLv, toolbarRl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
