/*
 * Binds layout_friend_footer to a holder over its RelativeLayout root and one TextView. The root
 * is exposed twice, through getRoot and as rlNewFriend, because bind uses the root view itself for
 * that field instead of searching for it. Both inflate methods end in bind, so the only lookup
 * that can fail is tv_contact_count.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class LayoutFriendFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, so changes made through rlNewFriend, such as visibility or
   * listeners, apply to the whole footer.
   */
  @NonNull
  public final RelativeLayout rlNewFriend;

  @NonNull
  public final TextView tvContactCount;

  private LayoutFriendFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNewFriend, @NonNull TextView tvContactCount) {
    this.rootView = rootView;
    this.rlNewFriend = rlNewFriend;
    this.tvContactCount = tvContactCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the view is added to it depends solely on
    // attachToParent below.
    View root = inflater.inflate(R.layout.layout_friend_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is no lookup here. The root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException before tv_contact_count is searched.
      RelativeLayout rlNewFriend = (RelativeLayout) rootView;
      id = R.id.tv_contact_count;
      TextView tvContactCount = rootView.findViewById(id);
      if (tvContactCount == null) {
        break missingId;
      }

      return new LayoutFriendFooterBinding((RelativeLayout) rootView, rlNewFriend, tvContactCount);
    }
    // Reached only when tv_contact_count is absent. The message then reads "Missing required view
    // with ID: <package>:id/tv_contact_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
