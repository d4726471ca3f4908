/*
 * Binds item_first_recomend_layout, whose LinearLayout root holds a DownloadProgressButton, a
 * CtSimpleDraweView and two TextViews. inflate inflates the layout and passes the root to bind.
 * bind resolves the four ids in the order down_pbr, game_icon_iv, game_name_tv, start_tv and
 * builds the binding only after every one is found. Otherwise it throws a NullPointerException
 * with the resource name of the first missing id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.DownloadProgressButton;
import com.uc108.mobile.gamecenter.R;

public final class ItemFirstRecomendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DownloadProgressButton, so the view with id down_pbr must be that class or a
   * subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final DownloadProgressButton downPbr;

  @NonNull
  public final CtSimpleDraweView gameIconIv;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView startTv;

  private ItemFirstRecomendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadProgressButton downPbr, @NonNull CtSimpleDraweView gameIconIv,
      @NonNull TextView gameNameTv, @NonNull TextView startTv) {
    this.rootView = rootView;
    this.downPbr = downPbr;
    this.gameIconIv = gameIconIv;
    this.gameNameTv = gameNameTv;
    this.startTv = startTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstRecomendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given LayoutParams, so the caller must add
    // getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstRecomendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_first_recomend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstRecomendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if only start_tv is absent, three lookups succeed and id is left as start_tv.
    // The break then skips the return, and the exception names start_tv.
    missingId: {
      id = R.id.down_pbr;
      DownloadProgressButton downPbr = rootView.findViewById(id);
      if (downPbr == null) {
        break missingId;
      }

      id = R.id.game_icon_iv;
      CtSimpleDraweView gameIconIv = rootView.findViewById(id);
      if (gameIconIv == null) {
        break missingId;
      }

      id = R.id.game_name_tv;
      TextView gameNameTv = rootView.findViewById(id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      return new ItemFirstRecomendLayoutBinding((LinearLayout) rootView, downPbr, gameIconIv,
          gameNameTv, startTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
