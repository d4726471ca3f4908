/*
 * Gives typed access to the views of the dialog_province_choose_layout layout: a LinearLayout root
 * holding an ImageView, three TextViews and a RecyclerView. The inflate overloads build the view
 * tree and pass its root to bind, which looks up all five children in a fixed order. The instance
 * is created only after every lookup succeeds, so all public fields are non-null once it is
 * returned.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogProvinceChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView currentAddressTv;

  @NonNull
  public final TextView currentTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private DialogProvinceChooseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView currentAddressTv, @NonNull TextView currentTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.currentAddressTv = currentAddressTv;
    this.currentTv = currentTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProvinceChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProvinceChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that the layout's own root is returned with
    // LayoutParams sized for parent. When attachToParent is true, parent must not be null, because
    // addView is called on it unchecked.
    View root = inflater.inflate(R.layout.dialog_province_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProvinceChooseLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Each null lookup breaks out of this block to the throw below, and id keeps the last ID
    // assigned. With close_iv present and current_tv missing, the message names current_tv and the
    // later lookups never run.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.current_address_tv;
      TextView currentAddressTv = rootView.findViewById(id);
      if (currentAddressTv == null) {
        break missingId;
      }

      id = R.id.current_tv;
      TextView currentTv = rootView.findViewById(id);
      if (currentTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the cast requires the root to
      // be a LinearLayout.
      return new DialogProvinceChooseLayoutBinding((LinearLayout) rootView, closeIv,
          currentAddressTv, currentTv, recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
