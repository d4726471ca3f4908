package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_game_category_tab_title.xml} layout file.
 */
public final class LayoutGameCategoryTabTitleBinding implements ViewBinding {
  /**
   * Top-level view, cast to RelativeLayout in bind(). Changing the layout's root type breaks
   * binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView ivTitle;

  @NonNull
  public final TextView tvRuleTitle;

  private LayoutGameCategoryTabTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView ivTitle, @NonNull TextView tvRuleTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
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
  public static LayoutGameCategoryTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutGameCategoryTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true inflate() returns the parent. bind() needs this
    // layout's root.
    View root = inflater.inflate(R.layout.layout_game_category_tab_title, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutGameCategoryTabTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title;
      CtSimpleDraweView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      return new LayoutGameCategoryTabTitleBinding((RelativeLayout) rootView, ivTitle,
          tvRuleTitle);
    }
    // iv_title is checked before tv_rule_title. If both are absent, only iv_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
