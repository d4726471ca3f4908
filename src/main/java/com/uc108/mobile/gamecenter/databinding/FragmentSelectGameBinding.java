/*
 * Binds the fragment_select_game layout, whose root is an ObservableRelativeLayout that also fills
 * the rlGameSelect field. bind finds only the list view lv_yiqiwan_game by id and uses the root
 * itself for the other field.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.scrollvp.ObservableRelativeLayout;

public final class FragmentSelectGameBinding implements ViewBinding {
  @NonNull
  private final ObservableRelativeLayout rootView;

  @NonNull
  public final ListView lvYiqiwanGame;

  /**
   * Same object as the private root, so getRoot() and rlGameSelect are interchangeable.
   */
  @NonNull
  public final ObservableRelativeLayout rlGameSelect;

  private FragmentSelectGameBinding(@NonNull ObservableRelativeLayout rootView,
      @NonNull ListView lvYiqiwanGame, @NonNull ObservableRelativeLayout rlGameSelect) {
    this.rootView = rootView;
    this.lvYiqiwanGame = lvYiqiwanGame;
    this.rlGameSelect = rlGameSelect;
  }

  @Override
  @NonNull
  public ObservableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lv_yiqiwan_game;
      ListView lvYiqiwanGame = rootView.findViewById(id);
      if (lvYiqiwanGame == null) {
        break missingId;
      }

      // Taken from the root rather than by findViewById, so it cannot be missing and sets no id. A
      // root of another type fails here with ClassCastException before the constructor runs.
      ObservableRelativeLayout rlGameSelect = (ObservableRelativeLayout) rootView;

      return new FragmentSelectGameBinding((ObservableRelativeLayout) rootView, lvYiqiwanGame,
          rlGameSelect);
    }
    // Only the list id can reach this line, since the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
