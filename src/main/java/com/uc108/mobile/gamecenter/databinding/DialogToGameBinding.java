/*
 * Gives typed access to the views of the dialog_to_game layout: a RelativeLayout root containing
 * an ImageView, a LinearLayout, four TextViews and a CtSimpleDraweView. The inflate overloads
 * produce the root and pass it to bind, which resolves all seven children before building the
 * object. A failed lookup throws instead of returning a partly filled binding.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class DialogToGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * A LinearLayout nested under the root; it is a separate view from the root, which is a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final TextView gameDescText;

  @NonNull
  public final CtSimpleDraweView gameImage;

  @NonNull
  public final TextView gameNameText;

  /**
   * Declared as a TextView, so any TextView subclass under this ID, a Button included, satisfies
   * the lookup.
   */
  @NonNull
  public final TextView goGameButton;

  @NonNull
  public final TextView userNameText;

  private DialogToGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImage,
      @NonNull LinearLayout dialog, @NonNull TextView gameDescText,
      @NonNull CtSimpleDraweView gameImage, @NonNull TextView gameNameText,
      @NonNull TextView goGameButton, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.dialog = dialog;
    this.gameDescText = gameDescText;
    this.gameImage = gameImage;
    this.gameNameText = gameNameText;
    this.goGameButton = goGameButton;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching returns the layout's own root with LayoutParams built for
    // parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_to_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToGameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Lookups run in field order from closeImage to userNameText. The first null breaks here to
    // the throw, and id still names that view. With seven checks, a layout missing both gameImage
    // and userNameText reports only gameImage.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.gameDescText;
      TextView gameDescText = rootView.findViewById(id);
      if (gameDescText == null) {
        break missingId;
      }

      id = R.id.gameImage;
      CtSimpleDraweView gameImage = rootView.findViewById(id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.gameNameText;
      TextView gameNameText = rootView.findViewById(id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.goGameButton;
      TextView goGameButton = rootView.findViewById(id);
      if (goGameButton == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new DialogToGameBinding((RelativeLayout) rootView, closeImage, dialog, gameDescText,
          gameImage, gameNameText, goGameButton, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
