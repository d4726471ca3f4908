/*
 * Binds item_found_list, whose RelativeLayout root carries two ImageViews, a CtSimpleDraweView and
 * two TextViews, all looked up by id. Unlike those children, rlytUpgradeAccount is not looked up:
 * bind assigns it the root itself, so it and getRoot() return the same object. Four lookups run
 * before that assignment and one after, and any failed lookup throws a NullPointerException naming
 * its id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ItemFoundListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrorIv;

  @NonNull
  public final CtSimpleDraweView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView redDotIv;

  /**
   * Same object as rootView, so anything set through it, such as a listener or a visibility,
   * applies to the whole item.
   */
  @NonNull
  public final RelativeLayout rlytUpgradeAccount;

  @NonNull
  public final TextView startNumTv;

  private ItemFoundListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrorIv,
      @NonNull CtSimpleDraweView iconIv, @NonNull TextView nameTv, @NonNull ImageView redDotIv,
      @NonNull RelativeLayout rlytUpgradeAccount, @NonNull TextView startNumTv) {
    this.rootView = rootView;
    this.arrorIv = arrorIv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.redDotIv = redDotIv;
    this.rlytUpgradeAccount = rlytUpgradeAccount;
    this.startNumTv = startNumTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the item's root; parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_found_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrorIv;
      ImageView arrorIv = rootView.findViewById(id);
      if (arrorIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      CtSimpleDraweView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.redDotIv;
      ImageView redDotIv = rootView.findViewById(id);
      if (redDotIv == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly. A root that is not a
      // RelativeLayout therefore throws ClassCastException at this point instead of the
      // missing-view exception, and id keeps its previous value.
      RelativeLayout rlytUpgradeAccount = (RelativeLayout) rootView;

      // Looked up after the root assignment. If only startNumTv is missing, the four earlier
      // lookups and the cast succeed, and the message names startNumTv.
      id = R.id.startNumTv;
      TextView startNumTv = rootView.findViewById(id);
      if (startNumTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlytUpgradeAccount.
      return new ItemFoundListBinding((RelativeLayout) rootView, arrorIv, iconIv, nameTv, redDotIv,
          rlytUpgradeAccount, startNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
