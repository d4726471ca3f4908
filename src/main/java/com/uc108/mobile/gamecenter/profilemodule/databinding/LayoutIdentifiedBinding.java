/*
 * Binds the layout_identified tree, a RelativeLayout root with twelve required children: three
 * buttons, three image views, one CtSimpleDraweView, two RelativeLayouts and three text views.
 * inflate creates the tree from the layout resource and hands it to bind, and bind may also be
 * called on a tree inflated elsewhere. bind resolves the children in a fixed order, and the
 * constructor receives them only once all twelve are found. So every public field of a built
 * holder is non-null and fixed for its lifetime.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutIdentifiedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnIdentifiedStrangerflower;

    @NonNull
    public final Button btnIdentifiedVistor;

    @NonNull
    public final Button btnIdentifiedWantflower;

    @NonNull
    public final ImageView igvIdentifiedTag;

    @NonNull
    public final CtSimpleDraweView igvIdentifiedUseravator;

    /**
     * Found by ID iv_redPoint_stangerflower, whose spelling differs from
     * rl_identified_strangerflower. Any rename must match the layout exactly.
     */
    @NonNull
    public final ImageView ivRedPointStangerflower;

    @NonNull
    public final ImageView ivRedPointVistor;

    @NonNull
    public final RelativeLayout rlIdentifiedStrangerflower;

    @NonNull
    public final RelativeLayout rlIdentifiedVistor;

    @NonNull
    public final TextView tvIdentifiedAge;

    @NonNull
    public final TextView tvIdentifiedCharm;

    @NonNull
    public final TextView tvIdentifiedUsername;

    /**
     * Arguments follow the alphabetical order of the fields, and many neighbours share a type,
     * such as the three Buttons or the three TextViews. Swapping two positions would still compile
     * and would bind the wrong views without any error.
     */
    private LayoutIdentifiedBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnIdentifiedStrangerflower, @NonNull Button btnIdentifiedVistor,
            @NonNull Button btnIdentifiedWantflower, @NonNull ImageView igvIdentifiedTag,
            @NonNull CtSimpleDraweView igvIdentifiedUseravator, @NonNull ImageView ivRedPointStangerflower,
            @NonNull ImageView ivRedPointVistor, @NonNull RelativeLayout rlIdentifiedStrangerflower,
            @NonNull RelativeLayout rlIdentifiedVistor, @NonNull TextView tvIdentifiedAge,
            @NonNull TextView tvIdentifiedCharm, @NonNull TextView tvIdentifiedUsername) {
        this.rootView = rootView;
        this.btnIdentifiedStrangerflower = btnIdentifiedStrangerflower;
        this.btnIdentifiedVistor = btnIdentifiedVistor;
        this.btnIdentifiedWantflower = btnIdentifiedWantflower;
        this.igvIdentifiedTag = igvIdentifiedTag;
        this.igvIdentifiedUseravator = igvIdentifiedUseravator;
        this.ivRedPointStangerflower = ivRedPointStangerflower;
        this.ivRedPointVistor = ivRedPointVistor;
        this.rlIdentifiedStrangerflower = rlIdentifiedStrangerflower;
        this.rlIdentifiedVistor = rlIdentifiedVistor;
        this.tvIdentifiedAge = tvIdentifiedAge;
        this.tvIdentifiedCharm = tvIdentifiedCharm;
        this.tvIdentifiedUsername = tvIdentifiedUsername;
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
    public static LayoutIdentifiedBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The caller gets a detached root with no
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIdentifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to derive layout params, and attachment happens below. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_identified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIdentifiedBinding bind(@NonNull View rootView) {
        // Lives outside the labelled block so that, after any break, it still holds the ID of the
        // lookup that returned null.
        int id;
        missingId: {
            // The twelve searches run in this order and stop at the first miss. For example, if
            // the two RelativeLayouts are both absent, only rl_identified_strangerflower is
            // reported, and nothing after it is searched.
            id = R.id.btn_identified_strangerflower;
            Button btnIdentifiedStrangerflower = rootView.findViewById(id);
            if (btnIdentifiedStrangerflower == null) {
                break missingId;
            }

            id = R.id.btn_identified_vistor;
            Button btnIdentifiedVistor = rootView.findViewById(id);
            if (btnIdentifiedVistor == null) {
                break missingId;
            }

            id = R.id.btn_identified_wantflower;
            Button btnIdentifiedWantflower = rootView.findViewById(id);
            if (btnIdentifiedWantflower == null) {
                break missingId;
            }

            id = R.id.igv_identified_tag;
            ImageView igvIdentifiedTag = rootView.findViewById(id);
            if (igvIdentifiedTag == null) {
                break missingId;
            }

            id = R.id.igv_identified_useravator;
            // The generic lookup is typed by this assignment. A view with this ID that is not a
            // CtSimpleDraweView throws ClassCastException instead of failing the null check.
            CtSimpleDraweView igvIdentifiedUseravator = rootView.findViewById(id);
            if (igvIdentifiedUseravator == null) {
                break missingId;
            }

            id = R.id.iv_redPoint_stangerflower;
            ImageView ivRedPointStangerflower = rootView.findViewById(id);
            if (ivRedPointStangerflower == null) {
                break missingId;
            }

            id = R.id.iv_redPoint_vistor;
            ImageView ivRedPointVistor = rootView.findViewById(id);
            if (ivRedPointVistor == null) {
                break missingId;
            }

            id = R.id.rl_identified_strangerflower;
            RelativeLayout rlIdentifiedStrangerflower = rootView.findViewById(id);
            if (rlIdentifiedStrangerflower == null) {
                break missingId;
            }

            id = R.id.rl_identified_vistor;
            RelativeLayout rlIdentifiedVistor = rootView.findViewById(id);
            if (rlIdentifiedVistor == null) {
                break missingId;
            }

            id = R.id.tv_identified_age;
            TextView tvIdentifiedAge = rootView.findViewById(id);
            if (tvIdentifiedAge == null) {
                break missingId;
            }

            id = R.id.tv_identified_charm;
            TextView tvIdentifiedCharm = rootView.findViewById(id);
            if (tvIdentifiedCharm == null) {
                break missingId;
            }

            id = R.id.tv_identified_username;
            TextView tvIdentifiedUsername = rootView.findViewById(id);
            if (tvIdentifiedUsername == null) {
                break missingId;
            }

            // All twelve views are found at this point. The root is cast without a check, so a top
            // view of another type throws ClassCastException.
            return new LayoutIdentifiedBinding((RelativeLayout) rootView, btnIdentifiedStrangerflower, btnIdentifiedVistor, btnIdentifiedWantflower, igvIdentifiedTag, igvIdentifiedUseravator, ivRedPointStangerflower, ivRedPointVistor, rlIdentifiedStrangerflower, rlIdentifiedVistor, tvIdentifiedAge, tvIdentifiedCharm, tvIdentifiedUsername);
        }
        // getResourceName maps the failed ID to its package:type/entry name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
