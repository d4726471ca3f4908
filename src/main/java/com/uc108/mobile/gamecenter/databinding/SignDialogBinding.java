/*
 * Binds the sign_dialog layout, a RelativeLayout root with one button and one text view. inflate
 * creates the views and delegates to bind, which finds both children by ID and wraps them with the
 * root. A layout lacking either child makes bind throw, naming the absent ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class SignDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonGoToSign;

    @NonNull
    public final TextView textviewGoToSign;

    private SignDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonGoToSign,
            @NonNull TextView textviewGoToSign) {
        this.rootView = rootView;
        this.buttonGoToSign = buttonGoToSign;
        this.textviewGoToSign = textviewGoToSign;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the inflated root. If attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.sign_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignDialogBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the exception below reports whichever child was missing
        // first, checked in the order button then text.
        int id;
        missingId: {
            id = R.id.button_go_to_sign;
            Button buttonGoToSign = rootView.findViewById(id);
            if (buttonGoToSign == null) {
                break missingId;
            }

            id = R.id.textview_go_to_sign;
            TextView textviewGoToSign = rootView.findViewById(id);
            if (textviewGoToSign == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Any other root type throws ClassCastException
            // here, even after both children were found.
            return new SignDialogBinding((RelativeLayout) rootView, buttonGoToSign, textviewGoToSign);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
