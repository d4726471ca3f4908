/*
 * Binds the top_pop_window layout, a LinearLayout root with two text views. inflate builds the
 * views and calls bind, which finds both text views by ID and wraps them with the root. A layout
 * lacking either text view makes bind throw, naming the absent ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class TopPopWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gameManagementTv;

    @NonNull
    public final TextView shareTv;

    private TopPopWindowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gameManagementTv, @NonNull TextView shareTv) {
        this.rootView = rootView;
        this.gameManagementTv = gameManagementTv;
        this.shareTv = shareTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopPopWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated root rather than parent.
        // Manual attachment follows only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.top_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopPopWindowBinding bind(@NonNull View rootView) {
        // id holds the ID being searched, so the exception names the first missing view, checking
        // game_management_tv before share_tv.
        int id;
        missingId: {
            id = R.id.game_management_tv;
            TextView gameManagementTv = rootView.findViewById(id);
            if (gameManagementTv == null) {
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = rootView.findViewById(id);
            if (shareTv == null) {
                break missingId;
            }

            // Unlike the RelativeLayout bindings, the root here must be a LinearLayout, or this
            // cast throws.
            return new TopPopWindowBinding((LinearLayout) rootView, gameManagementTv, shareTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
