/*
 * Binds the activity_wx_renwu_shuoming layout to twelve typed views: a button, four step images,
 * four step texts, a title text, and two RelativeLayouts under a RelativeLayout root. inflate
 * produces the tree and calls bind, which checks each id in turn and builds the holder only if all
 * twelve exist. A missing view ends the bind with a NullPointerException naming its id, so callers
 * never receive a holder with null fields. bind works just as well on a tree that was inflated by
 * other means.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ActivityWxRenwuShuomingBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and all twelve public fields are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGotowechat;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final ImageView ivStep4;

  /**
   * Field name kept as ivStpe1 to match its id iv_stpe1, while the other step images use ivStep2
   * to ivStep4.
   */
  @NonNull
  public final ImageView ivStpe1;

  /**
   * Declared as a RelativeLayout, so the lookup throws ClassCastException if ll_healthplay_tip is
   * another container type.
   */
  @NonNull
  public final RelativeLayout llHealthplayTip;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  /**
   * The parameter order matches the order of lookups in bind, and the call in bind relies on that
   * positional match.
   */
  private ActivityWxRenwuShuomingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGotowechat, @NonNull ImageView ivStep2, @NonNull ImageView ivStep3,
      @NonNull ImageView ivStep4, @NonNull ImageView ivStpe1,
      @NonNull RelativeLayout llHealthplayTip, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStep4) {
    this.rootView = rootView;
    this.btnGotowechat = btnGotowechat;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivStep4 = ivStep4;
    this.ivStpe1 = ivStpe1;
    this.llHealthplayTip = llHealthplayTip;
    this.titleTv = titleTv;
    this.toolbarRl = toolbarRl;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxRenwuShuomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxRenwuShuomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached, so inflate returns the root itself, which bind needs; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_wx_renwu_shuoming, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxRenwuShuomingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names: btn_gotowechat, iv_step2 to
      // iv_step4, then iv_stpe1, ll_healthplay_tip, titleTv, toolbar_rl, tv_step1 to tv_step4. So
      // iv_stpe1 is checked after iv_step4, and a missing iv_step2 is reported before a missing
      // iv_stpe1.
      id = R.id.btn_gotowechat;
      Button btnGotowechat = rootView.findViewById(id);
      if (btnGotowechat == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView ivStep2 = rootView.findViewById(id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step3;
      ImageView ivStep3 = rootView.findViewById(id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.iv_step4;
      ImageView ivStep4 = rootView.findViewById(id);
      if (ivStep4 == null) {
        break missingId;
      }

      // The step-1 image is looked up under iv_stpe1, not iv_step1, so a layout that uses iv_step1
      // fails here.
      id = R.id.iv_stpe1;
      ImageView ivStpe1 = rootView.findViewById(id);
      if (ivStpe1 == null) {
        break missingId;
      }

      id = R.id.ll_healthplay_tip;
      RelativeLayout llHealthplayTip = rootView.findViewById(id);
      if (llHealthplayTip == null) {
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

      id = R.id.tv_step1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step4;
      TextView tvStep4 = rootView.findViewById(id);
      if (tvStep4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout; on success, all
      // twelve fields are non-null.
      return new ActivityWxRenwuShuomingBinding((RelativeLayout) rootView, btnGotowechat, ivStep2,
          ivStep3, ivStep4, ivStpe1, llHealthplayTip, titleTv, toolbarRl, tvStep1, tvStep2, tvStep3,
          tvStep4);
    }
    // id holds the lookup that broke out of the block; for example, with tv_step3 and tv_step4
    // both absent, the message names tv_step3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
