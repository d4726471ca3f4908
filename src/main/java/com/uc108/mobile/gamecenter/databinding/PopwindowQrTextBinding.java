/*
 * Wraps the popwindow_qr_text layout, a RelativeLayout root holding one button and one text view,
 * and hands out typed references to both. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks each child up by ID once, so callers can read the public fields
 * instead of calling findViewById again.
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

public final class PopwindowQrTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button qrPopBtn;

    @NonNull
    public final TextView qrPopText;

    private PopwindowQrTextBinding(@NonNull RelativeLayout rootView, @NonNull Button qrPopBtn,
            @NonNull TextView qrPopText) {
        this.rootView = rootView;
        this.qrPopBtn = qrPopBtn;
        this.qrPopText = qrPopText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowQrTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowQrTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the new root rather than
        // parent, while a non-null parent still supplies layout params. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.popwindow_qr_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowQrTextBinding bind(@NonNull View rootView) {
        // id holds the ID last looked up, so after a break the exception names the first child not
        // found. For example, a layout with qr_pop_btn but no qr_pop_text fails on qr_pop_text.
        int id;
        missingId: {
            id = R.id.qr_pop_btn;
            Button qrPopBtn = rootView.findViewById(id);
            if (qrPopBtn == null) {
                break missingId;
            }

            id = R.id.qr_pop_text;
            TextView qrPopText = rootView.findViewById(id);
            if (qrPopText == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException.
            return new PopwindowQrTextBinding((RelativeLayout) rootView, qrPopBtn, qrPopText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
