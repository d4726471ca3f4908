/*
 * Collects typed references to the views of the chat_msg_item layout. It follows the same
 * inflate-then-bind path as the chat item holders: each required id is looked up in a fixed order,
 * and the first one missing stops the lookups and throws. The root RelativeLayout is stored as
 * both rootView and messageitem. The holder exposes it through getRoot and is only ever built
 * fully populated.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.friendmodule.R;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class ChatMsgItemBinding implements ViewBinding {
    /**
     * The same object as messageitem.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView enterIv;

    @NonNull
    public final PortraitAndFrameView head;

    @NonNull
    public final CtSimpleDraweView ivAvatarOffline;

    @NonNull
    public final TextView message;

    @NonNull
    public final RelativeLayout messageitem;

    @NonNull
    public final TextView name;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView resend;

    @NonNull
    public final ImageView smallRedDotIv;

    @NonNull
    public final TextView time;

    /**
     * Looked up by the id vip_unread_msg_tv and must be a MsgPointView in the layout, since
     * findViewById's result is assigned to that type.
     */
    @NonNull
    public final MsgPointView vipUnreadMsgTv;

    /**
     * Only stores views that bind has already checked. The argument order matters, because
     * TextView and ImageView each appear several times and a swap would still compile.
     */
    private ChatMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
            @NonNull ImageView enterIv, @NonNull PortraitAndFrameView head,
            @NonNull CtSimpleDraweView ivAvatarOffline, @NonNull TextView message,
            @NonNull RelativeLayout messageitem, @NonNull TextView name,
            @NonNull ProgressBar progress, @NonNull ImageView resend,
            @NonNull ImageView smallRedDotIv, @NonNull TextView time,
            @NonNull MsgPointView vipUnreadMsgTv) {
        this.rootView = rootView;
        this.count = count;
        this.enterIv = enterIv;
        this.head = head;
        this.ivAvatarOffline = ivAvatarOffline;
        this.message = message;
        this.messageitem = messageitem;
        this.name = name;
        this.progress = progress;
        this.resend = resend;
        this.smallRedDotIv = smallRedDotIv;
        this.time = time;
        this.vipUnreadMsgTv = vipUnreadMsgTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root tag have no parent to resolve against.
     */
    @NonNull
    public static ChatMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ChatMsgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent for LayoutParams but does not attach, so the inflated row itself is what
        // reaches bind.
        View root = inflater.inflate(R.layout.chat_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing id, and ClassCastException when the root is not a
     * RelativeLayout.
     */
    @NonNull
    public static ChatMsgItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, skips the return and reaches the throw, with
        // id still holding the failed lookup.
        missingId: {
            id = R.id.count;
            TextView count = rootView.findViewById(id);
            if (count == null) {
                break missingId;
            }

            id = R.id.enter_iv;
            ImageView enterIv = rootView.findViewById(id);
            if (enterIv == null) {
                break missingId;
            }

            id = R.id.head;
            PortraitAndFrameView head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }

            id = R.id.iv_avatar_offline;
            CtSimpleDraweView ivAvatarOffline = rootView.findViewById(id);
            if (ivAvatarOffline == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            // The root is messageitem itself, so no lookup or null check is needed.
            RelativeLayout messageitem = (RelativeLayout) rootView;

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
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

            id = R.id.smallRedDotIv;
            ImageView smallRedDotIv = rootView.findViewById(id);
            if (smallRedDotIv == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.vip_unread_msg_tv;
            MsgPointView vipUnreadMsgTv = rootView.findViewById(id);
            if (vipUnreadMsgTv == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. For example, a missing time view would
            // stop the checks there with id equal to R.id.time.
            return new ChatMsgItemBinding((RelativeLayout) rootView, count, enterIv, head,
                    ivAvatarOffline, message, messageitem, name, progress, resend, smallRedDotIv,
                    time, vipUnreadMsgTv);
        }
        // Converts the failed numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
