/*
 * Holds typed references to the views of the activity_login layout so callers don't have to look
 * them up repeatedly. A caller gets an instance from inflate, which builds the view tree from the
 * layout resource, or from bind, which wraps a tree that already exists. Both paths end in bind,
 * the only caller of the private constructor. bind looks up each of the thirty-three required
 * child views by id, and if any one is missing it throws instead of returning a partly filled
 * binding. After that, every public field and getRoot point into the same tree for the binding's
 * lifetime.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

/**
 * Immutable after construction: every reference is final and set once, and bind's null checks
 * guarantee that none is null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as RelativeLayout because bind casts the root to that
   * class; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child view whose id, in camel case, matches the field name,
   * e.g. backLinearLayout from R.id.backLinearLayout and blankView from R.id.blank_view.
   */
  @NonNull
  public final LinearLayout backLinearLayout;

  /**
   * blankView and blankView2 are declared as plain View, so the layout may use any view class for
   * these ids without bind failing.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final View blankView2;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbAgreeprivacy;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ibtnBack;

  @NonNull
  public final ImageView igvLoginDuanxin;

  @NonNull
  public final ImageView igvLoginQq;

  @NonNull
  public final ImageView igvLoginWeixin;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final LinearLayout llHealthplayTip;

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

  @NonNull
  public final RelativeLayout rlNonet;

  @NonNull
  public final RelativeLayout rlThirdLogins;

  @NonNull
  public final LinearLayout tipsLl;

  @NonNull
  public final RelativeLayout tipsRl;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleLoginTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final TextView tvFirstloginFeedback;

  @NonNull
  public final TextView tvHintText;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoNetwork;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvServiceTerms;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call in bind, because many neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLinearLayout, @NonNull View blankView, @NonNull View blankView2,
      @NonNull TextView btnNext, @NonNull CheckBox cbAgreeprivacy, @NonNull EditText etPhoneNum,
      @NonNull ImageView ibtnBack, @NonNull ImageView igvLoginDuanxin,
      @NonNull ImageView igvLoginQq, @NonNull ImageView igvLoginWeixin,
      @NonNull LinearLayout inputLl, @NonNull ImageView ivNoNetwork,
      @NonNull LinearLayout llHealthplayTip, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLoginDuanxin, @NonNull LinearLayout llLoginQq,
      @NonNull LinearLayout llLoginWeixin, @NonNull RelativeLayout rlHintText,
      @NonNull RelativeLayout rlNonet, @NonNull RelativeLayout rlThirdLogins,
      @NonNull LinearLayout tipsLl, @NonNull RelativeLayout tipsRl, @NonNull TextView tipsTv,
      @NonNull TextView titleLoginTv, @NonNull TextView titleTv, @NonNull RelativeLayout toolbarRl,
      @NonNull LinearLayout topLl, @NonNull TextView tvFirstloginFeedback,
      @NonNull TextView tvHintText, @NonNull TextView tvLogin, @NonNull TextView tvNoNetwork,
      @NonNull TextView tvPrivacy, @NonNull TextView tvServiceTerms) {
    this.rootView = rootView;
    this.backLinearLayout = backLinearLayout;
    this.blankView = blankView;
    this.blankView2 = blankView2;
    this.btnNext = btnNext;
    this.cbAgreeprivacy = cbAgreeprivacy;
    this.etPhoneNum = etPhoneNum;
    this.ibtnBack = ibtnBack;
    this.igvLoginDuanxin = igvLoginDuanxin;
    this.igvLoginQq = igvLoginQq;
    this.igvLoginWeixin = igvLoginWeixin;
    this.inputLl = inputLl;
    this.ivNoNetwork = ivNoNetwork;
    this.llHealthplayTip = llHealthplayTip;
    this.llLogin = llLogin;
    this.llLoginDuanxin = llLoginDuanxin;
    this.llLoginQq = llLoginQq;
    this.llLoginWeixin = llLoginWeixin;
    this.rlHintText = rlHintText;
    this.rlNonet = rlNonet;
    this.rlThirdLogins = rlThirdLogins;
    this.tipsLl = tipsLl;
    this.tipsRl = tipsRl;
    this.tipsTv = tipsTv;
    this.titleLoginTv = titleLoginTv;
    this.titleTv = titleTv;
    this.toolbarRl = toolbarRl;
    this.topLl = topLl;
    this.tvFirstloginFeedback = tvFirstloginFeedback;
    this.tvHintText = tvHintText;
    this.tvLogin = tvLogin;
    this.tvNoNetwork = tvNoNetwork;
    this.tvPrivacy = tvPrivacy;
    this.tvServiceTerms = tvServiceTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, which for inflate is the freshly inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree is detached and its root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets LayoutInflater build the root's
    // layout params from the parent's type. Attaching is done separately so that bind receives the
    // layout root and not the parent, which inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a true attachToParent needs a non-null parent; with false,
      // parent may be null.
      parent.addView(root);
    }
    // Inflated views go through the same lookups as caller-supplied trees, so a layout that lacks
    // an id fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in field order, so when several ids are missing only the first in this sequence
    // is reported. For example, if both blank_view2 and tv_login are absent, the break at
    // blank_view2 fires and tv_login is never searched.
    missingId: {
      id = R.id.backLinearLayout;
      // findViewById searches rootView and its descendants, and its generic result is assigned to
      // the declared type. A view of an incompatible class under the id therefore throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout backLinearLayout = rootView.findViewById(id);
      if (backLinearLayout == null) {
        break missingId;
      }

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

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_agreeprivacy;
      CheckBox cbAgreeprivacy = rootView.findViewById(id);
      if (cbAgreeprivacy == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.ibtnBack;
      ImageView ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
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

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      ImageView ivNoNetwork = rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.ll_healthplay_tip;
      LinearLayout llHealthplayTip = rootView.findViewById(id);
      if (llHealthplayTip == null) {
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

      id = R.id.rl_nonet;
      RelativeLayout rlNonet = rootView.findViewById(id);
      if (rlNonet == null) {
        break missingId;
      }

      id = R.id.rl_third_logins;
      RelativeLayout rlThirdLogins = rootView.findViewById(id);
      if (rlThirdLogins == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLl = rootView.findViewById(id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.tips_rl;
      RelativeLayout tipsRl = rootView.findViewById(id);
      if (tipsRl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_login_tv;
      TextView titleLoginTv = rootView.findViewById(id);
      if (titleLoginTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = rootView.findViewById(id);
      if (topLl == null) {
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

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_no_network;
      TextView tvNoNetwork = rootView.findViewById(id);
      if (tvNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service_terms;
      TextView tvServiceTerms = rootView.findViewById(id);
      if (tvServiceTerms == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout; any other root class throws
      // ClassCastException even when every id is found.
      return new ActivityLoginBinding((RelativeLayout) rootView, backLinearLayout, blankView,
          blankView2, btnNext, cbAgreeprivacy, etPhoneNum, ibtnBack, igvLoginDuanxin, igvLoginQq,
          igvLoginWeixin, inputLl, ivNoNetwork, llHealthplayTip, llLogin, llLoginDuanxin, llLoginQq,
          llLoginWeixin, rlHintText, rlNonet, rlThirdLogins, tipsLl, tipsRl, tipsTv, titleLoginTv,
          titleTv, toolbarRl, topLl, tvFirstloginFeedback, tvHintText, tvLogin, tvNoNetwork,
          tvPrivacy, tvServiceTerms);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, e.g. one ending
    // in id/blank_view2, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller always receives either a complete binding or an exception,
    // never a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
