/*
 * Binds the settings layout: two ImageViews, imgPolicy and imgShare, and the root LinearLayout,
 * which is exposed both by getRoot and as layoutSetting. Inflation feeds bind, which looks up the
 * two children in order and throws, naming the first one not found.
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

public final class LayoutSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPolicy;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutSetting;

  private LayoutSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPolicy,
      @NonNull ImageView imgShare, @NonNull LinearLayout layoutSetting) {
    this.rootView = rootView;
    this.imgPolicy = imgPolicy;
    this.imgShare = imgShare;
    this.layoutSetting = layoutSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the view is added below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingBinding bind(@NonNull View rootView) {
    int id;
    // With imgPolicy present but imgShare missing, the second check breaks out with id set to
    // R.id.imgShare, so the thrown message names imgShare.
    missingId: {
      id = R.id.imgPolicy;
      ImageView imgPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgPolicy == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // Aliases the root as layoutSetting. It cannot come from the child search, which does not
      // match the root itself.
      LinearLayout layoutSetting = (LinearLayout) rootView;

      return new LayoutSettingBinding((LinearLayout) rootView, imgPolicy, imgShare, layoutSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
