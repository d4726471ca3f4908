/*
 * Holds typed references to the views of the stranger_msg_item layout, so callers reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass it
 * to bind. bind finds all nine required children under the root and constructs the instance, or
 * throws an exception naming the first child it could not find. The root must be a LinearLayout,
 * and getRoot returns it as the item view.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class StrangerMsgItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PortraitAndFrameView avatarIv;

  @NonNull
  public final PortraitAndFrameView avatarIv1;

  @NonNull
  public final RelativeLayout contentLl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView openUserHomeTv;

  @NonNull
  public final LinearLayout portraitAndFrameViewLin;

  @NonNull
  public final TextView reshowAnimTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private StrangerMsgItemBinding(@NonNull LinearLayout rootView, @NonNull PortraitAndFrameView avatarIv,
      @NonNull PortraitAndFrameView avatarIv1, @NonNull RelativeLayout contentLl,
      @NonNull TextView descTv, @NonNull TextView openUserHomeTv,
      @NonNull LinearLayout portraitAndFrameViewLin, @NonNull TextView reshowAnimTv,
      @NonNull TextView timeTv, @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarIv1 = avatarIv1;
    this.contentLl = contentLl;
    this.descTv = descTv;
    this.openUserHomeTv = openUserHomeTv;
    this.portraitAndFrameViewLin = portraitAndFrameViewLin;
    this.reshowAnimTv = reshowAnimTv;
    this.timeTv = timeTv;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrangerMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrangerMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a non-null parent only supplies layout params
    // and the view is added separately below; when attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.stranger_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrangerMsgItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the child that was not found;
    // the checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.avatarIv;
      PortraitAndFrameView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatarIv1;
      PortraitAndFrameView avatarIv1 = rootView.findViewById(id);
      if (avatarIv1 == null) {
        break missingId;
      }

      id = R.id.contentLl;
      RelativeLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.openUserHomeTv;
      TextView openUserHomeTv = rootView.findViewById(id);
      if (openUserHomeTv == null) {
        break missingId;
      }

      id = R.id.portraitAndFrameViewLin;
      LinearLayout portraitAndFrameViewLin = rootView.findViewById(id);
      if (portraitAndFrameViewLin == null) {
        break missingId;
      }

      id = R.id.reshowAnimTv;
      TextView reshowAnimTv = rootView.findViewById(id);
      if (reshowAnimTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.usernameTv;
      TextView usernameTv = rootView.findViewById(id);
      if (usernameTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new StrangerMsgItemBinding((LinearLayout) rootView, avatarIv, avatarIv1, contentLl,
          descTv, openUserHomeTv, portraitAndFrameViewLin, reshowAnimTv, timeTv, usernameTv);
    }
    // For example, if descTv is absent, the block exits with id equal to R.id.descTv, and
    // getResourceName turns it into the full package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
