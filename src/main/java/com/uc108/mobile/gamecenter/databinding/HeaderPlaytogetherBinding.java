/*
 * Binds the header_playtogether layout to typed fields: inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up one Button, two ImageButtons and one
 * EditText by ID and wraps them with the root. Each field is set once in the private constructor,
 * so an instance exists only when all four views were found.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.R;

public final class HeaderPlaytogetherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnterroom;

  @NonNull
  public final ImageButton btnPlayWithQq;

  @NonNull
  public final ImageButton btnPlayWithWeixin;

  @NonNull
  public final EditText etRoomcode;

  private HeaderPlaytogetherBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnterroom,
      @NonNull ImageButton btnPlayWithQq, @NonNull ImageButton btnPlayWithWeixin,
      @NonNull EditText etRoomcode) {
    this.rootView = rootView;
    this.btnEnterroom = btnEnterroom;
    this.btnPlayWithQq = btnPlayWithQq;
    this.btnPlayWithWeixin = btnPlayWithWeixin;
    this.etRoomcode = etRoomcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPlaytogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPlaytogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below instead. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.header_playtogether, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPlaytogetherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id always holds the last ID tried, so a break out of this
    // block leaves id naming the first missing view; e.g. if btn_play_with_qq is absent, the
    // exception names that resource.
    missingId: {
      id = R.id.btn_enterroom;
      Button btnEnterroom = rootView.findViewById(id);
      if (btnEnterroom == null) {
        break missingId;
      }

      id = R.id.btn_play_with_qq;
      ImageButton btnPlayWithQq = rootView.findViewById(id);
      if (btnPlayWithQq == null) {
        break missingId;
      }

      id = R.id.btn_play_with_weixin;
      ImageButton btnPlayWithWeixin = rootView.findViewById(id);
      if (btnPlayWithWeixin == null) {
        break missingId;
      }

      id = R.id.et_roomcode;
      EditText etRoomcode = rootView.findViewById(id);
      if (etRoomcode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new HeaderPlaytogetherBinding((LinearLayout) rootView, btnEnterroom, btnPlayWithQq,
          btnPlayWithWeixin, etRoomcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
