package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_dialog_gameloading_error.xml} layout file.
 */
public final class LayoutDialogGameloadingErrorBinding implements ViewBinding {
  /**
   * Top-level view, cast to RelativeLayout in bind(). rlTvs is a separate RelativeLayout found by
   * id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout rlTvs;

  @NonNull
  public final TextView textShzs;

  @NonNull
  public final TextView textView;

  private LayoutDialogGameloadingErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button, @NonNull RelativeLayout rlTvs, @NonNull TextView textShzs,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.rlTvs = rlTvs;
    this.textShzs = textShzs;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogGameloadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogGameloadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. With true, inflate() would
    // hand back the parent instead.
    View root = inflater.inflate(R.layout.layout_dialog_gameloading_error, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutDialogGameloadingErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rl_tvs;
      RelativeLayout rlTvs = rootView.findViewById(id);
      if (rlTvs == null) {
        break missingId;
      }

      id = R.id.text_shzs;
      TextView textShzs = rootView.findViewById(id);
      if (textShzs == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutDialogGameloadingErrorBinding((RelativeLayout) rootView, button, rlTvs,
          textShzs, textView);
    }
    // Lookup order is button, rl_tvs, text_shzs, textView. The exception names only the first id
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
