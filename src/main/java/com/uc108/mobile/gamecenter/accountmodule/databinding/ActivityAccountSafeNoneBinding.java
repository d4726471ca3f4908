/*
 * Gives typed access to the views of the activity_account_safe_none layout, which are looked up by
 * the same ids and types as the activity_account_safe_new binding. Callers get an instance only
 * through bind or through one of the two inflate methods that end in bind. bind walks the required
 * ids in a fixed order and wraps the mobile, QQ and WeChat button views in ButtonBindBinding. It
 * stops with an exception at the first absent view. getRoot returns the LinearLayout under which
 * all fields were found.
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

public final class ActivityAccountSafeNoneBinding implements ViewBinding {
  /**
   * Stores the root handed to bind; the LinearLayout cast in bind throws ClassCastException if the
   * layout root is some other view type.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * A ButtonBindBinding built over the mobile_bind view, not the view itself; qqBind and wxBind
   * are built the same way from qq_bind and wx_bind.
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

  @NonNull
  public final ButtonBindBinding wxBind;

  /**
   * Only bind calls this, and only after all lookups are non-null, so every field of a returned
   * binding is set.
   */
  private ActivityAccountSafeNoneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bindMobile, @NonNull TextView bindMobileContent,
      @NonNull ImageView bindMobileEnd, @NonNull ImageView bindMobileHead,
      @NonNull RelativeLayout bindQQ, @NonNull ImageView bindQQHead,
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

  @NonNull
  public static ActivityAccountSafeNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false even with a parent, because inflating with attach true returns the parent
    // rather than the new root. That would hand bind the wrong view, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_account_safe_none, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 22 required views within rootView's subtree and builds a binding from them. If any is
   * absent it throws NullPointerException carrying that view's resource name.
   */
  @NonNull
  public static ActivityAccountSafeNoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup jumps out of this labeled block with id still naming the failed view. The
    // only way out besides that jump is the return at its end, so the code after the block handles
    // the missing-view case alone.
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
      // The null check on this plain View is what feeds missingId; whatever ButtonBindBinding.bind
      // does with the view afterwards propagates from that call.
      View mobileBind = rootView.findViewById(id);
      if (mobileBind == null) {
        break missingId;
      }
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

      // Reached only once none of the 22 lookups broke out, leaving the LinearLayout cast as the
      // last possible failure.
      return new ActivityAccountSafeNoneBinding((LinearLayout) rootView, bindMobile,
          bindMobileContent, bindMobileEnd, bindMobileHead, bindQQ, bindQQHead, bindQqContent,
          bindWechat, bindWechatContent, bindWechatHead, btnOpenMobileLogin, binding_mobileBind,
          modifyPassword, modifyPasswordContent, modifyPasswordEnd, modifyPasswordHead,
          binding_qqBind, qqNickname, rlOpenMobileLogin, toolbarRl, wechatNickname, binding_wxBind);
    }
    // Maps the int id that failed back to its resource name. For example, if toolbar_rl were
    // absent, the first 19 lookups pass, id holds R.id.toolbar_rl, and the message ends with a
    // name of the form package:id/toolbar_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
