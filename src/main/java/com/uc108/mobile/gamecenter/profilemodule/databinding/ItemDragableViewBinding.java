/*
 * Gives callers typed access to the inflated item_dragable_view layout. Under a root
 * RelativeLayout it holds a CtSimpleDraweView, three ImageViews and a ProgressBar. The inflate
 * overloads create the tree and delegate to bind. bind resolves the five children in a fixed order
 * and constructs the holder only when all are present; otherwise it throws, naming the first
 * absent id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemDragableViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView dragView;

  @NonNull
  public final ImageView firstIv;

  @NonNull
  public final ImageView ivReviewStatus;

  @NonNull
  public final ProgressBar progressBarHead;

  @NonNull
  public final ImageView status;

  private ItemDragableViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView dragView, @NonNull ImageView firstIv,
      @NonNull ImageView ivReviewStatus, @NonNull ProgressBar progressBarHead,
      @NonNull ImageView status) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.firstIv = firstIv;
    this.ivReviewStatus = ivReviewStatus;
    this.progressBarHead = progressBarHead;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root instead of parent, while a non-null
    // parent still supplies layout params. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_dragable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragableViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // Children are resolved in this order, and id is reassigned before each lookup. When several
      // are missing, only the earliest, starting with drag_view, is reported.
      id = R.id.drag_view;
      CtSimpleDraweView dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.first_iv;
      ImageView firstIv = rootView.findViewById(id);
      if (firstIv == null) {
        break missingId;
      }

      id = R.id.iv_review_status;
      ImageView ivReviewStatus = rootView.findViewById(id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar_head;
      // The result is cast to ProgressBar as it is assigned. A view with this id that is not a
      // ProgressBar throws a ClassCastException instead of returning null.
      ProgressBar progressBarHead = rootView.findViewById(id);
      if (progressBarHead == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // All five children are non-null here. The root must still be a RelativeLayout for this cast
      // to succeed.
      return new ItemDragableViewBinding((RelativeLayout) rootView, dragView, firstIv,
          ivReviewStatus, progressBarHead, status);
    }
    // For example, if only status is absent, the first four lookups pass and the message ends with
    // the resource name of the status id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
