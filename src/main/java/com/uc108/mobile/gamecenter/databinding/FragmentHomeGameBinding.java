/*
 * Holds typed references to the views of R.layout.fragment_home_game, whose root must be a
 * RelativeLayout. inflate builds the tree and hands it to bind. bind casts the root, resolves six
 * descendants by ID in a fixed order, and either returns a holder with every field set or throws
 * naming the first ID not found. The root is kept twice, as rootView and as fragmentHomeGame.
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

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;

public final class FragmentHomeGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it with the cast root rather than with an ID lookup.
   */
  @NonNull
  public final RelativeLayout fragmentHomeGame;

  @NonNull
  public final CtSimpleDraweView igvBottombanner;

  @NonNull
  public final RelativeLayout rlNewTask;

  @NonNull
  public final RelativeLayout rlNewTaskParent;

  @NonNull
  public final TextView tvNewTask;

  @NonNull
  public final TextView tvNewTaskRedPoint;

  @NonNull
  public final ViewPagerFixed viewpagerHome;

  private FragmentHomeGameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentHomeGame, @NonNull CtSimpleDraweView igvBottombanner,
      @NonNull RelativeLayout rlNewTask, @NonNull RelativeLayout rlNewTaskParent,
      @NonNull TextView tvNewTask, @NonNull TextView tvNewTaskRedPoint,
      @NonNull ViewPagerFixed viewpagerHome) {
    this.rootView = rootView;
    this.fragmentHomeGame = fragmentHomeGame;
    this.igvBottombanner = igvBottombanner;
    this.rlNewTask = rlNewTask;
    this.rlNewTaskParent = rlNewTaskParent;
    this.tvNewTask = tvNewTask;
    this.tvNewTaskRedPoint = tvNewTaskRedPoint;
    this.viewpagerHome = viewpagerHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout parameters and stays detached;
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added below only when attachToParent is
    // set, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-ID check happens.
      RelativeLayout fragmentHomeGame = (RelativeLayout) rootView;

      id = R.id.igv_bottombanner;
      // findViewById searches the root and all its descendants, so each view may sit at any depth.
      // If an ID occurs more than once, the first match found in traversal is used.
      CtSimpleDraweView igvBottombanner = rootView.findViewById(id);
      if (igvBottombanner == null) {
        break missingId;
      }

      id = R.id.rl_new_task;
      RelativeLayout rlNewTask = rootView.findViewById(id);
      if (rlNewTask == null) {
        break missingId;
      }

      id = R.id.rl_new_task_parent;
      RelativeLayout rlNewTaskParent = rootView.findViewById(id);
      if (rlNewTaskParent == null) {
        break missingId;
      }

      id = R.id.tv_new_task;
      TextView tvNewTask = rootView.findViewById(id);
      if (tvNewTask == null) {
        break missingId;
      }

      id = R.id.tv_new_task_red_point;
      TextView tvNewTaskRedPoint = rootView.findViewById(id);
      if (tvNewTaskRedPoint == null) {
        break missingId;
      }

      // Any view found under this ID must be a ViewPagerFixed, because findViewById's result is
      // cast to the variable's type; a view of another class here throws ClassCastException, not
      // the missing-ID error.
      id = R.id.viewpager_home;
      ViewPagerFixed viewpagerHome = rootView.findViewById(id);
      if (viewpagerHome == null) {
        break missingId;
      }

      return new FragmentHomeGameBinding((RelativeLayout) rootView, fragmentHomeGame,
          igvBottombanner, rlNewTask, rlNewTaskParent, tvNewTask, tvNewTaskRedPoint,
          viewpagerHome);
    }
    // This is reached only through a break, when id holds the lookup that failed. For example, if
    // tv_new_task is absent, id is R.id.tv_new_task, and getResourceName yields its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
