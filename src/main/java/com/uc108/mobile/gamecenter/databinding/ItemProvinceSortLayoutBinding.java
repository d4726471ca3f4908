/*
 * Gives typed access to the item_province_sort_layout tree: a LinearLayout root holding a
 * support-library RecyclerView and a TextView. Both inflate overloads route through bind, which
 * finds the two children by ID, recyclerView first, and throws an exception naming the first one
 * that is missing.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * @see {@link ItemProvinceSortLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)} to
 * create.
 *
 */
public final class ItemProvinceSortLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The android.support.v7 RecyclerView type is fixed by bind's assignment, so the layout must use
   * that class under the recyclerView ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView typeOfTv;

  private ItemProvinceSortLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView typeOfTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.typeOfTv = typeOfTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProvinceSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProvinceSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own LinearLayout, which is what the
    // cast in bind expects.
    View root = inflater.inflate(R.layout.item_province_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProvinceSortLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // If recyclerView is absent, the message names it and type_of_tv is never checked; if only
    // type_of_tv is absent, id has already moved on to type_of_tv and that is the name reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.type_of_tv;
      TextView typeOfTv = rootView.findViewById(id);
      if (typeOfTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemProvinceSortLayoutBinding((LinearLayout) rootView, recyclerView, typeOfTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
