/*
 * Binds one item_gamebill_sum row, exposing a CtSimpleDraweView, an image view and two text views.
 * inflate creates the root and passes it to bind. bind finds the four children in order and only
 * then casts the root while building the binding. A missing child ends the lookup with a
 * NullPointerException naming that child's id.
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
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the layout file {@code item_gamebill_sum.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemGamebillSumBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  public final CtSimpleDraweView igvAvatar;

  public final ImageView igvIcon;

  public final TextView tvResult;

  public final TextView tvUsername;

  private ItemGamebillSumBinding(
      @NonNull LinearLayout rootView,
      @NonNull CtSimpleDraweView igvAvatar,
      @NonNull ImageView igvIcon,
      @NonNull TextView tvResult,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.igvAvatar = igvAvatar;
    this.igvIcon = igvIcon;
    this.tvResult = tvResult;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamebillSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamebillSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row. Attachment happens below only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_gamebill_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamebillSumBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.igv_avatar;
      CtSimpleDraweView igvAvatar = rootView.findViewById(id);
      if (igvAvatar == null) {
        break missingId;
      }

      id = R.id.igv_icon;
      ImageView igvIcon = rootView.findViewById(id);
      if (igvIcon == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all four lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException rather than a missing-view error.
      return new ItemGamebillSumBinding((LinearLayout) rootView, igvAvatar, igvIcon, tvResult,
          tvUsername);
    }
    // Example: if tv_result cannot be found, id still equals tv_result's id when the break lands
    // here, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
