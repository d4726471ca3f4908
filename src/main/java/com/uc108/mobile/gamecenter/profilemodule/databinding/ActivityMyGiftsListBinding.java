/*
 * Gives typed access to the views of the activity_my_gifts_list layout. Both inflate overloads end
 * in bind, and a caller that already holds an inflated tree can call bind directly. bind looks up
 * six views by id under the root and builds the binding only when all six are found. Otherwise it
 * throws a NullPointerException naming the first missing id. The resulting object keeps final
 * references to those views and never searches the tree again.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityMyGiftsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyImageview;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ListView listviewUserGiftsList;

  @NonNull
  public final RelativeLayout relativelayoutGiftlistTitle;

  @NonNull
  public final TextView textviewTitleMessage;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityMyGiftsListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyImageview, @NonNull EmptyView emptyView,
      @NonNull ListView listviewUserGiftsList, @NonNull RelativeLayout relativelayoutGiftlistTitle,
      @NonNull TextView textviewTitleMessage, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.emptyImageview = emptyImageview;
    this.emptyView = emptyView;
    this.listviewUserGiftsList = listviewUserGiftsList;
    this.relativelayoutGiftlistTitle = relativelayoutGiftlistTitle;
    this.textviewTitleMessage = textviewTitleMessage;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGiftsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGiftsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so attaching happens only through addView below. A
    // non-null parent still supplies layout params to the root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_gifts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGiftsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null, the break leaves
    // id holding exactly the view that was not found for the code after the block.
    missingId: {
      id = R.id.empty_imageview;
      EmptyView emptyImageview = rootView.findViewById(id);
      if (emptyImageview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listview_user_gifts_list;
      ListView listviewUserGiftsList = rootView.findViewById(id);
      if (listviewUserGiftsList == null) {
        break missingId;
      }

      id = R.id.relativelayout_giftlist_title;
      RelativeLayout relativelayoutGiftlistTitle = rootView.findViewById(id);
      if (relativelayoutGiftlistTitle == null) {
        break missingId;
      }

      id = R.id.textview_title_message;
      TextView textviewTitleMessage = rootView.findViewById(id);
      if (textviewTitleMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityMyGiftsListBinding((RelativeLayout) rootView, emptyImageview, emptyView,
          listviewUserGiftsList, relativelayoutGiftlistTitle, textviewTitleMessage, toolbarRl);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
