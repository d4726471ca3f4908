/*
 * Wraps the coupon tip dialog layout in an object that holds its views in final fields. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up six
 * children by id and either returns them with the root or throws a NullPointerException that names
 * the first id it could not find. A returned binding therefore never holds a null view, and
 * callers use the public fields instead of repeated lookups.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class DialogCouponTipLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to ConstraintLayout, so a layout with a
   * different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CtSimpleDraweView bgIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageView placeHolderIv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private DialogCouponTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CtSimpleDraweView bgIv, @NonNull TextView okTv, @NonNull ImageView placeHolderIv,
      @NonNull RecyclerView recyclerview, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.okTv = okTv;
    this.placeHolderIv = placeHolderIv;
    this.recyclerview = recyclerview;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the result is
    // always the layout's own root. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coupon_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponTipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_iv;
      CtSimpleDraweView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.place_holder_iv;
      ImageView placeHolderIv = rootView.findViewById(id);
      if (placeHolderIv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, so every field of the new binding is
      // set.
      return new DialogCouponTipLayoutBinding((ConstraintLayout) rootView, bgIv, okTv,
          placeHolderIv, recyclerview, subTitleTv, titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // ok_tv gives a message ending in id/ok_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
