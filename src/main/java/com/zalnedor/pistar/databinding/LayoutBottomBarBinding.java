/*
 * Holds typed references to the views of the bottom bar layout: a root LinearLayout, seven
 * ImageViews and one RecyclerView. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by its ID in a fixed order and builds the instance only when all eight
 * are found; otherwise it throws, naming the first ID it could not find. The fields are final, so
 * a binding keeps pointing at the view tree it was built from.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class LayoutBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBtBackground;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgCrop;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgText;

  @NonNull
  public final RecyclerView rcvFilter;

  /**
   * Private, so every instance comes from bind, which has already checked that each reference is
   * non-null.
   */
  private LayoutBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBtBackground, @NonNull ImageView imgCamera, @NonNull ImageView imgCrop,
      @NonNull ImageView imgEdit, @NonNull ImageView imgFilter, @NonNull ImageView imgGallery,
      @NonNull ImageView imgText, @NonNull RecyclerView rcvFilter) {
    this.rootView = rootView;
    this.imgBtBackground = imgBtBackground;
    this.imgCamera = imgCamera;
    this.imgCrop = imgCrop;
    this.imgEdit = imgEdit;
    this.imgFilter = imgFilter;
    this.imgGallery = imgGallery;
    this.imgText = imgText;
    this.rcvFilter = rcvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from it. Attaching is done by hand with addView instead, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in declaration order, so if imgCamera is absent the second check breaks
    // and the message names imgCamera.
    missingId: {
      id = R.id.imgBtBackground;
      ImageView imgBtBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBtBackground == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgCrop;
      ImageView imgCrop = ViewBindings.findChildViewById(rootView, id);
      if (imgCrop == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgText;
      ImageView imgText = ViewBindings.findChildViewById(rootView, id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilter == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type ends in a
      // ClassCastException here.
      return new LayoutBottomBarBinding((LinearLayout) rootView, imgBtBackground, imgCamera,
          imgCrop, imgEdit, imgFilter, imgGallery, imgText, rcvFilter);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads as
    // package:id/name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
