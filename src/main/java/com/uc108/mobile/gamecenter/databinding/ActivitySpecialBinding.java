/*
 * Holds typed references to the views of the activity_special layout, so callers can use them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated view to bind. Both paths end in bind, which looks up
 * twelve child views by id and builds the instance only when every one is found. The instance
 * exposes the root through getRoot and each child through a public final field that never changes
 * after construction.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivitySpecialBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView gameManageIv;

  @NonNull
  public final RelativeLayout gameManageRl;

  @NonNull
  public final ListView lvSpecial;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlGameSearch;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSpecialTime;

  @NonNull
  public final TextView tvSpecialTitle;

  private ActivitySpecialBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ImageView gameManageIv, @NonNull RelativeLayout gameManageRl,
      @NonNull ListView lvSpecial, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlGameSearch, @NonNull ImageView searchIv,
      @NonNull RelativeLayout titleRl, @NonNull RelativeLayout toolbarRl, @NonNull TextView tvCount,
      @NonNull TextView tvSpecialTime, @NonNull TextView tvSpecialTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.gameManageIv = gameManageIv;
    this.gameManageRl = gameManageRl;
    this.lvSpecial = lvSpecial;
    this.rlAdd = rlAdd;
    this.rlGameSearch = rlGameSearch;
    this.searchIv = searchIv;
    this.titleRl = titleRl;
    this.toolbarRl = toolbarRl;
    this.tvCount = tvCount;
    this.tvSpecialTime = tvSpecialTime;
    this.tvSpecialTitle = tvSpecialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root is not measured against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout parameters for the root, but attachToRoot
    // is false so the layout's own root comes back rather than parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_special, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when control breaks out of the labelled block, this
    // value names the view that was not found.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so only the first missing
    // view is reported even when several are absent.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.game_manage_iv;
      ImageView gameManageIv = rootView.findViewById(id);
      if (gameManageIv == null) {
        break missingId;
      }

      id = R.id.game_manage_rl;
      RelativeLayout gameManageRl = rootView.findViewById(id);
      if (gameManageRl == null) {
        break missingId;
      }

      id = R.id.lv_special;
      ListView lvSpecial = rootView.findViewById(id);
      if (lvSpecial == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_game_search;
      RelativeLayout rlGameSearch = rootView.findViewById(id);
      if (rlGameSearch == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_special_time;
      TextView tvSpecialTime = rootView.findViewById(id);
      if (tvSpecialTime == null) {
        break missingId;
      }

      id = R.id.tv_special_title;
      TextView tvSpecialTitle = rootView.findViewById(id);
      if (tvSpecialTitle == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySpecialBinding((RelativeLayout) rootView, emptyView, gameManageIv,
          gameManageRl, lvSpecial, rlAdd, rlGameSearch, searchIv, titleRl, toolbarRl, tvCount,
          tvSpecialTime, tvSpecialTitle);
    }
    // Reached only through a break. Example: if lv_special is absent, id still holds
    // R.id.lv_special, and the message ends with its resource name in the form
    // package:id/lv_special.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
