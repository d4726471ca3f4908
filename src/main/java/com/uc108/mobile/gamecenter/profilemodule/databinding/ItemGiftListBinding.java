/*
 * Holds typed references to the views of the gift list item layout, so callers can reach them
 * without their own findViewById calls. Instances come only from the static factories. inflate
 * builds the layout and hands its root to bind. bind also works on a root inflated elsewhere: it
 * finds each required child by id and passes them all to the private constructor. Once built, the
 * object keeps the same views for its whole life and never looks them up again.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * Instances cannot change: every field is final and set once, and none can be null, because bind
 * refuses to build an instance when any lookup fails.
 */
public final class ItemGiftListBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout. getRoot exposes it, and bind casts the given root to
   * this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View cutOffLine;

  @NonNull
  public final FrameLayout framelayoutOrder;

  /**
   * The names ending in 1 (this one, imageviewOrder1, relativelayoutAvatar1 and so on) are
   * separate views with their own ids, not aliases of the unsuffixed ones. bind looks up each one
   * separately.
   */
  @NonNull
  public final FrameLayout framelayoutOrder1;

  @NonNull
  public final PortraitAndFrameView imageviewAvatarPortraitAndFrameView;

  @NonNull
  public final ImageView imageviewOrder;

  @NonNull
  public final ImageView imageviewOrder1;

  @NonNull
  public final RelativeLayout relativelayoutAvatar;

  @NonNull
  public final RelativeLayout relativelayoutAvatar1;

  @NonNull
  public final RelativeLayout relativelayoutBig;

  @NonNull
  public final RelativeLayout relativelayoutNormal;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewMessage1;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewName1;

  @NonNull
  public final TextView textviewOrder;

  @NonNull
  public final TextView textviewOrder1;

  @NonNull
  public final PortraitAndFrameView userPortraitAndFrameView;

  /**
   * Private, so only bind can create an instance, and only after it has checked all seventeen
   * child views for null.
   */
  private ItemGiftListBinding(@NonNull RelativeLayout rootView, @NonNull View cutOffLine,
      @NonNull FrameLayout framelayoutOrder, @NonNull FrameLayout framelayoutOrder1,
      @NonNull PortraitAndFrameView imageviewAvatarPortraitAndFrameView,
      @NonNull ImageView imageviewOrder, @NonNull ImageView imageviewOrder1,
      @NonNull RelativeLayout relativelayoutAvatar, @NonNull RelativeLayout relativelayoutAvatar1,
      @NonNull RelativeLayout relativelayoutBig, @NonNull RelativeLayout relativelayoutNormal,
      @NonNull TextView textviewMessage, @NonNull TextView textviewMessage1,
      @NonNull TextView textviewName, @NonNull TextView textviewName1,
      @NonNull TextView textviewOrder, @NonNull TextView textviewOrder1,
      @NonNull PortraitAndFrameView userPortraitAndFrameView) {
    this.rootView = rootView;
    this.cutOffLine = cutOffLine;
    this.framelayoutOrder = framelayoutOrder;
    this.framelayoutOrder1 = framelayoutOrder1;
    this.imageviewAvatarPortraitAndFrameView = imageviewAvatarPortraitAndFrameView;
    this.imageviewOrder = imageviewOrder;
    this.imageviewOrder1 = imageviewOrder1;
    this.relativelayoutAvatar = relativelayoutAvatar;
    this.relativelayoutAvatar1 = relativelayoutAvatar1;
    this.relativelayoutBig = relativelayoutBig;
    this.relativelayoutNormal = relativelayoutNormal;
    this.textviewMessage = textviewMessage;
    this.textviewMessage1 = textviewMessage1;
    this.textviewName = textviewName;
    this.textviewName1 = textviewName1;
    this.textviewOrder = textviewOrder;
    this.textviewOrder1 = textviewOrder1;
    this.userPortraitAndFrameView = userPortraitAndFrameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, which is the root the inflate methods produced.
    return rootView;
  }

  @NonNull
  public static ItemGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams are built for the root and it stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // deferred (false) because with true, inflate would return the parent instead of the item
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_gift_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: the first lookup that returns null breaks out, skipping the remaining lookups
    // and the constructor, and leaves id holding that view's id. For example, if cut_off_line is
    // found but framelayout_order is not, id is R.id.framelayout_order, the next fifteen lookups
    // never run, and the exception below names that id.
    missingId: {
      id = R.id.cut_off_line;
      // findViewById searches rootView and all its descendants, so a match can sit at any depth of
      // the layout.
      View cutOffLine = rootView.findViewById(id);
      if (cutOffLine == null) {
        break missingId;
      }

      id = R.id.framelayout_order;
      FrameLayout framelayoutOrder = rootView.findViewById(id);
      if (framelayoutOrder == null) {
        break missingId;
      }

      id = R.id.framelayout_order1;
      FrameLayout framelayoutOrder1 = rootView.findViewById(id);
      if (framelayoutOrder1 == null) {
        break missingId;
      }

      id = R.id.imageviewAvatarPortraitAndFrameView;
      PortraitAndFrameView imageviewAvatarPortraitAndFrameView = rootView.findViewById(id);
      if (imageviewAvatarPortraitAndFrameView == null) {
        break missingId;
      }

      id = R.id.imageview_order;
      ImageView imageviewOrder = rootView.findViewById(id);
      if (imageviewOrder == null) {
        break missingId;
      }

      id = R.id.imageview_order1;
      ImageView imageviewOrder1 = rootView.findViewById(id);
      if (imageviewOrder1 == null) {
        break missingId;
      }

      id = R.id.relativelayout_avatar;
      RelativeLayout relativelayoutAvatar = rootView.findViewById(id);
      if (relativelayoutAvatar == null) {
        break missingId;
      }

      id = R.id.relativelayout_avatar1;
      RelativeLayout relativelayoutAvatar1 = rootView.findViewById(id);
      if (relativelayoutAvatar1 == null) {
        break missingId;
      }

      id = R.id.relativelayout_big;
      RelativeLayout relativelayoutBig = rootView.findViewById(id);
      if (relativelayoutBig == null) {
        break missingId;
      }

      id = R.id.relativelayout_normal;
      RelativeLayout relativelayoutNormal = rootView.findViewById(id);
      if (relativelayoutNormal == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = rootView.findViewById(id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_message1;
      TextView textviewMessage1 = rootView.findViewById(id);
      if (textviewMessage1 == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = rootView.findViewById(id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_name1;
      TextView textviewName1 = rootView.findViewById(id);
      if (textviewName1 == null) {
        break missingId;
      }

      id = R.id.textview_order;
      TextView textviewOrder = rootView.findViewById(id);
      if (textviewOrder == null) {
        break missingId;
      }

      id = R.id.textview_order1;
      TextView textviewOrder1 = rootView.findViewById(id);
      if (textviewOrder1 == null) {
        break missingId;
      }

      id = R.id.userPortraitAndFrameView;
      PortraitAndFrameView userPortraitAndFrameView = rootView.findViewById(id);
      if (userPortraitAndFrameView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound layout is not rooted in a
      // RelativeLayout. This line is reached only after all seventeen lookups succeed.
      return new ItemGiftListBinding((RelativeLayout) rootView, cutOffLine, framelayoutOrder,
          framelayoutOrder1, imageviewAvatarPortraitAndFrameView, imageviewOrder, imageviewOrder1,
          relativelayoutAvatar, relativelayoutAvatar1, relativelayoutBig, relativelayoutNormal,
          textviewMessage, textviewMessage1, textviewName, textviewName1, textviewOrder,
          textviewOrder1, userPortraitAndFrameView);
    }
    // Reached only by a break. It turns the failed id into its resource name for the message, and
    // because it throws, bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
