/*
 * Wraps a layout whose only bound view is its RelativeLayout top, so bind looks up no children and
 * only null-checks and casts. inflate creates the layout and passes its top view to bind.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnedor.pistar.R;

public final class DialogLoadingAdsFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogLoadingAdsFullscreenBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingAdsFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingAdsFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's top and not parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_ads_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingAdsFullscreenBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check gives a NullPointerException with the
    // message "rootView" instead of letting a null reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A top view of any other type throws ClassCastException here.
    return new DialogLoadingAdsFullscreenBinding((RelativeLayout) rootView);
  }
}
