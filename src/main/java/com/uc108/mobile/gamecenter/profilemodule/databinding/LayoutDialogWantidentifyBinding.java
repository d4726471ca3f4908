/*
 * Binds the layout_dialog_wantidentify tree, a RelativeLayout holding three image buttons and two
 * text views, into a holder of direct references. inflate builds the tree from the layout resource
 * and passes it to bind, and bind can also take a tree built elsewhere. bind checks all five
 * children in a set order and stops at the first one missing, so a holder exists only when every
 * field is non-null.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogWantidentifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnCancel;

    @NonNull
    public final ImageButton ibtWantidentifyWeixinfriend;

    @NonNull
    public final ImageButton ibtWantidentifyWeixinline;

    @NonNull
    public final TextView tvSendshare;

    @NonNull
    public final TextView tvWantidentifyTotalnum;

    /**
     * Private, so the only way to get an instance is through bind, which has already proven each
     * argument non-null.
     */
    private LayoutDialogWantidentifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnCancel,
            @NonNull ImageButton ibtWantidentifyWeixinfriend, @NonNull ImageButton ibtWantidentifyWeixinline,
            @NonNull TextView tvSendshare, @NonNull TextView tvWantidentifyTotalnum) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.ibtWantidentifyWeixinfriend = ibtWantidentifyWeixinfriend;
        this.ibtWantidentifyWeixinline = ibtWantidentifyWeixinline;
        this.tvSendshare = tvSendshare;
        this.tvWantidentifyTotalnum = tvWantidentifyTotalnum;
    }

    /**
     * Narrows the View returned under the ViewBinding contract to the RelativeLayout that bind
     * received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogWantidentifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The returned root is detached and takes no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogWantidentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only shapes the root's layout params. Attaching happens through
        // addView, which needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dialog_wantidentify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogWantidentifyBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that its last value survives a break and can be
        // reported below.
        int id;
        missingId: {
            // If several views are missing, only the first in this order is reported. For example,
            // if all are absent, the message names btn_cancel.
            id = R.id.btn_cancel;
            ImageButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ibt_wantidentify_weixinfriend;
            ImageButton ibtWantidentifyWeixinfriend = rootView.findViewById(id);
            if (ibtWantidentifyWeixinfriend == null) {
                break missingId;
            }

            id = R.id.ibt_wantidentify_weixinline;
            ImageButton ibtWantidentifyWeixinline = rootView.findViewById(id);
            if (ibtWantidentifyWeixinline == null) {
                break missingId;
            }

            id = R.id.tv_sendshare;
            TextView tvSendshare = rootView.findViewById(id);
            if (tvSendshare == null) {
                break missingId;
            }

            id = R.id.tv_wantidentify_totalnum;
            TextView tvWantidentifyTotalnum = rootView.findViewById(id);
            if (tvWantidentifyTotalnum == null) {
                break missingId;
            }

            // The unchecked cast requires the bound tree's top view to be a RelativeLayout.
            return new LayoutDialogWantidentifyBinding((RelativeLayout) rootView, btnCancel, ibtWantidentifyWeixinfriend, ibtWantidentifyWeixinline, tvSendshare, tvWantidentifyTotalnum);
        }
        // The NullPointerException message ends with the package:type/entry name of the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
