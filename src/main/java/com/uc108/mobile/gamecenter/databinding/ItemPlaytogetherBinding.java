/*
 * Collects the seven child views of the item_playtogether layout into final fields behind a
 * RelativeLayout root. The background image uses the Fresco library's SimpleDraweeView type. An
 * instance is created by inflate, which calls bind, which calls the private constructor. bind
 * checks each ID in turn and throws on the first one that is absent, so every field of a returned
 * instance is set.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;

/**
 * @see {@link ItemPlaytogetherBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create.
 *
 */
public final class ItemPlaytogetherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView igvBackground;

  @NonNull
  public final ImageButton igvQq;

  @NonNull
  public final ImageButton igvWeixin;

  /**
   * Looked up by ID like the other children; it is a separate field from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final TextView tvGamename;

  @NonNull
  public final TextView tvNeedcoin;

  @NonNull
  public final TextView tvPlayernum;

  private ItemPlaytogetherBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView igvBackground, @NonNull ImageButton igvQq,
      @NonNull ImageButton igvWeixin, @NonNull RelativeLayout rlBackground,
      @NonNull TextView tvGamename, @NonNull TextView tvNeedcoin, @NonNull TextView tvPlayernum) {
    this.rootView = rootView;
    this.igvBackground = igvBackground;
    this.igvQq = igvQq;
    this.igvWeixin = igvWeixin;
    this.rlBackground = rlBackground;
    this.tvGamename = tvGamename;
    this.tvNeedcoin = tvNeedcoin;
    this.tvPlayernum = tvPlayernum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaytogetherBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached item; because no parent is given, the inflater does not apply the
    // layout parameters declared on the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaytogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playtogether, parent, false);
    // If attachToParent is true while parent is null, this call throws NullPointerException before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaytogetherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Example: if igv_qq is missing, igv_background passes, the second lookup breaks with id set
    // to igv_qq, and the five remaining lookups are skipped.
    missingId: {
      id = R.id.igv_background;
      SimpleDraweeView igvBackground = rootView.findViewById(id);
      if (igvBackground == null) {
        break missingId;
      }

      id = R.id.igv_qq;
      ImageButton igvQq = rootView.findViewById(id);
      if (igvQq == null) {
        break missingId;
      }

      id = R.id.igv_weixin;
      ImageButton igvWeixin = rootView.findViewById(id);
      if (igvWeixin == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.tv_gamename;
      TextView tvGamename = rootView.findViewById(id);
      if (tvGamename == null) {
        break missingId;
      }

      id = R.id.tv_needcoin;
      TextView tvNeedcoin = rootView.findViewById(id);
      if (tvNeedcoin == null) {
        break missingId;
      }

      id = R.id.tv_playernum;
      TextView tvPlayernum = rootView.findViewById(id);
      if (tvPlayernum == null) {
        break missingId;
      }

      return new ItemPlaytogetherBinding((RelativeLayout) rootView, igvBackground, igvQq, igvWeixin,
          rlBackground, tvGamename, tvNeedcoin, tvPlayernum);
    }
    // Only reached by a break, where id is the resource ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
