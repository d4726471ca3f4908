package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_game_select_tab_title.xml} layout file.
 */
public final class LayoutGameSelectTabTitleBinding implements ViewBinding {
  /**
   * Top-level view. bind() casts it to RelativeLayout and throws ClassCastException otherwise.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRuleTitle;

  private LayoutGameSelectTabTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRuleTitle) {
    this.rootView = rootView;
    this.tvRuleTitle = tvRuleTitle;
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
  public static LayoutGameSelectTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutGameSelectTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not the parent. Attaching
    // with a null parent throws.
    View root = inflater.inflate(R.layout.layout_game_select_tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutGameSelectTabTitleBinding bind(@NonNull View rootView) {
    int id = R.id.tv_rule_title;
    TextView tvRuleTitle = rootView.findViewById(id);
    if (tvRuleTitle == null) {
      // tv_rule_title is the only view required, so its absence is reported here by resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutGameSelectTabTitleBinding((RelativeLayout) rootView, tvRuleTitle);
  }
}
