/*
 * Gives typed access to the views of the activity_account_safe_qq layout, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, which
 * looks up every required child by id in a fixed order, wraps three of them in ButtonBindBinding,
 * and passes them all to the private constructor. The object keeps the root and the children in
 * final fields, so it reflects the view tree as it was when bind ran. A missing child makes bind
 * throw rather than return a partly filled binding.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so a
 * caller never sees a binding with a null view.
 */
public final class ActivityAccountSafeQqBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot; bind casts it to LinearLayout,
     * so a root of any other type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each plain view field holds the child that bind found under the matching R.id, for example
     * bindMobile under R.id.bind_mobile; the field is never reassigned, so if that view is later
     * replaced in the tree, the field still points at the old one.
     */
    @NonNull
    public final RelativeLayout bindMobile;

    @NonNull
    public final TextView bindMobileContent;

    @NonNull
    public final ImageView bindMobileEnd;

    @NonNull
    public final ImageView bindMobileHead;

    @NonNull
    public final RelativeLayout bindQQ;

    @NonNull
    public final ImageView bindQQHead;

    @NonNull
    public final TextView bindQqContent;

    @NonNull
    public final RelativeLayout bindWechat;

    @NonNull
    public final TextView bindWechatContent;

    @NonNull
    public final ImageView bindWechatHead;

    @NonNull
    public final TextView btnOpenMobileLogin;

    /**
     * Holds the ButtonBindBinding that bind built from the child with id mobile_bind, not that
     * child view itself.
     */
    @NonNull
    public final ButtonBindBinding mobileBind;

    @NonNull
    public final RelativeLayout modifyPassword;

    @NonNull
    public final TextView modifyPasswordContent;

    @NonNull
    public final ImageView modifyPasswordEnd;

    @NonNull
    public final ImageView modifyPasswordHead;

    /**
     * Nested binding built by bind from the child with id qq_bind, in the same way as mobileBind.
     */
    @NonNull
    public final ButtonBindBinding qqBind;

    @NonNull
    public final TextView qqNickname;

    @NonNull
    public final RelativeLayout rlOpenMobileLogin;

    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final TextView wechatNickname;

    /**
     * Nested binding built from the child with id wx_bind, which is the last lookup bind performs.
     */
    @NonNull
    public final ButtonBindBinding wxBind;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor stores each one without further checks.
     */
    private ActivityAccountSafeQqBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bindMobile,
            @NonNull TextView bindMobileContent, @NonNull ImageView bindMobileEnd,
            @NonNull ImageView bindMobileHead, @NonNull RelativeLayout bindQQ, @NonNull ImageView bindQQHead,
            @NonNull TextView bindQqContent, @NonNull RelativeLayout bindWechat,
            @NonNull TextView bindWechatContent, @NonNull ImageView bindWechatHead,
            @NonNull TextView btnOpenMobileLogin, @NonNull ButtonBindBinding mobileBind,
            @NonNull RelativeLayout modifyPassword, @NonNull TextView modifyPasswordContent,
            @NonNull ImageView modifyPasswordEnd, @NonNull ImageView modifyPasswordHead,
            @NonNull ButtonBindBinding qqBind, @NonNull TextView qqNickname,
            @NonNull RelativeLayout rlOpenMobileLogin, @NonNull RelativeLayout toolbarRl,
            @NonNull TextView wechatNickname, @NonNull ButtonBindBinding wxBind) {
        this.rootView = rootView;
        this.bindMobile = bindMobile;
        this.bindMobileContent = bindMobileContent;
        this.bindMobileEnd = bindMobileEnd;
        this.bindMobileHead = bindMobileHead;
        this.bindQQ = bindQQ;
        this.bindQQHead = bindQQHead;
        this.bindQqContent = bindQqContent;
        this.bindWechat = bindWechat;
        this.bindWechatContent = bindWechatContent;
        this.bindWechatHead = bindWechatHead;
        this.btnOpenMobileLogin = btnOpenMobileLogin;
        this.mobileBind = mobileBind;
        this.modifyPassword = modifyPassword;
        this.modifyPasswordContent = modifyPasswordContent;
        this.modifyPasswordEnd = modifyPasswordEnd;
        this.modifyPasswordHead = modifyPasswordHead;
        this.qqBind = qqBind;
        this.qqNickname = qqNickname;
        this.rlOpenMobileLogin = rlOpenMobileLogin;
        this.toolbarRl = toolbarRl;
        this.wechatNickname = wechatNickname;
        this.wxBind = wxBind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; with no parent, LayoutInflater does not build
     * the root's layout parameters, so the caller supplies them when adding the root somewhere.
     */
    @NonNull
    public static ActivityAccountSafeQqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; attachToParent only decides whether the root is added to
     * parent, and a true value needs a non-null parent because addView is called on it.
     */
    @NonNull
    public static ActivityAccountSafeQqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed together with false so LayoutInflater can build layout parameters from
        // it without attaching; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_account_safe_qq, parent, false);
        if (attachToParent) {
            // Runs before bind, so the root is already in parent when bind looks up the children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root that holds every required id, whether it came from inflate or from
     * elsewhere. Lookups run in the order below and stop at the first null; if all succeed, the
     * found views and the three nested bindings go to the constructor.
     */
    @NonNull
    public static ActivityAccountSafeQqBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // A full pass ends in the return at the bottom of this block, and every break lands on the
        // code after it that reports the missing id.
        missingId: {
            id = R.id.bind_mobile;
            RelativeLayout bindMobile = rootView.findViewById(id);
            if (bindMobile == null) {
                break missingId;
            }

            id = R.id.bind_mobile_content;
            TextView bindMobileContent = rootView.findViewById(id);
            if (bindMobileContent == null) {
                break missingId;
            }

            id = R.id.bind_mobile_end;
            ImageView bindMobileEnd = rootView.findViewById(id);
            if (bindMobileEnd == null) {
                break missingId;
            }

            id = R.id.bind_mobile_head;
            ImageView bindMobileHead = rootView.findViewById(id);
            if (bindMobileHead == null) {
                break missingId;
            }

            id = R.id.bind_QQ;
            RelativeLayout bindQQ = rootView.findViewById(id);
            if (bindQQ == null) {
                break missingId;
            }

            id = R.id.bind_QQ_head;
            ImageView bindQQHead = rootView.findViewById(id);
            if (bindQQHead == null) {
                break missingId;
            }

            id = R.id.bind_qq_content;
            TextView bindQqContent = rootView.findViewById(id);
            if (bindQqContent == null) {
                break missingId;
            }

            id = R.id.bind_wechat;
            RelativeLayout bindWechat = rootView.findViewById(id);
            if (bindWechat == null) {
                break missingId;
            }

            id = R.id.bind_wechat_content;
            TextView bindWechatContent = rootView.findViewById(id);
            if (bindWechatContent == null) {
                break missingId;
            }

            id = R.id.bind_wechat_head;
            ImageView bindWechatHead = rootView.findViewById(id);
            if (bindWechatHead == null) {
                break missingId;
            }

            id = R.id.btn_openMobileLogin;
            TextView btnOpenMobileLogin = rootView.findViewById(id);
            if (btnOpenMobileLogin == null) {
                break missingId;
            }

            id = R.id.mobile_bind;
            // Looked up as a plain View because only the ButtonBindBinding built from it is kept
            // in the result.
            View mobileBind = rootView.findViewById(id);
            if (mobileBind == null) {
                break missingId;
            }
            // Built only after the null check above, so ButtonBindBinding.bind never receives
            // null; anything it throws propagates out of this method.
            ButtonBindBinding binding_mobileBind = ButtonBindBinding.bind(mobileBind);

            id = R.id.modify_password;
            RelativeLayout modifyPassword = rootView.findViewById(id);
            if (modifyPassword == null) {
                break missingId;
            }

            id = R.id.modify_password_content;
            TextView modifyPasswordContent = rootView.findViewById(id);
            if (modifyPasswordContent == null) {
                break missingId;
            }

            id = R.id.modify_password_end;
            ImageView modifyPasswordEnd = rootView.findViewById(id);
            if (modifyPasswordEnd == null) {
                break missingId;
            }

            id = R.id.modify_password_head;
            ImageView modifyPasswordHead = rootView.findViewById(id);
            if (modifyPasswordHead == null) {
                break missingId;
            }

            id = R.id.qq_bind;
            View qqBind = rootView.findViewById(id);
            if (qqBind == null) {
                break missingId;
            }
            ButtonBindBinding binding_qqBind = ButtonBindBinding.bind(qqBind);

            id = R.id.qq_nickname;
            TextView qqNickname = rootView.findViewById(id);
            if (qqNickname == null) {
                break missingId;
            }

            id = R.id.rl_openMobileLogin;
            RelativeLayout rlOpenMobileLogin = rootView.findViewById(id);
            if (rlOpenMobileLogin == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.wechat_nickname;
            TextView wechatNickname = rootView.findViewById(id);
            if (wechatNickname == null) {
                break missingId;
            }

            id = R.id.wx_bind;
            View wxBind = rootView.findViewById(id);
            if (wxBind == null) {
                break missingId;
            }
            ButtonBindBinding binding_wxBind = ButtonBindBinding.bind(wxBind);

            // The cast requires the root itself to be a LinearLayout; a root of another type
            // throws ClassCastException here, after all lookups have passed.
            return new ActivityAccountSafeQqBinding((LinearLayout) rootView, bindMobile, bindMobileContent,
                    bindMobileEnd, bindMobileHead, bindQQ, bindQQHead, bindQqContent, bindWechat,
                    bindWechatContent, bindWechatHead, btnOpenMobileLogin, binding_mobileBind, modifyPassword,
                    modifyPasswordContent, modifyPasswordEnd, modifyPasswordHead, binding_qqBind, qqNickname,
                    rlOpenMobileLogin, toolbarRl, wechatNickname, binding_wxBind);
        }
        // Reached only through a break, with id naming the first lookup that failed. For example,
        // if every view before btn_openMobileLogin is found but that one is not, id is
        // R.id.btn_openMobileLogin and getResourceName returns a name of the form
        // package:id/btn_openMobileLogin.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the failure as a NullPointerException whose message ends with that resource
        // name, which points to the view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
