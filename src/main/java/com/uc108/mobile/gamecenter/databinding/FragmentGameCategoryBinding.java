/*
 * Wraps the views of the fragment_game_category resource. inflate builds the tree, and bind
 * resolves seven descendants by id: a feedback row and its text, a CategoryRecyclerView, a
 * RadioGroup with two RadioButtons, and a text view. It hands them with the RelativeLayout root to
 * the private constructor. Any missing id stops bind with an exception, so a constructed binding
 * always holds non-null views.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.CategoryRecyclerView;

public final class FragmentGameCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedbackLl;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final CategoryRecyclerView gameRv;

  @NonNull
  public final RadioGroup playwaysRg;

  @NonNull
  public final RadioButton rbHotGame;

  @NonNull
  public final RadioButton rbLocalGame;

  @NonNull
  public final TextView text;

  private FragmentGameCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedbackLl, @NonNull TextView feedbackTv,
      @NonNull CategoryRecyclerView gameRv, @NonNull RadioGroup playwaysRg,
      @NonNull RadioButton rbHotGame, @NonNull RadioButton rbLocalGame, @NonNull TextView text) {
    this.rootView = rootView;
    this.feedbackLl = feedbackLl;
    this.feedbackTv = feedbackTv;
    this.gameRv = gameRv;
    this.playwaysRg = playwaysRg;
    this.rbHotGame = rbHotGame;
    this.rbLocalGame = rbLocalGame;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_category, parent, false);
    if (attachToParent) {
      // Inflating with attachToParent false and adding afterwards gives the same attached root. It
      // also lets bind receive the layout root itself, since inflating with true would return the
      // parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.feedback_ll;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view with this id but another class therefore throws ClassCastException rather
      // than reaching the null check.
      LinearLayout feedbackLl = rootView.findViewById(id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.game_rv;
      CategoryRecyclerView gameRv = rootView.findViewById(id);
      if (gameRv == null) {
        break missingId;
      }

      id = R.id.playways_rg;
      RadioGroup playwaysRg = rootView.findViewById(id);
      if (playwaysRg == null) {
        break missingId;
      }

      id = R.id.rb_hot_game;
      RadioButton rbHotGame = rootView.findViewById(id);
      if (rbHotGame == null) {
        break missingId;
      }

      id = R.id.rb_local_game;
      RadioButton rbLocalGame = rootView.findViewById(id);
      if (rbLocalGame == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new FragmentGameCategoryBinding((RelativeLayout) rootView, feedbackLl, feedbackTv,
          gameRv, playwaysRg, rbHotGame, rbLocalGame, text);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing rb_local_game is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
