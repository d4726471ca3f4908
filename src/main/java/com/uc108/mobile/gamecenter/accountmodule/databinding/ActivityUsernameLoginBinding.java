/*
 * Binds the username-login screen, whose root is a RelativeLayout. It exposes twenty-three views:
 * eight ImageViews, three EditTexts, three LinearLayouts, two RelativeLayouts, two TextViews, one
 * Button and four plain Views. Callers obtain an instance through either inflate overload, which
 * inflates the layout and defers to bind, or through bind on a root they already have. bind
 * collects every view by id in a fixed order and throws on the first one missing, so an instance
 * is built only when all twenty-three exist.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityUsernameLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLinearLayout;

  @NonNull
  public final TextView forgetPasswordTv;

  @NonNull
  public final ImageView ibtnBack;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final ImageView ivInputVerifyImage;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView passwordClearIv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final ImageView passwordIv;

  @NonNull
  public final ImageView pullDownIv;

  /**
   * Declared as plain View, so bind accepts any view class under rl_user, and callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View rlUser;

  @NonNull
  public final RelativeLayout rlVerifyImage;

  /**
   * The three spilt_line views are also plain View, so only View methods such as visibility are
   * available without a cast.
   */
  @NonNull
  public final View spiltLine1;

  @NonNull
  public final View spiltLine2;

  @NonNull
  public final View spiltLine3;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final ImageView usernameClearIv;

  @NonNull
  public final EditText usernameEt;

  @NonNull
  public final EditText verifyImageCodeEt;

  @NonNull
  public final ImageView verifyImageIv;

  /**
   * Twenty-four positional parameters with many repeated types (eight ImageViews, three EditTexts,
   * four plain Views). The compiler cannot catch two of them being swapped, so the argument order
   * in bind must match this list exactly.
   */
  private ActivityUsernameLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLinearLayout, @NonNull TextView forgetPasswordTv,
      @NonNull ImageView ibtnBack, @NonNull LinearLayout inputLl,
      @NonNull ImageView ivInputVerifyImage, @NonNull LinearLayout llUsername,
      @NonNull Button loginBtn, @NonNull ImageView passwordClearIv, @NonNull EditText passwordEt,
      @NonNull ImageView passwordIv, @NonNull ImageView pullDownIv, @NonNull View rlUser,
      @NonNull RelativeLayout rlVerifyImage, @NonNull View spiltLine1, @NonNull View spiltLine2,
      @NonNull View spiltLine3, @NonNull RelativeLayout toolbarRl, @NonNull TextView tvLogin,
      @NonNull ImageView userIv, @NonNull ImageView usernameClearIv, @NonNull EditText usernameEt,
      @NonNull EditText verifyImageCodeEt, @NonNull ImageView verifyImageIv) {
    this.rootView = rootView;
    this.backLinearLayout = backLinearLayout;
    this.forgetPasswordTv = forgetPasswordTv;
    this.ibtnBack = ibtnBack;
    this.inputLl = inputLl;
    this.ivInputVerifyImage = ivInputVerifyImage;
    this.llUsername = llUsername;
    this.loginBtn = loginBtn;
    this.passwordClearIv = passwordClearIv;
    this.passwordEt = passwordEt;
    this.passwordIv = passwordIv;
    this.pullDownIv = pullDownIv;
    this.rlUser = rlUser;
    this.rlVerifyImage = rlVerifyImage;
    this.spiltLine1 = spiltLine1;
    this.spiltLine2 = spiltLine2;
    this.spiltLine3 = spiltLine3;
    this.toolbarRl = toolbarRl;
    this.tvLogin = tvLogin;
    this.userIv = userIv;
    this.usernameClearIv = usernameClearIv;
    this.usernameEt = usernameEt;
    this.verifyImageCodeEt = verifyImageCodeEt;
    this.verifyImageIv = verifyImageIv;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsernameLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach: the root comes back detached, without layout
    // params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsernameLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so this method does the attaching itself below. When
    // attachToParent is true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_username_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsernameLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The twenty-three lookups follow one fixed order, and only the first failure is reported. A
      // layout missing both ibtnBack and verifyImageIv reports ibtnBack.
      id = R.id.backLinearLayout;
      LinearLayout backLinearLayout = rootView.findViewById(id);
      if (backLinearLayout == null) {
        break missingId;
      }

      id = R.id.forgetPasswordTv;
      TextView forgetPasswordTv = rootView.findViewById(id);
      if (forgetPasswordTv == null) {
        break missingId;
      }

      id = R.id.ibtnBack;
      ImageView ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.iv_input_verify_image;
      ImageView ivInputVerifyImage = rootView.findViewById(id);
      if (ivInputVerifyImage == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = rootView.findViewById(id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passwordClearIv;
      ImageView passwordClearIv = rootView.findViewById(id);
      if (passwordClearIv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_iv;
      ImageView passwordIv = rootView.findViewById(id);
      if (passwordIv == null) {
        break missingId;
      }

      id = R.id.pullDownIv;
      ImageView pullDownIv = rootView.findViewById(id);
      if (pullDownIv == null) {
        break missingId;
      }

      id = R.id.rl_user;
      // A view of any class is accepted here because the target is typed View, so only absence,
      // not type, can fail this step.
      View rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_verify_image;
      RelativeLayout rlVerifyImage = rootView.findViewById(id);
      if (rlVerifyImage == null) {
        break missingId;
      }

      id = R.id.spilt_line1;
      View spiltLine1 = rootView.findViewById(id);
      if (spiltLine1 == null) {
        break missingId;
      }

      id = R.id.spilt_line2;
      View spiltLine2 = rootView.findViewById(id);
      if (spiltLine2 == null) {
        break missingId;
      }

      id = R.id.spilt_line3;
      View spiltLine3 = rootView.findViewById(id);
      if (spiltLine3 == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ImageView userIv = rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.usernameClearIv;
      ImageView usernameClearIv = rootView.findViewById(id);
      if (usernameClearIv == null) {
        break missingId;
      }

      id = R.id.usernameEt;
      EditText usernameEt = rootView.findViewById(id);
      if (usernameEt == null) {
        break missingId;
      }

      id = R.id.verifyImageCodeEt;
      EditText verifyImageCodeEt = rootView.findViewById(id);
      if (verifyImageCodeEt == null) {
        break missingId;
      }

      id = R.id.verifyImageIv;
      // This is the last check; reaching the return below means all twenty-three lookups
      // succeeded.
      ImageView verifyImageIv = rootView.findViewById(id);
      if (verifyImageIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout, which can happen even
      // after every child was found.
      return new ActivityUsernameLoginBinding((RelativeLayout) rootView, backLinearLayout,
          forgetPasswordTv, ibtnBack, inputLl, ivInputVerifyImage, llUsername, loginBtn,
          passwordClearIv, passwordEt, passwordIv, pullDownIv, rlUser, rlVerifyImage, spiltLine1,
          spiltLine2, spiltLine3, toolbarRl, tvLogin, userIv, usernameClearIv, usernameEt,
          verifyImageCodeEt, verifyImageIv);
    }
    // Only a break lands here, with id left at the failed lookup; getResourceName produces the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
