/*
 * Binds the effect editing layout: ten ImageViews looked up by ID, plus the root LinearLayout,
 * which is exposed both through getRoot and as the layoutEdit field. inflate builds the view tree
 * from the layout resource and passes it to bind. bind checks the ten children in a fixed order
 * and returns a binding only when each one is present. When a lookup fails, control leaves the
 * labelled block with id still set to the failed ID, and the method throws with that ID's resource
 * name, so only the first missing view is reported.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class LayoutEditEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBlend;

  @NonNull
  public final ImageView imgBrightness;

  @NonNull
  public final ImageView imgContrast;

  @NonNull
  public final ImageView imgExposure;

  @NonNull
  public final ImageView imgHighlight;

  @NonNull
  public final ImageView imgOverlay;

  @NonNull
  public final ImageView imgSaturation;

  @NonNull
  public final ImageView imgSharpen;

  @NonNull
  public final ImageView imgTemperature;

  @NonNull
  public final ImageView imgVignette;

  @NonNull
  public final LinearLayout layoutEdit;

  /**
   * Private, so callers can get an instance only from bind or inflate, and both of those have
   * checked that each argument is non-null. rootView and layoutEdit are the same object.
   */
  private LayoutEditEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBlend,
      @NonNull ImageView imgBrightness, @NonNull ImageView imgContrast,
      @NonNull ImageView imgExposure, @NonNull ImageView imgHighlight,
      @NonNull ImageView imgOverlay, @NonNull ImageView imgSaturation, @NonNull ImageView imgSharpen,
      @NonNull ImageView imgTemperature, @NonNull ImageView imgVignette,
      @NonNull LinearLayout layoutEdit) {
    this.rootView = rootView;
    this.imgBlend = imgBlend;
    this.imgBrightness = imgBrightness;
    this.imgContrast = imgContrast;
    this.imgExposure = imgExposure;
    this.imgHighlight = imgHighlight;
    this.imgOverlay = imgOverlay;
    this.imgSaturation = imgSaturation;
    this.imgSharpen = imgSharpen;
    this.imgTemperature = imgTemperature;
    this.imgVignette = imgVignette;
    this.layoutEdit = layoutEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. When attaching, the inflater would return
    // the parent instead of the inflated view, so the view is attached by hand below and bind
    // still receives the inflated root.
    View root = inflater.inflate(R.layout.layout_edit_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditEffectBinding bind(@NonNull View rootView) {
    int id;
    // If, say, both imgBlend and imgHighlight lack their IDs, the first check breaks out with id
    // equal to R.id.imgBlend, and imgHighlight is never looked up.
    missingId: {
      id = R.id.imgBlend;
      ImageView imgBlend = ViewBindings.findChildViewById(rootView, id);
      if (imgBlend == null) {
        break missingId;
      }

      id = R.id.imgBrightness;
      ImageView imgBrightness = ViewBindings.findChildViewById(rootView, id);
      if (imgBrightness == null) {
        break missingId;
      }

      id = R.id.imgContrast;
      ImageView imgContrast = ViewBindings.findChildViewById(rootView, id);
      if (imgContrast == null) {
        break missingId;
      }

      id = R.id.imgExposure;
      ImageView imgExposure = ViewBindings.findChildViewById(rootView, id);
      if (imgExposure == null) {
        break missingId;
      }

      id = R.id.imgHighlight;
      ImageView imgHighlight = ViewBindings.findChildViewById(rootView, id);
      if (imgHighlight == null) {
        break missingId;
      }

      id = R.id.imgOverlay;
      ImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.imgSaturation;
      ImageView imgSaturation = ViewBindings.findChildViewById(rootView, id);
      if (imgSaturation == null) {
        break missingId;
      }

      id = R.id.imgSharpen;
      ImageView imgSharpen = ViewBindings.findChildViewById(rootView, id);
      if (imgSharpen == null) {
        break missingId;
      }

      id = R.id.imgTemperature;
      ImageView imgTemperature = ViewBindings.findChildViewById(rootView, id);
      if (imgTemperature == null) {
        break missingId;
      }

      id = R.id.imgVignette;
      ImageView imgVignette = ViewBindings.findChildViewById(rootView, id);
      if (imgVignette == null) {
        break missingId;
      }

      // Taken from the root directly because the child search does not return the root view. The
      // cast requires the layout's root to be a LinearLayout.
      LinearLayout layoutEdit = (LinearLayout) rootView;

      return new LayoutEditEffectBinding((LinearLayout) rootView, imgBlend, imgBrightness,
          imgContrast, imgExposure, imgHighlight, imgOverlay, imgSaturation, imgSharpen,
          imgTemperature, imgVignette, layoutEdit);
    }
    // Reached only through a break, when id holds the failed lookup; the resulting
    // NullPointerException carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
