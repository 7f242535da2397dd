/*
 * Binds the children of the activity_collage_image layout to typed final fields, so callers reach
 * each widget without doing their own lookups. Either inflate overload inflates the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind finds each required child
 * under the root and, when all are present, passes them to the private constructor. After that the
 * instance does not change. It fails only by throwing a NullPointerException that names the first
 * id it could not find, or a ClassCastException if the layout root is not a RelativeLayout.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Every public field is non-null because bind builds an instance only after every lookup has
 * returned a view.
 */
public final class ActivityCollageImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar borderSize;

  @NonNull
  public final SwitchCompat borderSwitch;

  @NonNull
  public final ImageView btEdit;

  @NonNull
  public final ImageView btSave;

  @NonNull
  public final ImageView buttonArrangeCollage;

  @NonNull
  public final ImageView buttonAspectRatio;

  @NonNull
  public final ImageView buttonBorder;

  @NonNull
  public final ImageView buttonLayout;

  @NonNull
  public final FrameLayout collageContainer;

  @NonNull
  public final FrameLayout collageContainerParent;

  @NonNull
  public final LinearLayout colorPickerContainer;

  @NonNull
  public final ColorSeekBar colorPickerView;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final FrameLayout toolPopupContainer;

  @NonNull
  public final RecyclerView toolPopupRecycler;

  @NonNull
  public final LinearLayout toolsContainer;

  /**
   * Only bind calls this constructor. Several parameters share a type, mostly ImageView, so their
   * order must match the call in bind exactly: swapping two would still compile but would point
   * fields at the wrong views.
   */
  private ActivityCollageImageBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar borderSize, @NonNull SwitchCompat borderSwitch, @NonNull ImageView btEdit,
      @NonNull ImageView btSave, @NonNull ImageView buttonArrangeCollage,
      @NonNull ImageView buttonAspectRatio, @NonNull ImageView buttonBorder,
      @NonNull ImageView buttonLayout, @NonNull FrameLayout collageContainer,
      @NonNull FrameLayout collageContainerParent, @NonNull LinearLayout colorPickerContainer,
      @NonNull ColorSeekBar colorPickerView, @NonNull CardView imageCardView,
      @NonNull RelativeLayout llTop, @NonNull FrameLayout toolPopupContainer,
      @NonNull RecyclerView toolPopupRecycler, @NonNull LinearLayout toolsContainer) {
    this.rootView = rootView;
    this.borderSize = borderSize;
    this.borderSwitch = borderSwitch;
    this.btEdit = btEdit;
    this.btSave = btSave;
    this.buttonArrangeCollage = buttonArrangeCollage;
    this.buttonAspectRatio = buttonAspectRatio;
    this.buttonBorder = buttonBorder;
    this.buttonLayout = buttonLayout;
    this.collageContainer = collageContainer;
    this.collageContainerParent = collageContainerParent;
    this.colorPickerContainer = colorPickerContainer;
    this.colorPickerView = colorPickerView;
    this.imageCardView = imageCardView;
    this.llTop = llTop;
    this.toolPopupContainer = toolPopupContainer;
    this.toolPopupRecycler = toolPopupRecycler;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityCollageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout attributes have no parent to build layout params
    // from, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so that layout params are
    // generated from it. The call then returns the inflated root rather than the parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_collage_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs the same child lookups whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCollageImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if bt_edit is absent, border_size and border_switch are found, id equals
    // R.id.bt_edit at the break, and the exception names that resource.
    missingId: {
      id = R.id.border_size;
      // findChildViewById searches beneath the root, not the root itself. Its generic return type
      // is inferred from the declared variable, so a view of a different class under this id would
      // fail here with a ClassCastException.
      SeekBar borderSize = ViewBindings.findChildViewById(rootView, id);
      if (borderSize == null) {
        break missingId;
      }

      id = R.id.border_switch;
      SwitchCompat borderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (borderSwitch == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      ImageView btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.bt_save;
      ImageView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.button_arrange_collage;
      ImageView buttonArrangeCollage = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrangeCollage == null) {
        break missingId;
      }

      id = R.id.button_aspect_ratio;
      ImageView buttonAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (buttonAspectRatio == null) {
        break missingId;
      }

      id = R.id.button_border;
      ImageView buttonBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBorder == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ImageView buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.collage_container;
      FrameLayout collageContainer = ViewBindings.findChildViewById(rootView, id);
      if (collageContainer == null) {
        break missingId;
      }

      id = R.id.collage_container_parent;
      FrameLayout collageContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (collageContainerParent == null) {
        break missingId;
      }

      id = R.id.color_picker_container;
      LinearLayout colorPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerContainer == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorSeekBar colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.image_card_view;
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tool_popup_container;
      FrameLayout toolPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolPopupContainer == null) {
        break missingId;
      }

      id = R.id.tool_popup_recycler;
      RecyclerView toolPopupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toolPopupRecycler == null) {
        break missingId;
      }

      id = R.id.tools_container;
      LinearLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast assumes the layout root is a
      // RelativeLayout and throws a ClassCastException otherwise.
      return new ActivityCollageImageBinding((RelativeLayout) rootView, borderSize, borderSwitch,
          btEdit, btSave, buttonArrangeCollage, buttonAspectRatio, buttonBorder, buttonLayout,
          collageContainer, collageContainerParent, colorPickerContainer, colorPickerView,
          imageCardView, llTop, toolPopupContainer, toolPopupRecycler, toolsContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
