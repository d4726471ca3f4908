/*
 * Gives typed access to the views of the activity_local_play layout. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind finds an empty view, a list view and a
 * toolbar layout under that root and stores them, with the root, in final fields. bind can also be
 * called alone on a tree inflated elsewhere, and it fails with a NullPointerException naming the
 * first id it cannot find.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityLocalPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ListView lvLocalGame;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityLocalPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ListView lvLocalGame,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvLocalGame = lvLocalGame;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_local_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lv_local_game;
      ListView lvLocalGame = rootView.findViewById(id);
      if (lvLocalGame == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // The root is cast here, so bind throws ClassCastException if the given view is not a
      // RelativeLayout.
      return new ActivityLocalPlayBinding((RelativeLayout) rootView, emptyView, lvLocalGame,
          toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
