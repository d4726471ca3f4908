package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding class for the layout file {@code activity_share_app_simple.xml}.
 */
public final class ActivityShareAppSimpleBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final LinearLayout rootView;

  /**
   * The view with ID {@code ibtn_close}.
   */
  public final ImageButton ibtnClose;

  /**
   * The view with ID {@code tv_share_qq}.
   */
  public final TextView tvShareQq;

  /**
   * The view with ID {@code tv_share_wx_friend}.
   */
  public final TextView tvShareWxFriend;

  /**
   * The view with ID {@code tv_share_wx_timeline}.
   */
  public final TextView tvShareWxTimeline;

  private ActivityShareAppSimpleBinding(LinearLayout rootView,
      ImageButton ibtnClose, TextView tvShareQq,
      TextView tvShareWxFriend, TextView tvShareWxTimeline) {
    this.rootView = rootView;
    this.ibtnClose = ibtnClose;
    this.tvShareQq = tvShareQq;
    this.tvShareWxFriend = tvShareWxFriend;
    this.tvShareWxTimeline = tvShareWxTimeline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityShareAppSimpleBinding} for the layout resource {@code layout/activity_share_app_simple}.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @return a new instance
   */
  public static ActivityShareAppSimpleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityShareAppSimpleBinding} for the layout resource {@code layout/activity_share_app_simple}.
   *
   * <p>Note that calling this method calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * with {@code false} as the third parameter which requires external attachment during the frame
   * inflation.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @param container the container to attach the inflated view to
   *
   * @return a new instance
   */
  public static ActivityShareAppSimpleBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToContainer) {
    // With attach set to false the inflater never adds root to container. Any attaching happens
    // only in the branch below.
    View root = inflater.inflate(R.layout.activity_share_app_simple, container, false);
    // A null container with attachToContainer true throws from addView.
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views in {@code root} to a new instance of {@link ActivityShareAppSimpleBinding}.
   *
   * @param rootView the root view which contains all of the views to be bound
   *
   * @return a new instance of the generated view binding class
   *
   * @throws NullPointerException if a required view is missing for a given ID
   */
  public static ActivityShareAppSimpleBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. id keeps that ID, so the
    // message after the block names exactly one view.
    missingId: {
      id = R.id.ibtn_close;
      ImageButton ibtnClose = rootView.findViewById(id);
      if (ibtnClose == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = rootView.findViewById(id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_friend;
      TextView tvShareWxFriend = rootView.findViewById(id);
      if (tvShareWxFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_timeline;
      TextView tvShareWxTimeline = rootView.findViewById(id);
      if (tvShareWxTimeline == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityShareAppSimpleBinding((LinearLayout) rootView, ibtnClose, tvShareQq,
          tvShareWxFriend, tvShareWxTimeline);
    }
    // Only reached by a break, so id is always one of the IDs assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
