/*
 * Binds the activity_paysuccess_info layout to eleven typed views plus its RelativeLayout root:
 * three RelativeLayouts, seven TextViews and one plain View. Both inflate forms inflate the layout
 * unattached, add it to a parent when asked, and pass the root to bind. bind searches for each id
 * in turn under that root and calls the private constructor only when all are present. The first
 * missing id is turned into its resource name and thrown in a NullPointerException. The fields are
 * final and public, so callers read the views directly without further lookups.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityPaysuccessInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMoney;

  /**
   * Despite its name, this field and the view under R.id.textView are typed RelativeLayout. A
   * TextView under that id would fail the cast in bind.
   */
  @NonNull
  public final RelativeLayout textView;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvCpname;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderno;

  @NonNull
  public final TextView tvPayway;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed only as View, so the lookup for R.id.view can fail for a missing id but never because of
   * the view's class.
   */
  @NonNull
  public final View view;

  /**
   * Seven TextView parameters sit in a row, so the call from bind must keep this exact order; a
   * swap would compile and attach a field to another view.
   */
  private ActivityPaysuccessInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMoney, @NonNull RelativeLayout textView,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvCpname, @NonNull TextView tvMoney,
      @NonNull TextView tvOrder, @NonNull TextView tvOrderno, @NonNull TextView tvPayway,
      @NonNull TextView tvProductName, @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.rlMoney = rlMoney;
    this.textView = textView;
    this.toolbarRl = toolbarRl;
    this.tvCpname = tvCpname;
    this.tvMoney = tvMoney;
    this.tvOrder = tvOrder;
    this.tvOrderno = tvOrderno;
    this.tvPayway = tvPayway;
    this.tvProductName = tvProductName;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaysuccessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaysuccessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so the RelativeLayout root comes back for bind. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_paysuccess_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaysuccessInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the listed order, and the first null ends the block with id pointing at it.
    // For example, if tv_money and tv_time are both absent, tv_money is the one reported.
    missingId: {
      id = R.id.rl_money;
      RelativeLayout rlMoney = rootView.findViewById(id);
      if (rlMoney == null) {
        break missingId;
      }

      id = R.id.textView;
      RelativeLayout textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_cpname;
      TextView tvCpname = rootView.findViewById(id);
      if (tvCpname == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_orderno;
      TextView tvOrderno = rootView.findViewById(id);
      if (tvOrderno == null) {
        break missingId;
      }

      id = R.id.tv_payway;
      TextView tvPayway = rootView.findViewById(id);
      if (tvPayway == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views; the cast requires the layout's top
      // element to be a RelativeLayout.
      return new ActivityPaysuccessInfoBinding((RelativeLayout) rootView, rlMoney, textView,
          toolbarRl, tvCpname, tvMoney, tvOrder, tvOrderno, tvPayway, tvProductName, tvTime, view);
    }
    // id holds the value from the failing step, and getResourceName turns it into the full
    // resource name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
