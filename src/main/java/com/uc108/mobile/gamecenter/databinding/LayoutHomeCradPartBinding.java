/*
 * Gives typed access to the sixteen identified views of a home card layout rooted in a
 * RelativeLayout, among them three RecyclerViews, three ConstraintLayouts and two ImageViews. Both
 * inflate overloads build the tree and pass it to bind, which can also bind a tree made elsewhere;
 * the constructor is private. bind looks up each view in a fixed order and constructs the binding
 * only when all sixteen are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class LayoutHomeCradPartBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout: bind casts the incoming view to this type, so a layout with another
   * top element fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardContentLl;

  @NonNull
  public final LinearLayout feedbackLl;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView leisureAllTv;

  @NonNull
  public final ConstraintLayout leisureCl;

  /**
   * Required like every other field, so a layout variant that drops any of leisureRv, mjRv or pkRv
   * cannot be bound at all.
   */
  @NonNull
  public final RecyclerView leisureRv;

  @NonNull
  public final TextView leisureTitleTv;

  @NonNull
  public final TextView mjAllTv;

  @NonNull
  public final ConstraintLayout mjCl;

  @NonNull
  public final RecyclerView mjRv;

  /**
   * An ImageView despite the Tv suffix, as is pkTitleTv, so callers cannot set text on it; if the
   * layout made this id a TextView, bind would throw ClassCastException.
   */
  @NonNull
  public final ImageView mjTitleTv;

  @NonNull
  public final TextView pkAllTv;

  @NonNull
  public final ConstraintLayout pkCl;

  @NonNull
  public final RecyclerView pkRv;

  @NonNull
  public final ImageView pkTitleTv;

  @NonNull
  public final TextView text;

  private LayoutHomeCradPartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardContentLl, @NonNull LinearLayout feedbackLl,
      @NonNull TextView feedbackTv, @NonNull TextView leisureAllTv,
      @NonNull ConstraintLayout leisureCl, @NonNull RecyclerView leisureRv,
      @NonNull TextView leisureTitleTv, @NonNull TextView mjAllTv, @NonNull ConstraintLayout mjCl,
      @NonNull RecyclerView mjRv, @NonNull ImageView mjTitleTv, @NonNull TextView pkAllTv,
      @NonNull ConstraintLayout pkCl, @NonNull RecyclerView pkRv, @NonNull ImageView pkTitleTv,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.cardContentLl = cardContentLl;
    this.feedbackLl = feedbackLl;
    this.feedbackTv = feedbackTv;
    this.leisureAllTv = leisureAllTv;
    this.leisureCl = leisureCl;
    this.leisureRv = leisureRv;
    this.leisureTitleTv = leisureTitleTv;
    this.mjAllTv = mjAllTv;
    this.mjCl = mjCl;
    this.mjRv = mjRv;
    this.mjTitleTv = mjTitleTv;
    this.pkAllTv = pkAllTv;
    this.pkCl = pkCl;
    this.pkRv = pkRv;
    this.pkTitleTv = pkTitleTv;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCradPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCradPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, since LayoutInflater would otherwise return the
    // parent, and bind would then search the wrong tree and cast the parent to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_home_crad_part, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCradPartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookups follow declaration order, so if both feedback_ll and pk_rv were absent the exception
    // would name feedback_ll, the earlier one.
    missingId: {
      id = R.id.card_content_ll;
      LinearLayout cardContentLl = rootView.findViewById(id);
      if (cardContentLl == null) {
        break missingId;
      }

      id = R.id.feedback_ll;
      LinearLayout feedbackLl = rootView.findViewById(id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.leisure_all_tv;
      TextView leisureAllTv = rootView.findViewById(id);
      if (leisureAllTv == null) {
        break missingId;
      }

      id = R.id.leisure_cl;
      // findViewById infers its return type from this variable, so a view of another class under
      // leisure_cl fails here with ClassCastException rather than with the missing-view exception.
      ConstraintLayout leisureCl = rootView.findViewById(id);
      if (leisureCl == null) {
        break missingId;
      }

      id = R.id.leisure_rv;
      RecyclerView leisureRv = rootView.findViewById(id);
      if (leisureRv == null) {
        break missingId;
      }

      id = R.id.leisure_title_tv;
      TextView leisureTitleTv = rootView.findViewById(id);
      if (leisureTitleTv == null) {
        break missingId;
      }

      id = R.id.mj_all_tv;
      TextView mjAllTv = rootView.findViewById(id);
      if (mjAllTv == null) {
        break missingId;
      }

      id = R.id.mj_cl;
      ConstraintLayout mjCl = rootView.findViewById(id);
      if (mjCl == null) {
        break missingId;
      }

      id = R.id.mj_rv;
      RecyclerView mjRv = rootView.findViewById(id);
      if (mjRv == null) {
        break missingId;
      }

      id = R.id.mj_title_tv;
      ImageView mjTitleTv = rootView.findViewById(id);
      if (mjTitleTv == null) {
        break missingId;
      }

      id = R.id.pk_all_tv;
      TextView pkAllTv = rootView.findViewById(id);
      if (pkAllTv == null) {
        break missingId;
      }

      id = R.id.pk_cl;
      ConstraintLayout pkCl = rootView.findViewById(id);
      if (pkCl == null) {
        break missingId;
      }

      id = R.id.pk_rv;
      RecyclerView pkRv = rootView.findViewById(id);
      if (pkRv == null) {
        break missingId;
      }

      id = R.id.pk_title_tv;
      ImageView pkTitleTv = rootView.findViewById(id);
      if (pkTitleTv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found a view, which is why every field can be
      // declared non-null.
      return new LayoutHomeCradPartBinding((RelativeLayout) rootView, cardContentLl, feedbackLl,
          feedbackTv, leisureAllTv, leisureCl, leisureRv, leisureTitleTv, mjAllTv, mjCl, mjRv,
          mjTitleTv, pkAllTv, pkCl, pkRv, pkTitleTv, text);
    }
    // Resolves the int id left by the failed step to its full resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
