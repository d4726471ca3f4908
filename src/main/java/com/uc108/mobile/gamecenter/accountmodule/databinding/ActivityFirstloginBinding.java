/*
 * Holds the views of the activity_firstlogin layout, whose top view is a RelativeLayout rather
 * than the LinearLayout used by the find-password screens, so getRoot and the cast in bind use
 * that type. The layout holds login and register buttons, a cover image, a ViewPager with an
 * IconPageIndicator, bottom and auto-register rows, two login rows under ll_login_qq and
 * ll_login_weixin, and a no-network group with its image and text. inflate turns the layout into a
 * tree, and bind resolves all fourteen views before building the object.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;
import com.viewpagerindicator.IconPageIndicator;

public final class ActivityFirstloginBinding implements ViewBinding {
  /**
   * Typed RelativeLayout. If a layout change gives the top view another type, the cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView igvCover;

  /**
   * Declared as IconPageIndicator, so the view at R.id.indicator must be that class or a subclass.
   * The generic result of findViewById is cast to the field type at the assignment in bind.
   */
  @NonNull
  public final IconPageIndicator indicator;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFirstloginAutoregister;

  @NonNull
  public final LinearLayout llLoginQq;

  @NonNull
  public final LinearLayout llLoginWeixin;

  /**
   * A support-library ViewPager. The indicator above is a separate view, and nothing in this class
   * links the two.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlNonet;

  @NonNull
  public final TextView tvFirstloginAutoregister;

  @NonNull
  public final TextView tvNoNetwork;

  private ActivityFirstloginBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull ImageView igvCover,
      @NonNull IconPageIndicator indicator, @NonNull ImageView ivNoNetwork,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFirstloginAutoregister,
      @NonNull LinearLayout llLoginQq, @NonNull LinearLayout llLoginWeixin, @NonNull ViewPager pager,
      @NonNull RelativeLayout rlNonet, @NonNull TextView tvFirstloginAutoregister,
      @NonNull TextView tvNoNetwork) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.igvCover = igvCover;
    this.indicator = indicator;
    this.ivNoNetwork = ivNoNetwork;
    this.llBottom = llBottom;
    this.llFirstloginAutoregister = llFirstloginAutoregister;
    this.llLoginQq = llLoginQq;
    this.llLoginWeixin = llLoginWeixin;
    this.pager = pager;
    this.rlNonet = rlNonet;
    this.tvFirstloginAutoregister = tvFirstloginAutoregister;
    this.tvNoNetwork = tvNoNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a parent given, the root is inflated with that parent's layout
    // params and then appended by addView. With attachToParent false, the parent only shapes those
    // params.
    View root = inflater.inflate(R.layout.activity_firstlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstloginBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Fourteen lookups run in field order. If, say, blank_view and btn_login are found but
    // btn_register is not, the block is left with id equal to R.id.btn_register and no binding is
    // created.
    missingId: {
      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.igv_cover;
      ImageView igvCover = rootView.findViewById(id);
      if (igvCover == null) {
        break missingId;
      }

      id = R.id.indicator;
      IconPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      ImageView ivNoNetwork = rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_firstlogin_autoregister;
      LinearLayout llFirstloginAutoregister = rootView.findViewById(id);
      if (llFirstloginAutoregister == null) {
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

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_nonet;
      RelativeLayout rlNonet = rootView.findViewById(id);
      if (rlNonet == null) {
        break missingId;
      }

      id = R.id.tv_firstlogin_autoregister;
      TextView tvFirstloginAutoregister = rootView.findViewById(id);
      if (tvFirstloginAutoregister == null) {
        break missingId;
      }

      id = R.id.tv_no_network;
      TextView tvNoNetwork = rootView.findViewById(id);
      if (tvNoNetwork == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every field of the new object is
      // non-null.
      return new ActivityFirstloginBinding((RelativeLayout) rootView, blankView, btnLogin,
          btnRegister, igvCover, indicator, ivNoNetwork, llBottom, llFirstloginAutoregister,
          llLoginQq, llLoginWeixin, pager, rlNonet, tvFirstloginAutoregister, tvNoNetwork);
    }
    // Resolves the failing id to its resource name for the message. The tree itself stays as
    // inflated, and no binding object is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
