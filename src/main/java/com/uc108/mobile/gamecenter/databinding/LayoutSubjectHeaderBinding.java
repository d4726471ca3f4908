/*
 * Gives typed access to a header layout with a RelativeLayout root, an inner RelativeLayout, a
 * CtSimpleDraweView image and a subtitle text view. The inflate methods inflate the layout and
 * call bind, which looks the three children up in order and throws at the first one absent, so
 * every field of a returned binding is set.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class LayoutSubjectHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CtSimpleDraweView ivSpecialLogo;

    @NonNull
    public final RelativeLayout rlSpecialLogo;

    @NonNull
    public final TextView tvSpecialSubtitle;

    private LayoutSubjectHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull CtSimpleDraweView ivSpecialLogo, @NonNull RelativeLayout rlSpecialLogo,
            @NonNull TextView tvSpecialSubtitle) {
        this.rootView = rootView;
        this.ivSpecialLogo = ivSpecialLogo;
        this.rlSpecialLogo = rlSpecialLogo;
        this.tvSpecialSubtitle = tvSpecialSubtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSubjectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSubjectHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching gives the root layout params from parent;
        // addView below then attaches it only on request.
        View root = inflater.inflate(R.layout.layout_subject_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSubjectHeaderBinding bind(@NonNull View rootView) {
        // On the first missing child view, its id is reported.
        int id;
        // id is reassigned before each search so a break leaves it on the failed one. For example,
        // if iv_special_logo is found but rl_special_logo is not, the second check breaks,
        // tv_special_subtitle is never searched, and the message names rl_special_logo.
        missingId: {
            id = R.id.iv_special_logo;
            CtSimpleDraweView ivSpecialLogo = rootView.findViewById(id);
            if (ivSpecialLogo == null) {
                break missingId;
            }

            id = R.id.rl_special_logo;
            RelativeLayout rlSpecialLogo = rootView.findViewById(id);
            if (rlSpecialLogo == null) {
                break missingId;
            }

            id = R.id.tv_special_subtitle;
            TextView tvSpecialSubtitle = rootView.findViewById(id);
            if (tvSpecialSubtitle == null) {
                break missingId;
            }

            return new LayoutSubjectHeaderBinding((RelativeLayout) rootView, ivSpecialLogo,
                    rlSpecialLogo, tvSpecialSubtitle);
        }
        // Only the first missing child is reported, in the resource's full package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
