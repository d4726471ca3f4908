/*
 * Gives typed access to the toast layout: its root RelativeLayout, the same root again under a
 * second field, and the text view inside it. The two inflate methods build the view tree and hand
 * it to bind, which is also the entry point for a tree that was inflated elsewhere.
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

import com.uc108.mobile.gamecenter.R;

public final class LayoutLocaltoastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the very object in rootView, since bind casts the root into it instead of searching
     * for a child.
     */
    @NonNull
    public final RelativeLayout customToastLayoutId;

    @NonNull
    public final TextView toasttext;

    private LayoutLocaltoastBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout customToastLayoutId, @NonNull TextView toasttext) {
        this.rootView = rootView;
        this.customToastLayoutId = customToastLayoutId;
        this.toasttext = toasttext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLocaltoastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLocaltoastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attachment is held back
        // and done by addView only when asked.
        View root = inflater.inflate(R.layout.layout_localtoast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLocaltoastBinding bind(@NonNull View rootView) {
        // On a missing child view, the id reached so far is reported.
        RelativeLayout customToastLayoutId = (RelativeLayout) rootView;

        // Still holds the looked-up id when the break fires, so the resource name in the message
        // is that of toasttext.
        int id;
        missingId: {
            id = R.id.toasttext;
            TextView toasttext = rootView.findViewById(id);
            if (toasttext == null) {
                break missingId;
            }

            return new LayoutLocaltoastBinding((RelativeLayout) rootView, customToastLayoutId,
                    toasttext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
