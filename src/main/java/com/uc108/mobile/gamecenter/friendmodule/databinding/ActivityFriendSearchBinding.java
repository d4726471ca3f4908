/*
 * Binds the activity_friend_search layout so the search field, its hint, the clear icon, the
 * result list and the no-data text are reachable as typed fields. The inflate overloads produce
 * the root and delegate to bind, which checks every required ID in a fixed order and builds the
 * binding only when all resolve. The first null lookup leaves the labeled block and becomes a
 * NullPointerException carrying that ID's resource name. The root appears both as the private
 * rootLayout behind getRoot and as the public rootView field, and both point to the same view.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ActivityFriendSearchBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object that bind stores in the public rootView field.
   */
  private final RelativeLayout rootLayout;

  public final ImageView clearIv;

  public final LinearLayout llSearchResult;

  public final ListView lvSearchFriendList;

  public final RelativeLayout rlSearch;

  /**
   * Same view as rootLayout, published as a public field because bind fills both from the one
   * root.
   */
  public final RelativeLayout rootView;

  public final EditText searchEt;

  public final TextView searchEtHint;

  public final RelativeLayout toolbarRl;

  public final TextView tvNoData;

  private ActivityFriendSearchBinding(RelativeLayout rootLayout,
      ImageView clearIv, LinearLayout llSearchResult,
      ListView lvSearchFriendList, RelativeLayout rlSearch,
      RelativeLayout rootView, EditText searchEt,
      TextView searchEtHint, RelativeLayout toolbarRl,
      TextView tvNoData) {
    this.rootLayout = rootLayout;
    this.clearIv = clearIv;
    this.llSearchResult = llSearchResult;
    this.lvSearchFriendList = lvSearchFriendList;
    this.rlSearch = rlSearch;
    this.rootView = rootView;
    this.searchEt = searchEt;
    this.searchEtHint = searchEtHint;
    this.toolbarRl = toolbarRl;
    this.tvNoData = tvNoData;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ActivityFriendSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFriendSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so it returns the layout root itself;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_friend_search, parent, false);
    // parent must be non-null when this flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFriendSearchBinding bind(View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.clear_iv;
      ImageView clearIv = (ImageView) rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = (LinearLayout) rootView.findViewById(id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.lv_search_friend_list;
      ListView lvSearchFriendList = (ListView) rootView.findViewById(id);
      if (lvSearchFriendList == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      // Cast in the middle of the lookups: a root that is not a RelativeLayout throws
      // ClassCastException only after clear_iv, ll_search_result, lv_search_friend_list and
      // rl_search have all been found.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.search_et;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_et_hint;
      TextView searchEtHint = (TextView) rootView.findViewById(id);
      if (searchEtHint == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast again for rootLayout, while rootView_ fills the rootView field, so the
      // two fields alias one view.
      return new ActivityFriendSearchBinding((RelativeLayout) rootView, clearIv, llSearchResult,
          lvSearchFriendList, rlSearch, rootView_, searchEt, searchEtHint, toolbarRl, tvNoData);
    }
    // For example, a layout without search_et_hint breaks out with id equal to
    // R.id.search_et_hint, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
