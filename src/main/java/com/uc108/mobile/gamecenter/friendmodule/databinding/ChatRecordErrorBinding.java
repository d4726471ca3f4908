/*
 * Wraps the chat_record_error layout, whose only exposed view is the root RelativeLayout, stored
 * as both rootView and chatRecordError. inflate ends in bind. Because nothing is looked up, bind
 * fails only on a null or non-RelativeLayout root.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ChatRecordErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout chatRecordError;

    private ChatRecordErrorBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout chatRecordError) {
        this.rootView = rootView;
        this.chatRecordError = chatRecordError;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRecordErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ChatRecordErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_record_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRecordErrorBinding bind(@NonNull View rootView) {
        // With no lookups to fail, this explicit check is what gives a null root a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException when the root is not a RelativeLayout.
        RelativeLayout chatRecordError = (RelativeLayout) rootView;
        return new ChatRecordErrorBinding((RelativeLayout) rootView, chatRecordError);
    }
}
