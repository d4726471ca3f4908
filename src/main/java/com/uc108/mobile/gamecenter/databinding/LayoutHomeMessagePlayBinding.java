/*
 * Gives typed access to three views of a RelativeLayout-rooted message layout: a CtSimpleDraweView
 * image, a nested RelativeLayout and a VerticalSwitchView. Instances come only from the static
 * factories. inflate builds the tree and passes it to bind, which resolves the three ids in order
 * and throws a NullPointerException naming the first one it cannot find. The binding is built only
 * when all three are present, so no field is ever null.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.VerticalSwitchView;

public final class LayoutHomeMessagePlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView ivNewsImg;

  /**
   * A separate RelativeLayout under the root; findViewById also checks the root itself, so if the
   * root carried message_play_rl this field would be the root.
   */
  @NonNull
  public final RelativeLayout messagePlayRl;

  @NonNull
  public final VerticalSwitchView verticalSwitchView;

  private LayoutHomeMessagePlayBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView ivNewsImg, @NonNull RelativeLayout messagePlayRl,
      @NonNull VerticalSwitchView verticalSwitchView) {
    this.rootView = rootView;
    this.ivNewsImg = ivNewsImg;
    this.messagePlayRl = messagePlayRl;
    this.verticalSwitchView = verticalSwitchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMessagePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMessagePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as this layout's root; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_home_message_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMessagePlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_news_img;
      CtSimpleDraweView ivNewsImg = rootView.findViewById(id);
      if (ivNewsImg == null) {
        break missingId;
      }

      id = R.id.message_play_rl;
      RelativeLayout messagePlayRl = rootView.findViewById(id);
      if (messagePlayRl == null) {
        break missingId;
      }

      id = R.id.vertical_switch_view;
      VerticalSwitchView verticalSwitchView = rootView.findViewById(id);
      if (verticalSwitchView == null) {
        break missingId;
      }

      return new LayoutHomeMessagePlayBinding((RelativeLayout) rootView, ivNewsImg, messagePlayRl,
          verticalSwitchView);
    }
    // Maps the id of the failed lookup back to its resource name, so a missing
    // vertical_switch_view is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
