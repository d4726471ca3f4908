/*
 * Gives typed access to the notification layout: a LinearLayout root holding an icon, a progress
 * bar and a name label. Both inflate methods end in bind, which looks the three children up in a
 * fixed order and either returns a binding with all of them or throws, so no field of a returned
 * binding is ever null.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class LayoutNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar pbFinished;

    @NonNull
    public final TextView tvName;

    private LayoutNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ProgressBar pbFinished, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.pbFinished = pbFinished;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from it without being
        // attached; addView then attaches it only when attachToParent is set.
        View root = inflater.inflate(R.layout.layout_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotificationBinding bind(@NonNull View rootView) {
        // On the first missing child view, its id is reported.
        int id;
        // Each lookup sets id before searching, so a break carries the id that failed. For
        // example, with iv_icon present and pb_finished absent, the second check breaks and the
        // message names pb_finished, even if tv_name is also absent.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pb_finished;
            ProgressBar pbFinished = rootView.findViewById(id);
            if (pbFinished == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new LayoutNotificationBinding((LinearLayout) rootView, ivIcon, pbFinished,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
