/*
 * Binds a goods row laid out as a LinearLayout with a name text, a count text, two filler views
 * and a divider. bind looks up each child in order, stops at the first one that is absent and
 * reports its resource name. The parent field is not looked up: it is the root itself, so
 * getRoot() and parent return the same object.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemUsergoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blank;

  @NonNull
  public final View blankView;

  @NonNull
  public final View line;

  /**
   * Same object as rootView, set in bind from the cast root.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemUsergoodsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blank,
      @NonNull View blankView, @NonNull View line, @NonNull LinearLayout parent,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.blank = blank;
    this.blankView = blankView;
    this.line = line;
    this.parent = parent;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsergoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsergoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_usergoods, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsergoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.blank;
      LinearLayout blank = rootView.findViewById(id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root itself is used here with no lookup, so this step cannot trigger the missing-view
      // path; the cast needs a LinearLayout root.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Example: if tv_name resolves and tv_num does not, id ends as R.id.tv_num and the exception
      // names that resource.
      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as parent.
      return new ItemUsergoodsBinding((LinearLayout) rootView, blank, blankView, line, parent,
          tvName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
