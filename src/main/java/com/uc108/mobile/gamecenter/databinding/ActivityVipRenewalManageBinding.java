/*
 * Turns the activity_vip_renewal_manage layout into a typed holder of its views. inflate builds
 * the view tree and passes it to bind, which finds the back image, error text, recycler view and
 * title bar by id and stores them in final fields. bind can also be called on its own for a tree
 * that was inflated elsewhere. The root must be a ConstraintLayout, and if any of the four views
 * is missing, bind throws an exception instead of returning a partly filled holder.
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

import com.noober.background.view.BLConstraintLayout;
import com.uc108.mobile.gamecenter.R;

/**
 * VIP续费管理页面
 */
public final class ActivityVipRenewalManageBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and every public field below is a descendant found
   * under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * BLConstraintLayout is a ConstraintLayout subclass from the com.noober.background library.
   * Assigning the findViewById result to it throws ClassCastException if title_bar has another
   * view type.
   */
  @NonNull
  public final BLConstraintLayout titleBar;

  private ActivityVipRenewalManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView errorTv, @NonNull RecyclerView recyclerView,
      @NonNull BLConstraintLayout titleBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.errorTv = errorTv;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRenewalManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRenewalManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. With true, inflate would return the parent instead of the new root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.activity_vip_renewal_manage, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRenewalManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BLConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityVipRenewalManageBinding((ConstraintLayout) rootView, backIv, errorTv,
          recyclerView, titleBar);
    }
    // Only reached through a break, with id still holding the failed lookup. The checks run back,
    // error, recycler, title, so if both error_tv and title_bar are absent, the message names
    // error_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
