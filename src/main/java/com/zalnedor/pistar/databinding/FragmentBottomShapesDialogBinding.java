/*
 * Holds typed references to the twelve views of the shapes dialog layout and to its
 * ConstraintLayout root, so callers reach them as fields instead of by repeated id lookups. An
 * instance comes from inflate, which builds the tree from R.layout.fragment_bottom_shapes_dialog
 * and hands it to bind, or from bind directly for a tree that already exists. bind resolves every
 * id before constructing anything, so a returned binding has no null field. The first absent view
 * instead aborts with a NullPointerException that names it.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public final class FragmentBottomShapesDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it by casting the view it was given, so
   * it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton brushRadioButton;

  @NonNull
  public final RadioButton lineRadioButton;

  @NonNull
  public final RadioButton ovalRadioButton;

  @NonNull
  public final RadioButton rectRadioButton;

  @NonNull
  public final SeekBar shapeOpacity;

  @NonNull
  public final RadioGroup shapeRadioGroup;

  @NonNull
  public final SeekBar shapeSize;

  @NonNull
  public final TextView shapeType;

  /**
   * Found under R.id.text_color_bar rather than an id matching the field name, and tvColorSeekBar
   * likewise under R.id.tv_color_seek_bar, so search the layout by those id names.
   */
  @NonNull
  public final ColorSeekBar textColorBar;

  @NonNull
  public final TextView tvColorSeekBar;

  @NonNull
  public final TextView txtOpacity;

  @NonNull
  public final TextView txtShapeSize;

  /**
   * Private so that instances only come from bind, which has already null-checked every argument
   * it passes here.
   */
  private FragmentBottomShapesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton brushRadioButton, @NonNull RadioButton lineRadioButton,
      @NonNull RadioButton ovalRadioButton, @NonNull RadioButton rectRadioButton,
      @NonNull SeekBar shapeOpacity, @NonNull RadioGroup shapeRadioGroup,
      @NonNull SeekBar shapeSize, @NonNull TextView shapeType, @NonNull ColorSeekBar textColorBar,
      @NonNull TextView tvColorSeekBar, @NonNull TextView txtOpacity,
      @NonNull TextView txtShapeSize) {
    this.rootView = rootView;
    this.brushRadioButton = brushRadioButton;
    this.lineRadioButton = lineRadioButton;
    this.ovalRadioButton = ovalRadioButton;
    this.rectRadioButton = rectRadioButton;
    this.shapeOpacity = shapeOpacity;
    this.shapeRadioGroup = shapeRadioGroup;
    this.shapeSize = shapeSize;
    this.shapeType = shapeType;
    this.textColorBar = textColorBar;
    this.tvColorSeekBar = tvColorSeekBar;
    this.txtOpacity = txtOpacity;
    this.txtShapeSize = txtShapeSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomShapesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no container to build its layout params
    // from and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomShapesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a real parent: the inflater still uses parent for layout
    // params but returns the layout's own root rather than parent, which bind needs. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_bottom_shapes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomShapesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so on break the message names exactly the missing
    // view, for example "com.zalnedor.pistar:id/shapeSize". Lookups run in field order, so if
    // several views are absent only the earliest is reported.
    missingId: {
      id = R.id.brushRadioButton;
      RadioButton brushRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (brushRadioButton == null) {
        break missingId;
      }

      id = R.id.lineRadioButton;
      RadioButton lineRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (lineRadioButton == null) {
        break missingId;
      }

      id = R.id.ovalRadioButton;
      RadioButton ovalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ovalRadioButton == null) {
        break missingId;
      }

      id = R.id.rectRadioButton;
      RadioButton rectRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rectRadioButton == null) {
        break missingId;
      }

      id = R.id.shapeOpacity;
      SeekBar shapeOpacity = ViewBindings.findChildViewById(rootView, id);
      if (shapeOpacity == null) {
        break missingId;
      }

      id = R.id.shapeRadioGroup;
      RadioGroup shapeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shapeRadioGroup == null) {
        break missingId;
      }

      id = R.id.shapeSize;
      SeekBar shapeSize = ViewBindings.findChildViewById(rootView, id);
      if (shapeSize == null) {
        break missingId;
      }

      id = R.id.shapeType;
      TextView shapeType = ViewBindings.findChildViewById(rootView, id);
      if (shapeType == null) {
        break missingId;
      }

      id = R.id.text_color_bar;
      ColorSeekBar textColorBar = ViewBindings.findChildViewById(rootView, id);
      if (textColorBar == null) {
        break missingId;
      }

      id = R.id.tv_color_seek_bar;
      TextView tvColorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tvColorSeekBar == null) {
        break missingId;
      }

      id = R.id.txtOpacity;
      TextView txtOpacity = ViewBindings.findChildViewById(rootView, id);
      if (txtOpacity == null) {
        break missingId;
      }

      id = R.id.txtShapeSize;
      TextView txtShapeSize = ViewBindings.findChildViewById(rootView, id);
      if (txtShapeSize == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast to ConstraintLayout runs last, so
      // a root of another type throws ClassCastException here only after every child was found.
      return new FragmentBottomShapesDialogBinding((ConstraintLayout) rootView, brushRadioButton,
          lineRadioButton, ovalRadioButton, rectRadioButton, shapeOpacity, shapeRadioGroup,
          shapeSize, shapeType, textColorBar, tvColorSeekBar, txtOpacity, txtShapeSize);
    }
    // Reached only through a break, so id still holds the resource id of the view that was not
    // found, and getResourceName turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
