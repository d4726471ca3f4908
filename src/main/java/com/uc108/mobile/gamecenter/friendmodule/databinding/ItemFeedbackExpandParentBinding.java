/*
 * Binds the item_feedback_expand_parent layout, a LinearLayout root with two ImageViews under
 * igv_down and igv_up and a TextView under tv_answertype. inflate creates the tree and calls bind,
 * which resolves the three children in that order. bind returns a holder of final references, or
 * throws on the first child that is absent.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ItemFeedbackExpandParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * igvDown and igvUp are filled from distinct ids, so both views must be present in the layout
   * for bind to succeed.
   */
  @NonNull
  public final ImageView igvDown;

  @NonNull
  public final ImageView igvUp;

  @NonNull
  public final TextView tvAnswertype;

  private ItemFeedbackExpandParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView igvDown, @NonNull ImageView igvUp, @NonNull TextView tvAnswertype) {
    this.rootView = rootView;
    this.igvDown = igvDown;
    this.igvUp = igvUp;
    this.tvAnswertype = tvAnswertype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackExpandParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackExpandParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only contributes layout params; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feedback_expand_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackExpandParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If igv_up and tv_answertype are both missing, the message names igv_up, since the block is
    // left at the first null.
    missingId: {
      id = R.id.igv_down;
      ImageView igvDown = rootView.findViewById(id);
      if (igvDown == null) {
        break missingId;
      }

      id = R.id.igv_up;
      ImageView igvUp = rootView.findViewById(id);
      if (igvUp == null) {
        break missingId;
      }

      id = R.id.tv_answertype;
      TextView tvAnswertype = rootView.findViewById(id);
      if (tvAnswertype == null) {
        break missingId;
      }

      return new ItemFeedbackExpandParentBinding((LinearLayout) rootView, igvDown, igvUp,
          tvAnswertype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
