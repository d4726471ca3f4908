/*
 * Gives typed access to the activity_my_game layout: an edit text view, a game list, a layout for
 * the no-game state, the toolbar layout, and the RelativeLayout root, which is also exposed as
 * sildingFinishRl. inflate creates the tree, and bind finds four views by id under the root. bind
 * fails fast with a NullPointerException that names the first missing id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityMyGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editMyGameTv;

  @NonNull
  public final ListView lvAllGame;

  @NonNull
  public final LinearLayout noGameLl;

  @NonNull
  public final RelativeLayout sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityMyGameBinding(@NonNull RelativeLayout rootView, @NonNull TextView editMyGameTv,
      @NonNull ListView lvAllGame, @NonNull LinearLayout noGameLl,
      @NonNull RelativeLayout sildingFinishRl, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.editMyGameTv = editMyGameTv;
    this.lvAllGame = lvAllGame;
    this.noGameLl = noGameLl;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so callers that attach must pass a
    // parent.
    View root = inflater.inflate(R.layout.activity_my_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // The lookup order decides which id is reported when several are missing. With both no_game_ll
    // and toolbar_rl absent, only no_game_ll is named.
    missingId: {
      id = R.id.edit_my_game_tv;
      TextView editMyGameTv = rootView.findViewById(id);
      if (editMyGameTv == null) {
        break missingId;
      }

      id = R.id.lv_all_game;
      ListView lvAllGame = rootView.findViewById(id);
      if (lvAllGame == null) {
        break missingId;
      }

      id = R.id.no_game_ll;
      LinearLayout noGameLl = rootView.findViewById(id);
      if (noGameLl == null) {
        break missingId;
      }

      // Assigned from the root with a cast instead of a lookup, so it always equals getRoot() and
      // needs no null check.
      RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityMyGameBinding((RelativeLayout) rootView, editMyGameTv, lvAllGame,
          noGameLl, sildingFinishRl, toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
