/*
 * Binds the activity_image_view layout, which has a RelativeLayout root and three required
 * children, to final fields. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up containFragment, containView and exit in that order, then either builds the
 * binding or throws a NullPointerException naming the first id it did not find.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class ActivityImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containFragment;

  @NonNull
  public final RecyclerView containView;

  @NonNull
  public final ImageView exit;

  /**
   * Called only by bind, once all three children are non-null.
   */
  private ActivityImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containFragment, @NonNull RecyclerView containView,
      @NonNull ImageView exit) {
    this.rootView = rootView;
    this.containFragment = containFragment;
    this.containView = containView;
    this.exit = exit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so layout params can be generated from it. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // If containFragment exists but containView does not, id still holds R.id.containView at the
    // break, and that name is reported.
    missingId: {
      id = R.id.containFragment;
      FrameLayout containFragment = ViewBindings.findChildViewById(rootView, id);
      if (containFragment == null) {
        break missingId;
      }

      id = R.id.containView;
      RecyclerView containView = ViewBindings.findChildViewById(rootView, id);
      if (containView == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws a ClassCastException
      // here.
      return new ActivityImageViewBinding((RelativeLayout) rootView, containFragment, containView,
          exit);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
