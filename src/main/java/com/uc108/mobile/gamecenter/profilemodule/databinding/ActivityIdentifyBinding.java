/*
 * Gives typed, final references to the views of the activity_identify layout, so callers reach
 * each one without looking it up again. Both inflate overloads inflate the layout with
 * attachToParent false, add it to the parent only when asked, and then pass the root to bind. bind
 * finds every required id beneath that root in a fixed order. It calls the private constructor
 * only after all of them are found, and otherwise throws a NullPointerException that names the
 * first missing id. getRoot returns the top view, which bind casts to RelativeLayout.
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

import com.uc108.mobile.basecontent.widget.dragableview.DragScrollView;
import com.uc108.mobile.basecontent.widget.dragableview.DraggableGridView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityIdentifyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnIdentifySubmit;

  @NonNull
  public final DraggableGridView gridviewDragable;

  @NonNull
  public final RelativeLayout relativelayoutButtons;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final DragScrollView scrollviewDragable;

  @NonNull
  public final TextView settingText;

  /**
   * The four shape fields are typed as plain View, so callers need a cast to use any subclass
   * method.
   */
  @NonNull
  public final View shapeArea;

  @NonNull
  public final View shapeAvator;

  @NonNull
  public final View shapeBirthday;

  @NonNull
  public final View shapeSex;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvSex;

  private ActivityIdentifyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnIdentifySubmit,
      @NonNull DraggableGridView gridviewDragable, @NonNull RelativeLayout relativelayoutButtons,
      @NonNull RelativeLayout rlArea, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlTips,
      @NonNull DragScrollView scrollviewDragable, @NonNull TextView settingText,
      @NonNull View shapeArea, @NonNull View shapeAvator, @NonNull View shapeBirthday,
      @NonNull View shapeSex, @NonNull RelativeLayout toolbarRl, @NonNull TextView tvArea,
      @NonNull TextView tvBirthday, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnIdentifySubmit = btnIdentifySubmit;
    this.gridviewDragable = gridviewDragable;
    this.relativelayoutButtons = relativelayoutButtons;
    this.rlArea = rlArea;
    this.rlBirthday = rlBirthday;
    this.rlSex = rlSex;
    this.rlTips = rlTips;
    this.scrollviewDragable = scrollviewDragable;
    this.settingText = settingText;
    this.shapeArea = shapeArea;
    this.shapeAvator = shapeAvator;
    this.shapeBirthday = shapeBirthday;
    this.shapeSex = shapeSex;
    this.toolbarRl = toolbarRl;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so layout_
    // attributes on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs; a non-null parent still supplies matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_identify, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order below, so the first absent id is the one reported: with rl_area and
    // tv_sex both missing, id still holds rl_area when the break leaves the block.
    missingId: {
      id = R.id.btn_identify_submit;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type, so a view of another class under this id raises ClassCastException instead
      // of the message below.
      Button btnIdentifySubmit = rootView.findViewById(id);
      if (btnIdentifySubmit == null) {
        break missingId;
      }

      id = R.id.gridview_dragable;
      DraggableGridView gridviewDragable = rootView.findViewById(id);
      if (gridviewDragable == null) {
        break missingId;
      }

      id = R.id.relativelayout_buttons;
      RelativeLayout relativelayoutButtons = rootView.findViewById(id);
      if (relativelayoutButtons == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = rootView.findViewById(id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = rootView.findViewById(id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = rootView.findViewById(id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.scrollview_dragable;
      DragScrollView scrollviewDragable = rootView.findViewById(id);
      if (scrollviewDragable == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = rootView.findViewById(id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.shape_area;
      View shapeArea = rootView.findViewById(id);
      if (shapeArea == null) {
        break missingId;
      }

      id = R.id.shape_avator;
      View shapeAvator = rootView.findViewById(id);
      if (shapeAvator == null) {
        break missingId;
      }

      id = R.id.shape_birthday;
      View shapeBirthday = rootView.findViewById(id);
      if (shapeBirthday == null) {
        break missingId;
      }

      id = R.id.shape_sex;
      View shapeSex = rootView.findViewById(id);
      if (shapeSex == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast makes bind throw ClassCastException if
      // the given root is not a RelativeLayout.
      return new ActivityIdentifyBinding((RelativeLayout) rootView, btnIdentifySubmit,
          gridviewDragable, relativelayoutButtons, rlArea, rlBirthday, rlSex, rlTips,
          scrollviewDragable, settingText, shapeArea, shapeAvator, shapeBirthday, shapeSex,
          toolbarRl, tvArea, tvBirthday, tvSex);
    }
    // getResourceName yields the full package:type/entry name, such as one ending in :id/tv_sex,
    // so the message names the id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
