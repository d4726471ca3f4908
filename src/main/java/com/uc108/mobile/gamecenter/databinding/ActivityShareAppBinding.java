package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding class for the layout file {@code activity_share_app.xml}.
 */
public final class ActivityShareAppBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final LinearLayout rootView;

  /**
   * The view with ID {@code btn_share_wx_friend}.
   */
  public final Button btnShareWxFriend;

  /**
   * The view with ID {@code btn_share_wx_timeline}.
   */
  public final Button btnShareWxTimeline;

  /**
   * The view with ID {@code et_text}.
   */
  public final EditText etText;

  /**
   * The view with ID {@code ibtn_close}.
   */
  public final ImageButton ibtnClose;

  /**
   * The view with ID {@code share_content_tv}.
   */
  public final TextView shareContentTv;

  /**
   * The view with ID {@code tv_url}.
   */
  public final TextView tvUrl;

  private ActivityShareAppBinding(LinearLayout rootView, Button btnShareWxFriend,
      Button btnShareWxTimeline, EditText etText,
      ImageButton ibtnClose, TextView shareContentTv, TextView tvUrl) {
    this.rootView = rootView;
    this.btnShareWxFriend = btnShareWxFriend;
    this.btnShareWxTimeline = btnShareWxTimeline;
    this.etText = etText;
    this.ibtnClose = ibtnClose;
    this.shareContentTv = shareContentTv;
    this.tvUrl = tvUrl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityShareAppBinding} for the layout resource {@code layout/activity_share_app}.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @return a new instance
   */
  public static ActivityShareAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityShareAppBinding} for the layout resource {@code layout/activity_share_app}.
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
  public static ActivityShareAppBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToContainer) {
    // false stops the inflater from attaching, so container only supplies layout params. Returning
    // the inflated root, not the container, depends on this.
    View root = inflater.inflate(R.layout.activity_share_app, container, false);
    // container must be non-null when attachToContainer is true; addView on a null container
    // throws.
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views in {@code root} to a new instance of {@link ActivityShareAppBinding}.
   *
   * @param rootView the root view which contains all of the views to be bound
   *
   * @return a new instance of the generated view binding class
   *
   * @throws NullPointerException if a required view is missing for a given ID
   */
  public static ActivityShareAppBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves this labeled block with id still set to the view just searched
    // for. The exception then names the first missing ID in the order below, never all of them.
    missingId: {
      id = R.id.btn_share_wx_friend;
      Button btnShareWxFriend = rootView.findViewById(id);
      if (btnShareWxFriend == null) {
        break missingId;
      }

      id = R.id.btn_share_wx_timeline;
      Button btnShareWxTimeline = rootView.findViewById(id);
      if (btnShareWxTimeline == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ibtn_close;
      ImageButton ibtnClose = rootView.findViewById(id);
      if (ibtnClose == null) {
        break missingId;
      }

      id = R.id.share_content_tv;
      TextView shareContentTv = rootView.findViewById(id);
      if (shareContentTv == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A different root type throws
      // ClassCastException instead of the documented NullPointerException.
      return new ActivityShareAppBinding((LinearLayout) rootView, btnShareWxFriend,
          btnShareWxTimeline, etText, ibtnClose, shareContentTv, tvUrl);
    }
    // getResourceName turns the int ID into a readable "package:id/entry" name for the message.
    // For example, a failed last lookup yields a name ending in "id/tv_url".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
