/*
 * Gives typed access to the views of the activity_accountbind layout: buttons, images, rows and
 * text views, with no nested bindings. The inflate overloads create the layout and hand its root
 * to bind, and bind can also be given a root inflated elsewhere. bind resolves all thirteen
 * children by id in a fixed order and then builds one instance holding them in final fields, or
 * throws on the first id it cannot find.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

/**
 * Every field is final and set once from the private constructor, so the binding never changes
 * after bind returns it.
 */
public final class ActivityAccountbindBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot returns it, and bind's cast requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field holds the child bind found under the matching R.id, for example btnQq
     * under R.id.btn_qq and tvTipbind2 under R.id.tv_tipbind2.
     */
    @NonNull
    public final Button btnQq;

    @NonNull
    public final Button btnWeixin;

    @NonNull
    public final ImageView igvQq;

    @NonNull
    public final ImageView igvQqBind;

    @NonNull
    public final ImageView igvWeixin;

    @NonNull
    public final ImageView igvWeixinBind;

    @NonNull
    public final RelativeLayout rlQqBind;

    @NonNull
    public final RelativeLayout rlWechatBind;

    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final TextView tvNicknameQq;

    @NonNull
    public final TextView tvNicknameWeixin;

    @NonNull
    public final TextView tvTipbind1;

    @NonNull
    public final TextView tvTipbind2;

    /**
     * Called only from bind once all thirteen lookups are non-null; the parameter order matches
     * the argument order there.
     */
    private ActivityAccountbindBinding(@NonNull LinearLayout rootView, @NonNull Button btnQq,
            @NonNull Button btnWeixin, @NonNull ImageView igvQq, @NonNull ImageView igvQqBind,
            @NonNull ImageView igvWeixin, @NonNull ImageView igvWeixinBind,
            @NonNull RelativeLayout rlQqBind, @NonNull RelativeLayout rlWechatBind,
            @NonNull RelativeLayout toolbarRl, @NonNull TextView tvNicknameQq,
            @NonNull TextView tvNicknameWeixin, @NonNull TextView tvTipbind1,
            @NonNull TextView tvTipbind2) {
        this.rootView = rootView;
        this.btnQq = btnQq;
        this.btnWeixin = btnWeixin;
        this.igvQq = igvQq;
        this.igvQqBind = igvQqBind;
        this.igvWeixin = igvWeixin;
        this.igvWeixinBind = igvWeixinBind;
        this.rlQqBind = rlQqBind;
        this.rlWechatBind = rlWechatBind;
        this.toolbarRl = toolbarRl;
        this.tvNicknameQq = tvNicknameQq;
        this.tvNicknameWeixin = tvNicknameWeixin;
        this.tvTipbind1 = tvTipbind1;
        this.tvTipbind2 = tvTipbind2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the inflated root has no layout parameters from a parent.
     */
    @NonNull
    public static ActivityAccountbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it after
     * inflating.
     */
    @NonNull
    public static ActivityAccountbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching, while parent, if given, is still used
        // to build layout parameters.
        View root = inflater.inflate(R.layout.activity_accountbind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id whose lookup returns null and otherwise builds the binding from all
     * thirteen views. There are no nested bindings here, so every lookup is cast straight to its
     * view type.
     */
    @NonNull
    public static ActivityAccountbindBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // A break jumps past the return to the code that names the missing id.
        missingId: {
            id = R.id.btn_qq;
            Button btnQq = rootView.findViewById(id);
            if (btnQq == null) {
                break missingId;
            }

            id = R.id.btn_weixin;
            Button btnWeixin = rootView.findViewById(id);
            if (btnWeixin == null) {
                break missingId;
            }

            id = R.id.igv_qq;
            ImageView igvQq = rootView.findViewById(id);
            if (igvQq == null) {
                break missingId;
            }

            id = R.id.igv_qq_bind;
            ImageView igvQqBind = rootView.findViewById(id);
            if (igvQqBind == null) {
                break missingId;
            }

            id = R.id.igv_weixin;
            ImageView igvWeixin = rootView.findViewById(id);
            if (igvWeixin == null) {
                break missingId;
            }

            id = R.id.igv_weixin_bind;
            ImageView igvWeixinBind = rootView.findViewById(id);
            if (igvWeixinBind == null) {
                break missingId;
            }

            id = R.id.rl_qq_bind;
            RelativeLayout rlQqBind = rootView.findViewById(id);
            if (rlQqBind == null) {
                break missingId;
            }

            id = R.id.rl_wechat_bind;
            RelativeLayout rlWechatBind = rootView.findViewById(id);
            if (rlWechatBind == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.tv_nickname_qq;
            TextView tvNicknameQq = rootView.findViewById(id);
            if (tvNicknameQq == null) {
                break missingId;
            }

            id = R.id.tv_nickname_weixin;
            TextView tvNicknameWeixin = rootView.findViewById(id);
            if (tvNicknameWeixin == null) {
                break missingId;
            }

            id = R.id.tv_tipbind1;
            TextView tvTipbind1 = rootView.findViewById(id);
            if (tvTipbind1 == null) {
                break missingId;
            }

            id = R.id.tv_tipbind2;
            TextView tvTipbind2 = rootView.findViewById(id);
            if (tvTipbind2 == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the root is not a LinearLayout, even
            // when all children were found.
            return new ActivityAccountbindBinding((LinearLayout) rootView, btnQq, btnWeixin, igvQq,
                    igvQqBind, igvWeixin, igvWeixinBind, rlQqBind, rlWechatBind, toolbarRl,
                    tvNicknameQq, tvNicknameWeixin, tvTipbind1, tvTipbind2);
        }
        // Reached only by a break. For example, if all views up to tv_tipbind1 are found but
        // tv_tipbind2 is not, id is R.id.tv_tipbind2 and the resource name has the form
        // package:id/tv_tipbind2.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed text followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
