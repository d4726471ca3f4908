/*
 * Binds the fragment_friend_msg_list layout, a RelativeLayout root with a LinearLayout under
 * ll_none and a CustomRecyclerView under lv_msg. inflate creates the tree and defers to bind. bind
 * checks ll_none first and lv_msg second, and returns a holder only when both exist.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class FragmentFriendMsgListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final CustomRecyclerView lvMsg;

  private FragmentFriendMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNone, @NonNull CustomRecyclerView lvMsg) {
    this.rootView = rootView;
    this.llNone = llNone;
    this.lvMsg = lvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_msg_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendMsgListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order sets the error message. When both children are missing, only ll_none is named,
    // because the first null breaks out of the block.
    missingId: {
      id = R.id.ll_none;
      LinearLayout llNone = rootView.findViewById(id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.lv_msg;
      CustomRecyclerView lvMsg = rootView.findViewById(id);
      if (lvMsg == null) {
        break missingId;
      }

      return new FragmentFriendMsgListBinding((RelativeLayout) rootView, llNone, lvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
