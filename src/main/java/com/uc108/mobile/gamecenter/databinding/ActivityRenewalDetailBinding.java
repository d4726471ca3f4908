/*
 * Binds the views of the renewal-detail screen to typed fields: a ConstraintLayout root, a title
 * bar with a back icon, label and value text views, divider views and a submit text view. The
 * inflate overloads build the tree and hand it to bind, which looks up twenty-four children by ID
 * in a fixed order. Binding stops at the first child that is not found and throws with its
 * resource name, so a returned binding always has every field set.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityRenewalDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line41;

  @NonNull
  public final View line5;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView payWayTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final BLTextView submitTv;

  @NonNull
  public final TextView tcyIdTv;

  @NonNull
  public final BLConstraintLayout titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * Arguments are positional and many share the TextView or View type, so a swapped pair in the
   * call from bind still compiles but binds the wrong views, for example tv4 and tv41 exchanging
   * places.
   */
  private ActivityRenewalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView dateTv, @NonNull TextView errorTv,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line41, @NonNull View line5, @NonNull TextView nickNameTv,
      @NonNull TextView payWayTv, @NonNull TextView priceTv, @NonNull TextView productTv,
      @NonNull TextView statusTv, @NonNull BLTextView submitTv, @NonNull TextView tcyIdTv,
      @NonNull BLConstraintLayout titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv41, @NonNull TextView tv5,
      @NonNull TextView tv6) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.dateTv = dateTv;
    this.errorTv = errorTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line41 = line41;
    this.line5 = line5;
    this.nickNameTv = nickNameTv;
    this.payWayTv = payWayTv;
    this.priceTv = priceTv;
    this.productTv = productTv;
    this.statusTv = statusTv;
    this.submitTv = submitTv;
    this.tcyIdTv = tcyIdTv;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv41 = tv41;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent only supplies
    // layout params, and a true attachToParent needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.activity_renewal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Unlike the other bindings, id is assigned only in each failure branch; every path to a break
    // sets it first, which satisfies the compiler's definite-assignment check for the throw below.
    missingId: {
      // Lookups run in the order written, so the first absent view wins: with back_iv present and
      // both date_tv and tv6 missing, the message names date_tv.
      ImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        id = R.id.back_iv;
        break missingId;
      }
      TextView dateTv = rootView.findViewById(R.id.date_tv);
      if (dateTv == null) {
        id = R.id.date_tv;
        break missingId;
      }
      TextView errorTv = rootView.findViewById(R.id.error_tv);
      if (errorTv == null) {
        id = R.id.error_tv;
        break missingId;
      }
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }
      View line3 = rootView.findViewById(R.id.line3);
      if (line3 == null) {
        id = R.id.line3;
        break missingId;
      }
      View line4 = rootView.findViewById(R.id.line4);
      if (line4 == null) {
        id = R.id.line4;
        break missingId;
      }
      View line41 = rootView.findViewById(R.id.line41);
      if (line41 == null) {
        id = R.id.line41;
        break missingId;
      }
      View line5 = rootView.findViewById(R.id.line5);
      if (line5 == null) {
        id = R.id.line5;
        break missingId;
      }
      TextView nickNameTv = rootView.findViewById(R.id.nick_name_tv);
      if (nickNameTv == null) {
        id = R.id.nick_name_tv;
        break missingId;
      }
      TextView payWayTv = rootView.findViewById(R.id.pay_way_tv);
      if (payWayTv == null) {
        id = R.id.pay_way_tv;
        break missingId;
      }
      TextView priceTv = rootView.findViewById(R.id.price_tv);
      if (priceTv == null) {
        id = R.id.price_tv;
        break missingId;
      }
      TextView productTv = rootView.findViewById(R.id.product_tv);
      if (productTv == null) {
        id = R.id.product_tv;
        break missingId;
      }
      TextView statusTv = rootView.findViewById(R.id.status_tv);
      if (statusTv == null) {
        id = R.id.status_tv;
        break missingId;
      }
      BLTextView submitTv = rootView.findViewById(R.id.submit_tv);
      if (submitTv == null) {
        id = R.id.submit_tv;
        break missingId;
      }
      TextView tcyIdTv = rootView.findViewById(R.id.tcy_id_tv);
      if (tcyIdTv == null) {
        id = R.id.tcy_id_tv;
        break missingId;
      }
      // Typed as BLConstraintLayout, so a view with this ID of another type makes the assignment
      // from findViewById throw ClassCastException instead of reaching the null check.
      BLConstraintLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        id = R.id.tv2;
        break missingId;
      }
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        id = R.id.tv3;
        break missingId;
      }
      TextView tv4 = rootView.findViewById(R.id.tv4);
      if (tv4 == null) {
        id = R.id.tv4;
        break missingId;
      }
      TextView tv41 = rootView.findViewById(R.id.tv41);
      if (tv41 == null) {
        id = R.id.tv41;
        break missingId;
      }
      TextView tv5 = rootView.findViewById(R.id.tv5);
      if (tv5 == null) {
        id = R.id.tv5;
        break missingId;
      }
      TextView tv6 = rootView.findViewById(R.id.tv6);
      if (tv6 == null) {
        id = R.id.tv6;
        break missingId;
      }
      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view exception.
      return new ActivityRenewalDetailBinding((ConstraintLayout) rootView, backIv, dateTv, errorTv,
          line1, line2, line3, line4, line41, line5, nickNameTv, payWayTv, priceTv, productTv,
          statusTv, submitTv, tcyIdTv, titleBar, tv1, tv2, tv3, tv4, tv41, tv5, tv6);
    }
    // Maps the failing ID back to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
