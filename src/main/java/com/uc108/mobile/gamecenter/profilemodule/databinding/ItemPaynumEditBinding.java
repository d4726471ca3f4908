/*
 * Binds the pay-number edit layout to a typed holder. inflate builds the view tree from its
 * resource and hands it to bind, which finds the single required child and either wraps it with
 * the root or throws an exception naming the missing id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemPaynumEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editNum;

  private ItemPaynumEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText editNum) {
    this.rootView = rootView;
    this.editNum = editNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaynumEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaynumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout parameters without adding
    // the root; adding happens separately below, so one path serves both cases.
    View root = inflater.inflate(R.layout.item_paynum_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaynumEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edit_num;
      EditText editNum = rootView.findViewById(id);
      if (editNum == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a RelativeLayout.
      return new ItemPaynumEditBinding((RelativeLayout) rootView, editNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
