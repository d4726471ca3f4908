/*
 * Wraps the views of the activity_flowerfriend layout so callers reach its seven named children
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by ID in a fixed order and
 * constructs the binding only when all of them are present. The first absent ID stops the search
 * and is named in a NullPointerException, so a layout edit that drops or renames any of these IDs
 * fails at bind time.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ActivityFlowerfriendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnNull;

  public final ImageView igvNull;

  public final ListView lvFlowerfriend;

  public final RelativeLayout rlNull;

  public final RelativeLayout toolbarRl;

  public final TextView tvNull;

  public final TextView tvNull2;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ActivityFlowerfriendBinding(RelativeLayout rootView, Button btnNull,
      ImageView igvNull, ListView lvFlowerfriend,
      RelativeLayout rlNull, RelativeLayout toolbarRl,
      TextView tvNull, TextView tvNull2) {
    this.rootView = rootView;
    this.btnNull = btnNull;
    this.igvNull = igvNull;
    this.lvFlowerfriend = lvFlowerfriend;
    this.rlNull = rlNull;
    this.toolbarRl = toolbarRl;
    this.tvNull = tvNull;
    this.tvNull2 = tvNull2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFlowerfriendBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityFlowerfriendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind receives that root; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_flowerfriend, parent, false);
    // When attachToParent is true, parent must be non-null, or calling addView on it throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFlowerfriendBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    // Each break leaves this block, skips the constructor and lands at the exception below; if
    // tv_null is absent, for example, id equals R.id.tv_null there.
    missingId: {
      id = R.id.btn_null;
      Button btnNull = (Button) rootView.findViewById(id);
      if (btnNull == null) {
        break missingId;
      }

      id = R.id.igv_null;
      ImageView igvNull = (ImageView) rootView.findViewById(id);
      if (igvNull == null) {
        break missingId;
      }

      id = R.id.lv_flowerfriend;
      ListView lvFlowerfriend = (ListView) rootView.findViewById(id);
      if (lvFlowerfriend == null) {
        break missingId;
      }

      id = R.id.rl_null;
      RelativeLayout rlNull = (RelativeLayout) rootView.findViewById(id);
      if (rlNull == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = (TextView) rootView.findViewById(id);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tv_null2;
      TextView tvNull2 = (TextView) rootView.findViewById(id);
      if (tvNull2 == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityFlowerfriendBinding((RelativeLayout) rootView, btnNull, igvNull,
          lvFlowerfriend, rlNull, toolbarRl, tvNull, tvNull2);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
