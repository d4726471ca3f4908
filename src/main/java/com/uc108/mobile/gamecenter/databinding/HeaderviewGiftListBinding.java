/*
 * Binds the headerview_gift_list layout: a RelativeLayout root plus nine child views found by ID,
 * exposed as final fields. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and pass it to bind, which resolves each child or throws naming the first missing ID.
 */
package com.uc108.mobile.gamecenter.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;

public final class HeaderviewGiftListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View without a cast, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View cutOffLine;

  @NonNull
  public final FrameLayout framelayoutOrder;

  /**
   * Uses Fresco's SimpleDraweeView, so the layout must declare this ID with that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final SimpleDraweeView imageviewAvatar;

  @NonNull
  public final ImageView imageviewOrder;

  @NonNull
  public final RelativeLayout relativelayoutAvatar;

  @NonNull
  public final RelativeLayout rlMid;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewOrder;

  /**
   * Private; only bind calls it, after all nine lookups returned non-null views.
   */
  private HeaderviewGiftListBinding(@NonNull RelativeLayout rootView, @NonNull View cutOffLine,
      @NonNull FrameLayout framelayoutOrder, @NonNull SimpleDraweeView imageviewAvatar,
      @NonNull ImageView imageviewOrder, @NonNull RelativeLayout relativelayoutAvatar,
      @NonNull RelativeLayout rlMid, @NonNull TextView textviewMessage,
      @NonNull TextView textviewName, @NonNull TextView textviewOrder) {
    this.rootView = rootView;
    this.cutOffLine = cutOffLine;
    this.framelayoutOrder = framelayoutOrder;
    this.imageviewAvatar = imageviewAvatar;
    this.imageviewOrder = imageviewOrder;
    this.relativelayoutAvatar = relativelayoutAvatar;
    this.rlMid = rlMid;
    this.textviewMessage = textviewMessage;
    this.textviewName = textviewName;
    this.textviewOrder = textviewOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderviewGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderviewGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies LayoutParams, and attaching is done
    // below, so the root returned is the layout itself.
    View root = inflater.inflate(R.layout.headerview_gift_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderviewGiftListBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so after a break it still identifies which view was missing.
    int id;
    // Each null result breaks out of this block, skipping the return and the remaining lookups;
    // only the first missing ID in this order is reported.
    missingId: {
      id = R.id.cut_off_line;
      View cutOffLine = rootView.findViewById(id);
      if (cutOffLine == null) {
        break missingId;
      }

      id = R.id.framelayout_order;
      FrameLayout framelayoutOrder = (FrameLayout) rootView.findViewById(id);
      if (framelayoutOrder == null) {
        break missingId;
      }

      id = R.id.imageview_avatar;
      SimpleDraweeView imageviewAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.imageview_order;
      ImageView imageviewOrder = (ImageView) rootView.findViewById(id);
      if (imageviewOrder == null) {
        break missingId;
      }

      id = R.id.relativelayout_avatar;
      RelativeLayout relativelayoutAvatar = (RelativeLayout) rootView.findViewById(id);
      if (relativelayoutAvatar == null) {
        break missingId;
      }

      id = R.id.rl_mid;
      RelativeLayout rlMid = (RelativeLayout) rootView.findViewById(id);
      if (rlMid == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = (TextView) rootView.findViewById(id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = (TextView) rootView.findViewById(id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_order;
      TextView textviewOrder = (TextView) rootView.findViewById(id);
      if (textviewOrder == null) {
        break missingId;
      }

      // Also casts rootView to RelativeLayout, which throws ClassCastException if the layout's top
      // element is another type.
      return new HeaderviewGiftListBinding((RelativeLayout) rootView, cutOffLine,
          framelayoutOrder, imageviewAvatar, imageviewOrder, relativelayoutAvatar, rlMid,
          textviewMessage, textviewName, textviewOrder);
    }
    // getResourceName yields the full name, such as package:id/rl_mid when rl_mid is absent, and
    // it is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
