/*
 * Holds the layout_dialog_task_award_finish tree together with its one button and one text view,
 * so callers reach them without repeated lookups. Both inflate overloads funnel into bind. bind
 * checks that each required child exists before building the holder, and getRoot exposes the top
 * LinearLayout.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogTaskAwardFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    private LayoutDialogTaskAwardFinishBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogTaskAwardFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogTaskAwardFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, and parent only supplies layout params.
        // The manual addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dialog_task_award_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogTaskAwardFinishBinding bind(@NonNull View rootView) {
        int id;
        // The button is searched before the text view, so if both are absent the error names the
        // button's ID.
        missingId: {
            id = R.id.button;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the bound tree's top view is one. Any other root
            // type throws ClassCastException.
            return new LayoutDialogTaskAwardFinishBinding((LinearLayout) rootView, button, textView);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
