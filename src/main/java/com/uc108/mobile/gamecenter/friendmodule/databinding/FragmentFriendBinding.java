/*
 * Binds the fragment_friend layout, whose root is a FrameLayout, to four typed child views: a
 * RelativeLayout, a plain View, a ViewPager and an ImageView. inflate builds the view tree and
 * passes it to bind. bind resolves the children in declaration order and either returns a holder
 * of final references or throws naming the first missing id.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout toolbarRl;

  /**
   * Typed only as View, so bind accepts any widget class under view_status_bar.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final ImageView wipeMsgIv;

  private FragmentFriendBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout toolbarRl,
      @NonNull View viewStatusBar, @NonNull ViewPager viewpager, @NonNull ImageView wipeMsgIv) {
    this.rootView = rootView;
    this.toolbarRl = toolbarRl;
    this.viewStatusBar = viewStatusBar;
    this.viewpager = viewpager;
    this.wipeMsgIv = wipeMsgIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only supplies layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wipe_msg_iv;
      ImageView wipeMsgIv = rootView.findViewById(id);
      if (wipeMsgIv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new FragmentFriendBinding((FrameLayout) rootView, toolbarRl, viewStatusBar, viewpager,
          wipeMsgIv);
    }
    // id still holds the failed lookup, for example R.id.viewpager when toolbar_rl and
    // view_status_bar were found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
