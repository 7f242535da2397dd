/*
 * Binds the background editing layout, whose root LinearLayout is also exposed as
 * layoutBackground, together with the RecyclerView rcvBackground found beneath it. The inflate
 * methods build the view tree and hand it to bind, which makes the single child lookup and throws,
 * naming the missing ID, if that lookup fails.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class LayoutEditBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final RecyclerView rcvBackground;

  private LayoutEditBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBackground, @NonNull RecyclerView rcvBackground) {
    this.rootView = rootView;
    this.layoutBackground = layoutBackground;
    this.rcvBackground = rcvBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent's type.
    View root = inflater.inflate(R.layout.layout_edit_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBackgroundBinding bind(@NonNull View rootView) {
    // The root itself is layoutBackground, so it is cast rather than looked up, because the child
    // search does not match the root. A root that is not a LinearLayout fails here, before any
    // lookup.
    LinearLayout layoutBackground = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rcvBackground;
      RecyclerView rcvBackground = ViewBindings.findChildViewById(rootView, id);
      if (rcvBackground == null) {
        break missingId;
      }

      return new LayoutEditBackgroundBinding((LinearLayout) rootView, layoutBackground, rcvBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
