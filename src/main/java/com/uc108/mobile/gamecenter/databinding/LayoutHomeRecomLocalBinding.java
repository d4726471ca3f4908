/*
 * Binds layout_home_recom_local, whose RelativeLayout root holds an ExpandGridView, a nested
 * RelativeLayout, a TextView and a CtSimpleDraweView. inflate builds the view tree and passes its
 * root to bind. bind looks up the four ids in order and either returns a binding holding all of
 * them or throws a NullPointerException that names the first id it could not find.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.ExpandGridView;

public final class LayoutHomeRecomLocalBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; bind casts it to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ExpandGridView recomLocalGameGrid;

    @NonNull
    public final RelativeLayout recomLocalGameLayout;

    @NonNull
    public final TextView recomLocalGameText;

    @NonNull
    public final CtSimpleDraweView recomLocalImage;

    /**
     * Stores arguments that bind has already null-checked. recomLocalGameLayout has the same type
     * as rootView, so the order of the two in the call must be kept, or each field would silently
     * receive the other's view.
     */
    private LayoutHomeRecomLocalBinding(@NonNull RelativeLayout rootView,
            @NonNull ExpandGridView recomLocalGameGrid,
            @NonNull RelativeLayout recomLocalGameLayout, @NonNull TextView recomLocalGameText,
            @NonNull CtSimpleDraweView recomLocalImage) {
        this.rootView = rootView;
        this.recomLocalGameGrid = recomLocalGameGrid;
        this.recomLocalGameLayout = recomLocalGameLayout;
        this.recomLocalGameText = recomLocalGameText;
        this.recomLocalImage = recomLocalImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeRecomLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeRecomLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root rather than parent; attaching, if
        // requested, happens just below.
        View root = inflater.inflate(R.layout.layout_home_recom_local, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeRecomLocalBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the error.
        int id;
        // Example: if recomLocalGameText is absent, the grid and layout lookups succeed, id is
        // left at R.id.recomLocalGameText, and the break jumps to the throw, so the image lookup
        // is never tried.
        missingId: {
            id = R.id.recomLocalGameGrid;
            ExpandGridView recomLocalGameGrid = rootView.findViewById(id);
            if (recomLocalGameGrid == null) {
                break missingId;
            }

            id = R.id.recomLocalGameLayout;
            RelativeLayout recomLocalGameLayout = rootView.findViewById(id);
            if (recomLocalGameLayout == null) {
                break missingId;
            }

            id = R.id.recomLocalGameText;
            TextView recomLocalGameText = rootView.findViewById(id);
            if (recomLocalGameText == null) {
                break missingId;
            }

            id = R.id.recomLocalImage;
            CtSimpleDraweView recomLocalImage = rootView.findViewById(id);
            if (recomLocalImage == null) {
                break missingId;
            }

            // Runs only after all four views were found. The cast requires the layout's root to be
            // a RelativeLayout.
            return new LayoutHomeRecomLocalBinding((RelativeLayout) rootView, recomLocalGameGrid,
                    recomLocalGameLayout, recomLocalGameText, recomLocalImage);
        }
        // The message uses the resource name of the last id tried, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
