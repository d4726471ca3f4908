/*
 * Collects the views of the keyboard popup layout: a Keyboard widget, a support-library
 * RecyclerView, a RelativeLayout and a TextView, under a RelativeLayout root. Callers inflate the
 * layout or pass an inflated root to bind. bind finds the four views by ID in order and either
 * builds the binding or throws a NullPointerException with the missing view's resource name.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.Keyboard;

/**
 * A view binding for layout&#47;popwindow_keyboard.xml.
 */
public final class PopwindowKeyboardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the Keyboard view found under R.id.keyborad; bind fails with ClassCastException if that
   * ID belongs to a view of another class.
   */
  public final Keyboard keyborad;

  /**
   * Typed as the support-library RecyclerView, so the view under num_recycleview must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  public final RecyclerView numRecycleview;

  public final RelativeLayout roomEditRl;

  public final TextView tvInputNum;

  private PopwindowKeyboardBinding(RelativeLayout rootView, Keyboard keyborad,
      RecyclerView numRecycleview, RelativeLayout roomEditRl,
      TextView tvInputNum) {
    this.rootView = rootView;
    this.keyborad = keyborad;
    this.numRecycleview = numRecycleview;
    this.roomEditRl = roomEditRl;
    this.tvInputNum = tvInputNum;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopwindowKeyboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopwindowKeyboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopwindowKeyboardBinding bind(View rootView) {
    int id;
    // On a break, id holds the ID of the lookup that returned null. For example, a missing
    // tv_input_num is reported after the first three lookups succeeded.
    missingId: {
      id = R.id.keyborad;
      Keyboard keyborad = rootView.findViewById(id);
      if (keyborad == null) {
        break missingId;
      }

      id = R.id.num_recycleview;
      RecyclerView numRecycleview = rootView.findViewById(id);
      if (numRecycleview == null) {
        break missingId;
      }

      id = R.id.room_edit_rl;
      RelativeLayout roomEditRl = rootView.findViewById(id);
      if (roomEditRl == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = rootView.findViewById(id);
      if (tvInputNum == null) {
        break missingId;
      }

      return new PopwindowKeyboardBinding((RelativeLayout) rootView, keyborad, numRecycleview,
          roomEditRl, tvInputNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
