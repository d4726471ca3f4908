/*
 * Binds a profile list item layout whose root is a RelativeLayout, exposing two image views and an
 * inner RelativeLayout along with the root itself. The inflate overloads inflate
 * recycler_profile_item and pass it to bind, which wraps the tree and throws if a required child
 * is absent. The content field is not looked up by ID; it is the root view itself.
 */
package com.uc108.mobile.basecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.R;

public final class RecyclerProfileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CtSimpleDraweView icCorner;

  @NonNull
  public final CtSimpleDraweView icon;

  @NonNull
  public final RelativeLayout parent;

  private RecyclerProfileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull CtSimpleDraweView icCorner,
      @NonNull CtSimpleDraweView icon, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.content = content;
    this.icCorner = icCorner;
    this.icon = icon;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies layout params for the root; attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProfileItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // content is the root view cast, not a child found by ID, so content and getRoot() return
      // the same object. If the root is not a RelativeLayout, this line throws a
      // ClassCastException before any lookup runs.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.ic_corner;
      CtSimpleDraweView icCorner = rootView.findViewById(id);
      if (icCorner == null) {
        break missingId;
      }

      id = R.id.icon;
      CtSimpleDraweView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.parent;
      // This looks up the child with ID parent; it has nothing to do with the ViewGroup argument
      // of the same name in inflate.
      RelativeLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      return new RecyclerProfileItemBinding((RelativeLayout) rootView, content, icCorner, icon,
          parent);
    }
    // Reached only by a break above; id still holds the lookup that returned null, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
