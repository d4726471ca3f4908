/*
 * Binds the fragment_friend_list layout, a LinearLayout root holding one CustomRecyclerView under
 * lv_friend. inflate produces the tree and bind wraps it, throwing a NullPointerException that
 * names lv_friend if that child is absent.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class FragmentFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView lvFriend;

  private FragmentFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView lvFriend) {
    this.rootView = rootView;
    this.lvFriend = lvFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attach false, the root is sized by the parent's layout params but
    // stays detached, so the caller decides when to add it.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_friend;
      CustomRecyclerView lvFriend = rootView.findViewById(id);
      if (lvFriend == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout throws ClassCastException, but only
      // after lv_friend was found.
      return new FragmentFriendListBinding((LinearLayout) rootView, lvFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
