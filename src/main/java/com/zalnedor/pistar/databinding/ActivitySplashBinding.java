/*
 * Gives typed access to the views of the splash layout, so callers use final fields instead of
 * repeated id lookups. A binding is built in one of two ways: inflate creates the layout and
 * passes its top view to bind, or bind is called directly on a view that already holds this
 * layout. bind looks up every required child in a fixed order and either returns a binding with
 * all fields set or throws with the name of the first id it could not find, so no field of a
 * returned binding is ever null.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Top view of the layout, the same object bind received; outside code reaches it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each Guideline is a required child like the views below, so a layout that lacks one fails
   * inside bind instead of leaving this field null.
   */
  @NonNull
  public final Guideline glCenterBottom;

  @NonNull
  public final Guideline glCenterTop;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imIconStartApp;

  @NonNull
  public final TextView tvAppNamePermission;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so an instance can only come from inflate or bind, which have already checked every
   * argument.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCenterBottom, @NonNull Guideline glCenterTop, @NonNull Guideline glEnd,
      @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull Guideline glStart,
      @NonNull ImageView imIconStartApp, @NonNull TextView tvAppNamePermission,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.glCenterBottom = glCenterBottom;
    this.glCenterTop = glCenterTop;
    this.glEnd = glEnd;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.glStart = glStart;
    this.imIconStartApp = imIconStartApp;
    this.tvAppNamePermission = tvAppNamePermission;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns parent instead of the
    // layout's own top view, and bind would then search and cast the wrong view. Passing parent
    // still lets the inflater build layout params for that container.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Breaking out of this block skips the constructor call, and id still holds the id whose
    // lookup failed; that is why id is assigned before each lookup.
    missingId: {
      id = R.id.gl_center_bottom;
      Guideline glCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (glCenterBottom == null) {
        break missingId;
      }

      id = R.id.gl_center_top;
      Guideline glCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (glCenterTop == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_left;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.gl_right;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.im_icon_start_app;
      ImageView imIconStartApp = ViewBindings.findChildViewById(rootView, id);
      if (imIconStartApp == null) {
        break missingId;
      }

      id = R.id.tvAppNamePermission;
      TextView tvAppNamePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNamePermission == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the top
      // view is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, glCenterBottom, glCenterTop,
          glEnd, glLeft, glRight, glStart, imIconStartApp, tvAppNamePermission, tvWelcome);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.zalnedor.pistar:id/gl_end" when the first two lookups pass and the third fails. If
    // several views are missing, only the first in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
