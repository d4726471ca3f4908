/*
 * Binds the fragment_give_happy_coin_step3 layout to typed references for seven child views under
 * a RelativeLayout root. The inflate overloads build the tree and defer to bind, which looks up
 * each view by id and throws on the first one it cannot find. A binding that is returned therefore
 * always has every field set.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class FragmentGiveHappyCoinStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a TextView, so only TextView methods are available without a cast, whatever subclass
   * the layout may declare.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CtSimpleDraweView ivImag;

  @NonNull
  public final RelativeLayout rlUserinfo;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarStrokeTv;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only path in is bind, which has already null-checked all seven views.
   */
  private FragmentGiveHappyCoinStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CtSimpleDraweView ivImag,
      @NonNull RelativeLayout rlUserinfo, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView toolbarStrokeTv, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivImag = ivImag;
    this.rlUserinfo = rlUserinfo;
    this.toolbarRl = toolbarRl;
    this.toolbarStrokeTv = toolbarStrokeTv;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveHappyCoinStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveHappyCoinStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root. A parent, if given, only contributes
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_give_happy_coin_step3, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveHappyCoinStep3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups go from btn_confirm to tv_name. If both rl_userinfo and tv_info are missing, id
    // still holds rl_userinfo at the break, so that is the name the message shows.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivImag;
      CtSimpleDraweView ivImag = rootView.findViewById(id);
      if (ivImag == null) {
        break missingId;
      }

      id = R.id.rl_userinfo;
      RelativeLayout rlUserinfo = rootView.findViewById(id);
      if (rlUserinfo == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_stroke_tv;
      TextView toolbarStrokeTv = rootView.findViewById(id);
      if (toolbarStrokeTv == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast, even when all seven children were
      // found.
      return new FragmentGiveHappyCoinStep3Binding((RelativeLayout) rootView, btnConfirm, ivImag,
          rlUserinfo, toolbarRl, toolbarStrokeTv, tvInfo, tvName);
    }
    // Turns the failed id into its package:type/entry name, so the exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
