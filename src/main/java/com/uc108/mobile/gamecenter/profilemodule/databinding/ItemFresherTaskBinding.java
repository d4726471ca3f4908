/*
 * Gives callers typed access to the inflated item_fresher_task layout. Under a root RelativeLayout
 * it holds a Button, two ImageViews, two nested RelativeLayouts, three TextViews and a plain View.
 * The inflate overloads create the tree and delegate to bind. bind resolves nine children by id in
 * a fixed order, treats the root itself as the parent field, and constructs the holder only when
 * every lookup succeeds. If a lookup fails, bind throws, naming the first missing id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemFresherTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlTaskBody;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final View viewLine;

  private ItemFresherTaskBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRight,
      @NonNull ImageView ivFinish, @NonNull ImageView ivIcon, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout rlIcon, @NonNull RelativeLayout rlTaskBody,
      @NonNull TextView tvMoney, @NonNull TextView tvRemark, @NonNull TextView tvTask,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.ivFinish = ivFinish;
    this.ivIcon = ivIcon;
    this.parent = parent;
    this.rlIcon = rlIcon;
    this.rlTaskBody = rlTaskBody;
    this.tvMoney = tvMoney;
    this.tvRemark = tvRemark;
    this.tvTask = tvTask;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFresherTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFresherTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root rather than the parent argument,
    // which here is unrelated to the parent field. A true attachToParent requires that argument to
    // be non-null.
    View root = inflater.inflate(R.layout.item_fresher_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFresherTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // id is updated before every lookup so that a break reports exactly the view that failed.
      // When several are missing, the earliest in this order, starting with btn_right, is named.
      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // parent is the root view itself, cast rather than looked up by id, so it cannot be missing
      // and needs no null check. This cast runs before the remaining lookups, so a root that is
      // not a RelativeLayout throws a ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.rl_icon;
      RelativeLayout rlIcon = rootView.findViewById(id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_task_body;
      RelativeLayout rlTaskBody = rootView.findViewById(id);
      if (rlTaskBody == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is declared as plain View, so a widget of any class carrying the view_line id
      // satisfies this lookup without a cast failure.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView and parent receive the same object, so getRoot() and the parent field refer to
      // one view.
      return new ItemFresherTaskBinding((RelativeLayout) rootView, btnRight, ivFinish, ivIcon,
          parent, rlIcon, rlTaskBody, tvMoney, tvRemark, tvTask, viewLine);
    }
    // For example, if tv_remark is the first absent id, the message ends with its resource name in
    // the package:id/tv_remark form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
