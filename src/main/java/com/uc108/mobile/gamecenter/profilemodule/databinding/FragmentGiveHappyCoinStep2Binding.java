/*
 * Binds the fragment_give_happy_coin_step2 layout to typed references for eighteen child views
 * under a RelativeLayout root. inflate creates the tree and passes its root to bind, and a caller
 * holding an existing tree can call bind itself. bind looks each view up by id in a fixed order
 * and builds the object only when every lookup succeeds. If any view is missing, it throws and
 * names the first absent id. Field types fix what callers can use without casting: a button is
 * typed as a TextView and a divider as a plain View.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class FragmentGiveHappyCoinStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so callers get TextView methods directly; anything more specific the
   * layout declares needs an explicit cast.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etHlbNum;

  @NonNull
  public final CtSimpleDraweView ivClen;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CtSimpleDraweView ivImag;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id, and callers can reach
   * only View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlCannotGive;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlEt;

  @NonNull
  public final RelativeLayout rlUserinfo;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarStrokeTv;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final TextView tvHlb;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumCanNotGive;

  @NonNull
  public final TextView tvSeeReason;

  /**
   * Private, so only bind creates instances, and only after all eighteen lookups have returned
   * non-null.
   */
  private FragmentGiveHappyCoinStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etHlbNum, @NonNull CtSimpleDraweView ivClen,
      @NonNull ImageView ivIcon, @NonNull CtSimpleDraweView ivImag, @NonNull View line,
      @NonNull RelativeLayout rlCannotGive, @NonNull RelativeLayout rlEdit,
      @NonNull RelativeLayout rlEt, @NonNull RelativeLayout rlUserinfo,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarStrokeTv,
      @NonNull TextView tvErr, @NonNull TextView tvHlb, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvNumCanNotGive,
      @NonNull TextView tvSeeReason) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etHlbNum = etHlbNum;
    this.ivClen = ivClen;
    this.ivIcon = ivIcon;
    this.ivImag = ivImag;
    this.line = line;
    this.rlCannotGive = rlCannotGive;
    this.rlEdit = rlEdit;
    this.rlEt = rlEt;
    this.rlUserinfo = rlUserinfo;
    this.toolbarRl = toolbarRl;
    this.toolbarStrokeTv = toolbarStrokeTv;
    this.tvErr = tvErr;
    this.tvHlb = tvHlb;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNumCanNotGive = tvNumCanNotGive;
    this.tvSeeReason = tvSeeReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveHappyCoinStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveHappyCoinStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the result is the layout root and
    // not the parent. The parent only supplies LayoutParams at this step.
    View root = inflater.inflate(R.layout.fragment_give_happy_coin_step2, parent, false);
    // Attaching requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveHappyCoinStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Eighteen lookups run in declaration order, each overwriting id before it searches. If tv_err
    // and tv_see_reason are both absent, id still holds tv_err at the break, so only that name is
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_hlb_num;
      EditText etHlbNum = rootView.findViewById(id);
      if (etHlbNum == null) {
        break missingId;
      }

      id = R.id.iv_clen;
      CtSimpleDraweView ivClen = rootView.findViewById(id);
      if (ivClen == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This id is spelled ivImag in the layout, unlike the snake-case ids around it. Renaming it
      // there changes R.id.ivImag, and this line no longer compiles.
      id = R.id.ivImag;
      CtSimpleDraweView ivImag = rootView.findViewById(id);
      if (ivImag == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_cannot_give;
      RelativeLayout rlCannotGive = rootView.findViewById(id);
      if (rlCannotGive == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_et;
      RelativeLayout rlEt = rootView.findViewById(id);
      if (rlEt == null) {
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

      id = R.id.tv_err;
      TextView tvErr = rootView.findViewById(id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tv_hlb;
      TextView tvHlb = rootView.findViewById(id);
      if (tvHlb == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_can_not_give;
      TextView tvNumCanNotGive = rootView.findViewById(id);
      if (tvNumCanNotGive == null) {
        break missingId;
      }

      id = R.id.tv_see_reason;
      TextView tvSeeReason = rootView.findViewById(id);
      if (tvSeeReason == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentGiveHappyCoinStep2Binding((RelativeLayout) rootView, btnConfirm, etHlbNum,
          ivClen, ivIcon, ivImag, line, rlCannotGive, rlEdit, rlEt, rlUserinfo, toolbarRl,
          toolbarStrokeTv, tvErr, tvHlb, tvId, tvName, tvNumCanNotGive, tvSeeReason);
    }
    // Only a break reaches this point. The failed id becomes its full resource name, and the
    // NullPointerException that follows carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
