/*
 * Binds item_switch_account_account, a LinearLayout row, to ten typed child references: an add
 * icon and label, a delete container, nickname and user ID texts, a selection icon, a
 * CtSimpleDraweView head image, two plain views and a RelativeLayout container. inflate builds the
 * tree and calls bind. bind checks the ten IDs in alphabetical field order and throws a
 * NullPointerException naming the first one not found. The binding keeps the views of the single
 * tree it was built from.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ItemSwitchAccountAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView addUserTextView;

  @NonNull
  public final LinearLayout deleteAccountLinearLayout;

  @NonNull
  public final TextView nickNameTextView;

  /**
   * Typed as plain View, so bind accepts any view class with this ID and checks only that it is
   * present.
   */
  @NonNull
  public final View portraitLineView;

  @NonNull
  public final ImageView selectUserImageView;

  /**
   * An image view class from the ctimageloader library; a view with this ID of another class fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final CtSimpleDraweView userHeadCtSimpleDraweView;

  @NonNull
  public final TextView userIdTextView;

  @NonNull
  public final View userInfoLineView;

  /**
   * Declared as a RelativeLayout, so the layout element with this ID must be one.
   */
  @NonNull
  public final RelativeLayout userLinearLayout;

  private ItemSwitchAccountAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImageView, @NonNull TextView addUserTextView,
      @NonNull LinearLayout deleteAccountLinearLayout, @NonNull TextView nickNameTextView,
      @NonNull View portraitLineView, @NonNull ImageView selectUserImageView,
      @NonNull CtSimpleDraweView userHeadCtSimpleDraweView, @NonNull TextView userIdTextView,
      @NonNull View userInfoLineView, @NonNull RelativeLayout userLinearLayout) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.addUserTextView = addUserTextView;
    this.deleteAccountLinearLayout = deleteAccountLinearLayout;
    this.nickNameTextView = nickNameTextView;
    this.portraitLineView = portraitLineView;
    this.selectUserImageView = selectUserImageView;
    this.userHeadCtSimpleDraweView = userHeadCtSimpleDraweView;
    this.userIdTextView = userIdTextView;
    this.userInfoLineView = userInfoLineView;
    this.userLinearLayout = userLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchAccountAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row without a parent; the three-argument overload lets a container supply
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchAccountAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the root is what gets bound.
    View root = inflater.inflate(R.layout.item_switch_account_account, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchAccountAccountBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Ten lookups follow in a fixed order and the first null result breaks out, so with both
      // nickNameTextView and userIdTextView absent only nickNameTextView is reported.
      id = R.id.addImageView;
      ImageView addImageView = rootView.findViewById(id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.addUserTextView;
      TextView addUserTextView = rootView.findViewById(id);
      if (addUserTextView == null) {
        break missingId;
      }

      id = R.id.deleteAccountLinearLayout;
      LinearLayout deleteAccountLinearLayout = rootView.findViewById(id);
      if (deleteAccountLinearLayout == null) {
        break missingId;
      }

      id = R.id.nickNameTextView;
      TextView nickNameTextView = rootView.findViewById(id);
      if (nickNameTextView == null) {
        break missingId;
      }

      id = R.id.portraitLineView;
      // Any View subclass satisfies this lookup, unlike the typed ones around it.
      View portraitLineView = rootView.findViewById(id);
      if (portraitLineView == null) {
        break missingId;
      }

      id = R.id.selectUserImageView;
      ImageView selectUserImageView = rootView.findViewById(id);
      if (selectUserImageView == null) {
        break missingId;
      }

      id = R.id.userHeadCtSimpleDraweView;
      // The generic findViewById casts to CtSimpleDraweView on assignment, so a view of another
      // class throws rather than breaking out.
      CtSimpleDraweView userHeadCtSimpleDraweView = rootView.findViewById(id);
      if (userHeadCtSimpleDraweView == null) {
        break missingId;
      }

      id = R.id.userIdTextView;
      TextView userIdTextView = rootView.findViewById(id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.userInfoLineView;
      // The same untyped presence check as portraitLineView.
      View userInfoLineView = rootView.findViewById(id);
      if (userInfoLineView == null) {
        break missingId;
      }

      id = R.id.userLinearLayout;
      RelativeLayout userLinearLayout = rootView.findViewById(id);
      if (userLinearLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast is the last thing that can fail.
      return new ItemSwitchAccountAccountBinding((LinearLayout) rootView, addImageView,
          addUserTextView, deleteAccountLinearLayout, nickNameTextView, portraitLineView,
          selectUserImageView, userHeadCtSimpleDraweView, userIdTextView, userInfoLineView,
          userLinearLayout);
    }
    // id holds the failed ID, e.g. "Missing required view with ID: <package>:id/userIdTextView"
    // when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
