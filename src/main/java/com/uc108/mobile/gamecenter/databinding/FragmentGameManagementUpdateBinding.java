/*
 * Wraps the view tree of R.layout.fragment_game_management_update in typed, final fields. inflate
 * creates the tree and passes it to bind, which looks up three descendants by ID and either
 * returns a fully populated holder or throws naming the first ID it could not find. The root must
 * be a RelativeLayout, and it is stored twice: as rootView and as sildingFinishRl, so both fields
 * hold the same object.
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

public final class FragmentGameManagementUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gameManageRl;

  @NonNull
  public final CustomRecyclerView lvGameManagement;

  @NonNull
  public final LinearLayout noGameLl;

  /**
   * This field is not looked up by ID; bind fills it with the root itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout sildingFinishRl;

  private FragmentGameManagementUpdateBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentGameManagementUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameManagementUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view. A true attachToParent then adds the view explicitly, so in that case parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_game_management_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameManagementUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each break leaves this block with id still set to the lookup that failed. For example, if
    // no_game_ll is absent, id equals R.id.no_game_ll and the two earlier views were found.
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

      // The cast runs only after all three lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-ID error.
      RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

      return new FragmentGameManagementUpdateBinding((RelativeLayout) rootView, gameManageRl,
          lvGameManagement, noGameLl, sildingFinishRl);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
