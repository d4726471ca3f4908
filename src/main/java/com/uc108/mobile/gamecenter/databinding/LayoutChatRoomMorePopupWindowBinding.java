package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_chat_room_more_popup_window.xml} layout file.
 */
public final class LayoutChatRoomMorePopupWindowBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind() casts it to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView menuChangeGameTv;

  @NonNull
  public final TextView menuExitTv;

  @NonNull
  public final TextView menuGameBillTv;

  private LayoutChatRoomMorePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull TextView menuChangeGameTv,
      @NonNull TextView menuExitTv, @NonNull TextView menuGameBillTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.menuChangeGameTv = menuChangeGameTv;
    this.menuExitTv = menuExitTv;
    this.menuGameBillTv = menuGameBillTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutChatRoomMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutChatRoomMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. With true, inflate() would return the parent rather
    // than the layout's own root, and bind() would search the wrong view. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_chat_room_more_popup_window, parent, false);
    // A true flag requires a non-null parent. The view is added only after inflation succeeds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutChatRoomMorePopupWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.menu_change_game_tv;
      TextView menuChangeGameTv = rootView.findViewById(id);
      if (menuChangeGameTv == null) {
        break missingId;
      }

      id = R.id.menu_exit_tv;
      TextView menuExitTv = rootView.findViewById(id);
      if (menuExitTv == null) {
        break missingId;
      }

      id = R.id.menu_game_bill_tv;
      TextView menuGameBillTv = rootView.findViewById(id);
      if (menuGameBillTv == null) {
        break missingId;
      }

      return new LayoutChatRoomMorePopupWindowBinding((LinearLayout) rootView, dividerView,
          menuChangeGameTv, menuExitTv, menuGameBillTv);
    }
    // Lookups run in field order, so when several views are absent only the earliest one
    // (divider_view first) is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
