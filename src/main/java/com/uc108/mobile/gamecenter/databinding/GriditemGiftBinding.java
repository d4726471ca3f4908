/*
 * Binds the griditem_gift layout, a RelativeLayout root holding one TextView with id
 * textview_flower_number. inflate creates the tree, and bind finds that view and stores it with
 * the root.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class GriditemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textviewFlowerNumber;

  /**
   * Private, so every instance comes from bind with the text view already found.
   */
  private GriditemGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textviewFlowerNumber) {
    this.rootView = rootView;
    this.textviewFlowerNumber = textviewFlowerNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GriditemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attachToRoot returns the item root itself. When attachToParent is true, it is added
    // to parent before bind runs.
    View root = inflater.inflate(R.layout.griditem_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Only one id is looked up, so a miss always reports textview_flower_number.
    missingId: {
      id = R.id.textview_flower_number;
      TextView textviewFlowerNumber = rootView.findViewById(id);
      if (textviewFlowerNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new GriditemGiftBinding((RelativeLayout) rootView, textviewFlowerNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
