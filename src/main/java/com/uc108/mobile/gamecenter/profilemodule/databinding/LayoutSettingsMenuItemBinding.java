/*
 * Binds layout_settings_menu_item, a RelativeLayout root holding a CtSimpleDraweView, an
 * ImageView, a MsgPointView, a plain View and a TextView. bind resolves them in the order iv_icon,
 * iv_more, iv_redpoint, line, tv_name. It throws a NullPointerException naming the first missing
 * ID. parent is not looked up but taken from the root itself.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutSettingsMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final MsgPointView ivRedpoint;

  /**
   * Declared as a plain View, so a view of any class under the line ID satisfies this lookup.
   */
  @NonNull
  public final View line;

  /**
   * The root itself rather than a child, so parent and getRoot() refer to the same object.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView tvName;

  private LayoutSettingsMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView ivIcon, @NonNull ImageView ivMore,
      @NonNull MsgPointView ivRedpoint, @NonNull View line, @NonNull RelativeLayout parent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivRedpoint = ivRedpoint;
    this.line = line;
    this.parent = parent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so bind always gets this layout's root. A given
    // parent only contributes layout parameters until addView below runs.
    View root = inflater.inflate(R.layout.layout_settings_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_redpoint;
      MsgPointView ivRedpoint = rootView.findViewById(id);
      if (ivRedpoint == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The cast sits between the line and tv_name lookups. A root of another type throws
      // ClassCastException after four successful lookups and before tv_name is checked.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutSettingsMenuItemBinding((RelativeLayout) rootView, ivIcon, ivMore, ivRedpoint,
          line, parent, tvName);
    }
    // Example: if only iv_more is missing, the break leaves id as R.id.iv_more. The later lookups
    // and the parent cast never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
