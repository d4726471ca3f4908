/*
 * Holds typed references to the views of the activity_message_detail layout: the message title,
 * time and content text views, a WebView for content, a scroll view, the toolbar layout and a
 * toolbar text view. inflate creates the tree from the layout resource, and bind resolves each id
 * under its root. sildingFinishRl is taken as the root itself rather than looked up. The
 * constructor is private, so instances come only through bind and every instance has all eight
 * view fields filled.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageContentTv;

  @NonNull
  public final WebView messageContentWv;

  @NonNull
  public final ScrollView messageDetailSv;

  @NonNull
  public final TextView messageTimeTv;

  @NonNull
  public final TextView messageTitleTv;

  @NonNull
  public final RelativeLayout sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarStrokeTv;

  private ActivityMessageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageContentTv, @NonNull WebView messageContentWv,
      @NonNull ScrollView messageDetailSv, @NonNull TextView messageTimeTv,
      @NonNull TextView messageTitleTv, @NonNull RelativeLayout sildingFinishRl,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarStrokeTv) {
    this.rootView = rootView;
    this.messageContentTv = messageContentTv;
    this.messageContentWv = messageContentWv;
    this.messageDetailSv = messageDetailSv;
    this.messageTimeTv = messageTimeTv;
    this.messageTitleTv = messageTitleTv;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
    this.toolbarStrokeTv = toolbarStrokeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always receives the layout's own root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor. Only a run in which all seven ids are found reaches the return.
    missingId: {
      id = R.id.message_content_tv;
      TextView messageContentTv = rootView.findViewById(id);
      if (messageContentTv == null) {
        break missingId;
      }

      id = R.id.message_content_wv;
      WebView messageContentWv = rootView.findViewById(id);
      if (messageContentWv == null) {
        break missingId;
      }

      id = R.id.message_detail_sv;
      ScrollView messageDetailSv = rootView.findViewById(id);
      if (messageDetailSv == null) {
        break missingId;
      }

      id = R.id.message_time_tv;
      TextView messageTimeTv = rootView.findViewById(id);
      if (messageTimeTv == null) {
        break missingId;
      }

      id = R.id.message_title_tv;
      TextView messageTitleTv = rootView.findViewById(id);
      if (messageTitleTv == null) {
        break missingId;
      }

      // Taken from the root, not by id. It is the same RelativeLayout as rootView, so it needs no
      // check and cannot be missing.
      RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_stroke_tv;
      TextView toolbarStrokeTv = rootView.findViewById(id);
      if (toolbarStrokeTv == null) {
        break missingId;
      }

      return new ActivityMessageDetailBinding((RelativeLayout) rootView, messageContentTv,
          messageContentWv, messageDetailSv, messageTimeTv, messageTitleTv, sildingFinishRl,
          toolbarRl, toolbarStrokeTv);
    }
    // Worked case: content_tv and content_wv are found but message_detail_sv is absent. id was
    // last set to R.id.message_detail_sv, so that is the name reported, and the views later in the
    // order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
