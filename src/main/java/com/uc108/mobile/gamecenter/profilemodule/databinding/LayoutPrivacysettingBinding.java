/*
 * Binds layout_privacysetting, a LinearLayout root with seventeen child views: nine
 * RelativeLayouts, seven TextViews and one ImageView, each exposed as a public final field. Both
 * inflate overloads end in bind, which resolves every child by ID in a fixed order and builds the
 * binding only when all seventeen are found. The field list, the constructor parameters and the
 * lookup sequence all follow the same order. Adding or removing a view means editing all three and
 * keeping the argument positions aligned.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutPrivacysettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type. getRoot returns this same
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout recomLayout;

  @NonNull
  public final TextView recomText;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlInstalledapp;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlNetwork;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlStorage;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvInstalledapp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvStorage;

  /**
   * Only bind calls this constructor, and it assigns arguments by position. Many parameters share
   * a type, such as the nine RelativeLayouts, so the compiler cannot catch reordered arguments.
   * bind's call must match this sequence exactly.
   */
  private LayoutPrivacysettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout recomLayout, @NonNull TextView recomText,
      @NonNull RelativeLayout rlCamera, @NonNull RelativeLayout rlInstalledapp,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlNetwork,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlRecord,
      @NonNull RelativeLayout rlStorage, @NonNull ImageView switchImage,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvCamera,
      @NonNull TextView tvInstalledapp, @NonNull TextView tvLocation, @NonNull TextView tvPhone,
      @NonNull TextView tvRecord, @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.recomLayout = recomLayout;
    this.recomText = recomText;
    this.rlCamera = rlCamera;
    this.rlInstalledapp = rlInstalledapp;
    this.rlLocation = rlLocation;
    this.rlNetwork = rlNetwork;
    this.rlPhone = rlPhone;
    this.rlRecord = rlRecord;
    this.rlStorage = rlStorage;
    this.switchImage = switchImage;
    this.toolbarRl = toolbarRl;
    this.tvCamera = tvCamera;
    this.tvInstalledapp = tvInstalledapp;
    this.tvLocation = tvLocation;
    this.tvPhone = tvPhone;
    this.tvRecord = tvRecord;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacysettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only, because attachToRoot is false. The
    // returned view is therefore always this layout's LinearLayout root, which bind requires.
    View root = inflater.inflate(R.layout.layout_privacysetting, parent, false);
    // attachToParent true with a null parent fails in addView, so callers must pass both together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacysettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the seventeen lookups follows one pattern: assign id, search, break on null.
      // Because id is updated before every search, the value left after a break is always the ID
      // that failed, and the remaining lookups are skipped.
      id = R.id.recomLayout;
      RelativeLayout recomLayout = rootView.findViewById(id);
      if (recomLayout == null) {
        break missingId;
      }

      id = R.id.recomText;
      TextView recomText = rootView.findViewById(id);
      if (recomText == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = rootView.findViewById(id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rl_installedapp;
      RelativeLayout rlInstalledapp = rootView.findViewById(id);
      if (rlInstalledapp == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_network;
      RelativeLayout rlNetwork = rootView.findViewById(id);
      if (rlNetwork == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = rootView.findViewById(id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_storage;
      RelativeLayout rlStorage = rootView.findViewById(id);
      if (rlStorage == null) {
        break missingId;
      }

      id = R.id.switchImage;
      // findViewById is generic, so a view of an unexpected class under this ID throws
      // ClassCastException on assignment rather than reaching the null check. The same holds for
      // every typed lookup here.
      ImageView switchImage = rootView.findViewById(id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_installedapp;
      TextView tvInstalledapp = rootView.findViewById(id);
      if (tvInstalledapp == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seventeen lookups succeed. A root of another
      // type throws ClassCastException at this point.
      return new LayoutPrivacysettingBinding((LinearLayout) rootView, recomLayout, recomText,
          rlCamera, rlInstalledapp, rlLocation, rlNetwork, rlPhone, rlRecord, rlStorage,
          switchImage, toolbarRl, tvCamera, tvInstalledapp, tvLocation, tvPhone, tvRecord,
          tvStorage);
    }
    // Example: if rl_storage is missing, the lookups from switchImage through tv_storage never
    // run, and the message names rl_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
