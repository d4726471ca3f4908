/*
 * Holds the root LinearLayout of item_simple_game and its one TextView, game_name_tv. bind needs
 * no labeled block because it performs only a single lookup.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemSimpleGameBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView gameNameTv;

  private ItemSimpleGameBinding(LinearLayout rootView, TextView gameNameTv) {
    this.rootView = rootView;
    this.gameNameTv = gameNameTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSimpleGameBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout parameters from a container and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemSimpleGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_simple_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSimpleGameBinding bind(View rootView) {
    int id = R.id.game_name_tv;
    TextView gameNameTv = (TextView) rootView.findViewById(id);
    // A missing game_name_tv throws immediately, with its resource name in the message.
    if (gameNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemSimpleGameBinding((LinearLayout) rootView, gameNameTv);
  }
}
