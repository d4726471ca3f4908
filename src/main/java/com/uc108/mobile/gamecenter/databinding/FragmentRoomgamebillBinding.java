/*
 * Binds the fragment_roomgamebill layout. inflate creates it, and bind finds the empty view, the
 * pull-to-refresh list and the no-data text under the root. The private constructor stores them
 * with the root cast to RelativeLayout.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class FragmentRoomgamebillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final PullToRefreshListView lvRoomGamebill;

  @NonNull
  public final TextView tvNoData;

  /**
   * Only bind calls this, after all three views were found, so no field is ever null.
   */
  private FragmentRoomgamebillBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyview, @NonNull PullToRefreshListView lvRoomGamebill,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.lvRoomGamebill = lvRoomGamebill;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomgamebillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomgamebillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; attaching
    // is done by addView just after.
    View root = inflater.inflate(R.layout.fragment_roomgamebill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomgamebillBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checked in the order emptyview, lv_room_gamebill, tv_no_data. If the list is missing, id
    // holds R.id.lv_room_gamebill and tv_no_data is not looked up.
    missingId: {
      id = R.id.emptyview;
      EmptyView emptyview = rootView.findViewById(id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.lv_room_gamebill;
      PullToRefreshListView lvRoomGamebill = rootView.findViewById(id);
      if (lvRoomGamebill == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentRoomgamebillBinding((RelativeLayout) rootView, emptyview, lvRoomGamebill,
          tvNoData);
    }
    // Reached only by a break, so id is the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
