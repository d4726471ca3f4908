/*
 * Binds the game share dialog layout to seven typed child views plus its RelativeLayout root. Both
 * inflate overloads feed their root into bind, and bind is also usable on a tree inflated
 * elsewhere. bind checks the children in a fixed order and stops at the first absent one,
 * reporting its resource name in a NullPointerException. An instance exists only when every child
 * was found, so the fields never need null checks.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.AutoPollRecyclerView;

public final class DialogGameshareBinding implements ViewBinding {
  /**
   * The cast in bind makes this the same view that was passed in, seen as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final AutoPollRecyclerView listview;

  @NonNull
  public final LinearLayout rlClick;

  @NonNull
  public final TextView tvAwardNumber;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGamenameNumber;

  private DialogGameshareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dialog,
      @NonNull RelativeLayout divider, @NonNull AutoPollRecyclerView listview,
      @NonNull LinearLayout rlClick, @NonNull TextView tvAwardNumber, @NonNull TextView tvCancel,
      @NonNull TextView tvGamenameNumber) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.divider = divider;
    this.listview = listview;
    this.rlClick = rlClick;
    this.tvAwardNumber = tvAwardNumber;
    this.tvCancel = tvCancel;
    this.tvGamenameNumber = tvGamenameNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameshareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root even when attaching, so bind
    // always receives the layout's top view.
    View root = inflater.inflate(R.layout.dialog_gameshare, parent, false);
    // With attachToParent true the root is added to parent as its last child; a null parent then
    // throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameshareBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog;
      // findViewById searches rootView and its descendants; the generic result is cast to the
      // local's type, so a view with this id but another class throws ClassCastException rather
      // than breaking out.
      LinearLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.divider;
      RelativeLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.listview;
      // Looked up as AutoPollRecyclerView; a plain view under this id would fail the implicit
      // cast.
      AutoPollRecyclerView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.rl_click;
      LinearLayout rlClick = rootView.findViewById(id);
      if (rlClick == null) {
        break missingId;
      }

      id = R.id.tv_award_number;
      TextView tvAwardNumber = rootView.findViewById(id);
      if (tvAwardNumber == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gamename_number;
      TextView tvGamenameNumber = rootView.findViewById(id);
      if (tvGamenameNumber == null) {
        break missingId;
      }

      // All seven children are present here; a root that is not a RelativeLayout still fails this
      // cast.
      return new DialogGameshareBinding((RelativeLayout) rootView, dialog, divider, listview,
          rlClick, tvAwardNumber, tvCancel, tvGamenameNumber);
    }
    // The local shares the block label's name, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
