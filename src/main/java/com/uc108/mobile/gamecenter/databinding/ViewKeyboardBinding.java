/*
 * Binds the view_keyboard layout, a LinearLayout root containing one grid view. inflate creates
 * the tree and passes it to bind. bind looks up the grid by ID and throws with its resource name
 * if the layout lacks it.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ViewKeyboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gvKeyboard;

    private ViewKeyboardBinding(@NonNull LinearLayout rootView, @NonNull GridView gvKeyboard) {
        this.rootView = rootView;
        this.gvKeyboard = gvKeyboard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the new root is returned. Attaching with a null parent is not
        // allowed.
        View root = inflater.inflate(R.layout.view_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewKeyboardBinding bind(@NonNull View rootView) {
        // With a single lookup, a break can only leave id as gv_keyboard.
        int id;
        missingId: {
            id = R.id.gv_keyboard;
            GridView gvKeyboard = rootView.findViewById(id);
            if (gvKeyboard == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ViewKeyboardBinding((LinearLayout) rootView, gvKeyboard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
