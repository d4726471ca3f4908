/*
 * Binds the child views of the activity_myself_user_info layout to typed fields so callers can
 * reach them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and hands the root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up twenty child views by ID in a fixed order and stops at the first one
 * that is absent, throwing an error that carries that ID's resource name. Once built, the instance
 * holds only final references and does not change.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;

/**
 * A view binding for the layout file {@code activity_myself_user_info.xml}.
 * 
 * @see ViewBinding
 */
public final class ActivityMyselfUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final GridView gvVisitors;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivShowdetail;

  @NonNull
  public final PullToRefreshListenerYScrollView listenerSv;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final RelativeLayout myVisitorsParentRl;

  @NonNull
  public final TextView noneMessage;

  @NonNull
  public final RelativeLayout rlMyUserinfo;

  @NonNull
  public final RelativeLayout rlVisitors;

  @NonNull
  public final ImageView showMore;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLbs;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitCount;

  @NonNull
  public final TextView tvVisitedTimes;

  @NonNull
  public final TextView visitorsTv;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor itself just stores the references without further checks.
   */
  private ActivityMyselfUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull GridView gvVisitors,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivShowdetail,
      @NonNull PullToRefreshListenerYScrollView listenerSv, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llUserName, @NonNull RelativeLayout myVisitorsParentRl,
      @NonNull TextView noneMessage, @NonNull RelativeLayout rlMyUserinfo,
      @NonNull RelativeLayout rlVisitors, @NonNull ImageView showMore,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvAge, @NonNull TextView tvId,
      @NonNull TextView tvLbs, @NonNull TextView tvName, @NonNull TextView tvVisitCount,
      @NonNull TextView tvVisitedTimes, @NonNull TextView visitorsTv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.gvVisitors = gvVisitors;
    this.ivAvatar = ivAvatar;
    this.ivShowdetail = ivShowdetail;
    this.listenerSv = listenerSv;
    this.llParent = llParent;
    this.llUserName = llUserName;
    this.myVisitorsParentRl = myVisitorsParentRl;
    this.noneMessage = noneMessage;
    this.rlMyUserinfo = rlMyUserinfo;
    this.rlVisitors = rlVisitors;
    this.showMore = showMore;
    this.toolbarRl = toolbarRl;
    this.tvAge = tvAge;
    this.tvId = tvId;
    this.tvLbs = tvLbs;
    this.tvName = tvName;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitedTimes = tvVisitedTimes;
    this.visitorsTv = visitorsTv;
  }

  /**
   * Satisfies ViewBinding by returning the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMyselfUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyselfUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; passing
    // false here leaves attaching to the check below.
    View root = inflater.inflate(R.layout.activity_myself_user_info, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById on the root searches only the root's own subtree, so adding it to a parent
    // first does not change which views bind finds.
    return bind(root);
  }

  /**
   * Resolves the twenty required child views under rootView and builds the binding, or throws
   * NullPointerException naming the first ID it could not find.
   */
  @NonNull
  public static ActivityMyselfUserInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it still identifies the view
    // that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after the block, while full
    // success returns from inside it, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this order, so when several IDs are absent the message names the earliest
      // one in the sequence; a layout lacking both gv_visitors and tv_age, for example, reports
      // gv_visitors.
      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gv_visitors;
      GridView gvVisitors = (GridView) rootView.findViewById(id);
      if (gvVisitors == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_showdetail;
      ImageView ivShowdetail = (ImageView) rootView.findViewById(id);
      if (ivShowdetail == null) {
        break missingId;
      }

      id = R.id.listener_sv;
      PullToRefreshListenerYScrollView listenerSv = (PullToRefreshListenerYScrollView) rootView.findViewById(id);
      if (listenerSv == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = (LinearLayout) rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = (LinearLayout) rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.my_visitors_parent_rl;
      RelativeLayout myVisitorsParentRl = (RelativeLayout) rootView.findViewById(id);
      if (myVisitorsParentRl == null) {
        break missingId;
      }

      id = R.id.none_message;
      TextView noneMessage = (TextView) rootView.findViewById(id);
      if (noneMessage == null) {
        break missingId;
      }

      id = R.id.rl_my_userinfo;
      RelativeLayout rlMyUserinfo = (RelativeLayout) rootView.findViewById(id);
      if (rlMyUserinfo == null) {
        break missingId;
      }

      id = R.id.rl_visitors;
      RelativeLayout rlVisitors = (RelativeLayout) rootView.findViewById(id);
      if (rlVisitors == null) {
        break missingId;
      }

      id = R.id.show_more;
      ImageView showMore = (ImageView) rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_lbs;
      TextView tvLbs = (TextView) rootView.findViewById(id);
      if (tvLbs == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      TextView tvVisitCount = (TextView) rootView.findViewById(id);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = R.id.tv_visited_times;
      TextView tvVisitedTimes = (TextView) rootView.findViewById(id);
      if (tvVisitedTimes == null) {
        break missingId;
      }

      id = R.id.visitors_tv;
      TextView visitorsTv = (TextView) rootView.findViewById(id);
      if (visitorsTv == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast requires the root itself to be a
      // LinearLayout, matching the type of the rootView field.
      return new ActivityMyselfUserInfoBinding((LinearLayout) rootView, emptyView, gvVisitors,
          ivAvatar, ivShowdetail, listenerSv, llParent, llUserName, myVisitorsParentRl, noneMessage,
          rlMyUserinfo, rlVisitors, showMore, toolbarRl, tvAge, tvId, tvLbs, tvName, tvVisitCount,
          tvVisitedTimes, visitorsTv);
    }
    // Turns the numeric ID into its full resource name, with package, type and entry, for a
    // readable message; getResourceName throws NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so callers never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
