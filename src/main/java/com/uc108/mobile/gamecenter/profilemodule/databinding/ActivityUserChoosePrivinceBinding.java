/*
 * Binds the province-choosing layout's views into typed fields. inflate loads the layout and hands
 * its root to bind, which finds lv_location and toolbar_rl by id and reuses the root as
 * sildingFinishRl. bind either returns a complete holder or throws a NullPointerException that
 * names the first missing id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityUserChoosePrivinceBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ListView lvLocation;

    public final RelativeLayout sildingFinishRl;

    public final RelativeLayout toolbarRl;

    private ActivityUserChoosePrivinceBinding(RelativeLayout rootView,
            ListView lvLocation, RelativeLayout sildingFinishRl,
            RelativeLayout toolbarRl) {
        this.rootView = rootView;
        this.lvLocation = lvLocation;
        this.sildingFinishRl = sildingFinishRl;
        this.toolbarRl = toolbarRl;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityUserChoosePrivinceBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the view is neither attached nor given a container's
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityUserChoosePrivinceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_choose_privince, parent, false);
        // The parent is used only for layout params during inflation and the view is added here. A
        // null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserChoosePrivinceBinding bind(View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.lv_location;
            ListView lvLocation = rootView.findViewById(id);
            if (lvLocation == null) {
                break missingId;
            }

            // This is not a lookup: sildingFinishRl is the root cast to RelativeLayout, so a root
            // of any other type fails with a ClassCastException.
            RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            return new ActivityUserChoosePrivinceBinding((RelativeLayout) rootView, lvLocation,
                    sildingFinishRl, toolbarRl);
        }
        // id is left at the first failed lookup. For example, it is R.id.lv_location if the list
        // is absent, even when toolbar_rl is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
