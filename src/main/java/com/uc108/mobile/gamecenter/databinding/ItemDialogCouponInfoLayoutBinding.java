/*
 * Wraps one inflated item_dialog_coupon_info_layout tree, holding its LinearLayout root and
 * sixteen child views as final fields. Both inflate overloads end in bind, which looks up each
 * view by id in a fixed order and only then calls the private constructor, so a binding never
 * exists with a missing field. If any id is absent, bind throws a NullPointerException naming that
 * resource instead of returning. The class keeps no other state: callers read the public fields
 * and place getRoot() in a hierarchy when needed.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemDialogCouponInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountDescTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final ImageView couponCountBg;

  @NonNull
  public final TextView couponCountSignTv;

  @NonNull
  public final TextView couponCountTv;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to the views it references in the
   * layout, letting them be shown or hidden together.
   */
  @NonNull
  public final Group couponRightCountGroup;

  @NonNull
  public final Group couponRightGroup;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ConstraintLayout leftCl;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView yinziCountTv;

  @NonNull
  public final ImageView yinziGiftIv;

  @NonNull
  public final Group yinziRightGroup;

  @NonNull
  public final TextView yinziSignTv;

  @NonNull
  public final TextView yinziTv;

  /**
   * Private, so bind is the only way to create a binding; it assigns without checks because bind
   * has already confirmed that every argument was found.
   */
  private ItemDialogCouponInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountDescTv, @NonNull TextView amountTv, @NonNull ImageView couponCountBg,
      @NonNull TextView couponCountSignTv, @NonNull TextView couponCountTv,
      @NonNull Group couponRightCountGroup, @NonNull Group couponRightGroup,
      @NonNull TextView dateTv, @NonNull ConstraintLayout leftCl, @NonNull TextView tagTv,
      @NonNull TextView titleTv, @NonNull TextView yinziCountTv, @NonNull ImageView yinziGiftIv,
      @NonNull Group yinziRightGroup, @NonNull TextView yinziSignTv, @NonNull TextView yinziTv) {
    this.rootView = rootView;
    this.amountDescTv = amountDescTv;
    this.amountTv = amountTv;
    this.couponCountBg = couponCountBg;
    this.couponCountSignTv = couponCountSignTv;
    this.couponCountTv = couponCountTv;
    this.couponRightCountGroup = couponRightCountGroup;
    this.couponRightGroup = couponRightGroup;
    this.dateTv = dateTv;
    this.leftCl = leftCl;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
    this.yinziCountTv = yinziCountTv;
    this.yinziGiftIv = yinziGiftIv;
    this.yinziRightGroup = yinziRightGroup;
    this.yinziSignTv = yinziSignTv;
    this.yinziTv = yinziTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCouponInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is not attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCouponInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing attachToRoot true
    // would make inflate return parent instead of the layout root, and bind would then search the
    // wrong tree. The parent is passed only so the root's layout_ attributes become LayoutParams
    // of the parent's type.
    View root = inflater.inflate(R.layout.item_dialog_coupon_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCouponInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before calling findViewById, so after a break id holds the id that
    // failed. For example, if only date_tv is absent, the first seven lookups succeed and the
    // exception names date_tv.
    missingId: {
      id = R.id.amount_desc_tv;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // declared type, so a view that has this id but a different class throws ClassCastException
      // here rather than being reported as missing.
      TextView amountDescTv = rootView.findViewById(id);
      if (amountDescTv == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      TextView amountTv = rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.coupon_count_bg;
      ImageView couponCountBg = rootView.findViewById(id);
      if (couponCountBg == null) {
        break missingId;
      }

      id = R.id.coupon_count_sign_tv;
      TextView couponCountSignTv = rootView.findViewById(id);
      if (couponCountSignTv == null) {
        break missingId;
      }

      id = R.id.coupon_count_tv;
      TextView couponCountTv = rootView.findViewById(id);
      if (couponCountTv == null) {
        break missingId;
      }

      id = R.id.coupon_right_count_group;
      Group couponRightCountGroup = rootView.findViewById(id);
      if (couponRightCountGroup == null) {
        break missingId;
      }

      id = R.id.coupon_right_group;
      Group couponRightGroup = rootView.findViewById(id);
      if (couponRightGroup == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.left_cl;
      ConstraintLayout leftCl = rootView.findViewById(id);
      if (leftCl == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yinzi_count_tv;
      TextView yinziCountTv = rootView.findViewById(id);
      if (yinziCountTv == null) {
        break missingId;
      }

      id = R.id.yinzi_gift_iv;
      ImageView yinziGiftIv = rootView.findViewById(id);
      if (yinziGiftIv == null) {
        break missingId;
      }

      id = R.id.yinzi_right_group;
      Group yinziRightGroup = rootView.findViewById(id);
      if (yinziRightGroup == null) {
        break missingId;
      }

      id = R.id.yinzi_sign_tv;
      TextView yinziSignTv = rootView.findViewById(id);
      if (yinziSignTv == null) {
        break missingId;
      }

      id = R.id.yinzi_tv;
      TextView yinziTv = rootView.findViewById(id);
      if (yinziTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemDialogCouponInfoLayoutBinding((LinearLayout) rootView, amountDescTv, amountTv,
          couponCountBg, couponCountSignTv, couponCountTv, couponRightCountGroup, couponRightGroup,
          dateTv, leftCl, tagTv, titleTv, yinziCountTv, yinziGiftIv, yinziRightGroup, yinziSignTv,
          yinziTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
