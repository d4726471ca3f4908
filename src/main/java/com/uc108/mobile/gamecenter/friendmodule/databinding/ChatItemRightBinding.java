/*
 * Collects typed references to the views of the chat_item_right layout. It follows the same path
 * as the left-side holder, with contentLinearLayout among the fields and no reddot. Both inflate
 * overloads end in bind, which checks each required id in turn and either builds the holder or
 * throws an exception naming the first missing id. The root must be a RelativeLayout and is stored
 * twice, once as rootView and once as frienditem. Because all fields are final and set together, a
 * holder always has every view.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.friendmodule.R;

/**
 * Instances are made only through bind, because the constructor is private.
 */
public final class ChatItemRightBinding implements ViewBinding {
    /**
     * The same object as frienditem, and the view returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button agreeinvite;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final CtSimpleDraweView chatimage;

    @NonNull
    public final ImageView chatimageLayer;

    @NonNull
    public final TextView chattext;

    /**
     * Looked up by the id content_LinearLayout. The field name is that id turned into camel case,
     * so the two must change together.
     */
    @NonNull
    public final LinearLayout contentLinearLayout;

    @NonNull
    public final RelativeLayout frienditem;

    @NonNull
    public final PortraitAndFrameView head;

    @NonNull
    public final TextView hinttext;

    @NonNull
    public final TextView inviteExpiredTv;

    @NonNull
    public final SimpleDraweeView inviteGameIv;

    @NonNull
    public final RelativeLayout inviteRl;

    @NonNull
    public final TextView inviteTextTv;

    @NonNull
    public final TextView inviteTitleTv;

    @NonNull
    public final CtSimpleDraweView ivAvatarOffline;

    @NonNull
    public final RelativeLayout messagemain;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView resend;

    @NonNull
    public final ImageView voiceimage;

    @NonNull
    public final TextView voicelength;

