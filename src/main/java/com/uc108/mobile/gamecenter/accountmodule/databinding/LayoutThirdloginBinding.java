/*
 * Binds the children of layout_thirdlogin to typed fields: three image views and their
 * LinearLayout containers, two plain views, the hint and feedback texts, the tip image and two
 * nested RelativeLayouts. inflate creates the tree and hands it to bind. bind checks each required
 * child in a fixed order, then builds the instance through the private constructor, and it also
 * works on a tree inflated elsewhere. Unlike the other children, rlThirdLogins is not looked up
 * but taken from the root itself, so it and getRoot refer to the same object.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class LayoutThirdloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final View blankView2;

  @NonNull
  public final ImageView igvLoginDuanxin;

  @NonNull
  public final ImageView igvLoginQq;

  @NonNull
  public final ImageView igvLoginWeixin;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginDuanxin;

  @NonNull
  public final LinearLayout llLoginQq;

  @NonNull
  public final LinearLayout llLoginWeixin;

  @NonNull
  public final RelativeLayout rlHintText;

  /**
   * Changes made through this field, such as visibility, apply to the whole bound tree, because it
   * holds the root.
   */
  @NonNull
  public final RelativeLayout rlThirdLogins;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tvFirstloginFeedback;

  @NonNull
  public final TextView tvHintText;

  @NonNull
  public final RelativeLayout viewContainer;

  private LayoutThirdloginBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull View blankView2, @NonNull ImageView igvLoginDuanxin, @NonNull ImageView igvLoginQq,
      @NonNull ImageView igvLoginWeixin, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLoginDuanxin, @NonNull LinearLayout llLoginQq,
      @NonNull LinearLayout llLoginWeixin, @NonNull RelativeLayout rlHintText,
      @NonNull RelativeLayout rlThirdLogins, @NonNull ImageView tipIv,
      @NonNull TextView tvFirstloginFeedback, @NonNull TextView tvHintText,
      @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.blankView2 = blankView2;
    this.igvLoginDuanxin = igvLoginDuanxin;
    this.igvLoginQq = igvLoginQq;
    this.igvLoginWeixin = igvLoginWeixin;
    this.llLogin = llLogin;
    this.llLoginDuanxin = llLoginDuanxin;
    this.llLoginQq = llLoginQq;
    this.llLoginWeixin = llLoginWeixin;
    this.rlHintText = rlHintText;
    this.rlThirdLogins = rlThirdLogins;
    this.tipIv = tipIv;
    this.tvFirstloginFeedback = tvFirstloginFeedback;
    this.tvHintText = tvHintText;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdloginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true a non-null parent is
    // required, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_thirdlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdloginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any null lookup skips the constructor call, and id always holds the ID tried last, so the
    // error path can name it.
    missingId: {
      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.blank_view2;
      View blankView2 = rootView.findViewById(id);
      if (blankView2 == null) {
        break missingId;
      }

      id = R.id.igv_login_duanxin;
      ImageView igvLoginDuanxin = rootView.findViewById(id);
      if (igvLoginDuanxin == null) {
        break missingId;
      }

      id = R.id.igv_login_qq;
      ImageView igvLoginQq = rootView.findViewById(id);
      if (igvLoginQq == null) {
        break missingId;
      }

      id = R.id.igv_login_weixin;
      ImageView igvLoginWeixin = rootView.findViewById(id);
      if (igvLoginWeixin == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_duanxin;
      LinearLayout llLoginDuanxin = rootView.findViewById(id);
      if (llLoginDuanxin == null) {
        break missingId;
      }

      id = R.id.ll_login_qq;
      LinearLayout llLoginQq = rootView.findViewById(id);
      if (llLoginQq == null) {
        break missingId;
      }

      id = R.id.ll_login_weixin;
      LinearLayout llLoginWeixin = rootView.findViewById(id);
      if (llLoginWeixin == null) {
        break missingId;
      }

      id = R.id.rl_hint_text;
      RelativeLayout rlHintText = rootView.findViewById(id);
      if (rlHintText == null) {
        break missingId;
      }

      // There is no lookup here and id is not updated; the cast throws ClassCastException if the
      // root is not a RelativeLayout, and it happens before tip_iv is checked.
      RelativeLayout rlThirdLogins = (RelativeLayout) rootView;

      id = R.id.tip_iv;
      ImageView tipIv = rootView.findViewById(id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tv_firstlogin_feedback;
      TextView tvFirstloginFeedback = rootView.findViewById(id);
      if (tvFirstloginFeedback == null) {
        break missingId;
      }

      id = R.id.tv_hint_text;
      TextView tvHintText = rootView.findViewById(id);
      if (tvHintText == null) {
        break missingId;
      }

      // findViewById also matches the root itself, so this may resolve to any view in the tree
      // that carries view_container.
      id = R.id.view_container;
      RelativeLayout viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through rlThirdLogins, so both fields
      // share one object.
      return new LayoutThirdloginBinding((RelativeLayout) rootView, blankView, blankView2,
          igvLoginDuanxin, igvLoginQq, igvLoginWeixin, llLogin, llLoginDuanxin, llLoginQq,
          llLoginWeixin, rlHintText, rlThirdLogins, tipIv, tvFirstloginFeedback, tvHintText,
          viewContainer);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no name in these resources,
    // and that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
