/*
 * Gives typed access to the views of the activity_app_center layout. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, then hands the root to bind. bind
 * looks up each required child by id in a fixed order and either builds the binding from all of
 * them or stops at the first one it can't find. Every public field is final and is set once by the
 * private constructor, so a returned binding never holds a null view.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class ActivityAppCenterBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final FrameLayout bannerFooter;

  @NonNull
  public final ImageView btSetting;

  /**
   * The six Guideline fields hold constraint guides from the layout, looked up like any other
   * child view.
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
  public final ImageView imBackground;

  @NonNull
  public final LinearLayout llBarFunc;

  @NonNull
  public final RelativeLayout llPicEditor;

  @NonNull
  public final RelativeLayout llPicFrame;

  @NonNull
  public final RelativeLayout llStorage;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final FrameLayout nativeAdLayout;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned a
   * view.
   */
  private ActivityAppCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull FrameLayout bannerFooter, @NonNull ImageView btSetting,
      @NonNull Guideline glCenterBottom, @NonNull Guideline glCenterTop, @NonNull Guideline glEnd,
      @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull Guideline glStart,
      @NonNull ImageView imBackground, @NonNull LinearLayout llBarFunc,
      @NonNull RelativeLayout llPicEditor, @NonNull RelativeLayout llPicFrame,
      @NonNull RelativeLayout llStorage, @NonNull RelativeLayout llTop,
      @NonNull FrameLayout nativeAdLayout) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.bannerFooter = bannerFooter;
    this.btSetting = btSetting;
    this.glCenterBottom = glCenterBottom;
    this.glCenterTop = glCenterTop;
    this.glEnd = glEnd;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.glStart = glStart;
    this.imBackground = imBackground;
    this.llBarFunc = llBarFunc;
    this.llPicEditor = llPicEditor;
    this.llPicFrame = llPicFrame;
    this.llStorage = llStorage;
    this.llTop = llTop;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: the parent only supplies LayoutParams here, and adding the view is done
    // below; attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_app_center, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it could not find;
    // only the return at the end leaves the block normally.
    missingId: {
      id = R.id.app_icon;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has that id.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.banner_footer;
      FrameLayout bannerFooter = ViewBindings.findChildViewById(rootView, id);
      if (bannerFooter == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      ImageView btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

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

      id = R.id.imBackground;
      ImageView imBackground = ViewBindings.findChildViewById(rootView, id);
      if (imBackground == null) {
        break missingId;
      }

      id = R.id.ll_bar_func;
      LinearLayout llBarFunc = ViewBindings.findChildViewById(rootView, id);
      if (llBarFunc == null) {
        break missingId;
      }

      id = R.id.ll_pic_editor;
      RelativeLayout llPicEditor = ViewBindings.findChildViewById(rootView, id);
      if (llPicEditor == null) {
        break missingId;
      }

      id = R.id.ll_pic_frame;
      RelativeLayout llPicFrame = ViewBindings.findChildViewById(rootView, id);
      if (llPicFrame == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      RelativeLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityAppCenterBinding((ConstraintLayout) rootView, appIcon, bannerFooter,
          btSetting, glCenterBottom, glCenterTop, glEnd, glLeft, glRight, glStart, imBackground,
          llBarFunc, llPicEditor, llPicFrame, llStorage, llTop, nativeAdLayout);
    }
    // Example: if bt_setting is absent, app_icon and banner_footer are found, the third lookup
    // breaks out with id = R.id.bt_setting, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