    /**
     * Only stores views that bind has already checked. The argument order must match the call in
     * bind, since several parameters share a type and a swap would still compile.
     */
    private ChatItemRightBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeinvite,
            @NonNull RelativeLayout bubble, @NonNull CtSimpleDraweView chatimage,
            @NonNull ImageView chatimageLayer, @NonNull TextView chattext,
            @NonNull LinearLayout contentLinearLayout, @NonNull RelativeLayout frienditem,
            @NonNull PortraitAndFrameView head, @NonNull TextView hinttext,
            @NonNull TextView inviteExpiredTv, @NonNull SimpleDraweeView inviteGameIv,
            @NonNull RelativeLayout inviteRl, @NonNull TextView inviteTextTv,
            @NonNull TextView inviteTitleTv, @NonNull CtSimpleDraweView ivAvatarOffline,
            @NonNull RelativeLayout messagemain, @NonNull ProgressBar progress,
            @NonNull ImageView resend, @NonNull ImageView voiceimage, @NonNull TextView voicelength) {
        this.rootView = rootView;
        this.agreeinvite = agreeinvite;
        this.bubble = bubble;
        this.chatimage = chatimage;
        this.chatimageLayer = chatimageLayer;
        this.chattext = chattext;
        this.contentLinearLayout = contentLinearLayout;
        this.frienditem = frienditem;
        this.head = head;
        this.hinttext = hinttext;
        this.inviteExpiredTv = inviteExpiredTv;
        this.inviteGameIv = inviteGameIv;
        this.inviteRl = inviteRl;
        this.inviteTextTv = inviteTextTv;
        this.inviteTitleTv = inviteTitleTv;
        this.ivAvatarOffline = ivAvatarOffline;
        this.messagemain = messagemain;
        this.progress = progress;
        this.resend = resend;
        this.voiceimage = voiceimage;
        this.voicelength = voicelength;
    }

    /**
     * Lets callers that only know ViewBinding reach the item's top view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout_ attributes on the root tag have nothing to resolve against.
     * The caller sets layout params when it adds the view.
     */
    @NonNull
    public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives LayoutParams suited to that parent, and
        // still returns the item's own root for bind.
        View root = inflater.inflate(R.layout.chat_item_right, parent, false);
        // Adding the view by hand, instead of through the inflater, keeps root pointing at the
        // inflated item and not at the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can rebind an already inflated view, such as a recycled row. Throws NullPointerException
     * when an id is missing, and ClassCastException when the root is not a RelativeLayout.
     */
    @NonNull
    public static ChatItemRightBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when a check fails it holds the id that caused the
        // failure.
        int id;
        // Breaking out of this labelled block skips the return and lands on the throw. Success
        // returns from inside the block.
        missingId: {
            id = R.id.agreeinvite;
            Button agreeinvite = rootView.findViewById(id);
            if (agreeinvite == null) {
                break missingId;
            }

            id = R.id.bubble;
            RelativeLayout bubble = rootView.findViewById(id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.chatimage;
            CtSimpleDraweView chatimage = rootView.findViewById(id);
            if (chatimage == null) {
                break missingId;
            }

            id = R.id.chatimage_layer;
            ImageView chatimageLayer = rootView.findViewById(id);
            if (chatimageLayer == null) {
                break missingId;
            }

            id = R.id.chattext;
            TextView chattext = rootView.findViewById(id);
            if (chattext == null) {
                break missingId;
            }

            id = R.id.content_LinearLayout;
            LinearLayout contentLinearLayout = rootView.findViewById(id);
            if (contentLinearLayout == null) {
                break missingId;
            }

            // No lookup is needed, because the root is frienditem. The cast is also what forces
            // the root type.
            RelativeLayout frienditem = (RelativeLayout) rootView;

            id = R.id.head;
            PortraitAndFrameView head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }

            id = R.id.hinttext;
            TextView hinttext = rootView.findViewById(id);
            if (hinttext == null) {
                break missingId;
            }

            id = R.id.inviteExpiredTv;
            TextView inviteExpiredTv = rootView.findViewById(id);
            if (inviteExpiredTv == null) {
                break missingId;
            }

            id = R.id.inviteGameIv;
            SimpleDraweeView inviteGameIv = rootView.findViewById(id);
            if (inviteGameIv == null) {
                break missingId;
            }

            id = R.id.inviteRl;
            RelativeLayout inviteRl = rootView.findViewById(id);
            if (inviteRl == null) {
                break missingId;
            }

            id = R.id.inviteTextTv;
            TextView inviteTextTv = rootView.findViewById(id);
            if (inviteTextTv == null) {
                break missingId;
            }

            id = R.id.inviteTitleTv;
            TextView inviteTitleTv = rootView.findViewById(id);
            if (inviteTitleTv == null) {
                break missingId;
            }

            id = R.id.iv_avatar_offline;
            CtSimpleDraweView ivAvatarOffline = rootView.findViewById(id);
            if (ivAvatarOffline == null) {
                break missingId;
            }

            id = R.id.messagemain;
            RelativeLayout messagemain = rootView.findViewById(id);
            if (messagemain == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.resend;
            ImageView resend = rootView.findViewById(id);
            if (resend == null) {
                break missingId;
            }

            id = R.id.voiceimage;
            ImageView voiceimage = rootView.findViewById(id);
            if (voiceimage == null) {
                break missingId;
            }

            id = R.id.voicelength;
            TextView voicelength = rootView.findViewById(id);
            if (voicelength == null) {
                break missingId;
            }

            // Reached only after all twenty lookups have succeeded. For example, a layout without
            // resend would stop at that check, leaving id equal to R.id.resend.
            return new ChatItemRightBinding((RelativeLayout) rootView, agreeinvite, bubble,
                    chatimage, chatimageLayer, chattext, contentLinearLayout, frienditem, head,
                    hinttext, inviteExpiredTv, inviteGameIv, inviteRl, inviteTextTv, inviteTitleTv,
                    ivAvatarOffline, messagemain, progress, resend, voiceimage, voicelength);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means a caller of bind never has to check its
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
