/*
 * Gives typed, non-null references to the nine children of the activity_headframe layout, whose
 * root is a RelativeLayout. Callers get an instance from either inflate overload, which inflate
 * the layout and pass the root to bind, or by calling bind on a view they already have. bind
 * searches each id in turn under the root and builds the object only when all are found. A missing
 * view produces a NullPointerException carrying that view's resource name.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * All fields are final and assigned once in the private constructor, so the references never
 * change after binding.
 */
public final class ActivityHeadframeBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; it is typed RelativeLayout to match the cast that bind
   * applies.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other public fields, set only from a successful findViewById in bind, so it is never
   * null.
   */
  @NonNull
  public final Button dressButton;

  @NonNull
  public final RelativeLayout dressRelativeLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView headFrameContent;

  @NonNull
  public final CustomRecyclerView headFrameDetailRecycleView;

  @NonNull
  public final TextView headFrameName;

  @NonNull
  public final CustomRecyclerView headTitileRecycleView;

  @NonNull
  public final PortraitAndFrameView myPortraitAndFrameView;

  @NonNull
  public final RelativeLayout toolbarRl;

  /**
   * Private, so bind is the only entry point and no instance can hold a null view.
   */
  private ActivityHeadframeBinding(@NonNull RelativeLayout rootView, @NonNull Button dressButton,
      @NonNull RelativeLayout dressRelativeLayout, @NonNull EmptyView emptyView,
      @NonNull TextView headFrameContent, @NonNull CustomRecyclerView headFrameDetailRecycleView,
      @NonNull TextView headFrameName, @NonNull CustomRecyclerView headTitileRecycleView,
      @NonNull PortraitAndFrameView myPortraitAndFrameView, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.dressButton = dressButton;
    this.dressRelativeLayout = dressRelativeLayout;
    this.emptyView = emptyView;
    this.headFrameContent = headFrameContent;
    this.headFrameDetailRecycleView = headFrameDetailRecycleView;
    this.headFrameName = headFrameName;
    this.headTitileRecycleView = headTitileRecycleView;
    this.myPortraitAndFrameView = myPortraitAndFrameView;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadframeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the returned root has no container layout
    // parameters yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself, which bind
    // needs for its cast and lookups. The parent, if any, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_headframe, parent, false);
    // Manual attach step. Passing true with a null parent fails at addView, so a container is
    // required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout whose subtree holds every id below; a root of another
   * type fails the cast only after all lookups pass.
   */
  @NonNull
  public static ActivityHeadframeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if empty_view is missing, id is left at R.id.empty_view, the lookups after it are
    // skipped, and the exception names that entry.
    missingId: {
      id = R.id.dressButton;
      Button dressButton = rootView.findViewById(id);
      if (dressButton == null) {
        break missingId;
      }

      id = R.id.dressRelativeLayout;
      RelativeLayout dressRelativeLayout = rootView.findViewById(id);
      if (dressRelativeLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headFrameContent;
      TextView headFrameContent = rootView.findViewById(id);
      if (headFrameContent == null) {
        break missingId;
      }

      id = R.id.headFrameDetailRecycleView;
      CustomRecyclerView headFrameDetailRecycleView = rootView.findViewById(id);
      if (headFrameDetailRecycleView == null) {
        break missingId;
      }

      id = R.id.headFrameName;
      TextView headFrameName = rootView.findViewById(id);
      if (headFrameName == null) {
        break missingId;
      }

      id = R.id.headTitileRecycleView;
      CustomRecyclerView headTitileRecycleView = rootView.findViewById(id);
      if (headTitileRecycleView == null) {
        break missingId;
      }

      id = R.id.myPortraitAndFrameView;
      PortraitAndFrameView myPortraitAndFrameView = rootView.findViewById(id);
      if (myPortraitAndFrameView == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityHeadframeBinding((RelativeLayout) rootView, dressButton,
          dressRelativeLayout, emptyView, headFrameContent, headFrameDetailRecycleView,
          headFrameName, headTitileRecycleView, myPortraitAndFrameView, toolbarRl);
    }
    // Converts the failing numeric id into its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
