/*
 * Binds the activity_html_text layout: a RelativeLayout root with seven required children,
 * including an ImageView and an ImageButton, an EmptyView, a ProgressBar, a toolbar and a
 * CtWebview. Both inflate overloads funnel into bind. bind finds each child by ID in order and
 * constructs the object only when all are present. A missing child causes a NullPointerException
 * naming its ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.ctwebview.view.CtWebview;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityHtmlTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * backImageView (an ImageView) and ibtnBack (an ImageButton) are separate required views. The
     * layout must contain both, each with the class declared here.
     */
    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ImageButton ibtnBack;

    @NonNull
    public final ProgressBar myProgressBar;

    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final TextView toolbarTv;

    @NonNull
    public final CtWebview wvBase;

    private ActivityHtmlTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImageView,
            @NonNull EmptyView emptyView, @NonNull ImageButton ibtnBack, @NonNull ProgressBar myProgressBar,
            @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTv, @NonNull CtWebview wvBase) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.emptyView = emptyView;
        this.ibtnBack = ibtnBack;
        this.myProgressBar = myProgressBar;
        this.toolbarRl = toolbarRl;
        this.toolbarTv = toolbarTv;
        this.wvBase = wvBase;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHtmlTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHtmlTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. addView attaches only when attachToParent is
        // true, and a null parent in that case throws at addView.
        View root = inflater.inflate(R.layout.activity_html_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHtmlTextBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // The IDs mix camelCase (backImageView, myProgressBar) and snake_case (empty_view,
            // ibtn_back). Each lookup must use the exact name the layout declares.
            id = R.id.backImageView;
            ImageView backImageView = rootView.findViewById(id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // Worked case: a layout without ibtn_back passes the first two checks, breaks here
            // with id equal to R.id.ibtn_back, and never looks up the remaining four views.
            id = R.id.ibtn_back;
            ImageButton ibtnBack = rootView.findViewById(id);
            if (ibtnBack == null) {
                break missingId;
            }

            id = R.id.myProgressBar;
            ProgressBar myProgressBar = rootView.findViewById(id);
            if (myProgressBar == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.toolbar_tv;
            TextView toolbarTv = rootView.findViewById(id);
            if (toolbarTv == null) {
                break missingId;
            }

            id = R.id.wv_base;
            CtWebview wvBase = rootView.findViewById(id);
            if (wvBase == null) {
                break missingId;
            }

            // All seven lookups succeeded. The cast throws ClassCastException if the root is not a
            // RelativeLayout.
            return new ActivityHtmlTextBinding((RelativeLayout) rootView, backImageView, emptyView, ibtnBack,
                    myProgressBar, toolbarRl, toolbarTv, wvBase);
        }
        // Converts the failing ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
