/*
 * Binds the activity_message_center layout to typed fields. inflate turns the layout resource into
 * a view tree and passes its root to bind. bind looks up two image buttons, a list view and a
 * toolbar layout by id and wraps them in an instance along with the root. sildingFinishRl is not
 * looked up: it is the root view itself, so it and getRoot() return the same object. A missing id
 * ends bind with a NullPointerException that names it.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton delItbn;

  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final ListView messageLv;

  @NonNull
  public final RelativeLayout sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton delItbn, @NonNull ImageButton ibtnBack, @NonNull ListView messageLv,
      @NonNull RelativeLayout sildingFinishRl, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.delItbn = delItbn;
    this.ibtnBack = ibtnBack;
    this.messageLv = messageLv;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. The root is added by hand
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.del_itbn;
      ImageButton delItbn = rootView.findViewById(id);
      if (delItbn == null) {
        break missingId;
      }

      id = R.id.ibtn_back;
      ImageButton ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.message_lv;
      ListView messageLv = rootView.findViewById(id);
      if (messageLv == null) {
        break missingId;
      }

      // This field is the root itself, cast to RelativeLayout, so no id is checked for it. A root
      // of another type fails here with ClassCastException.
      RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityMessageCenterBinding((RelativeLayout) rootView, delItbn, ibtnBack,
          messageLv, sildingFinishRl, toolbarRl);
    }
    // id still holds the id of the lookup that failed. If message_lv is absent, for example, the
    // message ends with the resource name of message_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
