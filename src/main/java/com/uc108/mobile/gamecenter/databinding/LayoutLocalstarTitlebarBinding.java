/*
 * Binds layout_localstar_titlebar, whose root is a LinearLayout, to two RadioButtons, their
 * RadioGroup and two plain Views with divider ids. inflate creates the view tree and passes the
 * root to bind. bind looks up the five ids in order and either returns the binding or throws a
 * NullPointerException naming the first missing id. Selection state, check listeners and divider
 * visibility are left to callers; the binding only holds references.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.uc108.mobile.gamecenter.R;

public final class LayoutLocalstarTitlebarBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so a view of any widget class under this id satisfies the lookup
     * without a cast failure.
     */
    @NonNull
    public final View dividerCelebrity;

    @NonNull
    public final View dividerStartop;

    @NonNull
    public final RadioButton rbCelebrity;

    @NonNull
    public final RadioButton rbStartop;

    /**
     * The group is bound separately from the buttons, and bind does not check that the buttons are
     * its children.
     */
    @NonNull
    public final RadioGroup rgTitlebar;

    /**
     * Stores arguments that bind has already null-checked. The two Views and the two RadioButtons
     * each share a type, so their order in the call must match the parameters here.
     */
    private LayoutLocalstarTitlebarBinding(@NonNull LinearLayout rootView,
            @NonNull View dividerCelebrity, @NonNull View dividerStartop,
            @NonNull RadioButton rbCelebrity, @NonNull RadioButton rbStartop,
            @NonNull RadioGroup rgTitlebar) {
        this.rootView = rootView;
        this.dividerCelebrity = dividerCelebrity;
        this.dividerStartop = dividerStartop;
        this.rbCelebrity = rbCelebrity;
        this.rbStartop = rbStartop;
        this.rgTitlebar = rgTitlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLocalstarTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLocalstarTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root rather than parent, so bind gets the
        // LinearLayout it casts.
        View root = inflater.inflate(R.layout.layout_localstar_titlebar, parent, false);
        // A true flag with a null parent would fail at addView, so callers must supply a parent in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLocalstarTitlebarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the error.
        int id;
        // Example: if rb_startop is absent, both dividers and rb_celebrity are found, id is left
        // at R.id.rb_startop, and the break skips the rg_titlebar lookup and goes to the throw.
        missingId: {
            id = R.id.divider_celebrity;
            View dividerCelebrity = rootView.findViewById(id);
            if (dividerCelebrity == null) {
                break missingId;
            }

            id = R.id.divider_startop;
            View dividerStartop = rootView.findViewById(id);
            if (dividerStartop == null) {
                break missingId;
            }

            id = R.id.rb_celebrity;
            RadioButton rbCelebrity = rootView.findViewById(id);
            if (rbCelebrity == null) {
                break missingId;
            }

            id = R.id.rb_startop;
            RadioButton rbStartop = rootView.findViewById(id);
            if (rbStartop == null) {
                break missingId;
            }

            id = R.id.rg_titlebar;
            RadioGroup rgTitlebar = rootView.findViewById(id);
            if (rgTitlebar == null) {
                break missingId;
            }

            // Reached only when all five views were found. The cast requires the layout's root to
            // be a LinearLayout.
            return new LayoutLocalstarTitlebarBinding((LinearLayout) rootView, dividerCelebrity,
                    dividerStartop, rbCelebrity, rbStartop, rgTitlebar);
        }
        // The message carries the full resource name of the missing id rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
