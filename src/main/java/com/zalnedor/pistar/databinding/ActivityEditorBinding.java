/*
 * Binds the children of the activity_editor layout, whose root is a LinearLayout, to typed final
 * fields. Either inflate overload inflates the layout and hands the root to bind. bind resolves
 * each required child in a fixed order, then calls the private constructor, and a missing child
 * ends in a NullPointerException naming its id. Unlike the other fields, activityMain is not
 * looked up by id: it is the root view itself, so it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.helper.RelativeLayoutTouchHelper;

/**
 * Every field holds a view found by bind, except activityMain, which holds the root.
 */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * This is the same object as activityMain; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayoutTouchHelper ImageTouchControl;

  /**
   * Cast from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout containerAll;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgBackgroundView;

  @NonNull
  public final ImageView imgBitmapFilter;

  @NonNull
  public final ImageView imgClean;

  @NonNull
  public final ImageView imgHideSeekbar;

  @NonNull
  public final ImageView imgMainOverlay;

  @NonNull
  public final ImageView imgOriginal;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final RelativeLayout layoutGetHeight;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final RelativeLayout rltGetBitMap;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView tvSave;

  /**
   * Called only from bind, where rootView and activityMain receive the same view. The many
   * ImageView parameters must stay in the order bind passes them, because swapping two would still
   * compile.
   */
  private ActivityEditorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayoutTouchHelper ImageTouchControl, @NonNull LinearLayout activityMain,
      @NonNull RelativeLayout container, @NonNull RelativeLayout containerAll,
      @NonNull FrameLayout frame, @NonNull ImageView imgBackgroundView,
      @NonNull ImageView imgBitmapFilter, @NonNull ImageView imgClean,
      @NonNull ImageView imgHideSeekbar, @NonNull ImageView imgMainOverlay,
      @NonNull ImageView imgOriginal, @NonNull ImageView imgShow,
      @NonNull RelativeLayout layoutGetHeight, @NonNull LinearLayout layoutSeekbar,
      @NonNull RelativeLayout rltGetBitMap, @NonNull SeekBar seekBar, @NonNull ImageView tvSave) {
    this.rootView = rootView;
    this.ImageTouchControl = ImageTouchControl;
    this.activityMain = activityMain;
    this.container = container;
    this.containerAll = containerAll;
    this.frame = frame;
    this.imgBackgroundView = imgBackgroundView;
    this.imgBitmapFilter = imgBitmapFilter;
    this.imgClean = imgClean;
    this.imgHideSeekbar = imgHideSeekbar;
    this.imgMainOverlay = imgMainOverlay;
    this.imgOriginal = imgOriginal;
    this.imgShow = imgShow;
    this.layoutGetHeight = layoutGetHeight;
    this.layoutSeekbar = layoutSeekbar;
    this.rltGetBitMap = rltGetBitMap;
    this.seekBar = seekBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and its root layout attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false, so layout params are generated from it while the
    // call still returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // For example, if imgClean is missing, the six earlier lookups and the root cast have already
    // run, id is R.id.imgClean at the break, and the message carries that id's resource name.
    missingId: {
      id = R.id.ImageTouchControl;
      // The generic result type is inferred from the declared variable, so a view of another class
      // under this id would throw a ClassCastException here.
      RelativeLayoutTouchHelper ImageTouchControl = ViewBindings.findChildViewById(rootView, id);
      if (ImageTouchControl == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, so this entry is taken from the root
      // directly. The cast throws a ClassCastException if the root is not a LinearLayout, and it
      // does so before any later lookup runs.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_All;
      RelativeLayout containerAll = ViewBindings.findChildViewById(rootView, id);
      if (containerAll == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imgBackgroundView;
      ImageView imgBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundView == null) {
        break missingId;
      }

      id = R.id.imgBitmapFilter;
      ImageView imgBitmapFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgBitmapFilter == null) {
        break missingId;
      }

      id = R.id.imgClean;
      ImageView imgClean = ViewBindings.findChildViewById(rootView, id);
      if (imgClean == null) {
        break missingId;
      }

      id = R.id.imgHideSeekbar;
      ImageView imgHideSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (imgHideSeekbar == null) {
        break missingId;
      }

      id = R.id.imgMainOverlay;
      ImageView imgMainOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMainOverlay == null) {
        break missingId;
      }

      id = R.id.imgOriginal;
      ImageView imgOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgOriginal == null) {
        break missingId;
      }

      id = R.id.imgShow;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.layoutGetHeight;
      RelativeLayout layoutGetHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetHeight == null) {
        break missingId;
      }

      id = R.id.layoutSeekbar;
      LinearLayout layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      id = R.id.rltGetBitMap;
      RelativeLayout rltGetBitMap = ViewBindings.findChildViewById(rootView, id);
      if (rltGetBitMap == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ImageView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. rootView is cast again for the first argument,
      // and activityMain is passed as the earlier cast of the same view.
      return new ActivityEditorBinding((LinearLayout) rootView, ImageTouchControl, activityMain,
          container, containerAll, frame, imgBackgroundView, imgBitmapFilter, imgClean,
          imgHideSeekbar, imgMainOverlay, imgOriginal, imgShow, layoutGetHeight, layoutSeekbar,
          rltGetBitMap, seekBar, tvSave);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
