/*
 * Gives typed access to the views of the activity_copytoplaytogether layout: a button, an image
 * button, a CtSimpleDraweView, two RelativeLayouts and two text views. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds every child by resource id and calls
 * the private constructor only after all seven are found, so a binding object never holds a null
 * view. getRoot returns the top-level RelativeLayout, which callers attach to a container or set
 * as content.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityCopytoplaytogetherBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to RelativeLayout, so the layout
   * root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final ImageButton igbShutdown;

  @NonNull
  public final CtSimpleDraweView igvGame;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityCopytoplaytogetherBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnter, @NonNull ImageButton igbShutdown,
      @NonNull CtSimpleDraweView igvGame, @NonNull RelativeLayout rlCenter,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.igbShutdown = igbShutdown;
    this.igvGame = igvGame;
    this.rlCenter = rlCenter;
    this.rlContent = rlContent;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopytoplaytogetherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params have no container to resolve against and
    // the returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopytoplaytogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params, but the inflater never attaches it;
    // bind therefore always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_copytoplaytogether, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopytoplaytogetherBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the error path after it, with id still holding
    // the resource id being searched.
    missingId: {
      // id is set before each lookup, so on a break it names the first missing view; for example,
      // if btn_enter is found but igb_shutdown is not, the exception names igb_shutdown.
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.igb_shutdown;
      ImageButton igbShutdown = rootView.findViewById(id);
      if (igbShutdown == null) {
        break missingId;
      }

      id = R.id.igv_game;
      CtSimpleDraweView igvGame = rootView.findViewById(id);
      if (igvGame == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = rootView.findViewById(id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the given view is not a RelativeLayout.
      return new ActivityCopytoplaytogetherBinding((RelativeLayout) rootView, btnEnter,
          igbShutdown, igvGame, rlCenter, rlContent, tvDescribe, tvTitle);
    }
    // Turns the numeric id into its resource name, so the exception text names the view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
