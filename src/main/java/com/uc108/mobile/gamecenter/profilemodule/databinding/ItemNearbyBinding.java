/*
 * Binds the item_nearby layout to nine typed child views under a RelativeLayout root. inflate
 * builds the layout and hands its root to bind. bind looks up the children in field order and
 * either constructs the binding or throws an exception naming the first id it could not find. The
 * avatar is a PortraitAndFrameView, llNearby is a RelativeLayout, and the other seven are
 * TextViews.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PortraitAndFrameView igvNearbyAvatar;

  /**
   * Typed as a RelativeLayout, even though the name starts with ll. The lookup's assignment fails
   * with ClassCastException if the view under ll_nearby is any other type.
   */
  @NonNull
  public final RelativeLayout llNearby;

  @NonNull
  public final TextView tvIsfriend;

  @NonNull
  public final TextView tvNearbyAge;

  @NonNull
  public final TextView tvNearbyDistance;

  @NonNull
  public final TextView tvNearbyGamename;

  @NonNull
  public final TextView tvNearbyIngame;

  @NonNull
  public final TextView tvNearbyOnline;

  @NonNull
  public final TextView tvNearbyUsername;

  private ItemNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull PortraitAndFrameView igvNearbyAvatar, @NonNull RelativeLayout llNearby,
      @NonNull TextView tvIsfriend, @NonNull TextView tvNearbyAge,
      @NonNull TextView tvNearbyDistance, @NonNull TextView tvNearbyGamename,
      @NonNull TextView tvNearbyIngame, @NonNull TextView tvNearbyOnline,
      @NonNull TextView tvNearbyUsername) {
    this.rootView = rootView;
    this.igvNearbyAvatar = igvNearbyAvatar;
    this.llNearby = llNearby;
    this.tvIsfriend = tvIsfriend;
    this.tvNearbyAge = tvNearbyAge;
    this.tvNearbyDistance = tvNearbyDistance;
    this.tvNearbyGamename = tvNearbyGamename;
    this.tvNearbyIngame = tvNearbyIngame;
    this.tvNearbyOnline = tvNearbyOnline;
    this.tvNearbyUsername = tvNearbyUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no LayoutParams are built for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root, not the parent, is returned and then bound.
    View root = inflater.inflate(R.layout.item_nearby, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out. For example, if tv_nearby_distance is absent,
    // the four earlier views are found, the last four lookups are skipped, and the message names
    // tv_nearby_distance.
    missingId: {
      id = R.id.igv_nearby_avatar;
      PortraitAndFrameView igvNearbyAvatar = rootView.findViewById(id);
      if (igvNearbyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_nearby;
      RelativeLayout llNearby = rootView.findViewById(id);
      if (llNearby == null) {
        break missingId;
      }

      id = R.id.tv_isfriend;
      TextView tvIsfriend = rootView.findViewById(id);
      if (tvIsfriend == null) {
        break missingId;
      }

      id = R.id.tv_nearby_age;
      TextView tvNearbyAge = rootView.findViewById(id);
      if (tvNearbyAge == null) {
        break missingId;
      }

      id = R.id.tv_nearby_distance;
      TextView tvNearbyDistance = rootView.findViewById(id);
      if (tvNearbyDistance == null) {
        break missingId;
      }

      id = R.id.tv_nearby_gamename;
      TextView tvNearbyGamename = rootView.findViewById(id);
      if (tvNearbyGamename == null) {
        break missingId;
      }

      id = R.id.tv_nearby_ingame;
      TextView tvNearbyIngame = rootView.findViewById(id);
      if (tvNearbyIngame == null) {
        break missingId;
      }

      id = R.id.tv_nearby_online;
      TextView tvNearbyOnline = rootView.findViewById(id);
      if (tvNearbyOnline == null) {
        break missingId;
      }

      id = R.id.tv_nearby_username;
      TextView tvNearbyUsername = rootView.findViewById(id);
      if (tvNearbyUsername == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ItemNearbyBinding((RelativeLayout) rootView, igvNearbyAvatar, llNearby, tvIsfriend,
          tvNearbyAge, tvNearbyDistance, tvNearbyGamename, tvNearbyIngame, tvNearbyOnline,
          tvNearbyUsername);
    }
    // Only a break reaches this point, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
