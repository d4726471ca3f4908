/*
 * Binds the activity_huodong_msg layout, whose root is a LinearLayout, exposing its back icon,
 * pull-to-refresh list, title text and toolbar as typed fields. The inflate overloads produce the
 * root and delegate to bind. bind looks up the four IDs in order and constructs the binding only
 * if every one is found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ActivityHuodongMsgBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ibtnBack;

  /**
   * The PullToRefreshListView wrapper is bound itself, not an inner ListView.
   */
  public final PullToRefreshListView listview;

  public final TextView name;

  public final RelativeLayout toolbarRl;

  private ActivityHuodongMsgBinding(LinearLayout rootView, ImageView ibtnBack,
      PullToRefreshListView listview, TextView name,
      RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.ibtnBack = ibtnBack;
    this.listview = listview;
    this.name = name;
    this.toolbarRl = toolbarRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHuodongMsgBinding inflate(LayoutInflater inflater) {
    // No parent means nothing is attached and the root's layout parameters are not measured
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityHuodongMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_huodong_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHuodongMsgBinding bind(View rootView) {
    int id;
    // Each break skips the constructor and leaves id set to the ID that was not found, for the
    // exception below.
    missingId: {
      id = R.id.ibtn_back;
      ImageView ibtnBack = (ImageView) rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.listview;
      // The cast throws ClassCastException if the view with this ID is not a
      // PullToRefreshListView.
      PullToRefreshListView listview = (PullToRefreshListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHuodongMsgBinding((LinearLayout) rootView, ibtnBack, listview, name,
          toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
