/*
 * Binds the city-choosing layout's views into typed public fields. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind, which looks up each required child
 * by id. bind either returns a fully filled, immutable holder or throws a NullPointerException
 * naming the first id it could not find, so a caller never gets a half-filled binding.
 * sildingFinishRl is not looked up; it is the root RelativeLayout itself.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityUserChooseCityBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ListView lvLocation;

    public final RelativeLayout sildingFinishRl;

    public final RelativeLayout toolbarRl;

    public final TextView tvTitle;

    private ActivityUserChooseCityBinding(RelativeLayout rootView,
            ListView lvLocation, RelativeLayout sildingFinishRl,
            RelativeLayout toolbarRl, TextView tvTitle) {
        this.rootView = rootView;
        this.lvLocation = lvLocation;
        this.sildingFinishRl = sildingFinishRl;
        this.toolbarRl = toolbarRl;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityUserChooseCityBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ActivityUserChooseCityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_choose_city, parent, false);
        // Inflation always passes false, so the parent only supplies layout params and the view is
        // added here instead. When attachToParent is true, the parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserChooseCityBinding bind(View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.lv_location;
            ListView lvLocation = rootView.findViewById(id);
            if (lvLocation == null) {
                break missingId;
            }

            // The cast fills sildingFinishRl with the root, and it requires the layout root to be
            // a RelativeLayout; otherwise a ClassCastException is thrown before any later lookup.
            RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityUserChooseCityBinding((RelativeLayout) rootView, lvLocation,
                    sildingFinishRl, toolbarRl, tvTitle);
        }
        // id still holds the lookup that failed. For example, if lv_location is found but
        // toolbar_rl is not, the message names toolbar_rl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
