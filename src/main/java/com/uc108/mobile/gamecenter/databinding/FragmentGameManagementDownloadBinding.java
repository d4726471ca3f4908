/*
 * Wraps the views of the fragment_game_management_download resource. bind finds a header
 * RelativeLayout, a CustomRecyclerView and a no-game LinearLayout by id, reuses the RelativeLayout
 * root as sildingFinishRl, and passes them all to the private constructor. inflate builds the tree
 * from the layout and defers to bind, so both entry points check the same three ids in the same
 * order.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.gamecenter.R;

public final class FragmentGameManagementDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gameManageRl;

  @NonNull
  public final CustomRecyclerView lvGameManagement;

  @NonNull
  public final LinearLayout noGameLl;

  @NonNull
  public final RelativeLayout sildingFinishRl;

  private FragmentGameManagementDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gameManageRl, @NonNull CustomRecyclerView lvGameManagement,
      @NonNull LinearLayout noGameLl, @NonNull RelativeLayout sildingFinishRl) {
    this.rootView = rootView;
    this.gameManageRl = gameManageRl;
    this.lvGameManagement = lvGameManagement;
    this.noGameLl = noGameLl;
    this.sildingFinishRl = sildingFinishRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameManagementDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameManagementDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_management_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameManagementDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.game_manage_rl;
      RelativeLayout gameManageRl = rootView.findViewById(id);
      if (gameManageRl == null) {
        break missingId;
      }

      id = R.id.lv_game_management;
      CustomRecyclerView lvGameManagement = rootView.findViewById(id);
      if (lvGameManagement == null) {
        break missingId;
      }

      id = R.id.no_game_ll;
      LinearLayout noGameLl = rootView.findViewById(id);
      if (noGameLl == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup. For a root that is not a RelativeLayout, the
      // ClassCastException appears only once all three ids are found.
      RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

      return new FragmentGameManagementDownloadBinding((RelativeLayout) rootView, gameManageRl,
          lvGameManagement, noGameLl, sildingFinishRl);
    }
    // If game_manage_rl is found but lv_game_management is not, id was last set to
    // R.id.lv_game_management and the message names it. no_game_ll is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
