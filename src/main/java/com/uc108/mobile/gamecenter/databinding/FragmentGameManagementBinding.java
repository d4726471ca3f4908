/*
 * Wraps the views of the fragment_game_management resource, whose top element is a
 * SlidingFinishRLView. bind finds five descendants by id: a management header, a ListView, a
 * no-game panel with its text, and the toolbar. It stores the root twice, as rootView and as
 * sildingFinishRl. Both inflate overloads end in bind on the newly inflated root.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.SlidingFinishRLView;
import com.uc108.mobile.gamecenter.R;

public final class FragmentGameManagementBinding implements ViewBinding {
  @NonNull
  private final SlidingFinishRLView rootView;

  @NonNull
  public final RelativeLayout gameManageRl;

  @NonNull
  public final ListView lvGameManagement;

  @NonNull
  public final LinearLayout noGameLl;

  @NonNull
  public final SlidingFinishRLView sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvNoGame;

  private FragmentGameManagementBinding(@NonNull SlidingFinishRLView rootView,
      @NonNull RelativeLayout gameManageRl, @NonNull ListView lvGameManagement,
      @NonNull LinearLayout noGameLl, @NonNull SlidingFinishRLView sildingFinishRl,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvNoGame) {
    this.rootView = rootView;
    this.gameManageRl = gameManageRl;
    this.lvGameManagement = lvGameManagement;
    this.noGameLl = noGameLl;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
    this.tvNoGame = tvNoGame;
  }

  @Override
  @NonNull
  public SlidingFinishRLView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameManagementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.game_manage_rl;
      RelativeLayout gameManageRl = rootView.findViewById(id);
      if (gameManageRl == null) {
        break missingId;
      }

      id = R.id.lv_game_management;
      ListView lvGameManagement = rootView.findViewById(id);
      if (lvGameManagement == null) {
        break missingId;
      }

      id = R.id.no_game_ll;
      LinearLayout noGameLl = rootView.findViewById(id);
      if (noGameLl == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a missing no_game_ll raises the
      // NullPointerException first. A root of the wrong class is only caught once game_manage_rl,
      // lv_game_management and no_game_ll are all found.
      SlidingFinishRLView sildingFinishRl = (SlidingFinishRLView) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_no_game;
      TextView tvNoGame = rootView.findViewById(id);
      if (tvNoGame == null) {
        break missingId;
      }

      return new FragmentGameManagementBinding((SlidingFinishRLView) rootView, gameManageRl,
          lvGameManagement, noGameLl, sildingFinishRl, toolbarRl, tvNoGame);
    }
    // The labelled block ends in a return, so control gets here only by break. The exception is
    // then thrown instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
