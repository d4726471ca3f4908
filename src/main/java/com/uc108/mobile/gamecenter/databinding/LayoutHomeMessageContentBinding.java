/*
 * Exposes the one TextView, tv_home_news, of a RelativeLayout-rooted layout. inflate builds the
 * tree and delegates to bind, which looks the view up and throws a NullPointerException naming the
 * id if it is missing. If the view is found, bind casts the root and constructs the binding.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class LayoutHomeMessageContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHomeNews;

  private LayoutHomeMessageContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHomeNews) {
    this.rootView = rootView;
    this.tvHomeNews = tvHomeNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so LayoutInflater returns this layout's root; the parent, when
    // given, contributes layout params and receives the root in addView below.
    View root = inflater.inflate(R.layout.layout_home_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMessageContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.tv_home_news;
      TextView tvHomeNews = rootView.findViewById(id);
      if (tvHomeNews == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root class fails with ClassCastException
      // even when tv_home_news was found.
      return new LayoutHomeMessageContentBinding((RelativeLayout) rootView, tvHomeNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
