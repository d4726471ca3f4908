/*
 * Gives typed, non-null references to the children of the activity_fresher_task layout, so callers
 * never do their own id lookups. Both inflate overloads build the layout and then hand the root to
 * bind, and callers can also call bind directly on a view that is already inflated. bind looks up
 * all twenty-three child ids under the root and calls the constructor only after every one is
 * found. If any id is missing, binding stops with a NullPointerException that names it.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * same view tree it was bound to.
 */
public final class ActivityFresherTaskBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and returned by getRoot; it is typed RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds a child that bind found by id; none can be null, because the
   * constructor is reached only after every lookup has succeeded.
   */
  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivTasksArr;

  @NonNull
  public final PortraitAndFrameView myPortraitAndFrameView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativelayoutFresherHeader;

  @NonNull
  public final LinearLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMoneyGot;

  @NonNull
  public final RelativeLayout rlReclerviewParent;

  @NonNull
  public final RelativeLayout rlReclerviewPlace;

  @NonNull
  public final RelativeLayout rlRenwushuoming;

  @NonNull
  public final RelativeLayout rlTaskBody;

  @NonNull
  public final PullToRefreshListenerYScrollView scollerView;

  @NonNull
  public final TextView textRenwushuoming;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMoneyGot;

  @NonNull
  public final TextView tvMoneyGotBgn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceiveNumber;

  /**
   * Private, so every instance comes from bind, which passes a found view for each argument.
   */
  private ActivityFresherTaskBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPlay,
      @NonNull Button btnRight, @NonNull TextView btnSign, @NonNull ImageView ivProgress,
      @NonNull ImageView ivTasksArr, @NonNull PortraitAndFrameView myPortraitAndFrameView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativelayoutFresherHeader,
      @NonNull LinearLayout rlLoading, @NonNull RelativeLayout rlMoneyGot,
      @NonNull RelativeLayout rlReclerviewParent, @NonNull RelativeLayout rlReclerviewPlace,
      @NonNull RelativeLayout rlRenwushuoming, @NonNull RelativeLayout rlTaskBody,
      @NonNull PullToRefreshListenerYScrollView scollerView, @NonNull TextView textRenwushuoming,
      @NonNull TextView textView2, @NonNull RelativeLayout toolbarRl, @NonNull TextView tvMessage,
      @NonNull TextView tvMoneyGot, @NonNull TextView tvMoneyGotBgn, @NonNull TextView tvName,
      @NonNull TextView tvReceiveNumber) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnRight = btnRight;
    this.btnSign = btnSign;
    this.ivProgress = ivProgress;
    this.ivTasksArr = ivTasksArr;
    this.myPortraitAndFrameView = myPortraitAndFrameView;
    this.recyclerView = recyclerView;
    this.relativelayoutFresherHeader = relativelayoutFresherHeader;
    this.rlLoading = rlLoading;
    this.rlMoneyGot = rlMoneyGot;
    this.rlReclerviewParent = rlReclerviewParent;
    this.rlReclerviewPlace = rlReclerviewPlace;
    this.rlRenwushuoming = rlRenwushuoming;
    this.rlTaskBody = rlTaskBody;
    this.scollerView = scollerView;
    this.textRenwushuoming = textRenwushuoming;
    this.textView2 = textView2;
    this.toolbarRl = toolbarRl;
    this.tvMessage = tvMessage;
    this.tvMoneyGot = tvMoneyGot;
    this.tvMoneyGotBgn = tvMoneyGotBgn;
    this.tvName = tvName;
    this.tvReceiveNumber = tvReceiveNumber;
  }

  /**
   * Returns the root view given to bind, under which all the public child fields live.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root gets no layout parameters from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static ActivityFresherTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFresherTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent, and bind
    // would then cast and search the wrong view. The parent is still passed so the inflater can
    // build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_fresher_task, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below, but the view itself must be a
   * RelativeLayout, or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityFresherTaskBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_play;
      TextView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      // Example of the exit path: if btn_play is found but btn_right is not, the break leaves id
      // equal to R.id.btn_right, and later views are never searched.
      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      TextView btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_tasks_arr;
      ImageView ivTasksArr = rootView.findViewById(id);
      if (ivTasksArr == null) {
        break missingId;
      }

      id = R.id.myPortraitAndFrameView;
      PortraitAndFrameView myPortraitAndFrameView = rootView.findViewById(id);
      if (myPortraitAndFrameView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativelayout_fresher_header;
      RelativeLayout relativelayoutFresherHeader = rootView.findViewById(id);
      if (relativelayoutFresherHeader == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      LinearLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_money_got;
      RelativeLayout rlMoneyGot = rootView.findViewById(id);
      if (rlMoneyGot == null) {
        break missingId;
      }

      id = R.id.rl_reclerview_parent;
      RelativeLayout rlReclerviewParent = rootView.findViewById(id);
      if (rlReclerviewParent == null) {
        break missingId;
      }

      id = R.id.rl_reclerview_place;
      RelativeLayout rlReclerviewPlace = rootView.findViewById(id);
      if (rlReclerviewPlace == null) {
        break missingId;
      }

      id = R.id.rl_renwushuoming;
      RelativeLayout rlRenwushuoming = rootView.findViewById(id);
      if (rlRenwushuoming == null) {
        break missingId;
      }

      id = R.id.rl_task_body;
      RelativeLayout rlTaskBody = rootView.findViewById(id);
      if (rlTaskBody == null) {
        break missingId;
      }

      id = R.id.scoller_view;
      PullToRefreshListenerYScrollView scollerView = rootView.findViewById(id);
      if (scollerView == null) {
        break missingId;
      }

      id = R.id.text_renwushuoming;
      TextView textRenwushuoming = rootView.findViewById(id);
      if (textRenwushuoming == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_money_got;
      TextView tvMoneyGot = rootView.findViewById(id);
      if (tvMoneyGot == null) {
        break missingId;
      }

      id = R.id.tv_money_got_bgn;
      TextView tvMoneyGotBgn = rootView.findViewById(id);
      if (tvMoneyGotBgn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_receive_number;
      TextView tvReceiveNumber = rootView.findViewById(id);
      if (tvReceiveNumber == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the root is cast here, so a root of
      // the wrong type fails only after the child checks pass.
      return new ActivityFresherTaskBinding((RelativeLayout) rootView, btnPlay, btnRight, btnSign,
          ivProgress, ivTasksArr, myPortraitAndFrameView, recyclerView, relativelayoutFresherHeader,
          rlLoading, rlMoneyGot, rlReclerviewParent, rlReclerviewPlace, rlRenwushuoming, rlTaskBody,
          scollerView, textRenwushuoming, textView2, toolbarRl, tvMessage, tvMoneyGot, tvMoneyGotBgn,
          tvName, tvReceiveNumber);
    }
    // Turns the numeric id into its resource name, so the message identifies the layout entry
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
