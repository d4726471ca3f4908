/*
 * Collects typed references to the views of the chat_item_left layout, found once so a caller
 * never has to search the tree again. Both inflate overloads end in bind. bind looks up each
 * required id with findViewById in a fixed order, then either builds the holder or throws an
 * exception that names the first id it could not find. The root must be a RelativeLayout, and the
 * same object is stored as both rootView and frienditem. Every field is final and set in the
 * constructor, so a caller never sees a partly filled holder.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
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
 * The constructor is private, so bind is the only place an instance is made, and every view has
 * passed bind's null check before it is stored.
 */
public final class ChatItemLeftBinding implements ViewBinding {
    /**
     * The same object as frienditem. getRoot returns it as the view to add to a list or other
     * container.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field below holds the descendant that bind found for the matching id. Apart
     * from frienditem, none of them is the root.
     */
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

    @NonNull
    public final TextView chattextExtra;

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
    public final ImageView reddot;

    @NonNull
    public final ImageView resend;

    @NonNull
    public final ImageView voiceimage;

    @NonNull
    public final TextView voicelength;

    /**
     * Only stores what bind has already checked. Several parameters share a type, such as the
     * TextViews and the RelativeLayouts, so swapping two arguments in bind would still compile but
     * would put the wrong view in a field.
     */
    private ChatItemLeftBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeinvite,
            @NonNull RelativeLayout bubble, @NonNull CtSimpleDraweView chatimage,
            @NonNull ImageView chatimageLayer, @NonNull TextView chattext,
            @NonNull TextView chattextExtra, @NonNull RelativeLayout frienditem,
            @NonNull PortraitAndFrameView head, @NonNull TextView hinttext,
            @NonNull TextView inviteExpiredTv, @NonNull SimpleDraweeView inviteGameIv,
            @NonNull RelativeLayout inviteRl, @NonNull TextView inviteTextTv,
            @NonNull TextView inviteTitleTv, @NonNull CtSimpleDraweView ivAvatarOffline,
            @NonNull RelativeLayout messagemain, @NonNull ProgressBar progress,
            @NonNull ImageView reddot, @NonNull ImageView resend, @NonNull ImageView voiceimage,
            @NonNull TextView voicelength) {
        this.rootView = rootView;
        this.agreeinvite = agreeinvite;
        this.bubble = bubble;
        this.chatimage = chatimage;
        this.chatimageLayer = chatimageLayer;
        this.chattext = chattext;
        this.chattextExtra = chattextExtra;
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
        this.reddot = reddot;
        this.resend = resend;
        this.voiceimage = voiceimage;
        this.voicelength = voicelength;
    }

    /**
     * Implements ViewBinding, so generic code can get the top view without knowing this class.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the layout_ attributes on the root tag have no parent to resolve
     * against; the caller must supply layout params when it adds the view.
     */
    @NonNull
    public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // that parent. It also makes inflate return the inflated item itself rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.chat_item_left, parent, false);
        // The view is attached by hand here, after inflating, so that root still refers to the
        // item and not to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws if the inflated layout lacks any required id.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, such as a recycled list row. Throws
     * NullPointerException when a required id is missing, and ClassCastException when rootView is
     * not a RelativeLayout.
     */
    @NonNull
    public static ChatItemLeftBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that failed.
        int id;
        // A failed lookup breaks out of this labelled block, skips the return and reaches the
        // throw below. If every lookup succeeds, the method returns from inside the block.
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

            id = R.id.chattext_extra;
            TextView chattextExtra = rootView.findViewById(id);
            if (chattextExtra == null) {
                break missingId;
            }

            // The root itself is frienditem, so there is no lookup and no null check here. The
            // cast fails if the root is some other view type.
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

            id = R.id.reddot;
            ImageView reddot = rootView.findViewById(id);
            if (reddot == null) {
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

            // Reached only when every lookup found a view. For example, if hinttext were absent,
            // the checks would stop at that lookup with id equal to R.id.hinttext, and the lookups
            // after it would never run.
            return new ChatItemLeftBinding((RelativeLayout) rootView, agreeinvite, bubble,
                    chatimage, chatimageLayer, chattext, chattextExtra, frienditem, head, hinttext,
                    inviteExpiredTv, inviteGameIv, inviteRl, inviteTextTv, inviteTitleTv,
                    ivAvatarOffline, messagemain, progress, reddot, resend, voiceimage, voicelength
            );
        }
        // getResourceName returns the full package:type/entry name, so the message shows which id
        // in the layout was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the NonNull promise on bind's return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
