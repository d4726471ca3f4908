/*
 * Binds layout_friend_header_1 to a holder over its LinearLayout root and fifteen descendant
 * views: six RelativeLayouts, six ImageViews, a LinearLayout, a FrameLayout and a TextView.
 * inflate builds the tree and passes it to bind. bind finds every field by ID in declaration order
 * and aborts at the first missing one with a NullPointerException naming that ID. A returned
 * binding therefore always has all fifteen fields non-null.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class LayoutFriendHeader1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fifteen public fields are final and set once in the constructor from bind's lookups; each
   * refers to a view within the tree returned by getRoot.
   */
  @NonNull
  public final RelativeLayout addFriendByNearbyRl;

  @NonNull
  public final RelativeLayout addFriendByQqRl;

  @NonNull
  public final RelativeLayout addFriendBySaoyisaoRl;

  @NonNull
  public final RelativeLayout addFriendByWeixinRl;

  @NonNull
  public final ImageView nearbyIv;

  @NonNull
  public final ImageView newFriendIv;

  @NonNull
  public final RelativeLayout newFriendRl;

  @NonNull
  public final LinearLayout noFriendLl;

  @NonNull
  public final FrameLayout noFriendTipFl;

  @NonNull
  public final ImageView qqIv;

  @NonNull
  public final ImageView saoyisaoIv;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final ImageView smallRedDotMsgIv;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ImageView weixinIv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The argument order here must match the constructor call at the end of bind.
   */
  private LayoutFriendHeader1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addFriendByNearbyRl, @NonNull RelativeLayout addFriendByQqRl,
      @NonNull RelativeLayout addFriendBySaoyisaoRl, @NonNull RelativeLayout addFriendByWeixinRl,
      @NonNull ImageView nearbyIv, @NonNull ImageView newFriendIv,
      @NonNull RelativeLayout newFriendRl, @NonNull LinearLayout noFriendLl,
      @NonNull FrameLayout noFriendTipFl, @NonNull ImageView qqIv, @NonNull ImageView saoyisaoIv,
      @NonNull RelativeLayout searchRl, @NonNull ImageView smallRedDotMsgIv,
      @NonNull TextView tvMsg, @NonNull ImageView weixinIv) {
    this.rootView = rootView;
    this.addFriendByNearbyRl = addFriendByNearbyRl;
    this.addFriendByQqRl = addFriendByQqRl;
    this.addFriendBySaoyisaoRl = addFriendBySaoyisaoRl;
    this.addFriendByWeixinRl = addFriendByWeixinRl;
    this.nearbyIv = nearbyIv;
    this.newFriendIv = newFriendIv;
    this.newFriendRl = newFriendRl;
    this.noFriendLl = noFriendLl;
    this.noFriendTipFl = noFriendTipFl;
    this.qqIv = qqIv;
    this.saoyisaoIv = saoyisaoIv;
    this.searchRl = searchRl;
    this.smallRedDotMsgIv = smallRedDotMsgIv;
    this.tvMsg = tvMsg;
    this.weixinIv = weixinIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view;
    // attaching is done separately below. With the one-argument inflate the parent is null, so the
    // root gets no parent-derived layout params.
    View root = inflater.inflate(R.layout.layout_friend_header_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendHeader1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of the
    // block, id still holds that view's ID for the error message. Lookups after the failing one
    // are skipped.
    missingId: {
      id = R.id.add_friend_by_nearby_rl;
      // The typed findViewById casts to the declared type, so a view of another class under a
      // listed ID throws ClassCastException rather than taking the missing-view path.
      RelativeLayout addFriendByNearbyRl = rootView.findViewById(id);
      if (addFriendByNearbyRl == null) {
        break missingId;
      }

      id = R.id.add_friend_by_qq_rl;
      RelativeLayout addFriendByQqRl = rootView.findViewById(id);
      if (addFriendByQqRl == null) {
        break missingId;
      }

      id = R.id.add_friend_by_saoyisao_rl;
      RelativeLayout addFriendBySaoyisaoRl = rootView.findViewById(id);
      if (addFriendBySaoyisaoRl == null) {
        break missingId;
      }

      id = R.id.add_friend_by_weixin_rl;
      RelativeLayout addFriendByWeixinRl = rootView.findViewById(id);
      if (addFriendByWeixinRl == null) {
        break missingId;
      }

      id = R.id.nearby_iv;
      ImageView nearbyIv = rootView.findViewById(id);
      if (nearbyIv == null) {
        break missingId;
      }

      id = R.id.new_friend_iv;
      ImageView newFriendIv = rootView.findViewById(id);
      if (newFriendIv == null) {
        break missingId;
      }

      id = R.id.new_friend_rl;
      RelativeLayout newFriendRl = rootView.findViewById(id);
      if (newFriendRl == null) {
        break missingId;
      }

      id = R.id.no_friend_ll;
      LinearLayout noFriendLl = rootView.findViewById(id);
      if (noFriendLl == null) {
        break missingId;
      }

      id = R.id.no_friend_tip_fl;
      FrameLayout noFriendTipFl = rootView.findViewById(id);
      if (noFriendTipFl == null) {
        break missingId;
      }

      id = R.id.qq_iv;
      ImageView qqIv = rootView.findViewById(id);
      if (qqIv == null) {
        break missingId;
      }

      id = R.id.saoyisao_iv;
      ImageView saoyisaoIv = rootView.findViewById(id);
      if (saoyisaoIv == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = rootView.findViewById(id);
      if (searchRl == null) {
        break missingId;
      }

      // This ID is camel case, unlike the snake-case IDs around it, and has the same name as its
      // field.
      id = R.id.smallRedDotMsgIv;
      ImageView smallRedDotMsgIv = rootView.findViewById(id);
      if (smallRedDotMsgIv == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.weixin_iv;
      ImageView weixinIv = rootView.findViewById(id);
      if (weixinIv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast requires the layout's top
      // view to be a LinearLayout.
      return new LayoutFriendHeader1Binding((LinearLayout) rootView, addFriendByNearbyRl,
          addFriendByQqRl, addFriendBySaoyisaoRl, addFriendByWeixinRl, nearbyIv, newFriendIv,
          newFriendRl, noFriendLl, noFriendTipFl, qqIv, saoyisaoIv, searchRl, smallRedDotMsgIv,
          tvMsg, weixinIv);
    }
    // For example, if search_rl is absent, the message reads "Missing required view with ID:
    // <package>:id/search_rl", and smallRedDotMsgIv, tv_msg and weixin_iv are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
