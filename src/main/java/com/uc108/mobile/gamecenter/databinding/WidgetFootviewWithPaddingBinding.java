/*
 * Binds the widget_footview_with_padding layout, a RelativeLayout root with an image view and a
 * text view, under the same end_iv and news_title_tv IDs that the footview binding looks up.
 * inflate builds the tree and passes the root to bind. bind resolves both children and wraps them
 * with the root, or throws naming the first ID not found.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class WidgetFootviewWithPaddingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView endIv;

    @NonNull
    public final TextView newsTitleTv;

    private WidgetFootviewWithPaddingBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView endIv, @NonNull TextView newsTitleTv) {
        this.rootView = rootView;
        this.endIv = endIv;
        this.newsTitleTv = newsTitleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFootviewWithPaddingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFootviewWithPaddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so inflate always returns the binding of the new root. A
        // true attachToParent with a null parent is not supported.
        View root = inflater.inflate(R.layout.widget_footview_with_padding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFootviewWithPaddingBinding bind(@NonNull View rootView) {
        // id records each ID before its lookup. If news_title_tv is missing, end_iv was already
        // found and the message names news_title_tv.
        int id;
        missingId: {
            id = R.id.end_iv;
            ImageView endIv = rootView.findViewById(id);
            if (endIv == null) {
                break missingId;
            }

            id = R.id.news_title_tv;
            TextView newsTitleTv = rootView.findViewById(id);
            if (newsTitleTv == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. The root must be a RelativeLayout for the
            // cast.
            return new WidgetFootviewWithPaddingBinding((RelativeLayout) rootView, endIv,
                    newsTitleTv);
        }
        // getResourceName turns the integer ID into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
