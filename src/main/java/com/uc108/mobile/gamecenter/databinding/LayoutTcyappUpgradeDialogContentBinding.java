/*
 * Gives typed access to the upgrade dialog content layout: a LinearLayout root with two text
 * views, tvVersionDesc and tvVersionName. The inflate methods inflate the layout and call bind,
 * which finds both children in turn and either returns a binding holding them or throws, so
 * neither field is null in a returned binding.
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

public final class LayoutTcyappUpgradeDialogContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVersionDesc;

    @NonNull
    public final TextView tvVersionName;

    private LayoutTcyappUpgradeDialogContentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvVersionDesc, @NonNull TextView tvVersionName) {
        this.rootView = rootView;
        this.tvVersionDesc = tvVersionDesc;
        this.tvVersionName = tvVersionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTcyappUpgradeDialogContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTcyappUpgradeDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent for layout params while passing false defers attachment to the addView
        // below, which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tcyapp_upgrade_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTcyappUpgradeDialogContentBinding bind(@NonNull View rootView) {
        // On the first missing child view, its id is reported.
        int id;
        // tv_version_desc is searched first; if it is missing the block breaks at once and
        // tv_version_name is never searched, so the message names tv_version_desc even when both
        // are absent.
        missingId: {
            id = R.id.tv_version_desc;
            TextView tvVersionDesc = rootView.findViewById(id);
            if (tvVersionDesc == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextView tvVersionName = rootView.findViewById(id);
            if (tvVersionName == null) {
                break missingId;
            }

            return new LayoutTcyappUpgradeDialogContentBinding((LinearLayout) rootView,
                    tvVersionDesc, tvVersionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
